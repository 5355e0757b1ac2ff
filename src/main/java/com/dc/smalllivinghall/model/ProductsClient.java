/*
 * Holds one row that links a user and a Product with click and like counts, and flattens it into a
 * Parcel so it can pass between Android components. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so any change to one
 * side must be matched on the other. A null Integer travels as the marker -1312 and a null date as
 * an EmptySerializ instance, and the reader turns each marker back into null. The nested Users and
 * Product objects are written by their own Parcelable code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//产品derived用户推荐表(ProductsClient)实体类
public class ProductsClient implements Parcelable {
    /**
     * Every field uses a wrapper type so it can be null, and that is why the parcel code needs a
     * marker value to carry absence.
     */
    private Integer rcId;
    //推荐ID
    private Users users;
    //用户id
    private Product prId;
    //产品ID
    private Integer userId;
    //客户端id
    private Integer click;
    //点击次数
    private Integer love;
    //点赞数
    private Date recommendedTime;
    //推荐时间
    private Integer isvalid;
    //是否有效
    private Integer dealWith;
    //来自哪个数据层

    public ProductsClient() {
    }

    /**
     * Arguments are positional and five of them are Integer, so swapping two in a call still
     * compiles. createFromParcel relies on exactly this parameter order.
     */
    public ProductsClient(Integer rcId, Users users, Product prId, Integer userId, Integer click, Integer love, Date recommendedTime, Integer isvalid, Integer dealWith) {
        this.rcId = rcId;
        this.users = users;
        this.prId = prId;
        this.userId = userId;
        this.click = click;
        this.love = love;
        this.recommendedTime = recommendedTime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setRcId(Integer rcId) {
        this.rcId = rcId;
    }

    public Integer getRcId() {
        return this.rcId;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
    }

    /**
     * Takes a whole Product even though the name ends in Id, and writeToParcel sends it as a
     * nested Parcelable.
     */
    public void setPrId(Product prId) {
        this.prId = prId;
    }

    public Product getPrId() {
        return this.prId;
    }

    /**
     * This bare number is stored apart from the users object, and nothing in this class keeps the
     * two in step.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public Integer getClick() {
        return this.click;
    }

    public void setLove(Integer love) {
        this.love = love;
    }

    public Integer getLove() {
        return this.love;
    }

    public void setRecommendedTime(Date recommendedTime) {
        this.recommendedTime = recommendedTime;
    }

    public Date getRecommendedTime() {
        return this.recommendedTime;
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
        // Zero declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // A parcel int cannot be null, so null is written as -1312. A real value of -1312
        // therefore also reads back as null.
        if (this.rcId == null) {
                dest.writeInt(-1312);
        }else {
            dest.writeInt(this.rcId);
        }
        // Users is written before Product, and the reader must take them in this order.
        dest.writeParcelable(this.users,flag);
        dest.writeParcelable(this.prId,flag);
        if (this.userId == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.userId);
        }
        if (this.click == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.click);
        }
        if (this.love == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.love);
        }
        if (this.recommendedTime == null) {
            // The placeholder keeps one serializable slot even when the date is null, so the two
            // ints after it stay aligned. The reader recognises it by its type.
            dest.writeSerializable(new EmptySerializ());
        }else {
            dest.writeSerializable(this.recommendedTime);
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
     * Android finds this public static field by name when it rebuilds instances, and uses newArray
     * for typed arrays.
     */
    public static Parcelable.Creator<ProductsClient> CREATOR = new Parcelable.Creator<ProductsClient>() {

        @Override
        public ProductsClient[] newArray(int size) {
            return new ProductsClient[size];
        }

        @Override
        public ProductsClient createFromParcel(Parcel parcel) {
            // The class loader of the anonymous creator is handed to readParcelable so the nested
            // Users and Product classes can be resolved.
            ClassLoader classLoader = getClass().getClassLoader();
            Integer rcId = null;
            rcId = parcel.readInt();
            // The boxed value is unboxed for the compare. For example, a null that was written as
            // -1312 is reset to null here.
            if (rcId == -1312) {
                rcId = null;
            }
            Users users = null;
            users = parcel.readParcelable(classLoader);
            Product prId = null;
            prId = parcel.readParcelable(classLoader);
            Integer userId = null;
            userId = parcel.readInt();
            if (userId == -1312) {
                userId = null;
            }
            Integer click = null;
            click = parcel.readInt();
            if (click == -1312) {
                click = null;
            }
            Integer love = null;
            love = parcel.readInt();
            if (love == -1312) {
                love = null;
            }
            Date recommendedTime = null;
            Object objrecommendedTime = parcel.readSerializable();
            // Any object other than the placeholder is cast to Date, so the slot must hold either
            // a Date or the placeholder.
            if (objrecommendedTime instanceof EmptySerializ) {
                recommendedTime = null;
            }else {
                recommendedTime = (Date)objrecommendedTime;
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
            // The object is built only after every read, because the reads must follow the write
            // order exactly.
            ProductsClient bean = new ProductsClient(rcId, users, prId, userId, click, love, recommendedTime, isvalid, dealWith);
            return bean;

        }
    };
}
