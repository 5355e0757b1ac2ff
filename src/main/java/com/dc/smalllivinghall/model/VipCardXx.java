/*
 * Holds one membership card record and passes it between Android components as a Parcel.
 * writeToParcel writes the fourteen fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order into the all-fields constructor, so the two lists must change
 * together. Nullable Integer and Float fields travel as the marker -1312, and nullable Date fields
 * travel as an EmptySerializ instance, because the int, float and Serializable writes have no null
 * slot of their own. Strings are written directly. The setters and getters only store and return
 * fields, with no checks.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述：会员卡服务实体类<br/>
 */
public class VipCardXx implements Parcelable{

    /**
     * 描述：序列化
     */
    public static Creator<VipCardXx> CREATOR = new Creator<VipCardXx>()
    {
        // Returns an empty array of the requested size for the Parcelable framework; every slot
        // starts as null.
        public VipCardXx[] newArray(int size)
        {
            return new VipCardXx[size];
        }

        // Reads the fields strictly in writeToParcel's order. A read out of step would take the
        // bytes of another field: reading cardNo before cardId, for example, would shift every
        // later value.
        public VipCardXx createFromParcel(Parcel in)
        {

            int temp_cardId = in.readInt();
            // -1312 is the null marker written by writeToParcel, so a stored cardId of -1312 is
            // read back as null. Any other int, such as 7, comes back as 7. The same rule applies
            // to every Integer field below.
            Integer cardId = temp_cardId == -1312 ? null : temp_cardId;

            String cardNo = in.readString();

            int temp_cardType = in.readInt();
            Integer cardType = temp_cardType == -1312 ? null : temp_cardType;

            Serializable temp_expirationDatetime = in.readSerializable();
            // writeToParcel writes an EmptySerializ object in place of a null Date, and the
            // instanceof test maps it back to null. Any other object is cast to Date.
            java.util.Date expirationDatetime = temp_expirationDatetime instanceof EmptySerializ ? null : (java.util.Date) temp_expirationDatetime;

            float temp_price = in.readFloat();
            // The Float null marker is -1312F, which matches the (float) -1312 written in
            // writeToParcel. The comparison uses ==, so only exactly -1312.0 maps to null.
            Float price = temp_price == -1312F ? null : temp_price;

            Serializable temp_activationTime = in.readSerializable();
            java.util.Date activationTime = temp_activationTime instanceof EmptySerializ ? null : (java.util.Date) temp_activationTime;

            String activationUser = in.readString();

            int temp_shopId = in.readInt();
            Integer shopId = temp_shopId == -1312 ? null : temp_shopId;

            Serializable temp_createtime = in.readSerializable();
            java.util.Date createtime = temp_createtime instanceof EmptySerializ ? null : (java.util.Date) temp_createtime;

            int temp_isvalid = in.readInt();
            Integer isvalid = temp_isvalid == -1312 ? null : temp_isvalid;

            int temp_dealWith = in.readInt();
            Integer dealWith = temp_dealWith == -1312 ? null : temp_dealWith;

            String typeName = in.readString();

            String storeName = in.readString();

            String name = in.readString();

            // The arguments must follow the constructor's parameter order. cardType and shopId,
            // for instance, are both Integer, so swapping them would compile and quietly exchange
            // their values.
            return new VipCardXx(cardId,cardNo,cardType,expirationDatetime,price,activationTime,activationUser,shopId,createtime,isvalid,dealWith,typeName,storeName,name);
        }
    };

    /** 自增主键id */
    private Integer cardId;
    /** 会员卡编号 */
    private String cardNo;
    /** 是否为新会员 1:是;0:否 */
    private Integer cardType;
    /** 到期时间 */
    private java.util.Date expirationDatetime;
    /** 价格 */
    private Float price;
    /** 激活时间 */
    private java.util.Date activationTime;
    /** 激活人 */
    private String activationUser;
    /** 激活会员注册店面id */
    private Integer shopId;
    /** 创建时间 */
    private java.util.Date createtime;
    /** 是否可用（0:否,1:是） */
    private Integer isvalid;
    /** 是否已经处理(0:处理,1:已处理) */
    private Integer dealWith;
    /** 卡类型 */
    private String typeName;
    /** 归属店面 */
    private String storeName;
    /** 归属专员 */
    private String name;

    /**
     * 描述：实体必须要把空构造函数写上

     */
    public VipCardXx() {}



    /**
     * Assigns each argument as given, nulls included. This is the constructor createFromParcel
     * uses to rebuild a card.
     */
    public VipCardXx(Integer cardId, String cardNo, Integer cardType, java.util.Date expirationDatetime, Float price, java.util.Date activationTime, String activationUser, Integer shopId, java.util.Date createtime, Integer isvalid, Integer dealWith, String typeName, String storeName, String name) {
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
        this.storeName = storeName;
        this.name = name;
    }

    /**
     * 自增主键id
     * @param cardId
     */
    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }
    /**
     * 自增主键id
     * @return Integer
     */
    public Integer getCardId() {
        return this.cardId;
    }
    /**
     * 会员卡编号
     * @param cardNo
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    /**
     * 会员卡编号
     * @return String
     */
    public String getCardNo() {
        return this.cardNo;
    }
    /**
     * 是否为新会员 1:是;0:否
     * @param cardType
     */
    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }
    /**
     * 是否为新会员 1:是;0:否
     * @return Integer
     */
    public Integer getCardType() {
        return this.cardType;
    }
    /**
     * 到期时间
     * @param expirationDatetime
     */
    public void setExpirationDatetime(java.util.Date expirationDatetime) {
        this.expirationDatetime = expirationDatetime;
    }
    /**
     * 到期时间
     * @return java.util.Date
     */
    public java.util.Date getExpirationDatetime() {
        return this.expirationDatetime;
    }
    /**
     * 价格
     * @param price
     */
    public void setPrice(Float price) {
        this.price = price;
    }
    /**
     * 价格
     * @return Float
     */
    public Float getPrice() {
        return this.price;
    }
    /**
     * 激活时间
     * @param activationTime
     */
    public void setActivationTime(java.util.Date activationTime) {
        this.activationTime = activationTime;
    }
    /**
     * 激活时间
     * @return java.util.Date
     */
    public java.util.Date getActivationTime() {
        return this.activationTime;
    }
    /**
     * 激活人
     * @param activationUser
     */
    public void setActivationUser(String activationUser) {
        this.activationUser = activationUser;
    }
    /**
     * 激活人
     * @return String
     */
    public String getActivationUser() {
        return this.activationUser;
    }
    /**
     * 激活会员注册店面id
     * @param shopId
     */
    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
    /**
     * 激活会员注册店面id
     * @return Integer
     */
    public Integer getShopId() {
        return this.shopId;
    }
    /**
     * 创建时间
     * @param createtime
     */
    public void setCreatetime(java.util.Date createtime) {
        this.createtime = createtime;
    }
    /**
     * 创建时间
     * @return java.util.Date
     */
    public java.util.Date getCreatetime() {
        return this.createtime;
    }
    /**
     * 是否可用（0:否,1:是）
     * @param isvalid
     */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }
    /**
     * 是否可用（0:否,1:是）
     * @return Integer
     */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    /**
     * 是否已经处理(0:处理,1:已处理)
     * @param dealWith
     */
    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }
    /**
     *是否已经处理(0:处理,1:已处理)
     * @return Integer
     */
    public Integer getDealWith() {
        return this.dealWith;
    }
    /**
     * 卡类型
     * @param typeName
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    /**
     * 卡类型
     * @return String
     */
    public String getTypeName() {
        return this.typeName;
    }
    /**
     * 归属店面
     * @param storeName
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    /**
     * 归属店面
     * @return String
     */
    public String getStoreName() {
        return this.storeName;
    }
    /**
     * 归属专员
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 归属专员
     * @return String
     */
    public String getName() {
        return this.name;
    }

    /**
     * 描述：序列化
     * @return
     */
    @Override
    public int describeContents()
    {
        // Zero declares that the flattened card carries no file descriptors; only ints, floats,
        // Strings and Serializable objects are written.
        return 0;
    }

    /**
     * 描述：序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each nullable Integer is written as its int value, or as -1312 when null, so every
        // Integer keeps an int slot that createFromParcel always reads.
        if (this.cardId == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.cardId);
        }

        // Strings need no marker, because Parcel.writeString accepts null and readString returns
        // it.
        dest.writeString(this.cardNo);
        if (this.cardType == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.cardType);
        }
        // A null Date is replaced by an EmptySerializ instance, so readSerializable on the reading
        // side still finds an object and can map it back to null.
        if (this.expirationDatetime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else
        {
            dest.writeSerializable(this.expirationDatetime);
        }
        if (this.price == null)
        {
            // Casting -1312 to float gives -1312.0, the value createFromParcel compares against
            // -1312F.
            dest.writeFloat((float) -1312);
        } else
        {
            dest.writeFloat(this.price);
        }
        if (this.activationTime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else
        {
            dest.writeSerializable(this.activationTime);
        }
        dest.writeString(this.activationUser);
        if (this.shopId == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.shopId);
        }
        if (this.createtime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else
        {
            dest.writeSerializable(this.createtime);
        }
        if (this.isvalid == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.isvalid);
        }
        if (this.dealWith == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.dealWith);
        }
        // The three trailing Strings end the layout. A new field has to be added at the same
        // position here and in createFromParcel.
        dest.writeString(this.typeName);
        dest.writeString(this.storeName);
        dest.writeString(this.name);
    }
}
