/*
 * Describes a product order (detailsId, userId, qty, receivingMode, delivery and creation dates,
 * dealWith, titleImg, productPrice, productTitle, storeName) as a Parcelable. writeToParcel lays
 * out the eleven fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order, then passes them to the full constructor. Each nullable number is written as -1312
 * in its own type (int or float). Each null Date is written as an EmptySerializ object, so every
 * slot is filled and later reads stay aligned.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
  * 下单
  */

public class VSimpleProductBook implements Parcelable {

	private Integer detailsId;
	private Integer userId;
	private Integer qty;
	private String receivingMode;
	private Date deliveryTime;
	private Date createtime;
	private Integer dealWith;
	private String titleImg;
	/**
	 * Price is held as a Float and travels through writeFloat/readFloat, so it carries float
	 * precision only.
	 */
	private Float productPrice;
	private String productTitle;
	private String storeName;

	public VSimpleProductBook() {
	}

	/**
	 * The argument order equals the read order in createFromParcel; changing one requires changing
	 * the other.
	 */
	public VSimpleProductBook(Integer detailsId, Integer userId, Integer qty, String receivingMode, Date deliveryTime, Date createtime, Integer dealWith, String titleImg, Float productPrice, String productTitle, String storeName) {
		this.detailsId = detailsId;
		this.userId = userId;
		this.qty = qty;
		this.receivingMode = receivingMode;
		this.deliveryTime = deliveryTime;
		this.createtime = createtime;
		this.dealWith = dealWith;
		this.titleImg = titleImg;
		this.productPrice = productPrice;
		this.productTitle = productTitle;
		this.storeName = storeName;
	}

	public void setDetailsId(Integer detailsId) {
		this.detailsId = detailsId;
	}

	public Integer getDetailsId() {
		return this.detailsId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public Integer getQty() {
		return this.qty;
	}

	public void setReceivingMode(String receivingMode) {
		this.receivingMode = receivingMode;
	}

	public String getReceivingMode() {
		return this.receivingMode;
	}

	public void setDeliveryTime(Date deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public Date getDeliveryTime() {
		return this.deliveryTime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setDealWith(Integer dealWith) {
		this.dealWith = dealWith;
	}

	public Integer getDealWith() {
		return this.dealWith;
	}

	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}

	public String getTitleImg() {
		return this.titleImg;
	}

	public void setProductPrice(Float productPrice) {
		this.productPrice = productPrice;
	}

	public Float getProductPrice() {
		return this.productPrice;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getProductTitle() {
		return this.productTitle;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreName() {
		return this.storeName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// detailsId, userId and qty each occupy one int slot. For example, a null qty is written
		// as -1312, while a qty of 3 is written as 3.
		if(this.detailsId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.detailsId);
		}
		if(this.userId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.userId);
		}
		if(this.qty == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.qty);
		}
		dest.writeString(this.receivingMode);
		// The two dates are written in the order deliveryTime, then createtime. The reader relies
		// on this order, because both slots look alike once read.
		if(this.deliveryTime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(this.deliveryTime);
		}
		if(this.createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(this.createtime);
		}
		// dealWith shares the -1312 convention, so a real -1312 reads back as null.
		if(this.dealWith == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.dealWith);
		}
		dest.writeString(this.titleImg);
		// -1312 is exactly representable as a float, so the marker written here compares equal to
		// -1312 on read. For example, a null price is written as -1312.0f and read back as null,
		// while 19.5f stays 19.5f.
		if(this.productPrice == null){
			dest.writeFloat(-1312);
		}else{
			dest.writeFloat(this.productPrice);
		}
		dest.writeString(this.productTitle);
		dest.writeString(this.storeName);
	}

	public static Parcelable.Creator<VSimpleProductBook> CREATOR = new Parcelable.Creator<VSimpleProductBook>() {

		@Override
		public VSimpleProductBook[] newArray(int size) {
			return new VSimpleProductBook[size];
		}

		@Override
		public VSimpleProductBook createFromParcel(Parcel source) {
			// These int reads must come first, in the order detailsId, userId, qty, matching the
			// three writeInt calls.
			Integer detailsId = source.readInt();
			if(detailsId == -1312){
				detailsId = null;
			}
			Integer userId = source.readInt();
			if(userId == -1312){
				userId = null;
			}
			Integer qty = source.readInt();
			if(qty == -1312){
				qty = null;
			}
			String receivingMode = source.readString();
			// The first serializable read is deliveryTime and the second is createtime. Each is
			// either a Date or the EmptySerializ marker for null.
			Serializable deliveryTimeValue = source.readSerializable();
			Date deliveryTime = null;
			if(!(deliveryTimeValue instanceof EmptySerializ)){
				deliveryTime = (Date)deliveryTimeValue;
			}
			Serializable createtimeValue = source.readSerializable();
			Date createtime = null;
			if(!(createtimeValue instanceof EmptySerializ)){
				createtime = (Date)createtimeValue;
			}
			Integer dealWith = source.readInt();
			if(dealWith == -1312){
				dealWith = null;
			}
			String titleImg = source.readString();
			// The Float is unboxed and compared with -1312 widened to float; a match is the null
			// marker.
			Float productPrice = source.readFloat();
			if(productPrice == -1312){
				productPrice = null;
			}
			String productTitle = source.readString();
			String storeName = source.readString();
			// storeName is the last value written, so it is read last before the object is built.
			return new VSimpleProductBook(detailsId, userId, qty, receivingMode, deliveryTime, createtime, dealWith, titleImg, productPrice, productTitle, storeName);
		}
	};

}
