/*
 * Holds issue content and image text with collect, target and user ids, a creation time and type
 * fields, and carries them through an Android Parcel. The write side and CREATOR.createFromParcel
 * use one shared field order, and the read values go positionally into the all-fields constructor.
 * Null Integers are encoded as the int -1312. A null Date is encoded as an EmptySerializ object,
 * and both markers are turned back into null when reading.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VMyDianzan implements Parcelable {

	private String issueContent;
	private String issueImg;
	private Integer collectId;
	private Integer targetId;
	private Integer userId;
	/**
	 * createtime travels as a Serializable, not as an int or String, so its null case needs a
	 * marker object rather than -1312.
	 */
	private java.util.Date createtime;
	private String tableType;
	private Integer clType;
	
	public VMyDianzan(){
		super();
	}
	
	/**
	 * Parameter order is the order createFromParcel passes decoded values in; changing one side
	 * alone would mismatch same-typed fields.
	 */
	public VMyDianzan(String issueContent, String issueImg, Integer collectId,
			Integer targetId, Integer userId, Date createtime, String tableType,
			Integer clType) {
		super();
		this.issueContent = issueContent;
		this.issueImg = issueImg;
		this.collectId = collectId;
		this.targetId = targetId;
		this.userId = userId;
		this.createtime = createtime;
		this.tableType = tableType;
		this.clType = clType;
	}
	
	public void setIssueContent(String issueContent){
		this.issueContent = issueContent;
	}
	
	public String getIssueContent(){
		return issueContent;
	}
	public void setIssueImg(String issueImg){
		this.issueImg = issueImg;
	}
	
	public String getIssueImg(){
		return issueImg;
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
		dest.writeString(issueContent);
		dest.writeString(issueImg);
		// writeInt cannot take a null Integer, so -1312 is written in its place; for example, a
		// targetId of 15 writes 15 and a null one writes -1312.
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
		// Writing an EmptySerializ instance instead of null gives readSerializable a concrete
		// object whose type marks the missing date.
		if(createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(createtime);
		}
		dest.writeString(tableType);
		// clType is the last value, so the full layout is two strings, three ints, one
		// Serializable, one string, one int.
		if(clType == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(clType);
		}
	}
	
	/**
	 * Android finds this static CREATOR by name to rebuild VMyDianzan objects and arrays of them.
	 */
	public static Parcelable.Creator<VMyDianzan> CREATOR = new Creator<VMyDianzan>() {

		@Override
		public VMyDianzan[] newArray(int size) {
			return new VMyDianzan[size];
		}

		@Override
		public VMyDianzan createFromParcel(Parcel source) {
			
			// Reads must keep writeToParcel's exact order, because the parcel has no field names
			// to match on.
			String issueContent_source = source.readString();
			String issueImg_source = source.readString();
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
			Serializable createtime_serializable = source.readSerializable();
			java.util.Date createtime_source;
			// An EmptySerializ marker means the date was null when written; anything else is cast
			// back to Date.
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
			return new VMyDianzan(
			issueContent_source,
			issueImg_source,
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
