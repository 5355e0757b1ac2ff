/*
 * Holds one expectation entry that ties a Users object and a Product object together with an id
 * and a creation time, and converts it to and from an Android Parcel. The two related objects are
 * nested Parcelables: writeParcelable writes them, and their own creators rebuild them, so their
 * layout lives inside this parcel. The write and read order is id, users, product, time.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 发布期望（相当于评论）(NewExpect)实体类
 */
public class NewExpect  implements Parcelable {

    /**
    * 标识主键
    */
    private Integer id;// 标识主键
    /**
    * 关联人
    */
    private Users users;// 关联人
    /**
    * 关联发布主体
    */
    private Product product;// 关联发布主体
    /**
    * 创建时间
    */
    private Date createrTime;// 创建时间

    public NewExpect() {
    }

    public NewExpect(Integer id, Users users, Product product, Date createrTime) {
        this.id = id;
        this.users = users;
        this.product = product;
        this.createrTime = createrTime;
    }

    /**
    * 设置 标识主键 * @param id
    */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
    * 获取 标识主键 * @return
    */
    public Integer getId() {
        return this.id;
    }

    /**
    * 设置 关联人 * @param users
    */
    public void setUsers(Users users) {
        this.users = users;
    }

    /**
    * 获取 关联人 * @return
    */
    public Users getUsers() {
        return this.users;
    }

    /**
    * 设置 关联发布主体 * @param product
    */
    public void setProduct(Product product) {
        this.product = product;
    }

    /**
    * 获取 关联发布主体 * @return
    */
    public Product getProduct() {
        return this.product;
    }

    /**
    * 设置 创建时间 * @param createrTime
    */
    public void setCreaterTime(Date createrTime) {
        this.createrTime = createrTime;
    }

    /**
    * 获取 创建时间 * @return
    */
    public Date getCreaterTime() {
        return this.createrTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1312 marks a null Integer
        if (id == null){
            parcel.writeInt(-1312);
        }else{
            // A non-null id is unboxed, so a real -1312 reads back as null.
            parcel.writeInt(id);
        }

        // Writes the nested object's class name and fields with the same flags; a null users is
        // written as null and read back as null.
        parcel.writeParcelable(users, flags);

        parcel.writeParcelable(product, flags);

        if (createrTime == null){
            // A null time becomes an EmptySerializ marker.
            parcel.writeSerializable(new EmptySerializ());
        }else{
            parcel.writeSerializable(createrTime);
        }

    }

    public static Creator<NewExpect> CREATOR = new Creator<NewExpect>() {
        @Override
        public NewExpect createFromParcel(Parcel parcel) {
            // The Creator's own class loader lets readParcelable locate the Users and Product
            // classes by the names that were written.
            ClassLoader currentCl = getClass().getClassLoader();
            int idData = parcel.readInt();
            Integer id = idData == -1312 ? null : idData;

            Users users = parcel.readParcelable(currentCl);
            // Must come after users, as on the write side.
            Product product = parcel.readParcelable(currentCl);
            Serializable createrTimeObject = parcel.readSerializable();
            Date createrTime;
            if (createrTimeObject instanceof EmptySerializ){
                createrTime = null;
            }else{

                // Values other than the marker are cast to Date.
                createrTime = (Date) createrTimeObject;
            }

            return new NewExpect(id, users, product, createrTime);
        }

        @Override
        public NewExpect[] newArray(int i) {
            // Typed array for the framework; the slots start null.
            return new NewExpect[i];
        }
    };
}
