/*
 * Carries an eight-field record across Android Parcels, in the same shape as the product record
 * beside it but with video-named text fields. writeToParcel emits the fields in declaration order
 * and CREATOR.createFromParcel consumes them in that order, so the two methods must change
 * together. Each nullable Integer is sent as an int using -1312 for null, and the Date is sent as
 * a Serializable using a marker object for null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Mutable value holder: each field is set either through its setter or through the all-args
 * constructor.
 */
public class VMyVideo implements Parcelable {

    private String videoConten;
    private String videoImg;
    private Integer collectId;
    private Integer targetId;
    private Integer userId;
    private Date createtime;
    private String tableType;
    private Integer clType;

    /**
     * All fields start null, and writeToParcel still handles that because each field has its own
     * null case.
     */
    public VMyVideo() {
    }

    /**
     * createFromParcel relies on this parameter order, because it passes its locals positionally.
     */
    public VMyVideo(String videoConten, String videoImg, Integer collectId, Integer targetId, Integer userId, Date createtime, String tableType, Integer clType) {
        this.videoConten = videoConten;
        this.videoImg = videoImg;
        this.collectId = collectId;
        this.targetId = targetId;
        this.userId = userId;
        this.createtime = createtime;
        this.tableType = tableType;
        this.clType = clType;
    }


    public void setVideoConten(String videoConten) {
        this.videoConten = videoConten;
    }

    public String getVideoConten() {
        return videoConten;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoImg() {
        return videoImg;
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
        // A result of 0 tells Android that no file descriptors are inside the written data.
        return 0;
    }

    // Null values are written as -1312 or as an EmptySerializ marker
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoConten);
        dest.writeString(videoImg);
        // Example: collectId 42 is written as 42, while null is written as -1312 and read back as
        // null.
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

            // The reader always consumes exactly one Serializable here, so null needs a
            // placeholder object rather than an omitted slot.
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
     * The static CREATOR field is the entry point Android uses to recreate this type from a
     * Parcel.
     */
    public static Parcelable.Creator<VMyVideo> CREATOR = new Parcelable.Creator<VMyVideo>() {
        @Override
        public VMyVideo[] newArray(int size) {
            return new VMyVideo[size];
        }

        @Override
        public VMyVideo createFromParcel(Parcel in) {
            // The order of reads has to stay identical to the order of writes above: string,
            // string, int, int, int, Serializable, string, int.
            String videoConten = in.readString();
            String videoImg = in.readString();
            int collectIdValue = in.readInt();
            Integer collectId = collectIdValue == -1312 ? null : collectIdValue;
            int targetIdValue = in.readInt();
            Integer targetId = targetIdValue == -1312 ? null : targetIdValue;
            int userIdValue = in.readInt();
            Integer userId = userIdValue == -1312 ? null : userIdValue;
            Object createtimeObj = in.readSerializable();
            // A decoded marker becomes null. Otherwise the object is cast to Date, and a null read
            // also ends as null.
            Date createtime = createtimeObj instanceof EmptySerializ ? null : (Date) createtimeObj;
            String tableType = in.readString();
            int clTypeValue = in.readInt();
            Integer clType = clTypeValue == -1312 ? null : clTypeValue;
            return new VMyVideo(videoConten, videoImg, collectId, targetId, userId, createtime, tableType, clType);
        }
    };

}
