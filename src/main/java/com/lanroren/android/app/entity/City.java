/*
 * Data object for a city, built by Gson or from a parcel, that holds the city's weather and camera
 * list. The nested Weather and Camera objects travel inside the same parcel.
 */
package com.lanroren.android.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * A city with its current weather and its cameras. Equal by id, so copies made through a parcel
 * match the city in the data set.
 */
public class City implements Parcelable {

    private String id;
    private String name;
    private Weather weather;
    private List<Camera> cameras;

    public City() {
    }

    protected City(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Passes Weather's class loader so the nested parcelable can be instantiated. A null
        // weather written by writeParcelable reads back as null.
        weather = in.readParcelable(Weather.class.getClassLoader());
        // Reads in the same order that writeToParcel writes: id, name, weather, then cameras.
        cameras = in.createTypedArrayList(Camera.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Weather getWeather() {
        return weather;
    }

    public List<Camera> getCameras() {
        return cameras;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so differences in weather or cameras do not make two cities unequal.
        return o instanceof City && Objects.equals(id, ((City) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(weather, flags);
        dest.writeTypedList(cameras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
