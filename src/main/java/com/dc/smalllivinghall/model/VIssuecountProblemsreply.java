/*
 * Holds a user id, an issue text, a Double named shu and a creation time, and makes the record
 * Parcelable. The Integer and the Double use -1312 as a null marker. The Date goes through Java
 * serialization, with an EmptySerializ object standing for null. The reader in CREATOR undoes each
 * step in the writer's exact order.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VIssuecountProblemsreply implements Parcelable{

    private Integer userId;

    private String issueContent;

    private Double shu;

    private Date createtime;

    public VIssuecountProblemsreply() {

    }

    public VIssuecountProblemsreply(Integer userId, String issueContent, Double shu, Date createtime) {
        this.userId = userId;
        this.issueContent = issueContent;
        this.shu = shu;
        this.createtime = createtime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setIssueContent(String issueContent) {
        this.issueContent = issueContent;
    }

    public String getIssueContent() {
        return issueContent;
    }

    public void setShu(Double shu) {
        this.shu = shu;
    }

    public Double getShu() {
        return shu;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(userId == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(userId.intValue());
        }
        parcel.writeString(issueContent);
        // writeDouble(-1312) stores -1312.0, which the reader's exact == test against -1312
        // matches. No rounding is involved, because both sides use the same double value.
        if(shu == null){
             parcel.writeDouble(-1312);
        } else {
             parcel.writeDouble(shu.doubleValue());
        }
        // The placeholder keeps one serialized object in this slot for a null createtime, so
        // readSerializable has an object to return either way.
        if(createtime == null){
            EmptySerializ handMade = new EmptySerializ();
             parcel.writeSerializable(handMade);
        } else {
             parcel.writeSerializable(createtime);
        }
    }

    public static Parcelable.Creator<VIssuecountProblemsreply> CREATOR = new Parcelable.Creator<VIssuecountProblemsreply>() {
        @Override
        public VIssuecountProblemsreply[] newArray(int i) {
            VIssuecountProblemsreply[] ts = new VIssuecountProblemsreply[i];
            return ts;
        }

        @Override
        public VIssuecountProblemsreply createFromParcel(Parcel parcel) {
            Integer userId;
            int userId1 = parcel.readInt();
            if (userId1 == -1312) userId = null;
            else userId = userId1;
            String issueContent = parcel.readString();
            Double shu;
            double shu1 = parcel.readDouble();
            // A genuine shu of -1312.0 looks the same as null on the wire and is read back as
            // null.
            if (shu1 == -1312) shu = null;
            else shu = shu1;
            Date createtime;
            Serializable serializable = parcel.readSerializable();
            // Only an EmptySerializ instance means null. Anything else is cast to Date and fails
            // with a ClassCastException if it is not one.
            if (serializable instanceof EmptySerializ) createtime = null;
            else createtime = (Date) serializable;
            return new VIssuecountProblemsreply(userId, issueContent, shu, createtime);
        }
    };
}
