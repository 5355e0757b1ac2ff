/*
 * Holds one store record and makes it Parcelable. The record holds an id, a store name, an image,
 * an address, a phone, an introduction, a type, a short code, an affiliation, a creation time,
 * validity and handling flags, an area id, a grade and a name. writeToParcel flattens the fifteen
 * fields in declaration order, and CREATOR.createFromParcel reads them back in that order before
 * calling the full constructor. Boxed Integers travel as ints with -1312 meaning null. The Date
 * travels as a serialized object, with an EmptySerializ placeholder meaning null. Strings are
 * written directly.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VLmshopQg implements Parcelable{

    private Integer sid;

    private String storeName;

    private String storeImg;

    private String storeAddress;

    private String phone;

    private String storeIntroduction;

    private String storeType;

    private String shortCode;

    private Integer affiliate;

    /**
     * createtime is the only Date here and the only field that goes through Java serialization in
     * the parcel.
     */
    private Date createtime;

    private Integer isvalid;

    private Integer dealWith;

    private String comAreaid;

    private Integer grade;

    private String name;

    /**
     * Leaves all fields null, which writeToParcel handles: each Integer and the Date has a null
     * branch, and the strings go through Parcel's null-capable string writes.
     */
    public VLmshopQg() {

    }

    /**
     * createFromParcel calls this constructor by position, so the parameter order must stay in
     * step with that call. Several neighbouring parameters share a type, so a swap such as
     * storeImg with storeAddress would compile and silently exchange their values.
     */
    public VLmshopQg(Integer sid, String storeName, String storeImg, String storeAddress, String phone, String storeIntroduction, String storeType, String shortCode, Integer affiliate, Date createtime, Integer isvalid, Integer dealWith, String comAreaid, Integer grade, String name) {
        this.sid = sid;
        this.storeName = storeName;
        this.storeImg = storeImg;
        this.storeAddress = storeAddress;
        this.phone = phone;
        this.storeIntroduction = storeIntroduction;
        this.storeType = storeType;
        this.shortCode = shortCode;
        this.affiliate = affiliate;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.comAreaid = comAreaid;
        this.grade = grade;
        this.name = name;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSid() {
        return sid;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setStoreIntroduction(String storeIntroduction) {
        this.storeIntroduction = storeIntroduction;
    }

    public String getStoreIntroduction() {
        return storeIntroduction;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setAffiliate(Integer affiliate) {
        this.affiliate = affiliate;
    }

    public Integer getAffiliate() {
        return affiliate;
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

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setComAreaid(String comAreaid) {
        this.comAreaid = comAreaid;
    }

    public String getComAreaid() {
        return comAreaid;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns 0 to declare no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. Each Integer is written as one int: e.g. grade 5 writes 5
     * and grade null writes -1312. A stored -1312 also comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(sid == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(sid.intValue());
        }
        parcel.writeString(storeName);
        parcel.writeString(storeImg);
        parcel.writeString(storeAddress);
        parcel.writeString(phone);
        parcel.writeString(storeIntroduction);
        parcel.writeString(storeType);
        parcel.writeString(shortCode);
        if(affiliate == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(affiliate.intValue());
        }
        // A new EmptySerializ fills the slot of a null createtime. This keeps one object in the
        // stream in both cases, so the isvalid read that follows lines up.
        if(createtime == null){
            EmptySerializ handMade = new EmptySerializ();
             parcel.writeSerializable(handMade);
        } else {
             parcel.writeSerializable(createtime);
        }
        if(isvalid == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(isvalid.intValue());
        }
        if(dealWith == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(dealWith.intValue());
        }
        parcel.writeString(comAreaid);
        if(grade == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(grade.intValue());
        }
        parcel.writeString(name);
    }

    /**
     * The Android framework finds this field by name when a VLmshopQg is unparcelled, and every
     * read inside it must mirror writeToParcel step for step.
     */
    public static Parcelable.Creator<VLmshopQg> CREATOR = new Parcelable.Creator<VLmshopQg>() {
        @Override
        public VLmshopQg[] newArray(int i) {
            // Returns an array of i null entries for the framework to fill.
            VLmshopQg[] ts = new VLmshopQg[i];
            return ts;
        }

        @Override
        public VLmshopQg createFromParcel(Parcel parcel) {
            Integer sid;
            // Reads follow the write order exactly: sid, then seven strings, then affiliate,
            // createtime, isvalid, dealWith, comAreaid, grade and name.
            int sid1 = parcel.readInt();
            if (sid1 == -1312) sid = null;
            else sid = sid1;
            String storeName = parcel.readString();
            String storeImg = parcel.readString();
            String storeAddress = parcel.readString();
            String phone = parcel.readString();
            String storeIntroduction = parcel.readString();
            String storeType = parcel.readString();
            String shortCode = parcel.readString();
            Integer affiliate;
            int affiliate1 = parcel.readInt();
            if (affiliate1 == -1312) affiliate = null;
            else affiliate = affiliate1;
            Date createtime;
            // readSerializable yields either the placeholder, which is turned into null, or the
            // Date written earlier. A different object would fail the cast.
            Serializable serializable = parcel.readSerializable();
            if (serializable instanceof EmptySerializ) createtime = null;
            else createtime = (Date) serializable;
            Integer isvalid;
            int isvalid1 = parcel.readInt();
            if (isvalid1 == -1312) isvalid = null;
            else isvalid = isvalid1;
            Integer dealWith;
            int dealWith1 = parcel.readInt();
            if (dealWith1 == -1312) dealWith = null;
            else dealWith = dealWith1;
            String comAreaid = parcel.readString();
            Integer grade;
            int grade1 = parcel.readInt();
            if (grade1 == -1312) grade = null;
            else grade = grade1;
            String name = parcel.readString();
            // The arguments are passed in the constructor's parameter order, which here coincides
            // with the parcel order.
            return new VLmshopQg(sid, storeName, storeImg, storeAddress, phone, storeIntroduction, storeType, shortCode, affiliate, createtime, isvalid, dealWith, comAreaid, grade, name);
        }
    };
}
