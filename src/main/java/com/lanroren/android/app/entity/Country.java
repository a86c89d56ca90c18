/*
 * Data object for a country and its cities, filled by Gson or rebuilt from a parcel. Parceling
 * nests each City, and through it each Weather and Camera, so one parcel carries the whole tree.
 */
package com.lanroren.android.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A country with its cities.
 */
public class Country implements Parcelable {

    private String name;
    private List<City> cities;

    protected Country(Parcel in) {
        name = in.readString();
        cities = in.createTypedArrayList(City.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * Returns a new list with the cameras of all its cities.
     */
    public List<Camera> getCameras() {
        // Builds a fresh list on each call, in city order. For example, cities with 2 and 3
        // cameras give a list of 5, starting with the first city's cameras. Adding to or removing
        // from this list leaves the cities untouched.
        List<Camera> cameras = new ArrayList<>();
        for (City city : cities) {
            cameras.addAll(city.getCameras());
        }
        return cameras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(cities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
