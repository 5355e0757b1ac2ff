/*
 * Carries a per-user yearly record and lets it travel in an Android Parcel. The record holds a
 * user id, a name, a post code, a type string, a year string and a Long count named shu.
 * writeToParcel emits the six fields in declaration order and CREATOR reads them back in the same
 * order, turning the -1312 marker into null for the three boxed numbers.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VFwzyYear implements Parcelable{

    private Integer userId;

    private String trueName;

    private Integer post;

    private String comType;

    private String years;

    private Long shu;

    public VFwzyYear() {

    }

    public VFwzyYear(Integer userId, String trueName, Integer post, String comType, String years, Long shu) {
        this.userId = userId;
        this.trueName = trueName;
        this.post = post;
        this.comType = comType;
        this.years = years;
        this.shu = shu;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setPost(Integer post) {
        this.post = post;
    }

    public Integer getPost() {
        return post;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getComType() {
        return comType;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getYears() {
        return years;
    }

    public void setShu(Long shu) {
        this.shu = shu;
    }

    public Long getShu() {
        return shu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // userId and post share the int marker scheme: null writes -1312, and a stored value of
        // -1312 also reads back as null.
        if(userId == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(userId.intValue());
        }
        parcel.writeString(trueName);
        if(post == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(post.intValue());
        }
        parcel.writeString(comType);
        parcel.writeString(years);
        // shu is a Long and is sent whole as a long.
        if(shu == null){
             // The marker is widened to the long -1312L, which matches the long comparison made in
             // the reader.
             parcel.writeLong(-1312);
        } else {
             parcel.writeLong(shu);
        }
    }

    /**
     * The Android framework locates this field by its name when a VFwzyYear is unparcelled.
     */
    public static Parcelable.Creator<VFwzyYear> CREATOR = new Parcelable.Creator<VFwzyYear>() {
        @Override
        public VFwzyYear[] newArray(int i) {
            // Returns i null slots for the framework to fill.
            VFwzyYear[] ts = new VFwzyYear[i];
            return ts;
        }

        @Override
        public VFwzyYear createFromParcel(Parcel parcel) {
            Integer userId;
            int userId1 = parcel.readInt();
            if (userId1 == -1312) userId = null;
            else userId = userId1;
            String trueName = parcel.readString();
            Integer post;
            int post1 = parcel.readInt();
            if (post1 == -1312) post = null;
            else post = post1;
            String comType = parcel.readString();
            String years = parcel.readString();
            Long shu;
            // This read must stay readLong to match the writer.
            long shu1 = parcel.readLong();
            // The int -1312 is widened to long for the comparison. A written null, or a real count
            // of -1312, therefore yields null, and any other value is boxed into the Long.
            if (shu1 == -1312) shu = null;
            else shu = (long) shu1;
            return new VFwzyYear(userId, trueName, post, comType, years, shu);
        }
    };
}
