/*
 * Holds one exchange record between a source and a target Users object and converts it to and from
 * an Android Parcel. The record also has an id, text content, a creation time, and three Integer
 * fields: isvalid, dealWith and type. Both users are nested Parcelables written back to back,
 * source first, so the reader must take them in that order or sender and receiver would swap
 * without error. Integer fields use -1312 for null and the Date uses an EmptySerializ marker. The
 * read order mirrors the write order: id, source, target, content, time, isvalid, dealWith, type.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 在线交流(OnlineExchanges)实体类
 */
public class OnlineExchanges  implements Parcelable {

    /**
    * 标识主键
    */
    private Integer oid;// 标识主键
    /**
    * 源用户
    */
    private Users usersBySourceUser;// 源用户
    /**
    * 目标用户
    */
    private Users usersByTargetUser;// 目标用户
    /**
    * 发布内容
    */
    private String content;// 发布内容
    /**
    * 创建时间
    */
    private Date createtime;// 创建时间
    /**
    * 是否有效
    */
    private Integer isvalid;// 是否有效
    /**
    * 是否回复
    */
    private Integer dealWith;// 是否回复
    /**
    * 类型
    */
    private Integer type;// 类型

    /**
     * Leaves all eight fields null.
     */
    public OnlineExchanges() {
    }

    /**
     * Copies the arguments unchecked; createFromParcel builds its result here, passing its locals
     * in this parameter order.
     */
    public OnlineExchanges(Integer oid, Users usersBySourceUser, Users usersByTargetUser, String content, Date createtime, Integer isvalid, Integer dealWith, Integer type) {
        this.oid = oid;
        this.usersBySourceUser = usersBySourceUser;
        this.usersByTargetUser = usersByTargetUser;
        this.content = content;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.type = type;
    }

    /**
    * 设置 标识主键 * @param oid
    */
    public void setOid(Integer oid) {
        this.oid = oid;
    }

    /**
    * 获取 标识主键 * @return
    */
    public Integer getOid() {
        return this.oid;
    }

    /**
    * 设置 源用户 * @param usersBySourceUser
    */
    public void setUsersBySourceUser(Users usersBySourceUser) {
        this.usersBySourceUser = usersBySourceUser;
    }

    /**
    * 获取 源用户 * @return
    */
    public Users getUsersBySourceUser() {
        return this.usersBySourceUser;
    }

    /**
    * 设置 目标用户 * @param usersByTargetUser
    */
    public void setUsersByTargetUser(Users usersByTargetUser) {
        this.usersByTargetUser = usersByTargetUser;
    }

    /**
    * 获取 目标用户 * @return
    */
    public Users getUsersByTargetUser() {
        return this.usersByTargetUser;
    }

    /**
    * 设置 发布内容 * @param content
    */
    public void setContent(String content) {
        this.content = content;
    }

    /**
    * 获取 发布内容 * @return
    */
    public String getContent() {
        return this.content;
    }

    /**
    * 设置 创建时间 * @param createtime
    */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
    * 获取 创建时间 * @return
    */
    public Date getCreatetime() {
        return this.createtime;
    }

    /**
    * 设置 是否有效 * @param isvalid
    */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    /**
    * 获取 是否有效 * @return
    */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    /**
    * 设置 是否回复 * @param dealWith
    */
    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    /**
    * 获取 是否回复 * @return
    */
    public Integer getDealWith() {
        return this.dealWith;
    }

    /**
    * 设置 类型 * @param type
    */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
    * 获取 类型 * @return
    */
    public Integer getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1312 marks a null Integer
        if (oid == null){
            parcel.writeInt(-1312);
        }else{
            // A non-null id is unboxed, so a real -1312 reads back as null.
            parcel.writeInt(oid);
        }

        // The source user goes first; a null user is written as null and read back as null.
        parcel.writeParcelable(usersBySourceUser, flags);

        // The target user comes second, right after the source.
        parcel.writeParcelable(usersByTargetUser, flags);

        // writeString carries null, so content needs no marker.
        parcel.writeString(content);

        if (createtime == null){
            // A null creation time is written as an EmptySerializ marker.
            parcel.writeSerializable(new EmptySerializ());
        }else{
            parcel.writeSerializable(createtime);
        }

        if (isvalid == null){
            parcel.writeInt(-1312);
        }else{
            // A null isvalid round-trips as null, not 0.
            parcel.writeInt(isvalid);
        }

        if (dealWith == null){
            parcel.writeInt(-1312);
        }else{
            parcel.writeInt(dealWith);
        }

        if (type == null){
            parcel.writeInt(-1312);
        }else{
            // type is written last, after dealWith, and read last in createFromParcel.
            parcel.writeInt(type);
        }

    }

    public static Creator<OnlineExchanges> CREATOR = new Creator<OnlineExchanges>() {
        @Override
        public OnlineExchanges createFromParcel(Parcel parcel) {
            // The Creator's class loader lets readParcelable find the Users class named in the
            // parcel.
            ClassLoader currentCl = getClass().getClassLoader();
            int oidData = parcel.readInt();
            Integer oid = oidData == -1312 ? null : oidData;

            Users usersBySourceUser = parcel.readParcelable(currentCl);
            // The second nested read is the target user, mirroring the write order.
            Users usersByTargetUser = parcel.readParcelable(currentCl);
            String contentData = parcel.readString();
            String content = contentData;

            Serializable createtimeObject = parcel.readSerializable();
            Date createtime;
            if (createtimeObject instanceof EmptySerializ){
                createtime = null;
            }else{

                // Anything but the marker is cast to Date.
                createtime = (Date) createtimeObject;
            }

            int isvalidData = parcel.readInt();
            Integer isvalid = isvalidData == -1312 ? null : isvalidData;

            int dealWithData = parcel.readInt();
            Integer dealWith = dealWithData == -1312 ? null : dealWithData;

            int typeData = parcel.readInt();
            // A type of -1312 comes back as null, the same as a missing type.
            Integer type = typeData == -1312 ? null : typeData;

            // Example: oid 9, both users null, content "hi", no time, isvalid 1, dealWith 0 and
            // type 2 are written as 9, null, null, "hi", marker, 1, 0, 2 and rebuilt as 9, null,
            // null, "hi", null, 1, 0, 2.
            return new OnlineExchanges(oid, usersBySourceUser, usersByTargetUser, content, createtime, isvalid, dealWith, type);
        }

        @Override
        public OnlineExchanges[] newArray(int i) {
            // Typed array for the framework; the slots start null.
            return new OnlineExchanges[i];
        }
    };
}
