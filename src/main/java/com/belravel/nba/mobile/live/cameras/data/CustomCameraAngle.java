/*
 * Holds a camera's title and URL and can be sent through an Intent as a Parcelable, as in a list
 * of camera angles.
 */
package com.belravel.nba.mobile.live.cameras.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera of a live game: its title and its stream's URL.
 */
public class CustomCameraAngle implements Parcelable {
    public String title;
    public String url;

    public CustomCameraAngle(String title, String url) {
        this.title = title;
        this.url = url;
    }

    protected CustomCameraAngle(Parcel in) {
        // Fields are read in the order writeToParcel writes them, title then url; the two methods
        // must change together.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomCameraAngle> CREATOR = new Creator<CustomCameraAngle>() {
        @Override
        public CustomCameraAngle createFromParcel(Parcel in) {
            return new CustomCameraAngle(in);
        }

        @Override
        public CustomCameraAngle[] newArray(int size) {
            return new CustomCameraAngle[size];
        }
    };
}
