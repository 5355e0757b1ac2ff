/*
 * Carries a record of user, location, card, shop and post fields plus complaintsId and userid
 * through an Android Parcel. writeToParcel writes thirteen values in field order, and
 * CREATOR.createFromParcel reads them back in that same order before handing them to the
 * all-fields constructor. Both sequences and the constructor's parameter list therefore have to
 * stay aligned. Every Integer field uses -1312 as its null marker in the parcel, while Strings use
 * Parcel's built-in null support.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VManagerSelectTs implements Parcelable {

	private Integer userId;
	private String nickname;
	private String headImg;
	private String userName;
	private String province;
	private String city;
	private Integer cardType;
	private Integer isvalid;
	private Integer shopId;
	private Integer upUsers;
	/**
	 * post is an Integer here, unlike the String post in VManagerReople, so it goes through the
	 * -1312 marker path like the other ints.
	 */
	private Integer post;
	private Integer complaintsId;
	/**
	 * userid and userId are separate fields, each with its own getter, setter and parcel slot. The
	 * constructor takes userId first and userid last.
	 */
	private Integer userid;
	
	public VManagerSelectTs(){
		super();
	}
	
	/**
	 * createFromParcel calls this with arguments in this order, so the parameter list must keep
	 * matching the parcel layout.
	 */
	public VManagerSelectTs(Integer userId, String nickname, String headImg,
			String userName, String province, String city, Integer cardType,
			Integer isvalid, Integer shopId, Integer upUsers, Integer post,
			Integer complaintsId, Integer userid) {
		super();
		this.userId = userId;
		this.nickname = nickname;
		this.headImg = headImg;
		this.userName = userName;
		this.province = province;
		this.city = city;
		this.cardType = cardType;
		this.isvalid = isvalid;
		this.shopId = shopId;
		this.upUsers = upUsers;
		this.post = post;
		this.complaintsId = complaintsId;
		this.userid = userid;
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
	public void setHeadImg(String headImg){
		this.headImg = headImg;
	}
	
	public String getHeadImg(){
		return headImg;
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
	public void setPost(Integer post){
		this.post = post;
	}
	
	public Integer getPost(){
		return post;
	}
	public void setComplaintsId(Integer complaintsId){
		this.complaintsId = complaintsId;
	}
	
	public Integer getComplaintsId(){
		return complaintsId;
	}
	public void setUserid(Integer userid){
		this.userid = userid;
	}
	
	public Integer getUserid(){
		return userid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeInt needs a primitive, so a null Integer writes -1312. For example, a shopId of 7
		// writes 7, and a null shopId writes -1312.
		if(userId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(userId);
		}
		// The strings go in this order: nickname, headImg, userName, province, city. This differs
		// from VManagerReople, where headImg comes fourth, so the two parcel layouts cannot be
		// read with each other's CREATOR.
		dest.writeString(nickname);
		dest.writeString(headImg);
		dest.writeString(userName);
		dest.writeString(province);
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
		// The tail of the layout is three more ints (post, complaintsId, userid), making eight
		// ints and five strings in all.
		if(post == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(post);
		}
		if(complaintsId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(complaintsId);
		}
		if(userid == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(userid);
		}
	}
	
	/**
	 * Android finds this static field by name when unparcelling, and newArray backs typed arrays
	 * of these objects.
	 */
	public static Parcelable.Creator<VManagerSelectTs> CREATOR = new Creator<VManagerSelectTs>() {

		@Override
		public VManagerSelectTs[] newArray(int size) {
			return new VManagerSelectTs[size];
		}

		@Override
		public VManagerSelectTs createFromParcel(Parcel source) {
			
			// Each read here mirrors one write in writeToParcel, in the same position, because the
			// parcel holds no field names.
			Integer userId_source = source.readInt();
			// Maps the -1312 marker back to null; a value that was really -1312 also comes back as
			// null.
			if(userId_source == -1312){
				userId_source = null;
			}
			String nickname_source = source.readString();
			String headImg_source = source.readString();
			String userName_source = source.readString();
			String province_source = source.readString();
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
			Integer post_source = source.readInt();
			if(post_source == -1312){
				post_source = null;
			}
			Integer complaintsId_source = source.readInt();
			if(complaintsId_source == -1312){
				complaintsId_source = null;
			}
			// The thirteenth and final read pairs with the last writeInt of userid.
			Integer userid_source = source.readInt();
			if(userid_source == -1312){
				userid_source = null;
			}
			return new VManagerSelectTs(
			userId_source,
			nickname_source,
			headImg_source,
			userName_source,
			province_source,
			city_source,
			cardType_source,
			isvalid_source,
			shopId_source,
			upUsers_source,
			post_source,
			complaintsId_source,
			userid_source
			);
		}
	};
	
}
