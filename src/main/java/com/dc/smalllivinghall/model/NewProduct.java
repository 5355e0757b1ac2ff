/*
 * Holds one posted item and converts it through an Android Parcel. The item has an id, the posting
 * Users object, image, text and address strings, isvalid and dealWith flags, and a publish time.
 * writeToParcel lays out int id, nested Users, three strings, int isvalid, serialized Date, int
 * dealWith, and createFromParcel reads the same slots in the same order. Integer fields use -1312
 * for null and the Date uses an EmptySerializ marker; the strings and the nested user carry null
 * on their own. NewReply nests this class inside its own parcel, so a layout change here reaches
 * every parcelled NewReply too.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 动态(NewProduct)实体类
 */
public class NewProduct  implements Parcelable {

    /**
    * 标识主键
    */
    private Integer newId;// 标识主键
    /**
    * 发布用户
    */
    private Users userId;// 发布用户
    /**
    * 动态图片
    */
    private String productImg;// 动态图片
    /**
    * 动态内容
    */
    private String productConten;// 动态内容
    /**
    * 地址 
    */
    private String productAddresses;// 地址 
    /**
    * 是否有效
    */
    private Integer isvalid;// 是否有效
    /**
    * 发布时间
    */
    private Date createtime;// 发布时间
    /**
    * 是否回复
    */
    private Integer dealWith;// 是否回复

    /**
     * Leaves all eight fields null.
     */
    public NewProduct() {
    }

    /**
     * Copies every argument unchecked; createFromParcel builds its result through here.
     */
    public NewProduct(Integer newId, Users userId, String productImg, String productConten, String productAddresses, Integer isvalid, Date createtime, Integer dealWith) {
        this.newId = newId;
        this.userId = userId;
        this.productImg = productImg;
        this.productConten = productConten;
        this.productAddresses = productAddresses;
        this.isvalid = isvalid;
        this.createtime = createtime;
        this.dealWith = dealWith;
    }

    /**
    * 设置 标识主键 * @param newId
    */
    public void setNewId(Integer newId) {
        this.newId = newId;
    }

    /**
    * 获取 标识主键 * @return
    */
    public Integer getNewId() {
        return this.newId;
    }

    /**
    * 设置 发布用户 * @param userId
    */
    public void setUserId(Users userId) {
        this.userId = userId;
    }

    /**
    * 获取 发布用户 * @return
    */
    public Users getUserId() {
        return this.userId;
    }

    /**
    * 设置 动态图片 * @param productImg
    */
    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    /**
    * 获取 动态图片 * @return
    */
    public String getProductImg() {
        return this.productImg;
    }

    /**
    * 设置 动态内容 * @param productConten
    */
    public void setProductConten(String productConten) {
        this.productConten = productConten;
    }

    /**
    * 获取 动态内容 * @return
    */
    public String getProductConten() {
        return this.productConten;
    }

    /**
    * 设置 地址  * @param productAddresses
    */
    public void setProductAddresses(String productAddresses) {
        this.productAddresses = productAddresses;
    }

    /**
    * 获取 地址  * @return
    */
    public String getProductAddresses() {
        return this.productAddresses;
    }

    /**
    * 设置 是否有效 * @param isvalid
    */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    /**
    * 获取 是否有效 * @return
    */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    /**
    * 设置 发布时间 * @param createtime
    */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
    * 获取 发布时间 * @return
    */
    public Date getCreatetime() {
        return this.createtime;
    }

    /**
    * 设置 是否回复 * @param dealWith
    */
    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    /**
    * 获取 是否回复 * @return
    */
    public Integer getDealWith() {
        return this.dealWith;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1312 marks a null Integer
        if (newId == null){
            parcel.writeInt(-1312);
        }else{
            // A non-null id is unboxed, so a real -1312 reads back as null.
            parcel.writeInt(newId);
        }

        // userId holds a whole Users object, so writeParcelable nests it rather than writing an
        // int; a null user is written as null.
        parcel.writeParcelable(userId, flags);

        // The three strings go out as image, content, addresses; since all are String, reading
        // them in another order would swap values with no error.
        parcel.writeString(productImg);

        parcel.writeString(productConten);

        parcel.writeString(productAddresses);

        if (isvalid == null){
            parcel.writeInt(-1312);
        }else{
            // A null isvalid round-trips as null, not 0.
            parcel.writeInt(isvalid);
        }

        if (createtime == null){
            // A null publish time is written as an EmptySerializ marker.
            parcel.writeSerializable(new EmptySerializ());
        }else{
            parcel.writeSerializable(createtime);
        }

        if (dealWith == null){
            parcel.writeInt(-1312);
        }else{
            // dealWith is the last value written and must be the last one read.
            parcel.writeInt(dealWith);
        }

    }

    public static Creator<NewProduct> CREATOR = new Creator<NewProduct>() {
        @Override
        public NewProduct createFromParcel(Parcel parcel) {
            // The Creator's class loader lets readParcelable find the Users class named in the
            // parcel.
            ClassLoader currentCl = getClass().getClassLoader();
            int newIdData = parcel.readInt();
            Integer newId = newIdData == -1312 ? null : newIdData;

            Users userId = parcel.readParcelable(currentCl);
            String productImgData = parcel.readString();
            String productImg = productImgData;

            String productContenData = parcel.readString();
            String productConten = productContenData;

            // The third string read is the addresses, matching the third string written.
            String productAddressesData = parcel.readString();
            String productAddresses = productAddressesData;

            int isvalidData = parcel.readInt();
            Integer isvalid = isvalidData == -1312 ? null : isvalidData;

            Serializable createtimeObject = parcel.readSerializable();
            Date createtime;
            if (createtimeObject instanceof EmptySerializ){
                createtime = null;
            }else{

                // Anything but the marker is cast to Date.
                createtime = (Date) createtimeObject;
            }

            int dealWithData = parcel.readInt();
            Integer dealWith = dealWithData == -1312 ? null : dealWithData;

            // Example: newId 3, no user, strings "a", null, "b", isvalid 1, no time and dealWith 0
            // are rebuilt as the same values, with the missing user and time as null.
            return new NewProduct(newId, userId, productImg, productConten, productAddresses, isvalid, createtime, dealWith);
        }

        @Override
        public NewProduct[] newArray(int i) {
            // Typed array for the framework; the slots start null.
            return new NewProduct[i];
        }
    };
}
