/*
 * Holds one user's purchase intention, made of the intended buy time, free text and a creation
 * time, and flattens it into a Parcel for passing between Android components. writeToParcel and
 * CREATOR.createFromParcel must walk the same seven fields in the same order: id, user, buy time,
 * text, creation time, validity and source. A null Integer is sent as -1312 and a null date as an
 * EmptySerializ placeholder, while the user goes through Users' own Parcelable code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//购买意向表(PurchaseIntent)实体类
public class PurchaseIntent implements Parcelable {
    /**
     * The wrapper types allow null, which the parcel code carries with -1312 or a placeholder.
     */
    private Integer intentId;
    //意向ID
    private Users users;
    //用户id
    private Date buyTime;
    //购买时间
    private String buyIntent;
    //购买意向
    private Date createtime;
    //创建时间
    private Integer isvalid;
    //是否有效
    private Integer dealWith;
    //来自哪个数据层

    public PurchaseIntent() {
    }

    /**
     * The two Date parameters are separated by the String, and createFromParcel passes them in
     * this same order.
     */
    public PurchaseIntent(Integer intentId, Users users, Date buyTime, String buyIntent, Date createtime, Integer isvalid, Integer dealWith) {
        this.intentId = intentId;
        this.users = users;
        this.buyTime = buyTime;
        this.buyIntent = buyIntent;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setIntentId(Integer intentId) {
        this.intentId = intentId;
    }

    public Integer getIntentId() {
        return this.intentId;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
    }

    public void setBuyTime(Date buyTime) {
        this.buyTime = buyTime;
    }

    public Date getBuyTime() {
        return this.buyTime;
    }

    public void setBuyIntent(String buyIntent) {
        this.buyIntent = buyIntent;
    }

    public String getBuyIntent() {
        return this.buyIntent;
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
        if (this.intentId == null) {
                // -1312 stands in for null because writeInt takes a primitive. A real -1312 reads
                // back as null.
                dest.writeInt(-1312);
        }else {
            dest.writeInt(this.intentId);
        }
        dest.writeParcelable(this.users,flag);
        // The buy time's slot comes before the intent text. The reader takes the same interleaving
        // of serializable and string reads.
        if (this.buyTime == null) {
            dest.writeSerializable(new EmptySerializ());
        }else {
            dest.writeSerializable(this.buyTime);
        }
        // This string sits between the two date slots on both sides. Moving it on one side only
        // would misalign every later read.
        dest.writeString(this.buyIntent);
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
     * Android finds this public static field by name when it rebuilds a PurchaseIntent.
     */
    public static Parcelable.Creator<PurchaseIntent> CREATOR = new Parcelable.Creator<PurchaseIntent>() {

        @Override
        public PurchaseIntent[] newArray(int size) {
            return new PurchaseIntent[size];
        }

        @Override
        public PurchaseIntent createFromParcel(Parcel parcel) {
            // The class loader of the anonymous creator is handed to readParcelable for the nested
            // Users class.
            ClassLoader classLoader = getClass().getClassLoader();
            Integer intentId = null;
            intentId = parcel.readInt();
            if (intentId == -1312) {
                intentId = null;
            }
            Users users = null;
            users = parcel.readParcelable(classLoader);
            Date buyTime = null;
            Object objbuyTime = parcel.readSerializable();
            // The placeholder marks a null buy time. Anything else is cast to Date.
            if (objbuyTime instanceof EmptySerializ) {
                buyTime = null;
            }else {
                buyTime = (Date)objbuyTime;
            }
            String buyIntent = null;
            buyIntent = parcel.readString();
            Date createtime = null;
            // This second serializable read is the creation time, matching its position in
            // writeToParcel.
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
            // The arguments follow the constructor's parameter order once all fields have been
            // read.
            PurchaseIntent bean = new PurchaseIntent(intentId, users, buyTime, buyIntent, createtime, isvalid, dealWith);
            return bean;

        }
    };
}
