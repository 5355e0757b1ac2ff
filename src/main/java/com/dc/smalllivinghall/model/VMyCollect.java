/*
 * Holds ids, a scene title and image, a creation time and type fields for one entry, and passes
 * them through an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the eight fields
 * in the same order. Nullable Integers are written as ints, with -1312 standing for null. The Date
 * field takes the Serializable path: a null is replaced by an EmptySerializ instance on write and
 * detected with instanceof on read.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VMyCollect implements Parcelable {

	private String sceneTitle;
	private String sceneImg;
	private Integer collectId;
	private Integer targetId;
	private Integer userId;
	/**
	 * createtime is the only field sent neither as a primitive nor as a String; it goes through
	 * Parcel's Serializable support.
	 */
	private java.util.Date createtime;
	private String tableType;
	private Integer clType;
	
	public VMyCollect(){
		super();
	}
	
	/**
	 * createFromParcel supplies arguments in this order, which also matches the write order in
	 * writeToParcel.
	 */
	public VMyCollect(String sceneTitle, String sceneImg, Integer collectId,
			Integer targetId, Integer userId, Date createtime, String tableType,
			Integer clType) {
		super();
		this.sceneTitle = sceneTitle;
		this.sceneImg = sceneImg;
		this.collectId = collectId;
		this.targetId = targetId;
		this.userId = userId;
		this.createtime = createtime;
		this.tableType = tableType;
		this.clType = clType;
	}
	
	public void setSceneTitle(String sceneTitle){
		this.sceneTitle = sceneTitle;
	}
	
	public String getSceneTitle(){
		return sceneTitle;
	}
	public void setSceneImg(String sceneImg){
		this.sceneImg = sceneImg;
	}
	
	public String getSceneImg(){
		return sceneImg;
	}
	public void setCollectId(Integer collectId){
		this.collectId = collectId;
	}
	
	public Integer getCollectId(){
		return collectId;
	}
	public void setTargetId(Integer targetId){
		this.targetId = targetId;
	}
	
	public Integer getTargetId(){
		return targetId;
	}
	public void setUserId(Integer userId){
		this.userId = userId;
	}
	
	public Integer getUserId(){
		return userId;
	}
	public void setCreatetime(Date createtime){
		this.createtime = createtime;
	}
	
	public Date getCreatetime(){
		return createtime;
	}
	public void setTableType(String tableType){
		this.tableType = tableType;
	}
	
	public String getTableType(){
		return tableType;
	}
	public void setClType(Integer clType){
		this.clType = clType;
	}
	
	public Integer getClType(){
		return clType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sceneTitle);
		dest.writeString(sceneImg);
		// Null ids write -1312 because writeInt needs a primitive; for example, a collectId of 3
		// writes 3.
		if(collectId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(collectId);
		}
		if(targetId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(targetId);
		}
		if(userId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(userId);
		}
		// A null createtime is swapped for an EmptySerializ object, so the read side finds a value
		// it can recognise and turn back into null.
		if(createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(createtime);
		}
		dest.writeString(tableType);
		if(clType == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(clType);
		}
	}
	
	/**
	 * Android reads this static field by name to rebuild instances from a parcel.
	 */
	public static Parcelable.Creator<VMyCollect> CREATOR = new Creator<VMyCollect>() {

		@Override
		public VMyCollect[] newArray(int size) {
			return new VMyCollect[size];
		}

		@Override
		public VMyCollect createFromParcel(Parcel source) {
			
			String sceneTitle_source = source.readString();
			String sceneImg_source = source.readString();
			Integer collectId_source = source.readInt();
			if(collectId_source == -1312){
				collectId_source = null;
			}
			Integer targetId_source = source.readInt();
			if(targetId_source == -1312){
				targetId_source = null;
			}
			Integer userId_source = source.readInt();
			if(userId_source == -1312){
				userId_source = null;
			}
			// The result is either the EmptySerializ marker or the Date written earlier; any other
			// type would make the cast below throw ClassCastException.
			Serializable createtime_serializable = source.readSerializable();
			java.util.Date createtime_source;
			// The instanceof test separates the marker from a real date, and only non-marker
			// values are cast to Date.
			if(createtime_serializable instanceof EmptySerializ){
				createtime_source = null;
			}else{
				createtime_source = (java.util.Date) createtime_serializable;
			}
			String tableType_source = source.readString();
			Integer clType_source = source.readInt();
			if(clType_source == -1312){
				clType_source = null;
			}
			return new VMyCollect(
			sceneTitle_source,
			sceneImg_source,
			collectId_source,
			targetId_source,
			userId_source,
			createtime_source,
			tableType_source,
			clType_source
			);
		}
	};
	
}
