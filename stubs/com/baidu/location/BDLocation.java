/*
 * Stand-in for the Baidu location SDK's BDLocation (a device fix that can't be had here): a fix
 * with its accuracy radius in metres and its city and province; it travels in broadcasts.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String province;

    /**
     * Every field is fixed here and the class has no setters, unlike the SDK's BDLocation, which
     * has a no-argument constructor and setters such as setLatitude and setRadius.
     */
    public BDLocation(double latitude, double longitude, float radius, String city, String province) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.province = province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeString(city);
        dest.writeString(province);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel source) {
            return new BDLocation(source.readDouble(), source.readDouble(), source.readFloat(),
                    source.readString(), source.readString());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
