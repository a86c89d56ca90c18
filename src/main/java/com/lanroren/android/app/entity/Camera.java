/*
 * Data object for one camera. Gson fills it through the no-argument constructor, and screens pass
 * it to each other as a Parcelable. Equality and hash use only the id, so a camera copied through
 * a parcel, or refetched with its video URL, still matches the one in a list.
 */
package com.lanroren.android.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A camera of a city. The video URL comes only with a single camera request; the data set leaves
 * it out. A camera without coordinates has latitude and longitude 0.
 */
public class Camera implements Parcelable {

    private String id;
    private String name;
    private String cityId;
    private String imageUrl;
    private String videoUrl;
    private double latitude;
    private double longitude;

    public Camera() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other scrambles the fields.
     */
    protected Camera(Parcel in) {
        id = in.readString();
        name = in.readString();
        cityId = in.readString();
        imageUrl = in.readString();
        videoUrl = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The only setter; it fills in the video URL after the object has been created.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        // Two cameras whose ids are both null count as equal, since Objects.equals treats two
        // nulls as equal.
        return o instanceof Camera && Objects.equals(id, ((Camera) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cityId);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild cameras from a parcel.
     */
    public static final Creator<Camera> CREATOR = new Creator<Camera>() {
        @Override
        public Camera createFromParcel(Parcel in) {
            return new Camera(in);
        }

        @Override
        public Camera[] newArray(int size) {
            return new Camera[size];
        }
    };
}
