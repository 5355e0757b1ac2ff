/*
 * Carries fourteen nullable values of one detail record, together with product title, price and
 * image, and moves them through an Android Parcel. writeToParcel writes the fields in declaration
 * order, and CREATOR.createFromParcel reads them back in the same order into the full constructor,
 * so the two must be edited together. Null Integers and the Float price are written as -1312 and
 * read back as null. Each null Date travels as an EmptySerializ instance, and strings rely on
 * Parcel's own null handling.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VDetailProductBook implements Parcelable {

    /**
     * All fields are boxed or references, so each can be null, and each has a null encoding in
     * writeToParcel.
     */
    private Integer detailsId;
    private Integer userId;
    private Integer qty;
    private String receivingMode;
    /**
     * Two Date fields sit next to each other. They are written and read as two separate
     * serializables, deliveryTime first.
     */
    private Date deliveryTime;
    private Date createtime;
    private Integer dealWith;
    private String phone;
    private String address;
    private String explanation;
    private String titleImg;
    private Float productPrice;
    private String productTitle;
    private String productDetail;

    public VDetailProductBook() {
    }

    /**
     * Stores every argument as given. createFromParcel passes its decoded values in this exact
     * parameter order, so moving a parameter must be mirrored there.
     */
    public VDetailProductBook(Integer detailsId, Integer userId, Integer qty, String receivingMode, Date deliveryTime, Date createtime, Integer dealWith, String phone, String address, String explanation, String titleImg, Float productPrice, String productTitle, String productDetail) {
        this.detailsId = detailsId;
        this.userId = userId;
        this.qty = qty;
        this.receivingMode = receivingMode;
        this.deliveryTime = deliveryTime;
        this.createtime = createtime;
        this.dealWith = dealWith;
        this.phone = phone;
        this.address = address;
        this.explanation = explanation;
        this.titleImg = titleImg;
        this.productPrice = productPrice;
        this.productTitle = productTitle;
        this.productDetail = productDetail;
    }

    public void setDetailsId(Integer detailsId) {
        this.detailsId = detailsId;
    }

    /**
     * @return detailsId
     */
    public Integer getDetailsId() {
        return this.detailsId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return userId
     */
    public Integer getUserId() {
        return this.userId;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * @return qty
     */
    public Integer getQty() {
        return this.qty;
    }

    public void setReceivingMode(String receivingMode) {
        this.receivingMode = receivingMode;
    }

    /**
     * @return receivingMode
     */
    public String getReceivingMode() {
        return this.receivingMode;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * @return deliveryTime
     */
    public Date getDeliveryTime() {
        return this.deliveryTime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
     * @return createtime
     */
    public Date getCreatetime() {
        return this.createtime;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    /**
     * @return dealWith
     */
    public Integer getDealWith() {
        return this.dealWith;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return phone
     */
    public String getPhone() {
        return this.phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return address
     */
    public String getAddress() {
        return this.address;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * @return explanation
     */
    public String getExplanation() {
        return this.explanation;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    /**
     * @return titleImg
     */
    public String getTitleImg() {
        return this.titleImg;
    }

    public void setProductPrice(Float productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * @return productPrice
     */
    public Float getProductPrice() {
        return this.productPrice;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    /**
     * @return productTitle
     */
    public String getProductTitle() {
        return this.productTitle;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * @return productDetail
     */
    public String getProductDetail() {
        return this.productDetail;
    }

    /**
     * Returns 0 since only numbers, strings and serializables are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel keeps no field names, so this sequence must match createFromParcel value for value.
     * An extra or missing write shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer cannot be passed to writeInt without a NullPointerException, so -1312 is
        // written and decoded back to null.
        if (detailsId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(detailsId);
        }
        if (userId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(userId);
        }
        if (qty == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(qty);
        }
        // receivingMode needs no marker because writeString carries null itself.
        dest.writeString(receivingMode);
        // An EmptySerializ stands in for a null deliveryTime so the reader can detect it with
        // instanceof.
        if (deliveryTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(deliveryTime);
        }
        // createtime gets its own placeholder even when deliveryTime was also null, keeping two
        // serializables in the stream.
        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(explanation);
        dest.writeString(titleImg);
        // The price uses writeFloat with the same marker. readFloat returns -1312.0f, which equals
        // the int -1312 in the reader's comparison.
        if (productPrice == null) {
            dest.writeFloat(-1312);
        } else {
            dest.writeFloat(productPrice);
        }
        // productTitle and productDetail are the last two values, matching the final two
        // readString calls.
        dest.writeString(productTitle);
        dest.writeString(productDetail);
    }

    //创建一个Parcelable.Creator的成员变量CREATOR
    public static Creator<VDetailProductBook> CREATOR = new Creator<VDetailProductBook>() {
        // Only allocates the array; its elements start null.
        @Override
        public VDetailProductBook[] newArray(int size) {
            return new VDetailProductBook[size];
        }

        @Override
        public VDetailProductBook createFromParcel(Parcel in) {
            //读取int型变量
            int detailsIdValue = in.readInt();
            // Example: a written detailsId of 15 reads back as 15, while the -1312 written for a
            // null one reads back as null.
            Integer detailsId = (detailsIdValue == -1312) ? null : detailsIdValue;
            //读取int型变量
            int userIdValue = in.readInt();
            Integer userId = (userIdValue == -1312) ? null : userIdValue;
            //读取int型变量
            int qtyValue = in.readInt();
            Integer qty = (qtyValue == -1312) ? null : qtyValue;
            // receivingMode is read before the dates because writeToParcel wrote it right after
            // qty.
            String receivingMode = in.readString();
            Serializable deliveryTimeValue = in.readSerializable();
            // Any value other than an EmptySerializ is cast to Date.
            Date deliveryTime = (deliveryTimeValue instanceof EmptySerializ) ? null : (Date) deliveryTimeValue;
            Serializable createtimeValue = in.readSerializable();
            // createtime is the second serializable in the stream and is decoded the same way.
            Date createtime = (createtimeValue instanceof EmptySerializ) ? null : (Date) createtimeValue;
            int dealWithValue = in.readInt();
            Integer dealWith = (dealWithValue == -1312) ? null : dealWithValue;
            String phone = in.readString();
            String address = in.readString();
            String explanation = in.readString();
            String titleImg = in.readString();
            float productPriceValue = in.readFloat();
            // A stored price of exactly -1312.0 cannot be told apart from null and comes back as
            // null.
            Float productPrice = (productPriceValue == -1312) ? null : productPriceValue;
            String productTitle = in.readString();
            String productDetail = in.readString();
            // Arguments follow the constructor's parameter order, which matches the read order.
            return new VDetailProductBook(detailsId, userId, qty, receivingMode, deliveryTime, createtime, dealWith, phone, address, explanation, titleImg, productPrice, productTitle, productDetail);
        }
    };

}
