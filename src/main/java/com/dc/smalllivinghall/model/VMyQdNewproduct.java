/*
 * Holds one record of eight nullable fields and moves it across Android Parcels. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order before handing them to the all-args constructor. The stream carries no field tags, so a
 * field added, removed or reordered on one side shifts every later read on the other. Boxed
 * Integers travel as plain ints with -1312 standing for null, and the Date travels as a
 * Serializable with a marker object standing for null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Mutable: every field has a public setter, and no equals or hashCode is defined here, so two
 * instances compare by identity.
 */
public class VMyQdNewproduct implements Parcelable {

    private String productConten;
    private String productImg;
    private Integer collectId;
    private Integer targetId;
    private Integer userId;
    private Date createtime;
    private String tableType;
    private Integer clType;

    /**
     * Leaves every field null. Such an instance can still be parcelled, because each boxed field
     * and the Date has its own null path in writeToParcel.
     */
    public VMyQdNewproduct() {
    }

    /**
     * createFromParcel calls this positionally, so the parameter order must match the order in
     * which it reads the values.
     */
    public VMyQdNewproduct(String productConten, String productImg, Integer collectId, Integer targetId, Integer userId, Date createtime, String tableType, Integer clType) {
        this.productConten = productConten;
        this.productImg = productImg;
        this.collectId = collectId;
        this.targetId = targetId;
        this.userId = userId;
        this.createtime = createtime;
        this.tableType = tableType;
        this.clType = clType;
    }


    public void setProductConten(String productConten) {
        this.productConten = productConten;
    }

    public String getProductConten() {
        return productConten;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setCollectId(Integer collectId) {
        this.collectId = collectId;
    }

    public Integer getCollectId() {
        return collectId;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    public Integer getTargetId() {
        return targetId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public String getTableType() {
        return tableType;
    }

    public void setClType(Integer clType) {
        this.clType = clType;
    }

    public Integer getClType() {
        return clType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes no file descriptors.
        return 0;
    }

    // Null values are written as -1312 or as an EmptySerializ marker
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productConten);
        dest.writeString(productImg);
        // Example: a null collectId writes -1312 and a collectId of 7 writes 7. On read, only
        // -1312 maps back to null.
        if (collectId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(collectId);
        }
        if (targetId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(targetId);
        }
        if (userId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(userId);
        }
        if (createtime == null) {

            // The marker is written instead of leaving the slot out, so the reader always finds
            // one Serializable in this position.
            dest.writeSerializable(new EmptySerializ());
        } else {

            dest.writeSerializable(createtime);
        }
        dest.writeString(tableType);
        if (clType == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(clType);
        }

    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static Parcelable.Creator<VMyQdNewproduct> CREATOR = new Parcelable.Creator<VMyQdNewproduct>() {
        @Override
        public VMyQdNewproduct[] newArray(int size) {
            return new VMyQdNewproduct[size];
        }

        @Override
        public VMyQdNewproduct createFromParcel(Parcel in) {
            // Reads mirror writeToParcel: two strings, three ints, a Serializable, a string, then
            // an int.
            String productConten = in.readString();
            String productImg = in.readString();
            int collectIdValue = in.readInt();
            Integer collectId = collectIdValue == -1312 ? null : collectIdValue;
            int targetIdValue = in.readInt();
            Integer targetId = targetIdValue == -1312 ? null : targetIdValue;
            int userIdValue = in.readInt();
            Integer userId = userIdValue == -1312 ? null : userIdValue;
            Object createtimeObj = in.readSerializable();
            // Any object other than the marker is cast to Date. A null read fails the instanceof
            // test, and the cast then yields null.
            Date createtime = createtimeObj instanceof EmptySerializ ? null : (Date) createtimeObj;
            String tableType = in.readString();
            int clTypeValue = in.readInt();
            Integer clType = clTypeValue == -1312 ? null : clTypeValue;
            return new VMyQdNewproduct(productConten, productImg, collectId, targetId, userId, createtime, tableType, clType);
        }
    };

}
