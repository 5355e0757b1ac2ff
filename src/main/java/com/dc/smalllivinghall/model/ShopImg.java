/*
 * Holds one image record tied to a shop and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the six fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order before calling the full constructor. Null Integer fields
 * travel as an int marker and a null Date as a Serializable placeholder, so nulls survive the
 * round trip.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 店铺图片信息
 */
public class ShopImg implements Parcelable {

    private Integer sid;//商铺图片id

    private Integer shopid;//商铺id

    private String shopimg;//商铺图片名

    private String shopimgurl;//商铺图片路径

    /**
     * Kept as an Integer so it can be null; in a parcel, null is written as the int marker and
     * restored as null.
     */
    private Integer isvalid;//是否有效

    private Date createtime;//创建时间

    /**
     * Leaves every field null; callers fill values through the setters.
     */
    public ShopImg() {
        super();
    }

    /**
     * Used by createFromParcel; the parameter order matches the order in which the parcel is read.
     */
    public ShopImg(Integer sid, Integer shopid, String shopimg, String shopimgurl, Integer isvalid, Date createtime) {
        super();
        this.sid = sid;
        this.shopid = shopid;
        this.shopimg = shopimg;
        this.shopimgurl = shopimgurl;
        this.isvalid = isvalid;
        this.createtime = createtime;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSid() {
        return this.sid;
    }

    public void setShopid(Integer shopid) {
        this.shopid = shopid;
    }

    public Integer getShopid() {
        return this.shopid;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public String getShopimg() {
        return this.shopimg;
    }

    public void setShopimgurl(String shopimgurl) {
        this.shopimgurl = shopimgurl;
    }

    public String getShopimgurl() {
        return this.shopimgurl;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return this.isvalid;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so no special content
     * flags apply.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Fields are written as sid, shopid, shopimg, shopimgurl, isvalid, createtime.
     * createFromParcel depends on exactly this order and on each value's width, so a new field has
     * to go in at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // -1312 marks a null number, EmptySerializ a null date
        if(this.sid == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.sid);

        if(this.shopid == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.shopid);

        dest.writeString(this.shopimg);

        dest.writeString(this.shopimgurl);

        if(this.isvalid == null){
            dest.writeInt(-1312);
        }else
            dest.writeInt(this.isvalid);

        // The Date is sent with Java serialization. A placeholder object replaces null so that the
        // reader can tell the two cases apart with instanceof.
        if(this.createtime == null){
            dest.writeSerializable(new EmptySerializ());
        }else
            dest.writeSerializable(this.createtime);
    }

    /**
     * The platform looks up this public static field by the name CREATOR when it unparcels a
     * ShopImg.
     */
    public static Creator<ShopImg> CREATOR = new Creator<ShopImg>() {

        @Override
        public ShopImg[] newArray(int size) {

            return new ShopImg[size];
        }

        // Reads values in the sequence writeToParcel wrote them and maps the markers back to null.
        // For example, an int read as -1312 gives a null sid, while 0 gives sid 0.
        @Override
        public ShopImg createFromParcel(Parcel source) {
            Integer sid;
            int sid_temp = source.readInt();
            if(sid_temp == -1312){
                sid = null;
            }else
                sid = sid_temp;

            Integer shopid;
            int shopid_temp = source.readInt();
            if(shopid_temp == -1312){
                shopid = null;
            }else
                shopid = shopid_temp;

            String shopimg = source.readString();

            String shopimgurl = source.readString();

            Integer isvalid;
            int isvalid_temp = source.readInt();
            if(isvalid_temp == -1312){
                isvalid = null;
            }else
                isvalid = isvalid_temp;

            Date createtime;
            Serializable createtime_temp = source.readSerializable();
            if(createtime_temp instanceof EmptySerializ){
                createtime = null;
            }else
                createtime = (Date)createtime_temp;

            return new ShopImg(sid, shopid, shopimg, shopimgurl, isvalid, createtime);
        }
    };
}
