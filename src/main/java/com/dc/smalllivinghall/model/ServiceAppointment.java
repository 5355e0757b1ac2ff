/*
 * Holds one service appointment and passes it between Android components as a Parcel. It carries a
 * users reference, a second Users reference in smUser, two appointment Date values, service type,
 * items and requirements text, a validity flag and a creation time. writeToParcel writes the
 * fields in a fixed sequence, and CREATOR.createFromParcel reads them back in that sequence into
 * the all-fields constructor. Each of the three Dates and three nullable Integers is encoded on
 * its own with the marker scheme named in writeToParcel, and both Users objects are nested through
 * their own Parcelable code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 服务预约
 */
public class ServiceAppointment implements Parcelable{

    private Integer sid;
    // 用户
    private Users users;
    // 小管家
    private Users smUser;
    // 预约时间
    private Date adatetime;
    // 时间预约时间
    private Date atime;
    // 服务类型
    private String serviceType;
    // 服务项目
    private String services;
    // 服务要求
    private String serviceRequirements;
    // 存在性
    private Integer isvalid;
    // 创建时间
    private Date createtime;
    private Integer dealWith;

    public ServiceAppointment() {
    }

    /**
     * createFromParcel passes decoded values in this parameter order. users and smUser share a
     * type, as do adatetime and atime and the three String fields, so a swapped argument compiles
     * but mixes the values.
     */
    public ServiceAppointment(Integer sid, Users users, Users smUser, Date adatetime, Date atime, String serviceType,
                              String services, String serviceRequirements, Integer isvalid, Date createtime, Integer dealWith) {
        this.sid = sid;
        this.users = users;
        this.smUser = smUser;
        this.adatetime = adatetime;
        this.atime = atime;
        this.serviceType = serviceType;
        this.services = services;
        this.serviceRequirements = serviceRequirements;
        this.isvalid = isvalid;
        this.createtime = createtime;
        this.dealWith = dealWith;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSid() {
        return sid;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return users;
    }

    public void setSmUser(Users smUser) {
        this.smUser = smUser;
    }

    public Users getSmUser() {
        return smUser;
    }

    public void setAdatetime(Date adatetime) {
        this.adatetime = adatetime;
    }

    public Date getAdatetime() {
        return adatetime;
    }

    public void setAtime(Date atime) {
        this.atime = atime;
    }

    public Date getAtime() {
        return atime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getServices() {
        return services;
    }

    public void setServiceRequirements(String serviceRequirements) {
        this.serviceRequirements = serviceRequirements;
    }

    public String getServiceRequirements() {
        return serviceRequirements;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is sid, users, smUser, adatetime, atime, serviceType, services,
     * serviceRequirements, isvalid, createtime, dealWith. createFromParcel reads in exactly this
     * order because the parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1312 stands for a null Integer, EmptySerializ for a null Date
        if(sid == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(sid.intValue());
        }
        dest.writeParcelable(users, flags);
        dest.writeParcelable(smUser, flags);
        // Each Date is checked on its own, so a null adatetime with a set atime writes the marker
        // object followed by the real Date.
        if(adatetime == null){
            dest.writeSerializable(new EmptySerializ());
        }else{
            dest.writeSerializable(adatetime);
        }
        if(atime == null){
            dest.writeSerializable(new EmptySerializ());
        }else{
            dest.writeSerializable(atime);
        }
        // writeString carries a null string as null, so the three text fields need no marker.
        dest.writeString(serviceType);
        dest.writeString(services);
        dest.writeString(serviceRequirements);
        if(isvalid == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(isvalid.intValue());
        }
        if(createtime == null){
            dest.writeSerializable(new EmptySerializ());
        }else{
            dest.writeSerializable(createtime);
        }
        if(dealWith == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(dealWith.intValue());
        }
    }

    public static Parcelable.Creator<ServiceAppointment> CREATOR = new Parcelable.Creator<ServiceAppointment>() {

        @Override
        public ServiceAppointment[] newArray(int size) {
            return new ServiceAppointment[size];
        }

        @Override
        public ServiceAppointment createFromParcel(Parcel source) {
            // Lets readParcelable load the Users class for both nested user objects.
            ClassLoader cl = this.getClass().getClassLoader();
            Integer sid = null;
            int sidInt = source.readInt();
            if ( sidInt != -1312) {
                sid = sidInt;
            }
            // users and smUser share the Users type, so only read order separates them. The first
            // readParcelable result becomes users and the second becomes smUser, matching the two
            // writes.
            Users users = (Users)source.readParcelable(cl);
            Users smUser = (Users)source.readParcelable(cl);
            // Trace: for a null adatetime and a set atime, the first read returns the marker
            // object and leaves adatetime null, and the second returns the Date that is cast into
            // atime.
            Serializable adatetimeValue = source.readSerializable();
            Date adatetime = null;
            if (!(adatetimeValue instanceof EmptySerializ)) {
                adatetime = (Date)adatetimeValue;
            }
            Serializable atimeValue = source.readSerializable();
            Date atime = null;
            if (!(atimeValue instanceof EmptySerializ)) {
                atime = (Date)atimeValue;
            }
            String serviceType = source.readString();
            String services = source.readString();
            String serviceRequirements = source.readString();
            Integer isvalid = null;
            int isvalidInt = source.readInt();
            if ( isvalidInt != -1312) {
                isvalid = isvalidInt;
            }
            // This is the third Date, read after the isvalid int and before dealWith, exactly as
            // it was written.
            Serializable createtimeValue = source.readSerializable();
            Date createtime = null;
            if (!(createtimeValue instanceof EmptySerializ)) {
                createtime = (Date)createtimeValue;
            }
            Integer dealWith = null;
            int dealWithInt = source.readInt();
            if ( dealWithInt != -1312) {
                dealWith = dealWithInt;
            }
            // dealWith is the last value written, so reading it consumes all of this object's data
            // before the constructor is called.
            return new ServiceAppointment(sid, users, smUser, adatetime, atime, serviceType, services, serviceRequirements,
                    isvalid, createtime, dealWith);
        }
    };
}
