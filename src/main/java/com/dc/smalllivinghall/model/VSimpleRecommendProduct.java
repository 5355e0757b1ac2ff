/*
 * Holds one recommended-product record and passes it across Android Parcel boundaries. The record
 * has ids, an image, a title, a detail, a price, a creation time and counters. writeToParcel
 * writes the fields in a fixed sequence. CREATOR.createFromParcel consumes that same sequence and
 * hands the values to the twelve-argument constructor. Null Integer fields are written as the int
 * -1312, a null price as the float -1312, and a null createtime as an EmptySerializ object, and
 * each of these is mapped back to null when read.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSimpleRecommendProduct implements Parcelable{

    /**
     * Numeric fields are boxed so each can be null; the parcel methods carry that null through
     * with the -1312 marker.
     */
    private Integer rpId;
    
    private Integer productId;
    
    private String productImg;
    
    private String productTitle;
    
    private String productDetail;
    
    /**
     * The only floating-point field, and it is written with writeFloat rather than writeInt, so
     * its slot in the parcel is a float.
     */
    private Float productPrice;
    
    private Date createtime;
    
    private Integer recommendCount;
    
    private Integer click;
    
    private Integer love;
    
    private Integer fromUserId;
    
    private Integer toUserId;
    

    /** Parcelable接口  读取数据   */
    public static Creator<VSimpleRecommendProduct> CREATOR = new Creator<VSimpleRecommendProduct>() {

        // Called by Android to allocate an array of this type; each element starts as null.
        public VSimpleRecommendProduct[] newArray(int size) {  
            return new VSimpleRecommendProduct[size];  
        }  

        // Consumes values in writeToParcel's order: two ints, three strings, a float, a
        // Serializable and five ints. The two methods must be edited together, or every field
        // after the change is read from the wrong position.
        public VSimpleRecommendProduct createFromParcel(Parcel in) { 
            // The primitive from readInt is boxed, then unboxed for the -1312 test; equality means
            // the writer saw null.
            Integer rpId = in.readInt();
            if (rpId == -1312) {
                rpId = null;
            }
            
            Integer productId = in.readInt();
            if (productId == -1312) {
                productId = null;
            }
            
            String productImg = in.readString();
            String productTitle = in.readString();
            String productDetail = in.readString();
            // readFloat is boxed into Float. Comparing it with the int -1312 unboxes it and widens
            // -1312 to -1312.0f, which is the exact value writeFloat produced for a null price.
            Float productPrice = in.readFloat();
            if (productPrice == -1312) {
                productPrice = null;
            }
            
            // Either a Date or the EmptySerializ marker comes back, and instanceof decides which
            // before the Date cast is attempted.
            Serializable createtimeValue = in.readSerializable();
            Date createtime;
            if(createtimeValue instanceof EmptySerializ) {
                createtime = null;
            } else {
                createtime = (Date) createtimeValue;
            }
            
            Integer recommendCount = in.readInt();
            if (recommendCount == -1312) {
                recommendCount = null;
            }
            Integer click = in.readInt();
            if (click == -1312) {
                click = null;
            }
            Integer love = in.readInt();
            if (love == -1312) {
                love = null;
            }
            Integer fromUserId = in.readInt();
            if (fromUserId == -1312) {
                fromUserId = null;
            }
            Integer toUserId = in.readInt();
            if (toUserId == -1312) {
                toUserId = null;
            }
    
            // Arguments are passed in the constructor's parameter order, which is also the field
            // order on the wire.
            return new VSimpleRecommendProduct(rpId, productId, productImg, productTitle, productDetail, productPrice, createtime, recommendCount, click, love, fromUserId, toUserId);  
        }  
    };
    /**
     * Called from createFromParcel and stores each value unchanged, including nulls.
     */
    public VSimpleRecommendProduct(Integer rpId,Integer productId,String productImg,String productTitle,String productDetail,Float productPrice,Date createtime,Integer recommendCount,Integer click,Integer love,Integer fromUserId,Integer toUserId){
        this.rpId=rpId;
        this.productId=productId;
        this.productImg=productImg;
        this.productTitle=productTitle;
        this.productDetail=productDetail;
        this.productPrice=productPrice;
        this.createtime=createtime;
        this.recommendCount=recommendCount;
        this.click=click;
        this.love=love;
        this.fromUserId=fromUserId;
        this.toUserId=toUserId;
    }


    /**
     * All fields stay null here, so parceling such an instance writes -1312 for every Integer and
     * for the price, plus null strings and an EmptySerializ.
     */
    public VSimpleRecommendProduct() {
        super();
    }


    public void setRpId(Integer rpId){
        this.rpId=rpId;
    }
    public Integer getRpId(){
        return this.rpId;
    }
    public void setProductId(Integer productId){
        this.productId=productId;
    }
    public Integer getProductId(){
        return this.productId;
    }
    public void setProductImg(String productImg){
        this.productImg=productImg;
    }
    public String getProductImg(){
        return this.productImg;
    }
    public void setProductTitle(String productTitle){
        this.productTitle=productTitle;
    }
    public String getProductTitle(){
        return this.productTitle;
    }
    public void setProductDetail(String productDetail){
        this.productDetail=productDetail;
    }
    public String getProductDetail(){
        return this.productDetail;
    }
    public void setProductPrice(Float productPrice){
        this.productPrice=productPrice;
    }
    public Float getProductPrice(){
        return this.productPrice;
    }
    public void setCreatetime(Date createtime){
        this.createtime=createtime;
    }
    public Date getCreatetime(){
        return this.createtime;
    }
    public void setRecommendCount(Integer recommendCount){
        this.recommendCount=recommendCount;
    }
    public Integer getRecommendCount(){
        return this.recommendCount;
    }
    public void setClick(Integer click){
        this.click=click;
    }
    public Integer getClick(){
        return this.click;
    }
    public void setLove(Integer love){
        this.love=love;
    }
    public Integer getLove(){
        return this.love;
    }
    public void setFromUserId(Integer fromUserId){
        this.fromUserId=fromUserId;
    }
    public Integer getFromUserId(){
        return this.fromUserId;
    }
    public void setToUserId(Integer toUserId){
        this.toUserId=toUserId;
    }
    public Integer getToUserId(){
        return this.toUserId;
    }


    /** 继承Parcelable接口重写的方法 */
    @Override
    public int describeContents() {
        // Returning 0 means the parcel contents include no file descriptors.
        return 0;
    }

    /** Parcelable接口  存入数据   */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The sequence of writes below fixes the layout that createFromParcel reads; for example,
        // rpId 7 and productId null produce 7 followed by -1312.
        if (rpId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(rpId);
        }
        if (productId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(productId);
        }
        out.writeString(productImg);
        out.writeString(productTitle);
        out.writeString(productDetail);
        if (productPrice == null) {
            // The int -1312 widens to -1312.0f, the value that createFromParcel compares against
            // when reading the price.
            out.writeFloat(-1312);
        } else {
            out.writeFloat(productPrice);
        }
        if (createtime == null) {
            // A non-null object is written in both branches, so the reader's instanceof check has
            // a value to inspect.
            out.writeSerializable(new EmptySerializ());
        } else {
            out.writeSerializable(createtime);
        }
        if (recommendCount == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(recommendCount);
        }
        if (click == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(click);
        }
        if (love == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(love);
        }
        if (fromUserId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(fromUserId);
        }
        if (toUserId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(toUserId);
        }
    }

}
