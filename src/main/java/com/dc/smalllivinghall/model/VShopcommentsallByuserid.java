/*
 * Holds one shop comment (nickname, headImg, content, grade, creation time, shop) and lets Android
 * flatten it into a Parcel and rebuild it. writeToParcel writes the six fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so the two methods must
 * always change together. Nulls are never written directly: the Integer fields use -1312 as a null
 * marker, and the Date uses an EmptySerializ object.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
  * 商家评论
  */

public class VShopcommentsallByuserid implements Parcelable {

	private String nickname;
	private String headImg;
	private String content;
	private Integer grade;
	private Date createrTime;
	private Integer shop;

	public VShopcommentsallByuserid() {
	}

	/**
	 * createFromParcel calls this constructor with the decoded values; its argument order matches
	 * the parcel layout.
	 */
	public VShopcommentsallByuserid(String nickname, String headImg, String content, Integer grade, Date createrTime, Integer shop) {
		this.nickname = nickname;
		this.headImg = headImg;
		this.content = content;
		this.grade = grade;
		this.createrTime = createrTime;
		this.shop = shop;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getHeadImg() {
		return this.headImg;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	public Integer getGrade() {
		return this.grade;
	}

	public void setCreaterTime(Date createrTime) {
		this.createrTime = createrTime;
	}

	public Date getCreaterTime() {
		return this.createrTime;
	}

	public void setShop(Integer shop) {
		this.shop = shop;
	}

	public Integer getShop() {
		return this.shop;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.nickname);
		dest.writeString(this.headImg);
		dest.writeString(this.content);
		// writeInt takes a primitive, so a null grade is written as -1312 and turned back into
		// null on read. For example, null goes to -1312 and back to null, and 4 goes to 4 and back
		// to 4. A grade that really is -1312 also reads back as null.
		if(this.grade == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.grade);
		}
		if(this.createrTime == null){
			// The reader uses instanceof to tell this marker object apart from a real Date, so a
			// null time still takes one serializable slot and later reads stay aligned.
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(this.createrTime);
		}
		if(this.shop == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.shop);
		}
	}

	/**
	 * Android looks up this static CREATOR field when unparceling. newArray only allocates the
	 * array; createFromParcel fills each element.
	 */
	public static Parcelable.Creator<VShopcommentsallByuserid> CREATOR = new Parcelable.Creator<VShopcommentsallByuserid>() {

		@Override
		public VShopcommentsallByuserid[] newArray(int size) {
			return new VShopcommentsallByuserid[size];
		}

		@Override
		public VShopcommentsallByuserid createFromParcel(Parcel source) {
			String nickname = source.readString();
			String headImg = source.readString();
			String content = source.readString();
			Integer grade = source.readInt();
			if(grade == -1312){
				grade = null;
			}
			// readSerializable returns either the EmptySerializ marker written for a null time or
			// the Date itself. Only a Date is cast, because casting the marker would throw
			// ClassCastException.
			Serializable createrTimeValue = source.readSerializable();
			Date createrTime = null;
			if(!(createrTimeValue instanceof EmptySerializ)){
				createrTime = (Date)createrTimeValue;
			}
			Integer shop = source.readInt();
			if(shop == -1312){
				shop = null;
			}
			return new VShopcommentsallByuserid(nickname, headImg, content, grade, createrTime, shop);
		}
	};

}
