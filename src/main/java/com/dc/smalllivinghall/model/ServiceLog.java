/*
 * Carries one service log entry, with two linked users, content and project text, three dates, a
 * comment count, a price and status numbers, across Android component boundaries as a Parcel.
 * writeToParcel and the CREATOR walk the thirteen fields in the same fixed order. Each nullable
 * field is encoded so the reader can restore null: Integer fields as -1312, the Double price as
 * -1312.0, and each Date as an EmptySerializ placeholder, while strings and the two Users rely on
 * Parcel's own null handling. Any field that is added or reordered must be mirrored in both
 * methods.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户服务记录
 */
public class ServiceLog implements Parcelable {

    private Integer recordId;
    private Users usersByUserId;
    private Users usersByServerUser;
    private String serviceContent;
    private String serviceProject;
    private Date serviceTime;
    private Integer commentCount;
    private Date toShopTime;
    private Double consumePrice;
    private Integer isvalid;
    private Integer dealWith;
    private Date createtime;
    private String serviceType;

    public ServiceLog() {
    }

    /**
     * Used by the CREATOR with every field already decoded, in the parameter order listed here;
     * values are stored unchanged, nulls included.
     */
    public ServiceLog(Integer recordId, Users usersByUserId,
                      Users usersByServerUser, String serviceContent,
                      String serviceProject, Date serviceTime, Integer commentCount,
                      Date toShopTime, Double consumePrice, Integer isvalid,
                      Integer dealWith, Date createtime, String serviceType) {
        super();
        this.recordId = recordId;
        this.usersByUserId = usersByUserId;
        this.usersByServerUser = usersByServerUser;
        this.serviceContent = serviceContent;
        this.serviceProject = serviceProject;
        this.serviceTime = serviceTime;
        this.commentCount = commentCount;
        this.toShopTime = toShopTime;
        this.consumePrice = consumePrice;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.createtime = createtime;
        this.serviceType = serviceType;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setUsersByUserId(Users usersByUserId) {
        this.usersByUserId = usersByUserId;
    }

    public Users getUsersByUserId() {
        return usersByUserId;
    }

    public void setUsersByServerUser(Users usersByServerUser) {
        this.usersByServerUser = usersByServerUser;
    }

    public Users getUsersByServerUser() {
        return usersByServerUser;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceProject(String serviceProject) {
        this.serviceProject = serviceProject;
    }

    public String getServiceProject() {
        return serviceProject;
    }

    public void setServiceTime(Date serviceTime) {
        this.serviceTime = serviceTime;
    }

    public Date getServiceTime() {
        return serviceTime;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setToShopTime(Date toShopTime) {
        this.toShopTime = toShopTime;
    }

    public Date getToShopTime() {
        return toShopTime;
    }

    public void setConsumePrice(Double consumePrice) {
        this.consumePrice = consumePrice;
    }

    public Double getConsumePrice() {
        return consumePrice;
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

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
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
            // Example: a null recordId is written as -1312 and read back as null, while 7 stays 7;
            // a real id of -1312 would come back as null as well.
            dest.writeInt(-1312);
        } else {
            dest.writeInt(recordId);
        }

        // Both fields share the Users type, so if the write and read orders drift apart the two
        // users are silently exchanged instead of causing an error.
        dest.writeParcelable(usersByUserId, flags);
        dest.writeParcelable(usersByServerUser, flags);

        // writeString and readString carry null themselves, so the text fields need no sentinel.
        dest.writeString(serviceContent);

        dest.writeString(serviceProject);

        if (serviceTime == null) {
            // A null Date is replaced by an EmptySerializ instance, because the reader tells a
            // missing date apart only by that placeholder type.
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(serviceTime);
        }

        if (commentCount == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(commentCount);
        }

        if (toShopTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(toShopTime);
        }

        if (consumePrice == null) {
            // The price uses a double sentinel; the reader compares the value read back with
            // -1312.0 using ==, so a null price and a real price of -1312.0 both come back as
            // null, while 25.5 comes back as 25.5.
            dest.writeDouble(-1312.0);
        } else {
            dest.writeDouble(consumePrice);
        }

        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        // dealWith is a nullable Integer in this class, so unlike a primitive field it also needs
        // the -1312 marker.
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }

        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }

        // The last field written, so the reader's final readString must stay last as well.
        dest.writeString(serviceType);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild ServiceLog objects and
     * arrays of them.
     */
    public static Parcelable.Creator<ServiceLog> CREATOR = new Parcelable.Creator<ServiceLog>() {
        @Override
        public ServiceLog[] newArray(int size) {
            return new ServiceLog[size];
        }

        @Override
        public ServiceLog createFromParcel(Parcel source) {

            // This anonymous class's loader lets readParcelable resolve the Users class from the
            // app's classes.
            ClassLoader classLoader = getClass().getClassLoader();

            // The reads mirror writeToParcel field by field: id, the two users, content, project,
            // service time, comment count, shop time, price, isvalid, dealWith, creation time,
            // type.
            int ___recordId = source.readInt();
            Integer ___recordIdd = ___recordId == -1312 ? null
                    : ___recordId;

            Users _usersByUserId = source.readParcelable(classLoader);
            Users __usersByUserId = _usersByUserId;

            Users _usersByServerUser = source.readParcelable(classLoader);
            Users __usersByServerUser = _usersByServerUser;

            String ___serviceContent = source.readString();

            String __serviceProject = source.readString();

            Serializable _servcieTimeO = source.readSerializable();
            // Any object other than the EmptySerializ placeholder is cast to Date, so that slot
            // must only ever hold a Date or the placeholder.
            Date __servcieTime = _servcieTimeO instanceof EmptySerializ ? null
                    : (Date) _servcieTimeO;

            int _commentCount = source.readInt();
            Integer __commentCount = _commentCount == -1312 ? null
                    : _commentCount;

            Serializable _toShopTimeO = source.readSerializable();
            Date __toShopTime = _toShopTimeO instanceof EmptySerializ ? null
                    : (Date) _toShopTimeO;

            double __consumePrice = source.readDouble();
            // Example: reading -1312.0 yields null and reading 99.0 yields a boxed 99.0; the exact
            // equality works because the value is written and read as the same double.
            Double ___consumePrice = __consumePrice == -1312.0 ? null
                    : __consumePrice;

            int ___isvalid = source.readInt();
            Integer ____isvalid = ___isvalid == -1312 ? null
                    : ___isvalid;

            int ___dealWith = source.readInt();
            Integer ____dealWith = ___dealWith == -1312 ? null
                    : ___dealWith;

            Serializable ____createtimeO = source.readSerializable();
            // Decoded like the service and shop times: the placeholder becomes null and anything
            // else is cast to Date.
            Date ___createtime = ____createtimeO instanceof EmptySerializ ? null
                    : (Date) ____createtimeO;

            String ___servcieType = source.readString();

            // Arguments must follow the constructor's parameter order, which here matches the
            // order the fields were read.
            return new ServiceLog(___recordIdd, __usersByUserId,
                    __usersByServerUser, ___serviceContent, __serviceProject,
                    __servcieTime, __commentCount, __toShopTime,
                    ___consumePrice, ____isvalid, ____dealWith, ___createtime,
                    ___servcieType);
        }
    };

}
