/*
 * Carries one shop record plus the two Long counts rs and pf, so that it can move between Android
 * components as a Parcelable. writeToParcel flattens all seventeen fields in declaration order,
 * and CREATOR.createFromParcel reads them back in exactly that order. A Parcel stores no field
 * names, so a single mismatch shifts every later value. When null, an Integer or Long field is
 * written as -1312 and the Date as an EmptySerializ object, and the reader turns those markers
 * back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 *  查询本店推荐个数，店铺控股总数
 */
public class VShopCount implements Parcelable {

    private Integer sid;
    private String storeName;
    private String storeImg;
    private String storeAddress;
    private String phone;
    private String storeIntroduction;
    private String storeType;
    private String shortCode;
    private Integer affiliate;
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    private String comAreaid;
    private Integer comCount;
    private String imgUrl;
    private Long rs;//本店推荐个数
    private Long pf;//店铺控股总数

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public VShopCount() {

    }



    /**
     * The parameter order matches the call in createFromParcel, which passes the values in the
     * order it read them from the Parcel.
     */
    public VShopCount(Integer sid, String storeName, String storeImg, String storeAddress, String phone,
                      String storeIntroduction, String storeType, String shortCode, Integer affiliate,
                      Date createtime, Integer isvalid, Integer dealWith, String comAreaid,
                      Integer comCount, String imgUrl,Long rs,Long pf) {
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
        this.comCount = comCount;
        this.imgUrl = imgUrl;
        this.rs = rs;
        this.pf = pf;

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

    public void setComCount(Integer comCount) {
        this.comCount = comCount;
    }

    public Integer getComCount() {
        return comCount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setRs(Long rs) {
        this.rs = rs;
    }

    public Long getRs() {
        return rs;
    }

    public void setPf(Long pf) {
        this.pf = pf;
    }

    public Long getPf() {
        return pf;
    }

    /**
     * Returns 0 because the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // -1312 marks a null value
        if (sid == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(sid);
        }

        // Strings need no marker, because writeString stores null itself and readString returns it
        // as null.
        dest.writeString(storeName);
        dest.writeString(storeImg);
        dest.writeString(storeAddress);
        dest.writeString(phone);
        dest.writeString(storeIntroduction);
        dest.writeString(storeType);
        dest.writeString(shortCode);

        if (affiliate == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(affiliate);
        }

        // A null Date is replaced by an EmptySerializ object, so readSerializable on the reading
        // side returns something it can check with instanceof.
        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(createtime);
        }

        if (isvalid == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(isvalid);
        }

        if (dealWith == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(dealWith);
        }

        // comAreaid is a String, unlike the Integer ids around it, so it is written with
        // writeString between dealWith and comCount.
        dest.writeString(comAreaid);

        if (comCount == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(comCount);
        }

        dest.writeString(imgUrl);

        // rs and pf go into the Parcel with writeLong, and createFromParcel reads them with readLong
        // into a Long. Both sides have to change together.
        if (rs == null) {
            dest.writeLong(-1312);
        }else {
            dest.writeLong(rs);
        }


        if (pf == null) {
            dest.writeLong(-1312);
        }else {
            dest.writeLong(pf);
        }
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds VShopCount objects from a
     * Parcel.
     */
    public static Parcelable.Creator<VShopCount> CREATOR = new Parcelable.Creator<VShopCount>()
    {

        // Gives Parcel a typed array of the requested size for reading lists of these objects; its
        // elements start as null.
        @Override
        public VShopCount[] newArray(int size)
        {
            return new VShopCount[size];
        }

        @Override
        public VShopCount createFromParcel(Parcel source)
        {
            // The reads must follow writeToParcel exactly: int sid, seven Strings, int affiliate,
            // the serializable date, ints isvalid and dealWith, String comAreaid, int comCount,
            // String imgUrl, then two longs.
            Integer sid = source.readInt();
            if (sid == -1312) {
                sid = null;
            }

            String storeName = source.readString();
            String storeImg = source.readString();
            String storeAddress = source.readString();
            String phone = source.readString();
            String storeIntroduction = source.readString();
            String storeType = source.readString();
            String shortCode = source.readString();

            Integer affiliate = source.readInt();
            if (affiliate == -1312) {
                affiliate = null;
            }

            Date createtime = null;
            // Any object other than the marker is taken to be the Date that writeToParcel stored,
            // and is cast to it.
            Serializable sdate = source.readSerializable();
            if (sdate instanceof EmptySerializ) {
                createtime = null;
            }
            else {
                createtime = (Date)sdate;
            }

            Integer isvalid = source.readInt();
            if (isvalid == -1312) {
                isvalid = null;
            }

            Integer dealWith = source.readInt();
            if (dealWith == -1312) {
                dealWith = null;
            }

            String comAreaid = source.readString();

            // comCount uses the same int marker as the other Integers; a null comCount arrives as
            // -1312 and is set back to null here.
            Integer comCount = source.readInt();
            if (comCount == -1312) {
                comCount = null;
            }

            String imgUrl = source.readString();

            // The long is boxed before the test; for example, a stored count of 12 stays 12, while
            // the -1312 written for a null rs becomes null.
            Long rs = Long.valueOf(source.readLong());
            if (rs == -1312) {
                rs = null;
            }

            Long pf = Long.valueOf(source.readLong());
            if (pf == -1312) {
                pf = null;
            }

            return new VShopCount( sid, storeName, storeImg, storeAddress, phone, storeIntroduction, storeType, shortCode,
                                   affiliate, createtime, isvalid, dealWith, comAreaid, comCount, imgUrl,rs,pf);
        }
    };
}
