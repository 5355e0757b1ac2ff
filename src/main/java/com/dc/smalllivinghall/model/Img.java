/*
 * Describes one image record with its resource type, owning user, name, creation time, image
 * address and organisation name, and parcels it for passing between Android components.
 * writeToParcel writes seven values in a fixed sequence. CREATOR.createFromParcel reads the same
 * sequence and passes the values to the seven-argument constructor. A null id is written as -1312
 * and a null createTime as an EmptySerializ marker, and both return as null. Null strings and null
 * nested objects rely on Parcel's own null handling.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 图片资源表(Img)实体类
 *
 */
public class Img implements Parcelable {

    //主键
    private Integer id;

    //模块类型id
    private ResourceType resourceType;

    //所属用户
    private Users users;

    //名称
    private String name;

    //创建时间
    private Date createTime;

    //图片地址
    private String imgUrl;

    //机构名称
    private String mechanismName;


    public Img() {
    }

    /**
     * The argument order matches the read order in createFromParcel, which calls this constructor
     * with its values by position.
     */
    public Img(Integer id, ResourceType resourceType, Users users, String name, Date createTime, String imgUrl, String mechanismName) {
        this.id = id;
        this.resourceType = resourceType;
        this.users = users;
        this.name = name;
        this.createTime = createTime;
        this.imgUrl = imgUrl;
        this.mechanismName = mechanismName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public void setResourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceType getResourceType() {
        return this.resourceType;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getMechanismName() {
        return this.mechanismName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id, the two nested Parcelables, the name, the date slot and the two strings must keep
     * these exact positions. Any reorder has to be made in createFromParcel as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id == null ? -1312 : id);
        dest.writeParcelable(resourceType, flags);
        dest.writeParcelable(users, flags);
        dest.writeString(name);
        // A null createTime is encoded as an EmptySerializ object so that the reader can tell an
        // absent date from a real one by its type.
        if (createTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createTime);
        }
        dest.writeString(imgUrl);
        dest.writeString(mechanismName);
    }

    public static Parcelable.Creator<Img> CREATOR = new Parcelable.Creator<Img>(){

        @Override
        public Img[] newArray(int size) {
            return new Img[size];
        }

        @Override
        public Img createFromParcel(Parcel source) {
            // This class loader is used to find ResourceType and Users when their nested
            // Parcelables are read.
            ClassLoader classLoader = this.getClass().getClassLoader();
            int idSource = source.readInt();
            Integer id = idSource == -1312 ? null : idSource;
            ResourceType  resourceType = source.readParcelable(classLoader);
            Users users = source.readParcelable(classLoader);
            String name = source.readString();
            Serializable date = source.readSerializable();
            // Any value other than the marker is cast to Date. A slot holding anything else would
            // throw here.
            Date createTime = date instanceof EmptySerializ? null : (Date) date;
            String imgUrl = source.readString();
            String mechanismName = source.readString();
            return new Img(id, resourceType, users, name, createTime, imgUrl, mechanismName);
        }
    };
}
