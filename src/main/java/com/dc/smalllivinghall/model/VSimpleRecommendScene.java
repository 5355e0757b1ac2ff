/*
 * Holds one recommended-scene record and passes it across Android Parcel boundaries. The record
 * has ids, an image, a title, the recommendation text, a creation time and share, click and love
 * counters. writeToParcel emits the fields in a fixed order. CREATOR.createFromParcel reads them
 * back in that same order and builds the object with the eleven-argument constructor. A null
 * Integer is sent as -1312 and a null createtime as an EmptySerializ object, and both become null
 * again on read.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSimpleRecommendScene implements Parcelable{

    /**
     * All numeric fields are boxed Integers so each can be null; the parcel code preserves null by
     * writing -1312 instead.
     */
    private Integer rcId;
    
    private Integer sceneId;
    
    private String sceneImg;
    
    private String sceneTitle;
    
    private String recommendedContent;
    
    private Date createtime;
    
    private Integer share;
    
    private Integer click;
    
    private Integer love;
    
    private Integer fromUserId;
    
    private Integer userId;
    

    /** Parcelable接口  读取数据   */
    public static Creator<VSimpleRecommendScene> CREATOR = new Creator<VSimpleRecommendScene>() {

        // Android uses this to allocate an array of the given length; its elements are initially
        // null.
        public VSimpleRecommendScene[] newArray(int size) {  
            return new VSimpleRecommendScene[size];  
        }  

        // Reads in writeToParcel's order: two ints, three strings, one Serializable, then five
        // ints. A change to either method's order without the other misaligns every later field.
        public VSimpleRecommendScene createFromParcel(Parcel in) { 
            // readInt yields a primitive that is boxed, then unboxed again for the -1312 check; a
            // match means the field was null when written.
            Integer rcId = in.readInt();
            if (rcId == -1312) {
                rcId = null;
            }
            
            Integer sceneId = in.readInt();
            if (sceneId == -1312) {
                sceneId = null;
            }
            
            String sceneImg = in.readString();
            String sceneTitle = in.readString();
            String recommendedContent = in.readString();
            
            // The value read is a Date for a set createtime or an EmptySerializ for a null one,
            // and instanceof picks the branch before casting.
            Serializable createtimeValue = in.readSerializable();
            Date createtime;
            if(createtimeValue instanceof EmptySerializ) {
                createtime = null;
            } else {
                createtime = (Date) createtimeValue;
            }
            
            Integer share = in.readInt();
            if (share == -1312) {
                share = null;
            }
            Integer click = in.readInt();
            if (click == -1312) {
                click = null;
            }
            Integer love = in.readInt();
            if (love == -1312) {
                love = null;
            }
            Integer fromUserId = in.readInt();
            if (fromUserId == -1312) {
                fromUserId = null;
            }
            Integer userId = in.readInt();
            if (userId == -1312) {
                userId = null;
            }
    
            // The argument order matches the constructor's parameters, which match the field order
            // on the wire.
            return new VSimpleRecommendScene(rcId, sceneId, sceneImg, sceneTitle, recommendedContent, createtime, share, click, love, fromUserId, userId);  
        }  
    };
    /**
     * Used by createFromParcel; every value, including null, is stored as given.
     */
    public VSimpleRecommendScene(Integer rcId,Integer sceneId,String sceneImg,String sceneTitle,String recommendedContent,Date createtime,Integer share,Integer click,Integer love,Integer fromUserId,Integer userId){
        this.rcId=rcId;
        this.sceneId=sceneId;
        this.sceneImg=sceneImg;
        this.sceneTitle=sceneTitle;
        this.recommendedContent=recommendedContent;
        this.createtime=createtime;
        this.share=share;
        this.click=click;
        this.love=love;
        this.fromUserId=fromUserId;
        this.userId=userId;
    }


    /**
     * Every field remains null, so writeToParcel would emit -1312 for each of the seven Integers,
     * null for the three strings and an EmptySerializ for the time.
     */
    public VSimpleRecommendScene() {
        super();
    }


    public void setRcId(Integer rcId){
        this.rcId=rcId;
    }
    public Integer getRcId(){
        return this.rcId;
    }
    public void setSceneId(Integer sceneId){
        this.sceneId=sceneId;
    }
    public Integer getSceneId(){
        return this.sceneId;
    }
    public void setSceneImg(String sceneImg){
        this.sceneImg=sceneImg;
    }
    public String getSceneImg(){
        return this.sceneImg;
    }
    public void setSceneTitle(String sceneTitle){
        this.sceneTitle=sceneTitle;
    }
    public String getSceneTitle(){
        return this.sceneTitle;
    }
    public void setRecommendedContent(String recommendedContent){
        this.recommendedContent=recommendedContent;
    }
    public String getRecommendedContent(){
        return this.recommendedContent;
    }
    public void setCreatetime(Date createtime){
        this.createtime=createtime;
    }
    public Date getCreatetime(){
        return this.createtime;
    }
    public void setShare(Integer share){
        this.share=share;
    }
    public Integer getShare(){
        return this.share;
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
    public void setFromUserId(Integer fromUserId){
        this.fromUserId=fromUserId;
    }
    public Integer getFromUserId(){
        return this.fromUserId;
    }
    public void setUserId(Integer userId){
        this.userId=userId;
    }
    public Integer getUserId(){
        return this.userId;
    }


    /** 继承Parcelable接口重写的方法 */
    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are part of the parcel contents.
        return 0;
    }

    /** Parcelable接口  存入数据   */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // These writes set the layout that createFromParcel reads; for example, rcId 3 and sceneId
        // null write 3 and then -1312.
        if (rcId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(rcId);
        }
        if (sceneId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(sceneId);
        }
        out.writeString(sceneImg);
        out.writeString(sceneTitle);
        out.writeString(recommendedContent);
        if (createtime == null) {
            // Both branches pass a non-null object, so the reading side always finds a value for
            // its instanceof test.
            out.writeSerializable(new EmptySerializ());
        } else {
            out.writeSerializable(createtime);
        }
        if (share == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(share);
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
        if (fromUserId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(fromUserId);
        }
        if (userId == null) {
            out.writeInt(-1312);
        } else {
            out.writeInt(userId);
        }
    }

}
