/*
 * Bundles a card record with the linked user's profile, a double count shu, a nested Users object
 * and a post value, so that the whole row can pass between Android components as a Parcelable.
 * writeToParcel writes all twenty-five fields in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order before calling the full constructor. A null Integer is
 * written as the int -1312, a null price as the float -1312, and a null Date as an EmptySerializ
 * object; the reader turns each marker back into null. The nested Users is written through its own
 * Parcelable support, so its layout must stay in step for this class to read correctly.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 *  查询推荐店铺用户(身份证/昵称/手机号)，推荐用户，递归控股店数
 */
public class VShopUsers implements Parcelable {

    private Integer cardId;
    private String cardNo;
    private Integer cardType;
    private Date expirationDatetime;
    private Float price;
    private Date activationTime;
    private Integer activationUser;
    private Integer shopId;
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    private String typeName;
    private String trueName;
    private Date uctime;
    private Integer userId;
    private String province;
    private String industry;
    private String phone;
    private String city;
    private Integer upUsers;
    private Integer ushop;
    private Integer uisvalid;
    /**
     * shu is a primitive double, so it is never null and defaults to 0.0; it is written without
     * any marker.
     */
    private double shu;//递归控股店数
    /**
     * recommended is a nested Users object that is parcelled as a whole, not as separate fields.
     */
    private Users recommended;
    private Integer post;

    /**
     * Leaves every object field null and shu at 0.0.
     */
    public VShopUsers() {
    }

    /**
     * createFromParcel passes the twenty-five values here in the order it read them, so the
     * parameter order and the read order must agree.
     */
    public VShopUsers(Integer cardId, String cardNo, Integer cardType, Date expirationDatetime,
                      Float price, Date activationTime, Integer activationUser, Integer shopId,
                      Date createtime, Integer isvalid, Integer dealWith, String typeName, String trueName,
                      Date uctime, Integer userId, String province, String industry, String phone, String city,
                      Integer upUsers, Integer ushop, Integer uisvalid, double shu, Users recommended,Integer post) {
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.expirationDatetime = expirationDatetime;
        this.price = price;
        this.activationTime = activationTime;
        this.activationUser = activationUser;
        this.shopId = shopId;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.typeName = typeName;
        this.trueName = trueName;
        this.uctime = uctime;
        this.userId = userId;
        this.province = province;
        this.industry = industry;
        this.phone = phone;
        this.city = city;
        this.upUsers = upUsers;
        this.ushop = ushop;
        this.uisvalid = uisvalid;
        this.shu = shu;
        this.recommended = recommended;
        this.post = post;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setExpirationDatetime(Date expirationDatetime) {
        this.expirationDatetime = expirationDatetime;
    }

    public Date getExpirationDatetime() {
        return expirationDatetime;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getPrice() {
        return price;
    }

    public void setActivationTime(Date activationTime) {
        this.activationTime = activationTime;
    }

    public Date getActivationTime() {
        return activationTime;
    }

    public void setActivationUser(Integer activationUser) {
        this.activationUser = activationUser;
    }

    public Integer getActivationUser() {
        return activationUser;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getShopId() {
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

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setUctime(Date uctime) {
        this.uctime = uctime;
    }

    public Date getUctime() {
        return uctime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setUpUsers(Integer upUsers) {
        this.upUsers = upUsers;
    }

    public Integer getUpUsers() {
        return upUsers;
    }

    public void setUshop(Integer ushop) {
        this.ushop = ushop;
    }

    public Integer getUshop() {
        return ushop;
    }

    public void setUisvalid(Integer uisvalid) {
        this.uisvalid = uisvalid;
    }

    public Integer getUisvalid() {
        return uisvalid;
    }

    public void setShu(double shu) {
        this.shu = shu;
    }

    public double getShu() {
        return shu;
    }

    public void setRecommended(Users recommended) {
        this.recommended = recommended;
    }

    public Users getRecommended() {
        return recommended;
    }

    public void setPost(Integer post) {
        this.post = post;
    }

    public Integer getPost() {
        return post;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // -1312 marks a null value
        if (cardId == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(cardId);
        }

        // A String needs no marker, because writeString accepts null and readString gives it back
        // as null.
        dest.writeString(cardNo);

        if (cardType == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(cardType);
        }

        // Each of the four Date fields is written as a serializable object, with an EmptySerializ
        // instance written in place of null so the reader has an object to test.
        if (expirationDatetime == null) {
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(expirationDatetime);
        }

        // price uses writeFloat, so its null marker is the float -1312; for the same reason the
        // reader compares against -1312f.
        if (price == null) {
            dest.writeFloat(-1312);
        }
        else {
            dest.writeFloat(price);
        }

        if (activationTime == null) {
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(activationTime);
        }

        if (activationUser == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(activationUser);
        }

        if (shopId == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(shopId);
        }

        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(createtime);
        }

        if (isvalid == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(isvalid);
        }

        if (dealWith == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(dealWith);
        }

        dest.writeString(typeName);
        dest.writeString(trueName);

        if (uctime == null) {
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(uctime);
        }

        if (userId == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(userId);
        }
        dest.writeString(province);
        dest.writeString(industry);
        dest.writeString(phone);
        dest.writeString(city);

        if (upUsers == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(upUsers);
        }

        if (ushop == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(ushop);
        }

        if (uisvalid == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(uisvalid);
        }
        // shu has no null case and takes one double slot between uisvalid and the nested Users.
        dest.writeDouble(shu);

        // writeParcelable records the object's class name before its data, and a null recommended
        // is written as a null entry that readParcelable returns as null.
        dest.writeParcelable(recommended, flags);

        // post comes last, after the nested Users, so the Users data must be read in full before
        // this int is reached.
        if (post == null) {
            dest.writeInt(-1312);
        }
        else {
            dest.writeInt(post);
        }
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds VShopUsers objects from a Parcel.
     */
    public static Parcelable.Creator<VShopUsers> CREATOR = new Parcelable.Creator<VShopUsers>()
    {

        // Returns an array of the given size, with every element null, for Parcel's typed array
        // reads.
        @Override
        public VShopUsers[] newArray(int size)
        {
            return new VShopUsers[size];
        }

        @Override
        public VShopUsers createFromParcel(Parcel source)
        {
            // This class loader is passed to readParcelable so that it can load the Users class
            // named in the Parcel.
            ClassLoader loader = getClass().getClassLoader();

            // The reads run in exactly the write order; reading one slot as the wrong type shifts
            // every value after it.
            Integer cardId = source.readInt();
            if (cardId == -1312) {
                cardId = null;
            }

            String cardNo = source.readString();

            Integer cardType = source.readInt();
            if (cardType == -1312) {
                cardType = null;
            }

            Date expirationDatetime = null;
            // Any object other than the marker is the Date written for this field, so the cast
            // matches what writeToParcel stored.
            Serializable sexpirationDatetime = source.readSerializable();
            if (sexpirationDatetime instanceof EmptySerializ) {
                expirationDatetime = null;
            }
            else {
                expirationDatetime = (Date)sexpirationDatetime;
            }

            // Example: a price of 9.9 is read back as 9.9 and kept, while a null price arrives as
            // -1312.0 and becomes null.
            Float price = source.readFloat();
            if (price == -1312f) {
                price = null;
            }

            Date activationTime = null;
            Serializable sactivationTime = source.readSerializable();
            if (sactivationTime instanceof EmptySerializ) {
                activationTime = null;
            }
            else {
                activationTime = (Date)sactivationTime;
            }

            Integer activationUser = source.readInt();
            if (activationUser == -1312) {
                activationUser = null;
            }

            Integer shopId = source.readInt();
            if (shopId == -1312) {
                shopId = null;
            }

            Date createtime = null;
            Serializable screatetime = source.readSerializable();
            if (screatetime instanceof EmptySerializ) {
                createtime = null;
            }
            else {
                createtime = (Date)screatetime;
            }

            Integer isvalid = source.readInt();
            if (isvalid == -1312) {
                isvalid = null;
            }

            Integer dealWith = source.readInt();
            if (dealWith == -1312) {
                dealWith = null;
            }

            String typeName = source.readString();
            String trueName = source.readString();

            Date uctime = null;
            Serializable suctime = source.readSerializable();
            if (suctime instanceof EmptySerializ) {
                uctime = null;
            }
            else {
                uctime = (Date)suctime;
            }

            // userId uses an int slot like the other Integers; for example, a userId of 57 is read
            // as 57 and kept.
            Integer userId = source.readInt();
            if (userId == -1312) {
                userId = null;
            }

            String province = source.readString();
            String industry = source.readString();
            String phone = source.readString();
            String city = source.readString();

            Integer upUsers = source.readInt();
            if (upUsers == -1312) {
                upUsers = null;
            }

            Integer ushop = source.readInt();
            if (ushop == -1312) {
                ushop = null;
            }

            Integer uisvalid = source.readInt();
            if (uisvalid == -1312) {
                uisvalid = null;
            }

            // shu is read without a marker check because writeToParcel always writes a real double
            // here.
            double shu = source.readDouble();
            // The Users read here goes into the constructor's recommended parameter.
            Users users = (Users) source.readParcelable(loader);

            Integer post = source.readInt();
            if (post == -1312) {
                post = null;
            }

            // The result matches the written object field for field, with every marker already
            // turned back into null.
            return new VShopUsers(cardId, cardNo, cardType, expirationDatetime,
                                  price, activationTime, activationUser, shopId,
                                  createtime, isvalid, dealWith, typeName, trueName,
                                  uctime, userId, province, industry, phone, city,
                                  upUsers, ushop, uisvalid, shu,users,post);
        }
    };
}
