/*
 * Holds a user group of six fields, one of them a nested Users object, and copies it to and from
 * an Android Parcel. writeToParcel and createFromParcel walk the fields in the same order. Null
 * Integers use the int marker -1312 and a null createtime uses an EmptySerializ object, and the
 * reader maps both markers back to null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class UserGroups implements Parcelable{

	public static Parcelable.Creator<UserGroups> CREATOR = new Parcelable.Creator<UserGroups>() {

		@Override
		public UserGroups[] newArray(int size) {
			return new UserGroups[size];
		}

		@Override
		public UserGroups createFromParcel(Parcel source) {
	
			// The creator's class loader is passed so that readParcelable can locate the Users
			// class.
			ClassLoader classLoader = getClass().getClassLoader();
			Integer groupsId = source.readInt();

			if(groupsId == -1312){
				groupsId = null;
			}

			// The read order (groupsId, users, groupsName, createtime, isvalid, dealWith) must
			// equal the write order below.
			Users users = source.readParcelable(classLoader);
			String groupsName = source.readString();

			Date createtime = null;

			// The value read is either the EmptySerializ marker, meaning null, or the Date that
			// was written.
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
			return new UserGroups(groupsId,users,groupsName,createtime,isvalid,dealWith);
		}
	};
	
	private  Integer groupsId;
	private  Users users;
	private  String groupsName;
	private  Date createtime;
	private  Integer isvalid;
	private  Integer dealWith;

	public UserGroups() {
		super();
	}

	public UserGroups(Integer groupsId,Users users,String groupsName,Date createtime,Integer isvalid,Integer dealWith) {
		super();
		this.groupsId = groupsId;
		this.users = users;
		this.groupsName = groupsName;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
	}
	public  void setGroupsId(Integer groupsId){
		this.groupsId = groupsId; 
	}

	public  Integer getGroupsId(){
		return groupsId;
	}
	public  void setUsers(Users users){
		this.users = users; 
	}

	public  Users getUsers(){
		return users;
	}
	public  void setGroupsName(String groupsName){
		this.groupsName = groupsName; 
	}

	public  String getGroupsName(){
		return groupsName;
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
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// Null Integer fields are written as -1312 because writeInt needs a primitive; a groupsId
		// of -1312 would also read back as null.
		if(groupsId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(groupsId);
		}

		// The flags are forwarded to the nested Users, and a null users is handled by
		// writeParcelable itself.
		dest.writeParcelable(users, flags);
		dest.writeString(groupsName);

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
	}
}
