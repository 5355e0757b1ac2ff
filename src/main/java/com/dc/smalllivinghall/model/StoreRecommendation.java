/*
 * Holds a store recommendation submitted by a Users object (name, address, contact, reason, image
 * string, creation time and several integer counters) and parcels it for Android. writeToParcel
 * emits the thirteen fields in a fixed order, and CREATOR.createFromParcel reads them in the same
 * order and passes them to the full constructor. A null Integer uses the -1312 marker and a null
 * date uses an EmptySerializ object. Strings and the nested Users rely on the parcel's own null
 * handling.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class StoreRecommendation implements Parcelable{
	private Integer srId;//主键id
	private com.dc.smalllivinghall.model.Users users;//用户
	private String imgStr;//图片
	private String srName;//推荐名称
	private String srAddress;//地址
	private String srUser;//联系人
	private String srPhone;//联系电话
	private String srGrounds;//推荐理由
	private Date createtime;//创建时间
	private Integer isvalid;
	private Integer dealWith;
	private Integer replyNum;//回复次数
	private Integer num;
	
	public static Parcelable.Creator<StoreRecommendation> CREATOR = new Parcelable.Creator<StoreRecommendation>() {

		public StoreRecommendation[] newArray(int size) {
			// The framework calls this to allocate a typed array when unparcelling a list; every
			// slot starts as null.
			return new StoreRecommendation[size];
		}

		public StoreRecommendation createFromParcel(Parcel source) {
			// The creator's class loader lets readParcelable find the Users class and its CREATOR.
			ClassLoader cl = this.getClass().getClassLoader();
			int temp = source.readInt();
			// A written srId of 12 reads back as 12, and a written -1312 becomes null.
			Integer srId = temp == -1312 ? null:temp;
			
			Users users = source.readParcelable(cl);
			
			// The six strings from imgStr to srGrounds are read in the exact order writeToParcel
			// writes them; because all are String, reordering only one side would compile and
			// silently move text between fields.
			String imgStr = source.readString();
			
			String srName = source.readString();
			
			String srAddress = source.readString();
			
			String srUser = source.readString();
			
			String srPhone = source.readString();
			
			String srGrounds = source.readString();
			
			Serializable serial = source.readSerializable();
			// Only an EmptySerializ object maps to null; anything else is cast to Date.
			Date createtime = serial instanceof EmptySerializ ? null : (Date) serial;
			
			temp = source.readInt();
			Integer isvalid = temp == -1312 ? null:temp;
			
			temp = source.readInt();
			Integer dealWith = temp == -1312 ? null:temp;
			
			temp = source.readInt();
			// replyNum and num are the last two ints: replyNum 3 and num null go out as 3 then
			// -1312 and come back as 3 and null.
			Integer replyNum = temp == -1312 ? null:temp;
			
			temp = source.readInt();
			Integer num = temp == -1312 ? null:temp;
			// Argument order must match the thirteen-parameter constructor, where several
			// neighbours share the String or Integer type.
			return new StoreRecommendation(srId, users, imgStr, srName, srAddress, srUser, srPhone, srGrounds, createtime, isvalid, dealWith, replyNum, num);
		}
	};
	
	/**
	 * Leaves every field null; parcelling such an object writes only markers and null entries.
	 */
	public StoreRecommendation() {
		super();
	}

	public StoreRecommendation(Integer srId,
			com.dc.smalllivinghall.model.Users users, String imgStr,
			String srName, String srAddress, String srUser, String srPhone,
			String srGrounds, Date createtime, Integer isvalid,
			Integer dealWith, Integer replyNum, Integer num) {
		super();
		this.srId = srId;
		this.users = users;
		this.imgStr = imgStr;
		this.srName = srName;
		this.srAddress = srAddress;
		this.srUser = srUser;
		this.srPhone = srPhone;
		this.srGrounds = srGrounds;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.replyNum = replyNum;
		this.num = num;
	}
	
	public void setSrId(Integer srId) {this.srId=srId;}
	public Integer getSrId() {return this.srId;}
	
	public void setUsers(com.dc.smalllivinghall.model.Users users) {this.users=users;}
	public com.dc.smalllivinghall.model.Users getUsers() {return this.users;}

	public void setImgStr(String imgStr) {this.imgStr=imgStr;}
	public String getImgStr() {return this.imgStr;}
	
	public void setSrName(String srName) {this.srName=srName;}
	public String getSrName() {return this.srName;}
	
	public void setSrAddress(String srAddress) {this.srAddress=srAddress;}
	public String getSrAddress() {return this.srAddress;}
	
	public void setSrUser(String srUser) {this.srUser=srUser;}
	public String getSrUser() {return this.srUser;}
	
	public void setSrPhone(String srPhone) {this.srPhone=srPhone;}
	public String getSrPhone() {return this.srPhone;}
	
	public void setSrGrounds(String srGrounds) {this.srGrounds=srGrounds;}
	public String getSrGrounds() {return this.srGrounds;}
	
	public void setCreatetime(Date createtime) {this.createtime =createtime;}
	public Date getCreatetime() {return this.createtime;}
	
	public void setIsvalid(Integer isvalid) {this.isvalid=isvalid;}
	public Integer getIsvalid() {return this.isvalid;}

	public void setDealWith(Integer dealWith) {this.dealWith=dealWith;}
	public Integer getDealWith() {return this.dealWith;}
	
	public void setReplyNum(Integer replyNum) {this.replyNum=replyNum;}
	public Integer getReplyNum() {return this.replyNum;}
	
	public void setNum(Integer num) {this.num=num;}
	public Integer getNum() {return this.num;}
	
	@Override
	public int describeContents() {
		// Zero declares that no file descriptors are in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A nullable Integer writes either its value or -1312, so each slot stays one int wide.
		if(srId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(srId);
		}
		
		// users is written as a nested Parcelable with the same flags; a null users is recorded by
		// the parcel itself.
		dest.writeParcelable(users, flags);
		
		dest.writeString(imgStr);
		
		dest.writeString(srName);
		
		dest.writeString(srAddress);
		
		dest.writeString(srUser);
		
		dest.writeString(srPhone);
		
		dest.writeString(srGrounds);
		
		// A null date still fills its slot, with an EmptySerializ object, because the reader
		// always calls readSerializable here.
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
		
		if(replyNum == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(replyNum);
		}
		
		// num is the final slot and is the last value createFromParcel reads.
		if(num == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(num);
		}
	}

}
