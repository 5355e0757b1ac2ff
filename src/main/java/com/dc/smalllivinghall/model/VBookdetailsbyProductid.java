/*
 * Carries six nullable values (userId, nickname, qty, createtime, productId, headImg) and moves
 * them through an Android Parcel. writeToParcel writes them in that order, and
 * CREATOR.createFromParcel reads the same order into the full constructor. A null Integer travels
 * as -1312 and a null Date as an EmptySerializ instance.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VBookdetailsbyProductid implements Parcelable {

    private Integer userId;
    private String nickname;
    private Integer qty;
    private Date createtime;
    private Integer productId;
    private String headImg;

    public VBookdetailsbyProductid() {
    }

    /**
     * Stores the arguments as given. createFromParcel calls it with values in this parameter
     * order.
     */
    public VBookdetailsbyProductid(Integer userId, String nickname, Integer qty, Date createtime, Integer productId, String headImg) {
        this.userId = userId;
        this.nickname = nickname;
        this.qty = qty;
        this.createtime = createtime;
        this.productId = productId;
        this.headImg = headImg;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @return nickname
     */
    public String getNickname() {
        return this.nickname;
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

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
     * @return createtime
     */
    public Date getCreatetime() {
        return this.createtime;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * @return productId
     */
    public Integer getProductId() {
        return this.productId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * @return headImg
     */
    public String getHeadImg() {
        return this.headImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userId, nickname, qty, createtime, productId and headImg in that order.
     * createFromParcel must read the same sequence, since Parcel keeps no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 基本数据类型的装载
        if (userId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(userId);
        }
        dest.writeString(nickname);
        // qty uses the -1312 marker too, so a real quantity of -1312 would read back as null.
        if (qty == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(qty);
        }
        // The EmptySerializ placeholder lets the reader detect a null date with instanceof instead
        // of reading null.
        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }
        if (productId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(productId);
        }
        // headImg is the last value written and the last one createFromParcel reads.
        dest.writeString(headImg);
    }

    //创建一个Parcelable.Creator的成员变量CREATOR
    public static Creator<VBookdetailsbyProductid> CREATOR = new Creator<VBookdetailsbyProductid>() {
        // Only allocates the array; its elements start null.
        public VBookdetailsbyProductid[] newArray(int size) {
            return new VBookdetailsbyProductid[size];
        }

        @Override
        public VBookdetailsbyProductid createFromParcel(Parcel in) {
            //读取int型变量
            int userIdValue = in.readInt();
            // Example: -1312 read here gives a null userId, while 7 gives 7.
            Integer userId = (userIdValue == -1312) ? null : userIdValue;
            String nickname = in.readString();
            //读取int型变量
            int qtyValue = in.readInt();
            Integer qty = (qtyValue == -1312) ? null : qtyValue;
            Serializable createtimeValue = in.readSerializable();
            // Any value other than an EmptySerializ is cast to Date.
            Date createtime = (createtimeValue instanceof EmptySerializ) ? null : (Date) createtimeValue;
            int productIdValue = in.readInt();
            // productId is decoded like userId and qty, and headImg follows as a plain string.
            Integer productId = (productIdValue == -1312) ? null : productIdValue;
            String headImg = in.readString();
            return new VBookdetailsbyProductid(userId, nickname, qty, createtime, productId, headImg);
        }
    };
}
