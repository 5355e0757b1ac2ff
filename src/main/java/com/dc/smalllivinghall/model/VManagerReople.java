/*
 * Holds one record of user, location, image, card, shop and post fields and sends it through an
 * Android Parcel. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order into the all-fields constructor, so the two methods must
 * always change together. Nullable Integer fields travel as plain ints, with -1312 standing in for
 * null on both sides. String fields rely on Parcel's own null handling.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VManagerReople implements Parcelable {

	private Integer userId;
	private String nickname;
	private String userName;
	private String province;
	private String headImg;
	private String city;
	private Integer cardType;
	private Integer isvalid;
	private Integer shopId;
	private Integer upUsers;
	private String post;
	
	public VManagerReople(){
		super();
	}
	
	/**
	 * createFromParcel passes values to this constructor in this parameter order. Reordering the
	 * parameters without updating that call would quietly swap fields of the same type, such as
	 * province and city.
	 */
	public VManagerReople(Integer userId, String nickname, String userName,
			String province, String headImg, String city, Integer cardType,
			Integer isvalid, Integer shopId, Integer upUsers, String post) {
		super();
		this.userId = userId;
		this.nickname = nickname;
		this.userName = userName;
		this.province = province;
		this.headImg = headImg;
		this.city = city;
		this.cardType = cardType;
		this.isvalid = isvalid;
		this.shopId = shopId;
		this.upUsers = upUsers;
		this.post = post;
	}
	
	public void setUserId(Integer userId){
		this.userId = userId;
	}
	
	public Integer getUserId(){
		return userId;
	}
	public void setNickname(String nickname){
		this.nickname = nickname;
	}
	
	public String getNickname(){
		return nickname;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	
	public String getUserName(){
		return userName;
	}
	public void setProvince(String province){
		this.province = province;
	}
	
	public String getProvince(){
		return province;
	}
	public void setHeadImg(String headImg){
		this.headImg = headImg;
	}
	
	public String getHeadImg(){
		return headImg;
	}
	public void setCity(String city){
		this.city = city;
	}
	
	public String getCity(){
		return city;
	}
	public void setCardType(Integer cardType){
		this.cardType = cardType;
	}
	
	public Integer getCardType(){
		return cardType;
	}
	public void setIsvalid(Integer isvalid){
		this.isvalid = isvalid;
	}
	
	public Integer getIsvalid(){
		return isvalid;
	}
	public void setShopId(Integer shopId){
		this.shopId = shopId;
	}
	
	public Integer getShopId(){
		return shopId;
	}
	public void setUpUsers(Integer upUsers){
		this.upUsers = upUsers;
	}
	
	public Integer getUpUsers(){
		return upUsers;
	}
	public void setPost(String post){
		this.post = post;
	}
	
	public String getPost(){
		return post;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeInt takes a primitive, so a null Integer cannot be passed to it; each nullable int
		// field writes -1312 instead. For example, a null userId writes -1312 and a userId of 42
		// writes 42.
		if(userId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(userId);
		}
		// writeString accepts null and readString returns it again, so strings need no marker.
		dest.writeString(nickname);
		dest.writeString(userName);
		dest.writeString(province);
		dest.writeString(headImg);
		dest.writeString(city);
		if(cardType == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(cardType);
		}
		if(isvalid == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(isvalid);
		}
		if(shopId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(shopId);
		}
		if(upUsers == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(upUsers);
		}
		// post is a String in this class and is written last, giving the layout: one int, five
		// strings, four ints, one string.
		dest.writeString(post);
	}
	
	/**
	 * Android looks up this static field by name to rebuild instances, and newArray supplies typed
	 * arrays for parcelled lists.
	 */
	public static Parcelable.Creator<VManagerReople> CREATOR = new Creator<VManagerReople>() {

		@Override
		public VManagerReople[] newArray(int size) {
			return new VManagerReople[size];
		}

		@Override
		public VManagerReople createFromParcel(Parcel source) {
			
			// A Parcel stores values by position, not by name, so these reads must follow
			// writeToParcel step for step. A single skipped or extra read shifts every later
			// value.
			Integer userId_source = source.readInt();
			// Turns the -1312 marker back into null; a userId that really equalled -1312 is also
			// read back as null.
			if(userId_source == -1312){
				userId_source = null;
			}
			String nickname_source = source.readString();
			String userName_source = source.readString();
			String province_source = source.readString();
			String headImg_source = source.readString();
			String city_source = source.readString();
			Integer cardType_source = source.readInt();
			if(cardType_source == -1312){
				cardType_source = null;
			}
			Integer isvalid_source = source.readInt();
			if(isvalid_source == -1312){
				isvalid_source = null;
			}
			Integer shopId_source = source.readInt();
			if(shopId_source == -1312){
				shopId_source = null;
			}
			Integer upUsers_source = source.readInt();
			if(upUsers_source == -1312){
				upUsers_source = null;
			}
			String post_source = source.readString();
			return new VManagerReople(
			userId_source,
			nickname_source,
			userName_source,
			province_source,
			headImg_source,
			city_source,
			cardType_source,
			isvalid_source,
			shopId_source,
			upUsers_source,
			post_source
			);
		}
	};
	
}
