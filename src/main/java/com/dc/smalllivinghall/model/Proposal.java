/*
 * Holds one submitted suggestion with its text, author and creation time, and flattens it into a
 * Parcel for passing between Android components. writeToParcel writes the id, text, author, time,
 * validity and source in that order, and CREATOR.createFromParcel reads them back in the same
 * order. A null Integer travels as -1312, a null time as an EmptySerializ placeholder, and the
 * author as a nested Users Parcelable.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//发表的建议/意见表(Proposal)实体类
public class Proposal implements Parcelable {
    /**
     * The wrapper types allow null. The parcel code encodes that with -1312 for the Integers and a
     * placeholder for the date.
     */
    private Integer proposalId;
    //建议ID
    private String proposalConten;
    //建议内容
    private Users userId;
    //用户id
    private Date createtime;
    //创建时间
    private Integer isvalid;
    //是否有效
    private Integer dealWith;
    //来自哪个数据层

    public Proposal() {
    }

    /**
     * The parameter order matches what createFromParcel passes. Here userId is a Users object, not
     * a number.
     */
    public Proposal(Integer proposalId, String proposalConten, Users userId, Date createtime, Integer isvalid, Integer dealWith) {
        this.proposalId = proposalId;
        this.proposalConten = proposalConten;
        this.userId = userId;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setProposalId(Integer proposalId) {
        this.proposalId = proposalId;
    }

    public Integer getProposalId() {
        return this.proposalId;
    }

    public void setProposalConten(String proposalConten) {
        this.proposalConten = proposalConten;
    }

    public String getProposalConten() {
        return this.proposalConten;
    }

    /**
     * Takes a whole Users object despite the name, and it is flattened as a nested Parcelable.
     */
    public void setUserId(Users userId) {
        this.userId = userId;
    }

    public Users getUserId() {
        return this.userId;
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
        if (this.proposalId == null) {
                // -1312 stands in for null because writeInt needs a primitive. A real id of -1312
                // reads back as null.
                dest.writeInt(-1312);
        }else {
            dest.writeInt(this.proposalId);
        }
        dest.writeString(this.proposalConten);
        // This is a nested write, so the reader needs a class loader that can find Users.
        dest.writeParcelable(this.userId,flag);
        if (this.createtime == null) {
            // The placeholder keeps the serializable slot present, so the two ints that follow
            // still line up.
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
     * Android finds this public static field by name when it rebuilds a Proposal.
     */
    public static Parcelable.Creator<Proposal> CREATOR = new Parcelable.Creator<Proposal>() {

        @Override
        public Proposal[] newArray(int size) {
            return new Proposal[size];
        }

        @Override
        public Proposal createFromParcel(Parcel parcel) {
            // The class loader of the anonymous creator is handed to readParcelable so it can
            // resolve the Users class.
            ClassLoader classLoader = getClass().getClassLoader();
            Integer proposalId = null;
            proposalId = parcel.readInt();
            if (proposalId == -1312) {
                proposalId = null;
            }
            String proposalConten = null;
            proposalConten = parcel.readString();
            Users userId = null;
            userId = parcel.readParcelable(classLoader);
            Date createtime = null;
            Object objcreatetime = parcel.readSerializable();
            // The placeholder marks a null time. Anything else is cast to Date.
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
            // Built after all the reads, with the arguments in constructor parameter order.
            Proposal bean = new Proposal(proposalId, proposalConten, userId, createtime, isvalid, dealWith);
            return bean;

        }
    };
}
