/*
 * Holds one customer-forecast record, made up of a user id, a forecast time string, a service
 * type, a service project, two integer flags and a creation date, and carries it through an
 * Android Parcel. writeToParcel sets the order of the slots, and CREATOR.createFromParcel must
 * read them in that order. Null Integers travel as -1312, and a null creation date travels as an
 * EmptySerializ marker.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CustomerForecast implements Parcelable {

    /**
     * Constructor used by CREATOR; its arguments follow the same order as the parcel slots.
     */
    public CustomerForecast(Integer forecastId, Integer userId, String forecastTime, String serviceType, String serviceProject, Integer isvalid, Integer dealWith, Date createtime) {
        super();
        this.forecastId = forecastId;
        this.userId = userId;
        this.forecastTime = forecastTime;
        this.serviceType = serviceType;
        this.serviceProject = serviceProject;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.createtime = createtime;
    }

    private Integer forecastId;

    private Integer userId;

    private String forecastTime;

    private String serviceType;

    private String serviceProject;

    private Integer isvalid;

    private Integer dealWith;

    private Date createtime;

    /**
     * Android looks up this factory by the name CREATOR to rebuild a CustomerForecast.
     */
    public static Creator<CustomerForecast> CREATOR = new Creator<CustomerForecast>() {
        @Override
        public CustomerForecast createFromParcel(Parcel source) {
            // There is no class loader here because every slot is an int, a string or a
            // serializable date, so readParcelable is never called.
            int forecastId = source.readInt();
            int userId = source.readInt();
            String forecastTime = source.readString();
            String serviceType = source.readString();
            String serviceProject = source.readString();
            // isValid and dealWith are read before the date because writeToParcel writes the date
            // last.
            int isValid = source.readInt();
            int dealWith = source.readInt();
            // An EmptySerializ in this slot means createtime was null when written; any other
            // object is cast to Date.
            Object object = source.readSerializable();
            Date createTime = null;
            if (!(object instanceof EmptySerializ)) {
                createTime = (Date) object;
            }
            // Each of the four int slots is mapped back to null when it equals -1312. For example,
            // a forecast written with userId null → -1312 → null.
            return new CustomerForecast(forecastId == -1312 ? null : forecastId, userId == -1312 ? null : userId, forecastTime, serviceType, serviceProject, isValid == -1312 ? null : isValid, dealWith == -1312 ? null : dealWith, createTime);
        }

        @Override
        public CustomerForecast[] newArray(int size) {
            return new CustomerForecast[size];
        }
    };

    /**
     * No-arg constructor for filling the object through the setters; every field starts as null.
     */
    public CustomerForecast() {

    }

    public void setForecastId(Integer forecastId) {
        this.forecastId = forecastId;
    }

    public Integer getForecastId() {
        return this.forecastId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setForecastTime(String forecastTime) {
        this.forecastTime = forecastTime;
    }

    public String getForecastTime() {
        return this.forecastTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceProject(String serviceProject) {
        this.serviceProject = serviceProject;
    }

    public String getServiceProject() {
        return this.serviceProject;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return this.isvalid;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return this.dealWith;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // forecastId and userId are written as -1312 when null, because writeInt takes a primitive
        // and unboxing null would throw.
        dest.writeInt(forecastId == null ? -1312 : forecastId);
        dest.writeInt(userId == null ? -1312 : userId);
        dest.writeString(forecastTime);
        dest.writeString(serviceType);
        dest.writeString(serviceProject);
        dest.writeInt(isvalid == null ? -1312 : isvalid);
        dest.writeInt(dealWith == null ? -1312 : dealWith);
        // Writes the date last, using an EmptySerializ marker when it is null, which is why
        // createFromParcel reads the serializable slot after all four ints.
        dest.writeSerializable((createtime == null) ? new EmptySerializ() : createtime);
    }
}
