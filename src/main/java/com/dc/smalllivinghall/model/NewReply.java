/*
 * Holds one reply to a posted item and converts it to and from an Android Parcel. The reply has an
 * id, the NewProduct it belongs to, the reply text, replyPeople as a string, a creation time, and
 * isvalid and dealWith flags. The NewProduct is nested whole, so NewProduct.writeToParcel writes
 * its own user and strings inside this parcel and NewProduct.CREATOR rebuilds them. writeToParcel
 * emits id, product, two strings, Date, two ints, and createFromParcel must read exactly that
 * sequence.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 评论(NewReply)实体类
 */
public class NewReply  implements Parcelable {

    /**
    * 标识主键
    */
    private Integer nrId;// 标识主键
    /**
    * 关联动态
    */
    private NewProduct newProduct;// 关联动态
    /**
    * 发布内容
    */
    private String replyConten;// 发布内容
    /**
    * 被回复人
    */
    private String replyPeople;// 被回复人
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
     * Leaves all seven fields null.
     */
    public NewReply() {
    }

    /**
     * Copies the arguments unchecked; createFromParcel builds its result here.
     */
    public NewReply(Integer nrId, NewProduct newProduct, String replyConten, String replyPeople, Date createtime, Integer isvalid, Integer dealWith) {
        this.nrId = nrId;
        this.newProduct = newProduct;
        this.replyConten = replyConten;
        this.replyPeople = replyPeople;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    /**
    * 设置 标识主键 * @param nrId
    */
    public void setNrId(Integer nrId) {
        this.nrId = nrId;
    }

    /**
    * 获取 标识主键 * @return
    */
    public Integer getNrId() {
        return this.nrId;
    }

    /**
    * 设置 关联动态 * @param newProduct
    */
    public void setNewProduct(NewProduct newProduct) {
        this.newProduct = newProduct;
    }

    /**
    * 获取 关联动态 * @return
    */
    public NewProduct getNewProduct() {
        return this.newProduct;
    }

    /**
    * 设置 发布内容 * @param replyConten
    */
    public void setReplyConten(String replyConten) {

        this.replyConten = replyConten;
    }

    /**
    * 获取 发布内容 * @return
    */
    public String getReplyConten() {
        return this.replyConten;
    }

    /**
    * 设置 被回复人 * @param replyPeople
    */
    public void setReplyPeople(String replyPeople) {
        this.replyPeople = replyPeople;
    }

    /**
    * 获取 被回复人 * @return
    */
    public String getReplyPeople() {
        return this.replyPeople;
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

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1312 marks a null Integer
        if (nrId == null){
            parcel.writeInt(-1312);
        }else{
            // A non-null id is unboxed, so a real -1312 reads back as null.
            parcel.writeInt(nrId);
        }

        // Writes the whole related NewProduct, including its nested Users; a null product is
        // written as null and read back as null.
        parcel.writeParcelable(newProduct, flags);

        // replyConten comes first, then replyPeople; both are String, so swapping the reads would
        // exchange them silently.
        parcel.writeString(replyConten);

        parcel.writeString(replyPeople);

        if (createtime == null){
            // A null creation time is written as an EmptySerializ marker.
            parcel.writeSerializable(new EmptySerializ());
        }else{
            parcel.writeSerializable(createtime);
        }

        if (isvalid == null){
            parcel.writeInt(-1312);
        }else{
            // Null flags stay null after the round trip rather than becoming 0.
            parcel.writeInt(isvalid);
        }

        if (dealWith == null){
            parcel.writeInt(-1312);
        }else{
            parcel.writeInt(dealWith);
        }

    }

    public static Creator<NewReply> CREATOR = new Creator<NewReply>() {
        @Override
        public NewReply createFromParcel(Parcel parcel) {
            // The Creator's class loader lets readParcelable find NewProduct, whose own creator
            // then reads its Users.
            ClassLoader currentCl = getClass().getClassLoader();
            int nrIdData = parcel.readInt();
            Integer nrId = nrIdData == -1312 ? null : nrIdData;

            NewProduct newProduct = parcel.readParcelable(currentCl);
            String replyContenData = parcel.readString();
            String replyConten = replyContenData;

            String replyPeopleData = parcel.readString();
            // The second string is replyPeople, matching the write order.
            String replyPeople = replyPeopleData;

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

            // Example: nrId 5, product null, replyConten "ok", replyPeople null, time null,
            // isvalid 1 and dealWith 0 come back as 5, null, "ok", null, null, 1, 0.
            return new NewReply(nrId, newProduct, replyConten, replyPeople, createtime, isvalid, dealWith);
        }

        @Override
        public NewReply[] newArray(int i) {
            // Typed array for the framework; the slots start null.
            return new NewReply[i];
        }
    };
}
