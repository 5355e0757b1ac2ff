/*
 * Ties a recommended scene to a related object, given as a string plus the name of that object's
 * table, with a state, creating user and creation time, and passes it between Android components
 * as a Parcel. writeToParcel emits the fields in a fixed sequence, and CREATOR.createFromParcel
 * reads that sequence back into the all-fields constructor. The four nullable Integers and the
 * creation Date use the marker scheme named in writeToParcel, and the scene is nested through its
 * own Parcelable code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * table:场景相关博客信息
 */
public class SceneRelated implements Parcelable{

    private Integer id;
    // 场景
    private RecommendedScene recommendedScene;
    // 相关对象
    private String taget;
    //  相关对象表名称
    private String tagetTableName;
    private Integer dealWith;
    // 状态
    private Integer state;
    // 创建用户
    private Integer createrUser;
    // 创建时间
    private Date createrTime;

    public SceneRelated() {
    }

    /**
     * createFromParcel calls this with the decoded values in parameter order. dealWith, state and
     * createrUser are all Integer, so a swapped argument compiles yet stores values in the wrong
     * fields.
     */
    public SceneRelated(Integer id, RecommendedScene recommendedScene, String taget, String tagetTableName,
                        Integer dealWith, Integer state, Integer createrUser, Date createrTime) {
        this.id = id;
        this.recommendedScene = recommendedScene;
        this.taget = taget;
        this.tagetTableName = tagetTableName;
        this.dealWith = dealWith;
        this.state = state;
        this.createrUser = createrUser;
        this.createrTime = createrTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setRecommendedScene(RecommendedScene recommendedScene) {
        this.recommendedScene = recommendedScene;
    }

    public RecommendedScene getRecommendedScene() {
        return recommendedScene;
    }

    public void setTaget(String taget) {
        this.taget = taget;
    }

    public String getTaget() {
        return taget;
    }

    public void setTagetTableName(String tagetTableName) {
        this.tagetTableName = tagetTableName;
    }

    public String getTagetTableName() {
        return tagetTableName;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    public void setCreaterUser(Integer createrUser) {
        this.createrUser = createrUser;
    }

    public Integer getCreaterUser() {
        return createrUser;
    }

    public void setCreaterTime(Date createrTime) {
        this.createrTime = createrTime;
    }

    public Date getCreaterTime() {
        return createrTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is id, scene, taget, tagetTableName, dealWith, state, createrUser, createrTime.
     * createFromParcel must read in exactly this order because the parcel holds no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1312 stands for a null Integer, EmptySerializ for a null Date
        if(id == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(id.intValue());
        }
        dest.writeParcelable(recommendedScene, flags);
        // writeString and readString carry null strings as null, so the two text fields need no
        // marker.
        dest.writeString(taget);
        dest.writeString(tagetTableName);
        // The three Integer writes run back to back in the order dealWith, state, createrUser.
        // Swapping two of them here without swapping the reads would exchange their values without
        // any error.
        if(dealWith == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(dealWith.intValue());
        }
        if(state == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(state.intValue());
        }
        if(createrUser == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(createrUser.intValue());
        }
        if(createrTime == null){
            dest.writeSerializable(new EmptySerializ());
        }else{
            dest.writeSerializable(createrTime);
        }
    }

    public static Parcelable.Creator<SceneRelated> CREATOR = new Parcelable.Creator<SceneRelated>() {

        @Override
        public SceneRelated[] newArray(int size) {
            return new SceneRelated[size];
        }

        @Override
        public SceneRelated createFromParcel(Parcel source) {
            // Needed so readParcelable can load the RecommendedScene class when rebuilding the
            // nested scene.
            ClassLoader cl = this.getClass().getClassLoader();
            Integer id = null;
            int idInt = source.readInt();
            if ( idInt != -1312) {
                id = idInt;
            }
            RecommendedScene recommendedScene = (RecommendedScene)source.readParcelable(cl);
            String taget = source.readString();
            String tagetTableName = source.readString();
            Integer dealWith = null;
            int dealWithInt = source.readInt();
            // Trace: a dealWith written as 3 reads back as 3, while the null marker leaves
            // dealWith null; the same holds for state and createrUser below.
            if (dealWithInt != -1312) {
                dealWith = dealWithInt;
            }
            Integer state = null;
            int stateInt = source.readInt();
            if (stateInt != -1312) {
                state = stateInt;
            }
            Integer createrUser = null;
            int createrUserInt = source.readInt();
            if (createrUserInt != -1312) {
                createrUser = createrUserInt;
            }
            // Read last, as it was written last; any object that is not the marker type is cast to
            // Date.
            Serializable createrTimeValue = source.readSerializable();
            Date createrTime = null;
            if (!(createrTimeValue instanceof EmptySerializ)) {
                createrTime = (Date)createrTimeValue;
            }

            return new SceneRelated(id, recommendedScene, taget, tagetTableName, dealWith, state, createrUser, createrTime);
        }
    };
}
