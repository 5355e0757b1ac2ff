/*
 * Carries one product record of ten fields and copies it across an Android Parcel, so it can
 * travel in Intents or Bundles. writeToParcel emits the fields in a fixed order, and the CREATOR's
 * createFromParcel reads them back in that same order and rebuilds the object through the full
 * constructor. Null Integer fields are written as the int -1312 and a null Date as an
 * EmptySerializ object; the reader turns each of these markers back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class SysNewProduct implements Parcelable{

	/**
	 * Android looks this creator up by the field name CREATOR, so the name and its static access
	 * must stay as they are.
	 */
	public static Parcelable.Creator<SysNewProduct> CREATOR = new Parcelable.Creator<SysNewProduct>() {

		@Override
		public SysNewProduct[] newArray(int size) {
			return new SysNewProduct[size];
		}

		@Override
		public SysNewProduct createFromParcel(Parcel source) {
	
			// Reads must follow writeToParcel's order field for field, because one skipped or
			// swapped read shifts every later value. Example: a null newId was written as -1312,
			// so this read yields -1312 and the check below restores null.
			Integer newId = source.readInt();

			if(newId == -1312){
				newId = null;
			}

			Integer userId = source.readInt();

			if(userId == -1312){
				userId = null;
			}

			String productImg = source.readString();

			String productConten = source.readString();

			String productAddresses = source.readString();

			Integer isvalid = source.readInt();

			if(isvalid == -1312){
				isvalid = null;
			}

			Date createtime = null;

			// readSerializable returns whatever object was written, and the instanceof test
			// separates the null marker from a real Date before the cast.
			Object createtimeObj = source.readSerializable();

			if(createtimeObj instanceof EmptySerializ){
				createtime = null;
			}else{
				createtime = (Date) createtimeObj;
			}

			Integer dealWith = source.readInt();

			if(dealWith == -1312){
				dealWith = null;
			}

			String trueName = source.readString();

			String storeName = source.readString();
			return new SysNewProduct(newId,userId,productImg,productConten,productAddresses,isvalid,createtime,dealWith,trueName,storeName);
		}
	};
	
	private  Integer newId;
	private  Integer userId;
	private  String productImg;
	private  String productConten;
	private  String productAddresses;
	private  Integer isvalid;
	private  Date createtime;
	private  Integer dealWith;
	private  String trueName;
	private  String storeName;

	/**
	 * Leaves every field null; writeToParcel still handles such an instance through its markers.
	 */
	public SysNewProduct() {
		super();
	}

	public SysNewProduct(Integer newId,Integer userId,String productImg,String productConten,String productAddresses,Integer isvalid,Date createtime,Integer dealWith,String trueName,String storeName) {
		super();
		this.newId = newId;
		this.userId = userId;
		this.productImg = productImg;
		this.productConten = productConten;
		this.productAddresses = productAddresses;
		this.isvalid = isvalid;
		this.createtime = createtime;
		this.dealWith = dealWith;
		this.trueName = trueName;
		this.storeName = storeName;
	}
	public  void setNewId(Integer newId){
		this.newId = newId; 
	}

	public  Integer getNewId(){
		return newId;
	}
	public  void setUserId(Integer userId){
		this.userId = userId; 
	}

	public  Integer getUserId(){
		return userId;
	}
	public  void setProductImg(String productImg){
		this.productImg = productImg; 
	}

	public  String getProductImg(){
		return productImg;
	}
	public  void setProductConten(String productConten){
		this.productConten = productConten; 
	}

	public  String getProductConten(){
		return productConten;
	}
	public  void setProductAddresses(String productAddresses){
		this.productAddresses = productAddresses; 
	}

	public  String getProductAddresses(){
		return productAddresses;
	}
	public  void setIsvalid(Integer isvalid){
		this.isvalid = isvalid; 
	}

	public  Integer getIsvalid(){
		return isvalid;
	}
	public  void setCreatetime(Date createtime){
		this.createtime = createtime; 
	}

	public  Date getCreatetime(){
		return createtime;
	}
	public  void setDealWith(Integer dealWith){
		this.dealWith = dealWith; 
	}

	public  Integer getDealWith(){
		return dealWith;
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
		
		// A null Integer cannot be unboxed for writeInt, so -1312 is written instead; a newId that
		// really equals -1312 also reads back as null.
		if(newId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(newId);
		}

		if(userId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(userId);
		}
		// Parcel.writeString accepts null and readString returns it as null, so the string fields
		// need no marker.
		dest.writeString(productImg);
		dest.writeString(productConten);
		dest.writeString(productAddresses);

		if(isvalid == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(isvalid);
		}

		// A null date becomes an EmptySerializ object so that createFromParcel can recognise it by
		// type and map it back to null.
		if(createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(createtime);
		}

		if(dealWith == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(dealWith);
		}
		dest.writeString(trueName);
		dest.writeString(storeName);
	}
}
