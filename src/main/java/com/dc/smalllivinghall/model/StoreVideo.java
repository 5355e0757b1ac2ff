/*
 * Holds a video post by a Users object (its text, a broadcast string, a creation time and two
 * integer fields) and parcels it for Android. writeToParcel writes the seven fields in a fixed
 * order, and CREATOR reads them back in that order into the full constructor. An Integer uses
 * -1312 for null and the date uses an EmptySerializ object, while strings and the nested Users
 * carry null through the parcel itself.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class StoreVideo implements Parcelable{
	private Integer videoId;//主键id
	private com.dc.smalllivinghall.model.Users users;//用户
	private String videoConten;//视频内容
	private String broadcast;//视频
	private Date createtime;//创建时间
	private Integer isvalid;
	private Integer dealWith;
	
	public static Parcelable.Creator<StoreVideo> CREATOR = new Parcelable.Creator<StoreVideo>() {

		public StoreVideo[] newArray(int size) {
			return new StoreVideo[size];
		}

		public StoreVideo createFromParcel(Parcel source) {
			// The creator's class loader lets readParcelable locate the Users class when
			// unparcelling the nested object.
			ClassLoader cl = this.getClass().getClassLoader();
			int temp = source.readInt();
			Integer videoId = temp == -1312 ? null : temp;
			
			Users users = source.readParcelable(cl);
			
			// videoConten and broadcast are both strings read in the order they were written;
			// swapping one side alone would still run but would exchange their contents.
			String videoConten = source.readString();
			
			String broadcast = source.readString();
			
			Serializable serial = source.readSerializable();
			// Only an EmptySerializ object maps to null; anything else is cast to Date.
			Date createtime = serial instanceof EmptySerializ ? null : (Date) serial;
			
			temp = source.readInt();
			// An isvalid of 1 reads back as 1, and a written -1312 becomes null; dealWith below
			// follows the same rule.
			Integer isvalid = temp == -1312 ? null : temp;
			
			temp = source.readInt();
			Integer dealWith = temp == -1312 ? null : temp;
			
			// Argument order must match the seven-parameter constructor.
			return new StoreVideo(videoId, users, videoConten, broadcast, createtime, isvalid, dealWith);
		}
	};

	public StoreVideo() {
		super();
	}

	public StoreVideo(Integer videoId,
			com.dc.smalllivinghall.model.Users users, String videoConten,
			String broadcast, Date createtime, Integer isvalid, Integer dealWith) {
		super();
		this.videoId = videoId;
		this.users = users;
		this.videoConten = videoConten;
		this.broadcast = broadcast;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
	}

	public void setVideoId(Integer videoId) {this.videoId=videoId;}
	public Integer getVideoId() {return this.videoId;}
	
	public void setUsers(com.dc.smalllivinghall.model.Users users) {this.users=users;}
	public com.dc.smalllivinghall.model.Users getUsers() {return this.users;}

	public void setVideoConten(String videoConten) {this.videoConten=videoConten;}
	public String getVideoConten() {return this.videoConten;}
	
	public void setBroadcast(String broadcast) {this.broadcast=broadcast;}
	public String getBroadcast() {return this.broadcast;}
	
	public void setCreatetime(Date createtime) {this.createtime=createtime;}
	public Date getCreatetime() {return this.createtime;}
	
	public void setIsvalid(Integer isvalid) {this.isvalid=isvalid;}
	public Integer getIsvalid() {return this.isvalid;}

	public void setDealWith(Integer dealWith) {this.dealWith=dealWith;}
	public Integer getDealWith() {return this.dealWith;}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A nullable Integer writes either its value or -1312, so the slot is always one int wide
		// for the reader.
		if(videoId == null){
			dest.writeInt(-1312);
		}else {
			dest.writeInt(videoId);
		}
		
		// users goes out as a nested Parcelable with the same flags, and a null users is recorded
		// by the parcel.
		dest.writeParcelable(users, flags);
		
		dest.writeString(videoConten);
		
		dest.writeString(broadcast);
		
		// A null createtime is written as an EmptySerializ object so the serializable slot is
		// never empty.
		if(createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else {
			dest.writeSerializable(createtime);
		}
		
		if(isvalid == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isvalid);
		}
		
		if(dealWith == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(dealWith);
		}
	}

}
