/*
 * Holds one purchase by a user, with its content, amount, purchase time and creation time, and
 * flattens it into a Parcel for passing between Android components. writeToParcel writes eight
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that order, so an edit
 * must touch both. Integer ids and flags use -1312 for null, and the Float amount uses -1312.0.
 * Each of the two dates gets its own EmptySerializ placeholder, and the buyer travels as a nested
 * Users Parcelable.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//用户购买记录表(PurchaseHistory)实体类
public class PurchaseHistory implements Parcelable {
    /**
     * The wrapper types let every field be null. The parcel code picks a marker for each type to
     * carry that null.
     */
    private Integer purchaseId;
    //购买ID
    private Users users;
    //用户id
    private String purchaseContent;
    //购买内容
    private Float purchaseMoney;
    //购买金额
    private Date purchaseTime;
    //购买时间
    private Date createtime;
    //创建时间
    private Integer isvalid;
    //是否有效
    private Integer dealWith;
    //来自哪个数据层

    public PurchaseHistory() {
    }

    /**
     * The two Date parameters sit side by side, so swapping purchaseTime and createtime would
     * compile unnoticed. createFromParcel passes them in this order.
     */
    public PurchaseHistory(Integer purchaseId, Users users, String purchaseContent, Float purchaseMoney, Date purchaseTime, Date createtime, Integer isvalid, Integer dealWith) {
        this.purchaseId = purchaseId;
        this.users = users;
        this.purchaseContent = purchaseContent;
        this.purchaseMoney = purchaseMoney;
        this.purchaseTime = purchaseTime;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setPurchaseId(Integer purchaseId) {
        this.purchaseId = purchaseId;
    }

    public Integer getPurchaseId() {
        return this.purchaseId;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
    }

    public void setPurchaseContent(String purchaseContent) {
        this.purchaseContent = purchaseContent;
    }

    public String getPurchaseContent() {
        return this.purchaseContent;
    }

    public void setPurchaseMoney(Float purchaseMoney) {
        this.purchaseMoney = purchaseMoney;
    }

    public Float getPurchaseMoney() {
        return this.purchaseMoney;
    }

    public void setPurchaseTime(Date purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public Date getPurchaseTime() {
        return this.purchaseTime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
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

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        if (this.purchaseId == null) {
                // A parcel int cannot be null, so -1312 is written instead. A real id of -1312
                // would come back as null.
                dest.writeInt(-1312);
        }else {
            dest.writeInt(this.purchaseId);
        }
        dest.writeParcelable(this.users,flag);
        dest.writeString(this.purchaseContent);
        if (this.purchaseMoney == null) {
            // The int marker widens exactly to -1312.0f. A real amount of -1312.0 would read back
            // as null.
            dest.writeFloat(-1312);
        }else {
            dest.writeFloat(this.purchaseMoney);
        }
        if (this.purchaseTime == null) {
            // Each date gets its own slot, holding either a Date or the placeholder, so
            // purchaseTime and createtime keep their positions.
            dest.writeSerializable(new EmptySerializ());
        }else {
            dest.writeSerializable(this.purchaseTime);
        }
        if (this.createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        }else {
            dest.writeSerializable(this.createtime);
        }
        if (this.isvalid == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.isvalid);
        }
        if (this.dealWith == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.dealWith);
        }

    }

    /**
     * Android looks up this public static field by name when it unmarshals a PurchaseHistory.
     */
    public static Parcelable.Creator<PurchaseHistory> CREATOR = new Parcelable.Creator<PurchaseHistory>() {

        @Override
        public PurchaseHistory[] newArray(int size) {
            return new PurchaseHistory[size];
        }

        @Override
        public PurchaseHistory createFromParcel(Parcel parcel) {
            // The class loader of the anonymous creator lets readParcelable resolve the nested
            // Users class.
            ClassLoader classLoader = getClass().getClassLoader();
            Integer purchaseId = null;
            purchaseId = parcel.readInt();
            if (purchaseId == -1312) {
                purchaseId = null;
            }
            Users users = null;
            users = parcel.readParcelable(classLoader);
            String purchaseContent = null;
            purchaseContent = parcel.readString();
            Float purchaseMoney = null;
            purchaseMoney = parcel.readFloat();
            // The Float is unboxed and compared with -1312 widened to float. For example, 19.9
            // stays and -1312.0 becomes null.
            if (purchaseMoney == -1312) {
                purchaseMoney = null;
            }
            Date purchaseTime = null;
            Object objpurchaseTime = parcel.readSerializable();
            // The placeholder means no purchase time. Any other object is cast to Date.
            if (objpurchaseTime instanceof EmptySerializ) {
                purchaseTime = null;
            }else {
                purchaseTime = (Date)objpurchaseTime;
            }
            Date createtime = null;
            // This second serializable read is createtime, because createtime was written second.
            Object objcreatetime = parcel.readSerializable();
            if (objcreatetime instanceof EmptySerializ) {
                createtime = null;
            }else {
                createtime = (Date)objcreatetime;
            }
            Integer isvalid = null;
            isvalid = parcel.readInt();
            if (isvalid == -1312) {
                isvalid = null;
            }
            Integer dealWith = null;
            dealWith = parcel.readInt();
            if (dealWith == -1312) {
                dealWith = null;
            }
            // The arguments follow the constructor's parameter order, not just the read order.
            PurchaseHistory bean = new PurchaseHistory(purchaseId, users, purchaseContent, purchaseMoney, purchaseTime, createtime, isvalid, dealWith);
            return bean;

        }
    };
}
