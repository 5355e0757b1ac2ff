/*
 * Records one user's interaction with an Issue: who acted, which issue, which user they came from,
 * the click and like values, the share time and the validity and review flags. It parcels the
 * record for Android. writeToParcel writes an int, three nested Parcelables (Users, Issue, Users),
 * two ints, the date slot and two more ints, and CREATOR reads the same sequence back. A null
 * Integer is written as -1312 and a null date as an EmptySerializ marker. Because Issue is itself
 * Parcelable, each IssueClient carries a full copy of its nested Issue fields in the parcel.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 客户点赞、浏览、分享、收藏表(IssueClient)实体类
 *
 */
public class IssueClient implements Parcelable{

    //主键
    private Integer tcId;

    //用户的id
    private Users usersByUserId;

    //说说Issue id
    private Issue issue;

    //从哪个用户过来的
    private Users usersByFromUser;

    //点击量
    private Integer click;

    //喜爱，点赞
    private Integer love;

    //分享、推荐时间
    private Date recommendedTime;

    //是否有效
    private Integer isvalid;

    //管理员是否审核
    private Integer dealWith;


    public IssueClient() {
    }

    /**
     * The two Users parameters share a type, so passing them in the wrong order compiles but swaps
     * the acting user with the user the action came from.
     */
    public IssueClient(Integer tcId, Users usersByUserId, Issue issue, Users usersByFromUser, Integer click, Integer love, Date recommendedTime, Integer isvalid, Integer dealWith) {
        this.tcId = tcId;
        this.usersByUserId = usersByUserId;
        this.issue = issue;
        this.usersByFromUser = usersByFromUser;
        this.click = click;
        this.love = love;
        this.recommendedTime = recommendedTime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setTcId(Integer tcId) {
        this.tcId = tcId;
    }

    public Integer getTcId() {
        return this.tcId;
    }

    public void setUsersByUserId(Users usersByUserId) {
        this.usersByUserId = usersByUserId;
    }

    public Users getUsersByUserId() {
        return this.usersByUserId;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    public Issue getIssue() {
        return this.issue;
    }

    public void setUsersByFromUser(Users usersByFromUser) {
        this.usersByFromUser = usersByFromUser;
    }

    public Users getUsersByFromUser() {
        return this.usersByFromUser;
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
        return 0;
    }

    /**
     * The acting user is written second and the originating user fourth, with the Issue between
     * them. If only one side's order changes, readParcelable returns Users for both slots without
     * error, and the two roles are silently swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tcId == null ? -1312 : tcId);
        dest.writeParcelable(usersByUserId, flags);
        dest.writeParcelable(issue, flags);
        dest.writeParcelable(usersByFromUser, flags);
        dest.writeInt(click == null ? -1312 : click);
        dest.writeInt(love == null ? -1312 : love);
        // A missing recommendedTime is written as an EmptySerializ object, which the reader
        // recognises and turns back into null.
        if (recommendedTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(recommendedTime);
        }
        dest.writeInt(isvalid == null ? -1312 : isvalid);
        dest.writeInt(dealWith == null ? -1312 : dealWith);
    }

    public static Parcelable.Creator<IssueClient> CREATOR = new Parcelable.Creator<IssueClient>(){

        @Override
        public IssueClient[] newArray(int size) {
            return new IssueClient[size];
        }

        @Override
        public IssueClient createFromParcel(Parcel source) {
            // The class loader is needed for readParcelable to find the Users and Issue classes
            // for the nested objects.
            ClassLoader classLoader = this.getClass().getClassLoader();
            int id =  source.readInt();
            Integer tcId = id == -1312 ? null : id;
            Users usersByUserId = source.readParcelable(classLoader);
            Issue issue = source.readParcelable(classLoader);
            Users usersByFromUser = source.readParcelable(classLoader);
            id = source.readInt();
            Integer click = id == -1312 ? null : id;
            id = source.readInt();
            Integer love =id == -1312 ? null : id;
            // The value is read as Object. Only the EmptySerializ marker maps to null, and
            // anything else must be a Date for the cast to succeed.
            Object date = source.readSerializable();
            Date recommendedTime = date instanceof EmptySerializ ? null : (Date) date;
            id = source.readInt();
            Integer isvalid = id == -1312 ? null : id;
            id = source.readInt();
            Integer dealWith = id == -1312 ? null : id;
            // The nine values are passed by position in the constructor's order. Integer slots
            // that arrived as -1312 have already been turned into null.
            return new IssueClient(tcId, usersByUserId, issue, usersByFromUser,
                    click, love, recommendedTime, isvalid, dealWith);
        }
    };
}
