/*
 * Data object for a city's current weather. Gson fills it, or it is read from a parcel when it
 * travels inside a City. Values stay in server units (C and m/s), and this class does no unit
 * conversion. It defines no equality of its own, so two weathers are equal only when they are the
 * same object.
 */
package com.lanroren.android.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Current weather of a city: icon name (see Constants.WeatherIcon), temperature in C and wind
 * speed in m/s.
 */
public class Weather implements Parcelable {

    private String icon;
    private int temp;
    private int windSpeed;

    protected Weather(Parcel in) {
        icon = in.readString();
        temp = in.readInt();
        windSpeed = in.readInt();
    }

    public String getIcon() {
        return icon;
    }

    public int getTemp() {
        return temp;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeInt(temp);
        dest.writeInt(windSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
