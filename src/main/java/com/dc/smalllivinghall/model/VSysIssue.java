/*
 * Holds eight issue fields and moves them through Android Parcels: writeToParcel writes them in
 * declaration order, and CREATOR.createFromParcel reads them back in that order into the
 * eight-argument constructor. A null Integer becomes the int -1312, a null shu the long -1312, and
 * a null createtime an EmptySerializ marker. The reader turns each of these back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSysIssue implements Parcelable {
    private String trueName;
    private Integer userId;
    private String issueContent;
    private Long shu;
    private String storeName;
    private Date createtime;
    private Integer issueId;
    private Integer adminuserUid;
    /**
     * Every field starts null; writeToParcel emits the matching null marker for each numeric and
     * Date field.
     */
    public VSysIssue() {

    }
    /**
     * createFromParcel relies on this parameter order, which follows field declaration order.
     */
    public VSysIssue(String trueName,Integer userId,String issueContent,Long shu,String storeName,Date createtime,Integer issueId,Integer adminuserUid) {
       this.trueName = trueName;
       this.userId = userId;
       this.issueContent = issueContent;
       this.shu = shu;
       this.storeName = storeName;
       this.createtime = createtime;
       this.issueId = issueId;
       this.adminuserUid = adminuserUid;
    }
   
    public void setTrueName(String trueName) {
         this.trueName = trueName;
     }
     public String getTrueName() {
         return this.trueName;
     }

    public void setUserId(Integer userId) {
         this.userId = userId;
     }
     public Integer getUserId() {
         return this.userId;
     }

    public void setIssueContent(String issueContent) {
         this.issueContent = issueContent;
     }
     public String getIssueContent() {
         return this.issueContent;
     }

    public void setShu(Long shu) {
         this.shu = shu;
     }
     public Long getShu() {
         return this.shu;
     }

    public void setStoreName(String storeName) {
         this.storeName = storeName;
     }
     public String getStoreName() {
         return this.storeName;
     }

    public void setCreatetime(Date createtime) {
         this.createtime = createtime;
     }
     public Date getCreatetime() {
         return this.createtime;
     }

    public void setIssueId(Integer issueId) {
         this.issueId = issueId;
     }
     public Integer getIssueId() {
         return this.issueId;
     }

    public void setAdminuserUid(Integer adminuserUid) {
         this.adminuserUid = adminuserUid;
     }
     public Integer getAdminuserUid() {
         return this.adminuserUid;
     }


    /**
     * Returns 0; only strings, numbers and a serialized Date are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // trueName comes first, so the reader begins with readString; Parcel keeps a null string
        // as null.
        dest.writeString(this.trueName);
       // userId takes one int slot, with -1312 standing for null.
       if(this.userId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.userId);
        }
        dest.writeString(this.issueContent);
       // The Long shu occupies a long slot, so every value comes back unchanged.
       if(this.shu == null)
        {
            // writeLong widens -1312 to a long here, so a shu that really equals -1312 is written
            // the same as null and reads back as null.
            dest.writeLong(-1312);
        } else {
            dest.writeLong(this.shu);
        }
        dest.writeString(this.storeName);
       // A null createtime is replaced by an EmptySerializ object, which the reader recognises by
       // its type.
       if(this.createtime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(this.createtime);
        }
       // issueId and adminuserUid close the record with the same -1312 int marker.
       if(this.issueId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.issueId);
        }
       if(this.adminuserUid == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.adminuserUid);
        }
    }
    
    /**
     * Android finds this public static CREATOR field by name to rebuild issues from a Parcel.
     */
    public static Parcelable.Creator<VSysIssue> CREATOR = new Creator<VSysIssue>() {

        // Returns an array of the given size with every element null.
        @Override
        public VSysIssue[] newArray(int size) {
            return new VSysIssue[size];
        }

        @Override
        public VSysIssue createFromParcel(Parcel source) {
            String trueName = source.readString();
            // The read order mirrors writeToParcel slot for slot; a boxed -1312 is unboxed,
            // matched and replaced by null.
            Integer userId = source.readInt();
            if(userId == -1312)
            userId = null;
            String issueContent = source.readString();
            // Reads the long slot written for shu. The -1312 check then applies to that value.
            Long shu = source.readLong();
            if(shu == -1312)
            shu = null;
            String storeName = source.readString();
            Serializable createtimeValue = source.readSerializable();
            Date createtime = null;
            // Only a non-marker value is cast to Date; an EmptySerializ leaves createtime null.
            if(!(createtimeValue instanceof EmptySerializ))
            createtime = (Date) createtimeValue;
            Integer issueId = source.readInt();
            if(issueId == -1312)
            issueId = null;
            Integer adminuserUid = source.readInt();
            if(adminuserUid == -1312)
            adminuserUid = null;
            // The eight locals are passed in declaration order.
            return new VSysIssue(trueName,userId,issueContent,shu,storeName,createtime,issueId,adminuserUid);
        }

    };
}
