/*
 * Holds a card record tied to a shop: price, several timestamps, location strings and two nested
 * objects, a Shop and a Users. It passes between Android components through a Parcel.
 * writeToParcel writes all nineteen fields in constructor order, and CREATOR.createFromParcel
 * reads them back in that order before calling the full constructor. A null number is written as a
 * marker of the same width (int, float or long), a Date as a Serializable with a placeholder for
 * null, and the nested objects through writeParcelable, which needs a class loader on the read
 * side.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 租用储物柜信息
 */
public class ShopUsers implements Parcelable {

    private Integer cardId;//规格卡id

    /**
     * This nested object is written with writeParcelable, so its own parcel code runs inside this
     * one. The reader needs the creator's class loader to rebuild it.
     */
    private Shop shop;//店铺

    private String cardNo;//储物柜编号

    /**
     * Integer held as an int in the parcel, with the shared null marker.
     */
    private Integer cardType;//租用时间

    private Date expirationDatetime;//到期时间

    /**
     * Because this is a Float, its null marker is the float -1312.0F, and the reader matches it
     * with exact float equality.
     */
    private Float price;//租用金额

    private Date activationTime;//激活时间

    private Integer activationUser;//添加人

    private Integer isvalid;//是否可用

    private Integer dealWith;//操作类型

    private String typeName;//租用时间名称

    private String trueName;//添加人名称

    private Date createtime;//创建时间

    private Integer userId;//用户id

    private String province;//省

    private String city;//市

    /**
     * Second nested parcelable. It is written after city and read back with the same class loader
     * as shop.
     */
    private Users upUsers;//棚锁人

    /**
     * Held as a Long here and sent across a parcel as a long. writeToParcel sends writeLong and
     * createFromParcel reads it back with readLong, so both ends must stay at long width
     * together.
     */
    private Long shu;//棚锁数

    private Date uctime;//最后一次棚锁时间

    /**
     * Leaves every field null for setter-based filling.
     */
    public ShopUsers() {
        super();
    }

    /**
     * createFromParcel calls this with values in read order, and that order equals this parameter
     * order.
     */
    public ShopUsers(Integer cardId, Shop shop, String cardNo, Integer cardType, Date expirationDatetime, Float price, Date activationTime, Integer activationUser, Integer isvalid, Integer dealWith, String typeName, String trueName, Date createtime, Integer userId, String province, String city, Users upUsers, Long shu, Date uctime) {
        super();
        this.cardId = cardId;
        this.shop = shop;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.expirationDatetime = expirationDatetime;
        this.price = price;
        this.activationTime = activationTime;
        this.activationUser = activationUser;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.typeName = typeName;
        this.trueName = trueName;
        this.createtime = createtime;
        this.userId = userId;
        this.province = province;
        this.city = city;
        this.upUsers = upUsers;
        this.shu = shu;
        this.uctime = uctime;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public Integer getCardId() {
        return this.cardId;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return this.shop;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getCardType() {
        return this.cardType;
    }

    public void setExpirationDatetime(Date expirationDatetime) {
        this.expirationDatetime = expirationDatetime;
    }

    public Date getExpirationDatetime() {
        return this.expirationDatetime;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getPrice() {
        return this.price;
    }

    public void setActivationTime(Date activationTime) {
        this.activationTime = activationTime;
    }

    public Date getActivationTime() {
        return this.activationTime;
    }

    public void setActivationUser(Integer activationUser) {
        this.activationUser = activationUser;
    }

    public Integer getActivationUser() {
        return this.activationUser;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return this.isvalid;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return this.dealWith;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTrueName() {
        return this.trueName;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return this.province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public void setUpUsers(Users upUsers) {
        this.upUsers = upUsers;
    }

    public Users getUpUsers() {
        return this.upUsers;
    }

    public void setShu(Long shu) {
        this.shu = shu;
    }

    public Long getShu() {
        return this.shu;
    }

    public void setUctime(Date uctime) {
        this.uctime = uctime;
    }

    public Date getUctime() {
        return this.uctime;
    }

    /**
     * Returns 0 because no written value is a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The write order is fixed and createFromParcel mirrors it step by step. Inserting, removing
     * or retyping any write without the matching read shifts every later value, and the reader
     * then misreads the rest of the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // -1312 marks a null number, EmptySerializ a null date
        if(this.cardId == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.cardId);

        // Passing flags through gives the nested Shop the same write flags as this object.
        dest.writeParcelable(this.shop, flags);

        dest.writeString(this.cardNo);

        if(this.cardType == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.cardType);

        if(this.expirationDatetime == null){
            dest.writeSerializable(new EmptySerializ());
        }else
            dest.writeSerializable(this.expirationDatetime);

        // The float marker keeps the four-byte float slot even for a null price, so the reader's
        // readFloat stays aligned.
        if(this.price == null){
            dest.writeFloat(-1312.0F);
        }else
            dest.writeFloat(this.price);

        if(this.activationTime == null){
            dest.writeSerializable(new EmptySerializ());
        }else
            dest.writeSerializable(this.activationTime);

        if(this.activationUser == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.activationUser);

        if(this.isvalid == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.isvalid);

        if(this.dealWith == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.dealWith);

        dest.writeString(this.typeName);

        dest.writeString(this.trueName);

        // Placeholder and Date share the same serializable slot; the reader decides null by type,
        // not by value.
        if(this.createtime == null){
            dest.writeSerializable(new EmptySerializ());
        }else
            dest.writeSerializable(this.createtime);

        if(this.userId == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.userId);

        dest.writeString(this.province);

        dest.writeString(this.city);

        // The nested Users goes between city and shu; the reader expects it at exactly that point.
        dest.writeParcelable(this.upUsers, flags);

        // The full long value is written, matching the readLong on the other side.
        if(this.shu == null){
            dest.writeLong(-1312);
        }else
            dest.writeLong(this.shu);


        // uctime is the last value written, so it is the last value the reader consumes.
        if(this.uctime == null){
            dest.writeSerializable(new EmptySerializ());
        }else
            dest.writeSerializable(this.uctime);
    }

    /**
     * The platform finds this creator through the public static field named CREATOR.
     */
    public static Creator<ShopUsers> CREATOR = new Creator<ShopUsers>() {

        @Override
        public ShopUsers[] newArray(int size) {

            return new ShopUsers[size];
        }

        // Rebuilds the object from the parcel in write order, turning markers back into nulls
        // before it calls the constructor.
        @Override
        public ShopUsers createFromParcel(Parcel source) {
            // The class loader of this creator's class is passed to readParcelable so that the
            // app's Shop and Users classes can be found when the nested objects are rebuilt.
            ClassLoader cl = getClass().getClassLoader();

            Integer cardId;
            int cardId_temp = source.readInt();
            if(cardId_temp == -1312){
                cardId = null;
            }else
                cardId = cardId_temp;

            // Read right after cardId, because writeParcelable placed the shop there.
            Shop shop = source.readParcelable(cl);

            String cardNo = source.readString();

            Integer cardType;
            int cardType_temp = source.readInt();
            if(cardType_temp == -1312){
                cardType = null;
            }else
                cardType = cardType_temp;

            Date expirationDatetime;
            Serializable expirationDatetime_temp = source.readSerializable();
            if(expirationDatetime_temp instanceof EmptySerializ){
                expirationDatetime = null;
            }else
                expirationDatetime = (Date)expirationDatetime_temp;

            Float price;
            float price_temp = source.readFloat();
            // A float equal to -1312.0F becomes null. Any other value, including 0.0F, is boxed as
            // the price.
            if(price_temp == -1312.0F){
                price = null;
            }else
                price = price_temp;

            Date activationTime;
            Serializable activationTime_temp = source.readSerializable();
            if(activationTime_temp instanceof EmptySerializ){
                activationTime = null;
            }else
                activationTime = (Date)activationTime_temp;

            Integer activationUser;
            int activationUser_temp = source.readInt();
            if(activationUser_temp == -1312){
                activationUser = null;
            }else
                activationUser = activationUser_temp;

            Integer isvalid;
            int isvalid_temp = source.readInt();
            if(isvalid_temp == -1312){
                isvalid = null;
            }else
                isvalid = isvalid_temp;

            Integer dealWith;
            int dealWith_temp = source.readInt();
            if(dealWith_temp == -1312){
                dealWith = null;
            }else
                dealWith = dealWith_temp;

            String typeName = source.readString();

            String trueName = source.readString();

            Date createtime;
            Serializable createtime_temp = source.readSerializable();
            if(createtime_temp instanceof EmptySerializ){
                createtime = null;
            }else
                createtime = (Date)createtime_temp;

            Integer userId;
            int userId_temp = source.readInt();
            if(userId_temp == -1312){
                userId = null;
            }else
                userId = userId_temp;

            String province = source.readString();

            String city = source.readString();

            // Uses the same class loader as shop to restore the nested Users.
            Users upUsers = source.readParcelable(cl);

            Long shu;
            // This reads a long, because writeToParcel wrote shu as a long.
            long shu_temp = source.readLong();
            // The int literal -1312 is widened to long for this comparison, so it matches the long
            // marker written by writeToParcel.
            if(shu_temp == -1312){
                shu = null;
            }else
                shu = (long)shu_temp;

            Date uctime;
            Serializable uctime_temp = source.readSerializable();
            if(uctime_temp instanceof EmptySerializ){
                uctime = null;
            }else
                uctime = (Date)uctime_temp;

            // Arguments follow the constructor order. Swapping two values of the same type, such
            // as province and city, would still compile but would quietly mix up the fields.
            return new ShopUsers(cardId, shop, cardNo, cardType, expirationDatetime, price, activationTime, activationUser, isvalid, dealWith, typeName, trueName, createtime, userId, province, city, upUsers, shu, uctime);
        }
    };
}
