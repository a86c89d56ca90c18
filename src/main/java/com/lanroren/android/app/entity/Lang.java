/*
 * Data object for a server language. It is created directly (Prefs builds the English default) or
 * read from JSON or a parcel. Equality and hash use the code only, so two Lang objects with the
 * same code but different names count as one language in lookups and contains checks.
 */
package com.lanroren.android.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A language of the server's data: its code (sent with requests) and its own name.
 */
public class Lang implements Parcelable {

    private String code;
    private String name;

    public Lang(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Reads the code and then the name, the order that writeToParcel writes them.
     */
    protected Lang(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Lang && Objects.equals(code, ((Lang) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Lang> CREATOR = new Creator<Lang>() {
        @Override
        public Lang createFromParcel(Parcel in) {
            return new Lang(in);
        }

        @Override
        public Lang[] newArray(int size) {
            return new Lang[size];
        }
    };
}
