/*
 * Holds a product request entry (newId, userId, creation time, productConten text, productImg
 * string, reply count, dealWith value) and makes it a Parcelable. writeToParcel emits seven slots
 * in declaration order, and CREATOR.createFromParcel reads the same seven slots in the same order
 * before handing them to the full constructor. Each nullable number is written as -1312 in its own
 * width (int or long), and a null creation time is written as an EmptySerializ object, so every
 * slot is always present.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
  * 我要买
  */

public class VSimpleNewProduct implements Parcelable {

	private Integer newId;
	private Integer userId;
	private Date createtime;
	private String productConten;
	private String productImg;
	private Long replyCount;
	private Integer dealWith;

	public VSimpleNewProduct() {
	}

	public VSimpleNewProduct(Integer newId, Integer userId, Date createtime, String productConten, String productImg, Long replyCount, Integer dealWith) {
		this.newId = newId;
		this.userId = userId;
		this.createtime = createtime;
		this.productConten = productConten;
		this.productImg = productImg;
		this.replyCount = replyCount;
		this.dealWith = dealWith;
	}

	public void setNewId(Integer newId) {
		this.newId = newId;
	}

	public Integer getNewId() {
		return this.newId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setProductConten(String productConten) {
		this.productConten = productConten;
	}

	public String getProductConten() {
		return this.productConten;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}

	public String getProductImg() {
		return this.productImg;
	}

	public void setReplyCount(Long replyCount) {
		this.replyCount = replyCount;
	}

	public Long getReplyCount() {
		return this.replyCount;
	}

	public void setDealWith(Integer dealWith) {
		this.dealWith = dealWith;
	}

	public Integer getDealWith() {
		return this.dealWith;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// newId and userId each take one int slot; -1312 marks null. For example, a null userId is
		// written as -1312 and read back as null.
		if(this.newId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.newId);
		}
		if(this.userId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.userId);
		}
		// EmptySerializ fills the slot for a missing date so the reader can detect it with
		// instanceof.
		if(this.createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(this.createtime);
		}
		dest.writeString(this.productConten);
		dest.writeString(this.productImg);
		// replyCount is a Long sent through writeLong, so all 64 bits survive.
		if(this.replyCount == null){
			dest.writeLong(-1312);
		}else{
			dest.writeLong(this.replyCount);
		}
		// dealWith uses the same -1312 int marker. A real dealWith of -1312 would therefore read
		// back as null.
		if(this.dealWith == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.dealWith);
		}
	}

	public static Parcelable.Creator<VSimpleNewProduct> CREATOR = new Parcelable.Creator<VSimpleNewProduct>() {

		@Override
		public VSimpleNewProduct[] newArray(int size) {
			return new VSimpleNewProduct[size];
		}

		@Override
		public VSimpleNewProduct createFromParcel(Parcel source) {
			// The read order is newId, userId, createtime, productConten, productImg, replyCount,
			// dealWith, mirroring writeToParcel.
			Integer newId = source.readInt();
			if(newId == -1312){
				newId = null;
			}
			Integer userId = source.readInt();
			if(userId == -1312){
				userId = null;
			}
			Serializable createtimeValue = source.readSerializable();
			Date createtime = null;
			// A real Date is cast; the marker leaves createtime null.
			if(!(createtimeValue instanceof EmptySerializ)){
				createtime = (Date)createtimeValue;
			}
			String productConten = source.readString();
			String productImg = source.readString();
			// Read as a long to match writeLong. Reading an int here would leave four bytes behind
			// and corrupt the dealWith read that follows.
			Long replyCount = source.readLong();
			if(replyCount == -1312){
				replyCount = null;
			}
			Integer dealWith = source.readInt();
			if(dealWith == -1312){
				dealWith = null;
			}
			return new VSimpleNewProduct(newId, userId, createtime, productConten, productImg, replyCount, dealWith);
		}
	};

}
