/*
 * Carries one complaint or suggestion record between Android components by flattening it into a
 * Parcel. writeToParcel writes the nine fields in a fixed order, and the CREATOR reads them back
 * in exactly that order, so the two sequences must always change together. Nullable Integer fields
 * travel as the int -1312 and a null date travels as an EmptySerializ instance; the reader turns
 * both back into null. The linked Users and Shop objects are written through their own Parcelable
 * code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 投诉建议
 */
public class ServiceComplaints implements Parcelable {

    private Integer complaintsId;
    private Integer complaintsType;
    private String complaintsContents;
    private Users userId;
    private Shop shopId;
    private Date createtime;
    private Integer isvalid;
    private Integer replyCount;
    /**
     * Primitive, so it can never be null: it is written as is, without the -1312 marker, and an
     * instance built with the empty constructor carries 0.
     */
    private int dealWith;

    public ServiceComplaints() {
    }

    /**
     * Called by the CREATOR with every field already decoded; arguments are stored as given, nulls
     * included.
     */
    public ServiceComplaints(Integer complaintsId, Integer complaintsType,
                             String complaintsContents, Users userId,
                             Shop shopId, Date createtime, Integer isvalid,
                             Integer replyCount, int dealWith) {
        super();
        this.complaintsId = complaintsId;
        this.complaintsType = complaintsType;
        this.complaintsContents = complaintsContents;
        this.userId = userId;
        this.shopId = shopId;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.replyCount = replyCount;
        this.dealWith = dealWith;
    }

    public void setComplaintsId(Integer complaintsId) {
        this.complaintsId = complaintsId;
    }

    public Integer getComplaintsId() {
        return complaintsId;
    }

    public void setComplaintsType(Integer complaintsType) {
        this.complaintsType = complaintsType;
    }

    public Integer getComplaintsType() {
        return complaintsType;
    }

    public void setComplaintsContents(String complaintsContents) {
        this.complaintsContents = complaintsContents;
    }

    public String getComplaintsContents() {
        return complaintsContents;
    }

    public void setUserId(Users userId) {
        this.userId = userId;
    }

    public Users getUserId() {
        return userId;
    }

    public void setShopId(Shop shopId) {
        this.shopId = shopId;
    }

    public Shop getShopId() {
        return shopId;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setDealWith(int dealWith) {
        this.dealWith = dealWith;
    }

    public int getDealWith() {
        return dealWith;
    }

    /**
     * Returning 0 reports that nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // -1312 marks a null number in the parcel
        if (complaintsId == null) {
            // Example: a null complaintsId goes out as -1312 and the reader maps it back to null,
            // while 42 round-trips as 42; a stored value of exactly -1312 would also read back as
            // null, so that number cannot be carried.
            dest.writeInt(-1312);
        } else {
            dest.writeInt(complaintsId);
        }
        if (complaintsType == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(complaintsType);
        }
        dest.writeString(complaintsContents);
        // writeParcelable stores the object's class name along with its data, or a null marker, so
        // a null user or shop survives the trip and the reader needs a class loader that can
        // resolve Users and Shop.
        dest.writeParcelable(userId, flags);
        dest.writeParcelable(shopId, flags);
        if (createtime == null) {
            // A Date goes through Java serialization; for null an EmptySerializ instance takes its
            // place, so the reader always gets an object it can test with instanceof.
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        if (replyCount == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(replyCount);
        }
        dest.writeInt(dealWith);
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding instances from a
     * Parcel.
     */
    public static Parcelable.Creator<ServiceComplaints> CREATOR = new Parcelable.Creator<ServiceComplaints>() {
        @Override
        public ServiceComplaints[] newArray(int size) {
            return new ServiceComplaints[size];
        }

        @Override
        public ServiceComplaints createFromParcel(Parcel source) {

            // The loader of this anonymous class is handed to readParcelable so it can resolve
            // Users and Shop from the app's own classes.
            ClassLoader classLoader = getClass().getClassLoader();

            // Reads must follow the write order: id, type, contents, user, shop, creation time,
            // isvalid, replyCount, dealWith; one slip shifts every later field.
            int ___recordId = source.readInt();
            Integer ___recordIdd = ___recordId == -1312 ? null
                    : ___recordId;

            int __complaintsType = source.readInt();
            Integer complaintsTypeI = __complaintsType == -1312 ? null
                    : __complaintsType;

            String __complaintsContents = source.readString();

            Users _userId = source.readParcelable(classLoader);

            Shop _shopId = source.readParcelable(classLoader);

            Serializable _createtimeObject = source.readSerializable();
            // Anything other than the EmptySerializ placeholder is cast to Date, so only a Date or
            // the placeholder may be written to this slot.
            Date __createtime = _createtimeObject instanceof EmptySerializ ? null
                    : (Date) _createtimeObject;

            int isvalid = source.readInt();
            Integer isvalidd = isvalid == -1312 ? null : isvalid;

            int _replyCount = source.readInt();
            Integer __replyCount = _replyCount == -1312 ? null
                    : _replyCount;

            // Read raw with no sentinel check, matching the unconditional writeInt of the
            // primitive field.
            int ___dealWith = source.readInt();

            return new ServiceComplaints(___recordIdd, complaintsTypeI,
                    __complaintsContents, _userId, _shopId, __createtime,
                    isvalidd, __replyCount, ___dealWith);
        }
    };

}
