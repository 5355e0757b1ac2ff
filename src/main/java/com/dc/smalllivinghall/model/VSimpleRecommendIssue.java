/*
 * Holds one recommended-issue record and passes it across Android Parcel boundaries. The record
 * has ids, a head image, a nickname, content, a creation time and counters. writeToParcel flattens
 * the fields in a fixed order. The CREATOR's createFromParcel reads them back in exactly that
 * order and rebuilds the object through the full constructor. A null Integer field travels as the
 * int -1312 and a null createtime travels as an EmptySerializ object, and the reading side turns
 * both back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSimpleRecommendIssue implements Parcelable{

    /**
     * Every numeric field is a boxed Integer so it can hold null, and the parcel code keeps that
     * null by writing -1312 in its place.
     */
    private Integer tcId;
    
    private Integer userId;
    
    private String headImg;
    
    private String nickname;
    
    private Date createtime;
    
    private String issueContent;
    
    private Integer recommendCount;
    
    private Integer click;
    
    private Integer love;
    
    private Integer fromUser;
    
    private Integer toUser;
    

    /** Parcelable接口  读取数据   */
    public static Creator<VSimpleRecommendIssue> CREATOR = new Creator<VSimpleRecommendIssue>() {

        // Android calls this to allocate a typed array of the requested size, and every slot
        // starts as null.
        public VSimpleRecommendIssue[] newArray(int size) {  
            return new VSimpleRecommendIssue[size];  
        }  

        // Reads in the same order writeToParcel writes: two ints, two strings, one Serializable,
        // one string, then five ints. Changing the order on one side without the other shifts
        // every later field onto the wrong value.
        public VSimpleRecommendIssue createFromParcel(Parcel in) { 
            // readInt returns a primitive that is boxed here, and the comparison with -1312
            // unboxes it again; a match means writeToParcel found this field null.
            Integer tcId = in.readInt();
            if (tcId == -1312) {
                tcId = null;
            }
            
            Integer userId = in.readInt();
            if (userId == -1312) {
                userId = null;
            }
            
            String headImg = in.readString();
            String nickname = in.readString();
            
            // The object read back is either the Date written for a set createtime or the
            // EmptySerializ written for a null one, and the instanceof test separates them before
            // the cast.
            Serializable createtimeValue = in.readSerializable();
            Date createtime;
            if(createtimeValue instanceof EmptySerializ) {
                createtime = null;
            } else {
                createtime = (Date) createtimeValue;
            }
            
            String issueContent = in.readString();
            Integer recommendCount = in.readInt();
            if (recommendCount == -1312) {
                recommendCount = null;
            }
            Integer click = in.readInt();
            if (click == -1312) {
                click = null;
            }
            Integer love = in.readInt();
            if (love == -1312) {
                love = null;
            }
            Integer fromUser = in.readInt();
            if (fromUser == -1312) {
                fromUser = null;
            }
            Integer toUser = in.readInt();
            if (toUser == -1312) {
                toUser = null;
            }
    
            // Arguments follow the constructor's parameter order, which matches the field order
            // used on the wire.
            return new VSimpleRecommendIssue(tcId, userId, headImg, nickname, createtime, issueContent, recommendCount, click, love, fromUser, toUser);  
        }  
    };
    /**
     * Used by createFromParcel; it stores every value as given, nulls included.
     */
    public VSimpleRecommendIssue(Integer tcId,Integer userId,String headImg,String nickname,Date createtime,String issueContent,Integer recommendCount,Integer click,Integer love,Integer fromUser,Integer toUser){
        this.tcId=tcId;
        this.userId=userId;
        this.headImg=headImg;
        this.nickname=nickname;
        this.createtime=createtime;
        this.issueContent=issueContent;
        this.recommendCount=recommendCount;
        this.click=click;
        this.love=love;
        this.fromUser=fromUser;
        this.toUser=toUser;
    }


    /**
     * Leaves every field null, so such an instance parcels as two -1312 ints, two null strings, an
     * EmptySerializ, a null string and five more -1312 ints.
     */
    public VSimpleRecommendIssue() {
        super();
    }


    public void setTcId(Integer tcId){
        this.tcId=tcId;
    }
    public Integer getTcId(){
        return this.tcId;
    }
    public void setUserId(Integer userId){
        this.userId=userId;
    }
    public Integer getUserId(){
        return this.userId;
    }
    public void setHeadImg(String headImg){
        this.headImg=headImg;
    }
    public String getHeadImg(){
        return this.headImg;
    }
    public void setNickname(String nickname){
        this.nickname=nickname;
    }
    public String getNickname(){
        return this.nickname;
    }
    public void setCreatetime(Date createtime){
        this.createtime=createtime;
    }
    public Date getCreatetime(){
        return this.createtime;
    }
    public void setIssueContent(String issueContent){
        this.issueContent=issueContent;
    }
    public String getIssueContent(){
        return this.issueContent;
    }
    public void setRecommendCount(Integer recommendCount){
        this.recommendCount=recommendCount;
    }
    public Integer getRecommendCount(){
        return this.recommendCount;
    }
    public void setClick(Integer click){
        this.click=click;
    }
    public Integer getClick(){
        return this.click;
    }
    public void setLove(Integer love){
        this.love=love;
    }
    public Integer getLove(){
        return this.love;
    }
    public void setFromUser(Integer fromUser){
        this.fromUser=fromUser;
    }
    public Integer getFromUser(){
        return this.fromUser;
    }
    public void setToUser(Integer toUser){
        this.toUser=toUser;
    }
    public Integer getToUser(){
        return this.toUser;
    }


    /** 继承Parcelable接口重写的方法 */
    @Override
    public int describeContents() {
        // 0 tells Android the flattened data holds no file descriptors.
        return 0;
    }

    /** Parcelable接口  存入数据   */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order defines the layout createFromParcel expects; for example, tcId 5 with
        // userId null writes 5 and then -1312.
        if (tcId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(tcId);
        }
        if (userId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(userId);
        }
        out.writeString(headImg);
        out.writeString(nickname);
        if (createtime == null) {
            // writeSerializable always receives a non-null object here, so the reader always has
            // something to check with instanceof.
            out.writeSerializable(new EmptySerializ());
        } else {
            out.writeSerializable(createtime);
        }
        out.writeString(issueContent);
        if (recommendCount == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(recommendCount);
        }
        if (click == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(click);
        }
        if (love == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(love);
        }
        if (fromUser == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(fromUser);
        }
        if (toUser == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(toUser);
        }
    }

}
