/*
 * Holds a store recommendation of fifteen fields, including a nested Users object, and flattens it
 * to and from an Android Parcel. writeToParcel writes each field in declaration order, and
 * createFromParcel reads them back in exactly that order before passing them to the full
 * constructor, so the two methods must change together. Null Integer values travel as -1312, a
 * null Date as an EmptySerializ object, and the nested Users goes through its own Parcelable code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SysStoreRecommendation implements Parcelable{

	public static Parcelable.Creator<SysStoreRecommendation> CREATOR = new Parcelable.Creator<SysStoreRecommendation>() {

		@Override
		public SysStoreRecommendation[] newArray(int size) {
			return new SysStoreRecommendation[size];
		}

		@Override
		public SysStoreRecommendation createFromParcel(Parcel source) {
	
			// The creator's own class loader is passed to readParcelable so that the app-defined
			// Users class can be found when the nested object is rebuilt.
			ClassLoader classLoader = getClass().getClassLoader();
			Integer srId = source.readInt();

			if(srId == -1312){
				srId = null;
			}

			// Users is read second because writeToParcel writes it right after srId; a null users
			// written by writeParcelable comes back as null here.
			Users users = source.readParcelable(classLoader);
			String imgStr = source.readString();

			String srName = source.readString();

			String srAddress = source.readString();

			String srUser = source.readString();

			String srPhone = source.readString();

			String srGrounds = source.readString();

			Date createtime = null;

			// The instanceof check separates the null-date marker from a real Date before the
			// cast.
			Object createtimeObj = source.readSerializable();

			if(createtimeObj instanceof EmptySerializ){
				createtime = null;
			}else{
				createtime = (Date) createtimeObj;
			}

			Integer isvalid = source.readInt();

			if(isvalid == -1312){
				isvalid = null;
			}

			Integer dealWith = source.readInt();

			if(dealWith == -1312){
				dealWith = null;
			}

			// replyNum and num follow dealWith, as in the writer, and each -1312 read here becomes
			// null.
			Integer replyNum = source.readInt();

			if(replyNum == -1312){
				replyNum = null;
			}

			Integer num = source.readInt();

			if(num == -1312){
				num = null;
			}
			String trueName = source.readString();

			String storeName = source.readString();
			// Argument order must match the fifteen-parameter constructor, which assigns by
			// position.
			return new SysStoreRecommendation(srId,users,imgStr,srName,srAddress,srUser,srPhone,srGrounds,createtime,isvalid,dealWith,replyNum,num,trueName,storeName);
		}
	};
	
	private  Integer srId;
	private  Users users;
	private  String imgStr;
	private  String srName;
	private  String srAddress;
	private  String srUser;
	private  String srPhone;
	private  String srGrounds;
	private  Date createtime;
	private  Integer isvalid;
	private  Integer dealWith;
	private  Integer replyNum;
	private  Integer num;
	private  String trueName;
	private  String storeName;

	/**
	 * Leaves all fields null; writeToParcel can still serialize such an instance because each
	 * field has a null path.
	 */
	public SysStoreRecommendation() {
		super();
	}

	public SysStoreRecommendation(Integer srId,Users users,String imgStr,String srName,String srAddress,String srUser,String srPhone,String srGrounds,Date createtime,Integer isvalid,Integer dealWith,Integer replyNum,Integer num,String trueName,String storeName) {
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
		this.trueName = trueName;
		this.storeName = storeName;
	}
	public  void setSrId(Integer srId){
		this.srId = srId; 
	}

	public  Integer getSrId(){
		return srId;
	}
	public  void setUsers(Users users){
		this.users = users; 
	}

	public  Users getUsers(){
		return users;
	}
	public  void setImgStr(String imgStr){
		this.imgStr = imgStr; 
	}

	public  String getImgStr(){
		return imgStr;
	}
	public  void setSrName(String srName){
		this.srName = srName; 
	}

	public  String getSrName(){
		return srName;
	}
	public  void setSrAddress(String srAddress){
		this.srAddress = srAddress; 
	}

	public  String getSrAddress(){
		return srAddress;
	}
	public  void setSrUser(String srUser){
		this.srUser = srUser; 
	}

	public  String getSrUser(){
		return srUser;
	}
	public  void setSrPhone(String srPhone){
		this.srPhone = srPhone; 
	}

	public  String getSrPhone(){
		return srPhone;
	}
	public  void setSrGrounds(String srGrounds){
		this.srGrounds = srGrounds; 
	}

	public  String getSrGrounds(){
		return srGrounds;
	}
	public  void setCreatetime(Date createtime){
		this.createtime = createtime; 
	}

	public  Date getCreatetime(){
		return createtime;
	}
	public  void setIsvalid(Integer isvalid){
		this.isvalid = isvalid; 
	}

	public  Integer getIsvalid(){
		return isvalid;
	}
	public  void setDealWith(Integer dealWith){
		this.dealWith = dealWith; 
	}

	public  Integer getDealWith(){
		return dealWith;
	}
	public  void setReplyNum(Integer replyNum){
		this.replyNum = replyNum; 
	}

	public  Integer getReplyNum(){
		return replyNum;
	}
	public  void setNum(Integer num){
		this.num = num; 
	}

	public  Integer getNum(){
		return num;
	}
	public  void setTrueName(String trueName){
		this.trueName = trueName; 
	}

	public  String getTrueName(){
		return trueName;
	}
	public  void setStoreName(String storeName){
		this.storeName = storeName; 
	}

	public  String getStoreName(){
		return storeName;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// A null Integer cannot be unboxed for writeInt, so -1312 is written instead; any srId
		// that really equals -1312 therefore reads back as null.
		if(srId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(srId);
		}

		// The caller's flags are passed down so that the nested Users is written under the same
		// rules.
		dest.writeParcelable(users, flags);
		dest.writeString(imgStr);
		dest.writeString(srName);
		dest.writeString(srAddress);
		dest.writeString(srUser);
		dest.writeString(srPhone);
		dest.writeString(srGrounds);

		// A null date is written as an EmptySerializ object, which createFromParcel recognises by
		// type.
		if(createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(createtime);
		}

		if(isvalid == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(isvalid);
		}

		if(dealWith == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(dealWith);
		}

		// The last four int fields use the same -1312 marker, and their order here fixes the read
		// order in createFromParcel.
		if(replyNum == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(replyNum);
		}

		if(num == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(num);
		}
		dest.writeString(trueName);
		dest.writeString(storeName);
	}
}
