/*
 * Carries a user id, an Integer shu, a double price and a service type string through Android
 * Parcels. Fields are written and read in the same order: two ints using -1312 for null, then a
 * double, then a string.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PServiceLog implements Parcelable {

    private Integer userId;
    private Integer shu;
    /**
     * price is a primitive double, so it is always parceled as is and is 0.0 in a no-arg instance.
     */
    private double price;
    private String serviceType;

    public PServiceLog() {


    }

    public PServiceLog(Integer userId, Integer shu, double price, String serviceType) {
        this.userId = userId;
        this.shu = shu;
        this.price = price;
        this.serviceType = serviceType;
    }

    public static Creator<PServiceLog> CREATOR = new Creator<PServiceLog>() {
        @Override
        public PServiceLog[] newArray(int size) {
            return new PServiceLog[size];
        }

        @Override
        public PServiceLog createFromParcel(Parcel source) {
            // Example: a log with a null userId and shu 3 was written as -1312 then 3, so here
            // userId becomes null and shu becomes 3.
            Integer userId = source.readInt();
            // -1312 marks a null Integer in the parcel
            int nullIu = -1312;
            if (userId == nullIu) {
                userId = null;
            }
            Integer shu = source.readInt();
            if (shu == nullIu) {
                shu = null;
            }
            double price = source.readDouble();
            String serviceType = source.readString();
            PServiceLog p = new PServiceLog(userId, shu, price, serviceType);
            return p;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(userId);
        }
        if (shu == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(shu);
        }
        dest.writeDouble(price);
        dest.writeString(serviceType);
    }

    /**
     * The accessors store and return values unchanged, with no checks.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setShu(Integer shu) {
        this.shu = shu;
    }

    public Integer getShu() {
        return shu;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }


}
