/*
 * Carries one complaint record, with its linked Users and Shop objects, across a Parcel and back.
 * writeToParcel writes the ten fields in one fixed order, and CREATOR.createFromParcel reads them
 * in the same order before passing them to the full constructor. A null Integer is written as
 * -1312 and a null date as an EmptySerializ instance. The nested Users and Shop go through
 * writeParcelable, which records their class so that readParcelable can rebuild them.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSysServiceComplaints implements Parcelable {
	private Integer complaintsId;
	private Integer complaintsType;
	private String complaintsContents;
	private Users userId;
	private Shop shopId;
	private Date createtime;
	private Integer isvalid;
	private Integer dealWith;
	private String userName;
	private String storeName;
	/**
	 * The framework hook that rebuilds complaints and arrays of complaints from a Parcel.
	 */
	public static Parcelable.Creator<VSysServiceComplaints> CREATOR = new Parcelable.Creator<VSysServiceComplaints>() {
		public VSysServiceComplaints[] newArray(int size) {
			return new VSysServiceComplaints[size];
		}

		// -1312 and EmptySerializ stand for null values written by writeToParcel
		public VSysServiceComplaints createFromParcel(Parcel in) {
			// The class loader of this creator's class, passed to readParcelable so it can find
			// the Users and Shop classes named in the stream.
			ClassLoader loader = getClass().getClassLoader();
			Integer complaintsId = in.readInt();
			if (complaintsId == -1312) {
				complaintsId = null;
			}
			Integer complaintsType = in.readInt();
			if (complaintsType == -1312) {
				complaintsType = null;
			}
			String complaintsContents = in.readString();
			// writeParcelable stores a null userId or shopId as a null marker, and readParcelable
			// returns null for that marker, so these fields need no sentinel check.
			Users userId = (Users) in.readParcelable(loader);
			Shop shopId = (Shop) in.readParcelable(loader);
			// Anything other than the EmptySerializ placeholder is the Date that writeToParcel
			// wrote.
			Serializable createtimeValue = in.readSerializable();
			Date createtime = null;
			if (!(createtimeValue instanceof EmptySerializ)) {
				createtime = (Date) createtimeValue;
			}
			Integer isvalid = in.readInt();
			if (isvalid == -1312) {
				isvalid = null;
			}
			Integer dealWith = in.readInt();
			if (dealWith == -1312) {
				dealWith = null;
			}
			String userName = in.readString();
			String storeName = in.readString();
			VSysServiceComplaints p = new VSysServiceComplaints(complaintsId,
					complaintsType, complaintsContents, userId, shopId,
					createtime, isvalid, dealWith, userName, storeName);
			return p;
		}
	};

	public VSysServiceComplaints() {
		super();
	}

	/**
	 * Stores each argument unchanged. The nested Users and Shop objects are kept by reference.
	 */
	public VSysServiceComplaints(Integer complaintsId, Integer complaintsType,
			String complaintsContents, Users userId, Shop shopId,
			Date createtime, Integer isvalid, Integer dealWith,
			String userName, String storeName) {
		this.complaintsId = complaintsId;
		this.complaintsType = complaintsType;
		this.complaintsContents = complaintsContents;
		this.userId = userId;
		this.shopId = shopId;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.userName = userName;
		this.storeName = storeName;
	}
	public void setComplaintsId(Integer complaintsId) {
		this.complaintsId = complaintsId;
	}
	
	public Integer getComplaintsId() {
		return complaintsId;
	}
	public void setComplaintsType(Integer complaintsType) {
		this.complaintsType = complaintsType;
	}
	
	public Integer getComplaintsType() {
		return complaintsType;
	}
	public void setComplaintsContents(String complaintsContents) {
		this.complaintsContents = complaintsContents;
	}
	
	public String getComplaintsContents() {
		return complaintsContents;
	}
	public void setUserId(Users userId) {
		this.userId = userId;
	}
	
	public Users getUserId() {
		return userId;
	}
	public void setShopId(Shop shopId) {
		this.shopId = shopId;
	}
	
	public Shop getShopId() {
		return shopId;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	
	public Date getCreatetime() {
		return createtime;
	}
	public void setIsvalid(Integer isvalid) {
		this.isvalid = isvalid;
	}
	
	public Integer getIsvalid() {
		return isvalid;
	}
	public void setDealWith(Integer dealWith) {
		this.dealWith = dealWith;
	}
	
	public Integer getDealWith() {
		return dealWith;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	public String getStoreName() {
		return storeName;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {

		return 0;

	}

	/**
	 * The order must stay in step with createFromParcel: complaintsId, complaintsType, contents,
	 * userId, shopId, createtime, isvalid, dealWith, userName, storeName. Example: a null
	 * complaintsType goes out as -1312 and is turned back into null on read.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		if (this.complaintsId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.complaintsId);
		}
		if (this.complaintsType == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.complaintsType);
		}
		dest.writeString(this.complaintsContents);
		// Passes the caller's flags on, so the nested objects are written under the same flags as
		// this one.
		dest.writeParcelable(this.userId, flags);
		dest.writeParcelable(this.shopId, flags);
		if (this.createtime == null) {
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(this.createtime);
		}
		if (this.isvalid == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.isvalid);
		}
		if (this.dealWith == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.dealWith);
		}
		dest.writeString(this.userName);
		dest.writeString(this.storeName);
	}
}
