/*
 * Holds a shorter service record, with one linked user, content text, service and creation times
 * and two status integers, and moves it through a Parcel. writeToParcel writes the seven fields in
 * declaration order, and the CREATOR reads them back in that same order before calling the full
 * constructor. Null Integers are sent as -1312 and null Dates as an EmptySerializ placeholder; the
 * reader converts both back to null, and the user and the text rely on Parcel's own null handling.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户服务记录
 */
public class ServiceRecord implements Parcelable {

    private Integer recordId;
    private Users users;
    private String serviceContent;
    private Date serviceTime;
    private Integer isvalid;
    private Integer dealWith;
    private Date createtime;

    public ServiceRecord() {
    }

    /**
     * Called by the CREATOR with the decoded values; it stores them unchanged, nulls included.
     */
    public ServiceRecord(Integer recordId, Users users, String serviceContent,
                         Date serviceTime, Integer isvalid, Integer dealWith,
                         Date createtime) {
        super();
        this.recordId = recordId;
        this.users = users;
        this.serviceContent = serviceContent;
        this.serviceTime = serviceTime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.createtime = createtime;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return users;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceTime(Date serviceTime) {
        this.serviceTime = serviceTime;
    }

    public Date getServiceTime() {
        return serviceTime;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    /**
     * Returning 0 reports that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1312 marks a null number in the parcel
        if (recordId == null) {
            // Example: a null recordId becomes -1312 on the wire and null again on reading, while
            // 15 stays 15; a real value of -1312 would also read back as null.
            dest.writeInt(-1312);
        } else {
            dest.writeInt(recordId);
        }

        // writeParcelable stores the class name with the data, or a null marker, so the reader
        // needs a loader that can find Users.
        dest.writeParcelable(users, flags);

        dest.writeString(serviceContent);

        if (serviceTime == null) {
            // A null Date is replaced by an EmptySerializ instance, since the reader recognizes a
            // missing date only by that type.
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(serviceTime);
        }

        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }

        // This is the last value written, so the reader's final readSerializable must stay last
        // too.
        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }

    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild ServiceRecord objects
     * and arrays of them.
     */
    public static Parcelable.Creator<ServiceRecord> CREATOR = new Parcelable.Creator<ServiceRecord>() {
        @Override
        public ServiceRecord[] newArray(int size) {
            return new ServiceRecord[size];
        }

        @Override
        public ServiceRecord createFromParcel(Parcel source) {

            // The anonymous class's own loader is passed to readParcelable so it can resolve Users
            // from the app's classes.
            ClassLoader classLoader = getClass().getClassLoader();

            // Reads follow the write order exactly: id, user, content, service time, isvalid,
            // dealWith, creation time.
            int ___recordId = source.readInt();
            Integer ___recordIdd = ___recordId == -1312 ? null
                    : ___recordId;

            Users _users = source.readParcelable(classLoader);

            String ___serviceContent = source.readString();

            Serializable _servcieTimeO = source.readSerializable();
            // Anything other than the EmptySerializ placeholder is cast to Date, so only a Date or
            // the placeholder may be written to this slot.
            Date __servcieTime = _servcieTimeO instanceof EmptySerializ ? null
                    : (Date) _servcieTimeO;

            int ___isvalid = source.readInt();
            Integer ____isvalid = ___isvalid == -1312 ? null
                    : ___isvalid;

            int ___dealWith = source.readInt();
            Integer ____dealWith = ___dealWith == -1312 ? null
                    : ___dealWith;

            Serializable ____createtimeO = source.readSerializable();
            Date ___createtime = ____createtimeO instanceof EmptySerializ ? null
                    : (Date) ____createtimeO;

            // The constructor's parameter order matches the read order, so each decoded value
            // lands in its own field.
            return new ServiceRecord(___recordIdd, _users, ___serviceContent,
                    __servcieTime, ____isvalid, ____dealWith, ___createtime);
        }
    };

}
