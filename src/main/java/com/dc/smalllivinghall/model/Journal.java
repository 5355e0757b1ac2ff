/*
 * Holds one operation log entry (an id, operator, action type and time) and converts it to and
 * from an Android Parcel. writeToParcel writes the four fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so a field added or moved on one
 * side must be mirrored on the other. A null id is written as a sentinel int and a null time as an
 * EmptySerializ object, and the reader turns both back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 日志类(Journal)实体类
 */
public class Journal implements Parcelable{

    /**
    * 标识主键
    */
    private Integer journalId;// 标识主键
    /**
    * 用户
    */
    private String operator;// 用户
    /**
    * 操作类型
    */
    private String actionType;// 操作类型
    /**
    * 操作时间
    */
    private Date actionTime;// 操作时间

    /**
     * Leaves every field null; the setters fill it in afterwards.
     */
    public Journal() {
    }

    public Journal(Integer journalId, String operator, String actionType, Date actionTime) {
        this.journalId = journalId;
        this.operator = operator;
        this.actionType = actionType;
        this.actionTime = actionTime;
    }

    /**
    * 设置 标识主键 * @param journalId
    */
    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

    /**
    * 获取 标识主键 * @return
    */
    public Integer getJournalId() {
        return this.journalId;
    }

    /**
    * 设置 用户 * @param operator
    */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
    * 获取 用户 * @return
    */
    public String getOperator() {
        return this.operator;
    }

    /**
    * 设置 操作类型 * @param actionType
    */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
    * 获取 操作类型 * @return
    */
    public String getActionType() {
        return this.actionType;
    }

    /**
    * 设置 操作时间 * @param actionTime
    */
    public void setActionTime(Date actionTime) {
        this.actionTime = actionTime;
    }

    /**
    * 获取 操作时间 * @return
    */
    public Date getActionTime() {
        return this.actionTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1312 marks a null Integer
        if (journalId == null){
            parcel.writeInt(-1312);
        }else{
            // A non-null id is unboxed to a plain int, so an id that truly equals -1312 reads back
            // as null.
            parcel.writeInt(journalId);
        }

        // writeString accepts null and readString returns it, so the two strings need no marker.
        parcel.writeString(operator);

        parcel.writeString(actionType);

        if (actionTime == null){
            parcel.writeSerializable(new EmptySerializ());
        }else{
            parcel.writeSerializable(actionTime);
        }

    }

    public static Creator<Journal> CREATOR = new Creator<Journal>() {
        @Override
        public Journal createFromParcel(Parcel parcel) {
            // The first read is the int id, matching the first write; -1312 becomes null here.
            int journalIdData = parcel.readInt();
            Integer journalId = journalIdData == -1312 ? null : journalIdData;

            String operatorData = parcel.readString();
            String operator = operatorData;

            String actionTypeData = parcel.readString();
            String actionType = actionTypeData;

            Serializable actionTimeObject = parcel.readSerializable();
            Date actionTime;
            if (actionTimeObject instanceof EmptySerializ){
                actionTime = null;
            }else{

                // Any object other than the marker is cast to Date, so a different Serializable
                // type in this slot would throw ClassCastException.
                actionTime = (Date) actionTimeObject;
            }

            return new Journal(journalId, operator, actionType, actionTime);
        }

        @Override
        public Journal[] newArray(int i) {
            // Lets the framework build typed Journal arrays; the slots start null.
            return new Journal[i];
        }
    };
}
