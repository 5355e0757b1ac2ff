/*
 * Models an issue record with its author id, text, image, creation time, six counters, validity
 * and review flags and an admin id, and parcels it for Android. writeToParcel writes fourteen
 * values: two ints, two strings, the date slot, then nine ints. CREATOR reads the same fourteen in
 * order and passes them to the fourteen-argument constructor. Every Integer uses -1312 to mean
 * null, and the date uses an EmptySerializ marker. The record has no nested Parcelables, so the
 * reader needs no class loader.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * (Issue)实体类
 *
 */
public class Issue implements Parcelable {
    private Integer issueId;

    /**
     * The author is kept as a bare Integer rather than a Users object, so it is parcelled as a
     * plain int.
     */
    private Integer userId;

    private String issueContent;

    /**
     * The image is held as a String and is parcelled with writeString, the same way as the
     * content.
     */
    private String issueImg;

    private Date createtime;

    //点击量
    private Integer click;

    private Integer share;

    //推荐量
    private Integer recommendCount;

    private Integer collect;

    private Integer love;

    //评论数
    private Integer commentsCount;

    //是否有效
    private Integer isvalid;

    //管理员是否审核
    private Integer dealWith;

    /**
     * adminuserUid is the last value written and the last one read.
     */
    private Integer adminuserUid;


    public Issue() {
    }

    /**
     * createFromParcel passes its locals here by position. Swapping two Integer parameters would
     * still compile but would silently mix up the counters.
     */
    public Issue(Integer issueId, Integer userId, String issueContent, String issueImg, Date createtime, Integer click, Integer share, Integer recommendCount, Integer collect, Integer love, Integer commentsCount, Integer isvalid, Integer dealWith, Integer adminuserUid) {
        this.issueId = issueId;
        this.userId = userId;
        this.issueContent = issueContent;
        this.issueImg = issueImg;
        this.createtime = createtime;
        this.click = click;
        this.share = share;
        this.recommendCount = recommendCount;
        this.collect = collect;
        this.love = love;
        this.commentsCount = commentsCount;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.adminuserUid = adminuserUid;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public Integer getIssueId() {
        return this.issueId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setIssueContent(String issueContent) {
        this.issueContent = issueContent;
    }

    public String getIssueContent() {
        return this.issueContent;
    }

    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }

    public String getIssueImg() {
        return this.issueImg;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public Integer getClick() {
        return this.click;
    }

    public void setShare(Integer share) {
        this.share = share;
    }

    public Integer getShare() {
        return this.share;
    }

    public void setRecommendCount(Integer recommendCount) {
        this.recommendCount = recommendCount;
    }

    public Integer getRecommendCount() {
        return this.recommendCount;
    }

    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    public Integer getCollect() {
        return this.collect;
    }

    public void setLove(Integer love) {
        this.love = love;
    }

    public Integer getLove() {
        return this.love;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Integer getCommentsCount() {
        return this.commentsCount;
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

    public void setAdminuserUid(Integer adminuserUid) {
        this.adminuserUid = adminuserUid;
    }

    public Integer getAdminuserUid() {
        return this.adminuserUid;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is two ints, two strings, the date slot and then nine ints.
     * createFromParcel must consume exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(issueId == null ? -1312 : issueId);
        dest.writeInt(userId == null ? -1312 : userId);
        dest.writeString(issueContent);
        dest.writeString(issueImg);
        // A null createtime is written as the EmptySerializ marker, which the reader maps back to
        // null by its type.
        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createtime);
        }
        // A null counter and a counter equal to -1312 are written the same way, and both read back
        // as null. A counter of 0 is written and read as 0.
        dest.writeInt(click == null ? -1312 : click);
        dest.writeInt(share == null ? -1312 : share);
        dest.writeInt(recommendCount == null ? -1312 : recommendCount);
        dest.writeInt(collect == null ? -1312 : collect);
        dest.writeInt(love == null ? -1312 : love);
        dest.writeInt(commentsCount == null ? -1312 : commentsCount);
        dest.writeInt(isvalid == null ? -1312 : isvalid);
        dest.writeInt(dealWith == null ? -1312 : dealWith);
        dest.writeInt(adminuserUid == null ? -1312 : adminuserUid);
    }

    public static Parcelable.Creator<Issue> CREATOR = new Parcelable.Creator<Issue>(){

        @Override
        public Issue[] newArray(int size) {
            return new Issue[size];
        }

        @Override
        public Issue createFromParcel(Parcel source) {
            // id is reused as the scratch int for every Integer slot. Each value is decoded into
            // its own local before the next readInt overwrites id.
            int id = source.readInt();
            Integer issueId = id == - 1312 ? null : id;
            id = source.readInt();
            Integer userId = id == -1312 ? null : id;
            String issuecontent = source.readString();
            String issueImg = source.readString();
            // No class loader is passed here. The slot holds either a Date or the EmptySerializ
            // marker.
            Serializable date = source.readSerializable();
            Date createTime = date instanceof EmptySerializ ? null : (Date) date;
            id = source.readInt();
            Integer click = id == -1312 ? null : id;
            id = source.readInt();
            Integer share = id == -1312 ? null : id;
            id = source.readInt();
            Integer recommendCount = id == -1312 ? null : id;
            id = source.readInt();
            Integer collect = id == -1312 ? null : id;
            id = source.readInt();
            // This like count is passed as the love argument of the constructor.
            Integer loveS = id == -1312 ? null : id;
            id = source.readInt();
            Integer commentsCount = id == -1312 ? null : id;
            id = source.readInt();
            Integer isvalid = id == -1312 ? null : id;
            id = source.readInt();
            Integer dealWith = id == -1312 ? null : id;
            id = source.readInt();
            Integer adminuserUid = id == -1312 ? null : id;
            // The arguments follow the constructor's parameter order, which matches the order in
            // which they were read.
            return new Issue(issueId, userId, issuecontent, issueImg, createTime, click, share, recommendCount, collect, loveS, commentsCount, isvalid, dealWith, adminuserUid);
        }
    };
}
