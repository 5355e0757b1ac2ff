/*
 * Holds one referral record and converts it to and from an Android Parcel. The record has an id,
 * the introducingPeople and introducingMembers ids, a creation time, and two Integer flags,
 * isvalid and dealWith. Every Integer field, not only the id, goes out as an int with -1312
 * standing for null. The Date goes out as a Serializable, with an EmptySerializ object standing
 * for null. writeToParcel emits id, introducingPeople, introducingMembers, time, isvalid,
 * dealWith, and createFromParcel reads the same sequence. Because the Date sits between the ints,
 * a field inserted on one side only would shift every later read.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 会员推荐(MemberReferral)实体类
 */
public class MemberReferral  implements Parcelable {

    /**
    * 标识主键
    */
    private Integer mrId;// 标识主键
    /**
    * 推荐人
    */
    private Integer introducingPeople;// 推荐人
    /**
    * 被推荐人
    */
    private Integer introducingMembers;// 被推荐人
    /**
    * 创建时间
    */
    private Date createtime;// 创建时间
    /**
    * 是否有效
    */
    private Integer isvalid;// 是否有效
    /**
    * 是否处理
    */
    private Integer dealWith;// 是否处理

    /**
     * Leaves all six fields null.
     */
    public MemberReferral() {
    }

    /**
     * Copies the arguments with no checks, so any of them may be null; createFromParcel builds its
     * result through this constructor.
     */
    public MemberReferral(Integer mrId, Integer introducingPeople, Integer introducingMembers, Date createtime, Integer isvalid, Integer dealWith) {
        this.mrId = mrId;
        this.introducingPeople = introducingPeople;
        this.introducingMembers = introducingMembers;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    /**
    * 设置 标识主键 * @param mrId
    */
    public void setMrId(Integer mrId) {
        this.mrId = mrId;
    }

    /**
    * 获取 标识主键 * @return
    */
    public Integer getMrId() {
        return this.mrId;
    }

    /**
    * 设置 推荐人 * @param introducingPeople
    */
    public void setIntroducingPeople(Integer introducingPeople) {
        this.introducingPeople = introducingPeople;
    }

    /**
    * 获取 推荐人 * @return
    */
    public Integer getIntroducingPeople() {
        return this.introducingPeople;
    }

    /**
    * 设置 被推荐人 * @param introducingMembers
    */
    public void setIntroducingMembers(Integer introducingMembers) {
        this.introducingMembers = introducingMembers;
    }

    /**
    * 获取 被推荐人 * @return
    */
    public Integer getIntroducingMembers() {
        return this.introducingMembers;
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
    * 设置 是否处理 * @param dealWith
    */
    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    /**
    * 获取 是否处理 * @return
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
        if (mrId == null){
            parcel.writeInt(-1312);
        }else{
            // Non-null values are unboxed to int, so a real -1312 is read back as null.
            parcel.writeInt(mrId);
        }

        if (introducingPeople == null){
            parcel.writeInt(-1312);
        }else{
            parcel.writeInt(introducingPeople);
        }

        if (introducingMembers == null){
            parcel.writeInt(-1312);
        }else{
            parcel.writeInt(introducingMembers);
        }

        if (createtime == null){
            // A null creation time is written as an EmptySerializ instance, which the reader spots
            // with instanceof.
            parcel.writeSerializable(new EmptySerializ());
        }else{
            parcel.writeSerializable(createtime);
        }

        if (isvalid == null){
            // A null flag comes back null rather than defaulting to 0, so code reading isvalid and
            // dealWith must still handle null.
            parcel.writeInt(-1312);
        }else{
            parcel.writeInt(isvalid);
        }

        if (dealWith == null){
            parcel.writeInt(-1312);
        }else{
            parcel.writeInt(dealWith);
        }

    }

    public static Creator<MemberReferral> CREATOR = new Creator<MemberReferral>() {
        @Override
        public MemberReferral createFromParcel(Parcel parcel) {
            // Reads follow the write order exactly; reading the Date at another position would
            // misalign every later int.
            int mrIdData = parcel.readInt();
            Integer mrId = mrIdData == -1312 ? null : mrIdData;

            int introducingPeopleData = parcel.readInt();
            Integer introducingPeople = introducingPeopleData == -1312 ? null : introducingPeopleData;

            int introducingMembersData = parcel.readInt();
            Integer introducingMembers = introducingMembersData == -1312 ? null : introducingMembersData;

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

            // Example: mrId 7, introducingPeople null, introducingMembers 12, time null, isvalid 1
            // and dealWith null are written as 7, -1312, 12, marker, 1, -1312 and rebuilt here as
            // 7, null, 12, null, 1, null.
            return new MemberReferral(mrId, introducingPeople, introducingMembers, createtime, isvalid, dealWith);
        }

        @Override
        public MemberReferral[] newArray(int i) {
            // Typed array for the framework; the slots start null.
            return new MemberReferral[i];
        }
    };
}
