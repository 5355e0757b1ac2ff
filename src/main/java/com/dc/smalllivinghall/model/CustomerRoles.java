/*
 * Holds one record tying a user to a shop, with the owning organisation user, the role text, the
 * time the user was added and the valid and reviewed flags, and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order and rebuilds the object through the
 * all-args constructor. A null Integer is written as -1312 and a null date as an EmptySerializ
 * marker, and the reader turns each back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户角色表(CustomerRoles)实体类
 *
 */
public class CustomerRoles implements Parcelable {

    //用户id；唯一标识一个用户
    private Integer customerId;

    //商家机构（经纪人等）
    private Users users;

    //店铺id
    private Shop shop;

    //角色，经纪人、员工
    private String character;

    //用于记录添加用户信息到本店铺的时间
    private Date createtime;

    //是否有效
    private Integer isvalid;

    //是否已审核
    private Integer dealWith;


    public CustomerRoles() {
    }

    /**
     * CREATOR calls this after unparcelling. It assigns each argument straight to its field with
     * no checks.
     */
    public CustomerRoles(Integer customerId, Users users, Shop shop, String character, Date createtime, Integer isvalid, Integer dealWith) {
        this.customerId = customerId;
        this.users = users;
        this.shop = shop;
        this.character = character;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCustomerId() {
        return this.customerId;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return this.shop;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getCharacter() {
        return this.character;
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

    /**
     * Returns 0 because the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write must match a read of the same type, in the same position, in createFromParcel.
     * Adding, removing or reordering a field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot take null, so -1312 is written for a missing id. A real id of -1312
        // therefore also reads back as null.
        dest.writeInt(customerId == null ? - 1312 : customerId);
        dest.writeParcelable(users, flags);
        dest.writeParcelable(shop, flags);
        dest.writeString(character);
        // A missing date is written as an EmptySerializ instance. The reader recognises it by its
        // type and turns it back into null.
        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }
        dest.writeInt(isvalid == null ? - 1312 : isvalid);
        dest.writeInt(dealWith == null ? - 1312 : dealWith);
    }

    /**
     * Android finds this public static field by its name, CREATOR, when it rebuilds a
     * CustomerRoles from a Parcel.
     */
    public static Parcelable.Creator<CustomerRoles> CREATOR = new Creator<CustomerRoles>(){

        @Override
        public CustomerRoles[] newArray(int size) {
            return new CustomerRoles[size];
        }

        @Override
        public CustomerRoles createFromParcel(Parcel source) {
            // The class loader of this class is passed to readParcelable so that the nested Users
            // and Shop classes can be found while reading.
            ClassLoader classLoader = this.getClass().getClassLoader();
            int id = source.readInt();
            Integer customerId = id == -1312 ? null : id;
            Users users =  source.readParcelable(classLoader);
            Shop shop = source.readParcelable(classLoader);
            String character = source.readString();
            Serializable date = source.readSerializable();
            // Any value that is not the EmptySerializ marker is cast to Date, so this slot must
            // hold either a Date or the marker.
            Date createtime = date instanceof EmptySerializ ? null : (Date) date;
            id = source.readInt();
            Integer isvalid = id == - 1312 ? null : id;
            id = source.readInt();
            Integer dealWith = id == -1312 ? null : id;
            return new CustomerRoles(customerId, users, shop, character, createtime, isvalid, dealWith);
        }
    };
}
