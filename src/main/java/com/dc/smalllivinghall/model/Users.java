/*
 * Holds one user's profile, its links to other records, and numeric counters, and lets Android
 * pass it between components by flattening it into a Parcel. writeToParcel writes every field in
 * one fixed order. CREATOR.createFromParcel reads the fields back in that same order and hands
 * them to the all-fields constructor, so these three sequences must stay in step whenever a field
 * is added, moved or removed. Strings and nested Parcelable objects carry null through the Parcel
 * itself, while the boxed numbers and the Date need their own null markers. The two Users links
 * are written and read through this same code, nested inside the outer record.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is an object type, so any of them may be null; the parcel code below gives each kind
 * its own way of carrying that null.
 */
public class Users implements Parcelable {
	

	// variables
	private Integer userId;
	private ProductCategories productCategories;
	private VipCardDetailed vipCardDetailed;
	/**
	 * Another Users instance; when parcelled, it is written in full, with its own links, inside
	 * this one.
	 */
	private Users usersByRecommended;
	private Users usersByUpUsers;
	private Shop shop;
	private String trueName;
	private String userName;
	private String passWord;
	private String headImg;
	private Integer sex;
	private Integer level;
	private String province;
	private String cardId;
	private String city;
	private String nativePlace;
	private String school;
	private String birthday;
	private String industry;
	private String phone;
	private String nickname;
	private String qq;
	private String email;
	private String microsignal;
	private String hobby;
	/**
	 * Kept as a Date and parcelled through Java serialization, unlike birthday, which is a plain
	 * String.
	 */
	private Date createtime;
	private Integer isvalid;
	private Integer post;
	private Integer integration;
	private String wallet;
	/**
	 * Boxed so it can be null; in a parcel it becomes a float, where -1312 stands for null.
	 */
	private Float consumptionMoney;
	private String fromStr;
	private Integer androidCode;
	private Integer iosCode;
	private String bdpushUserId;
	private String channelId;
	private String comType;
	private String recommendedCode;
	
	// constructors
	public Users() {
	}

	/**
	 * Parameter order is the order in which createFromParcel reads the parcel and passes the
	 * values, so a change here has to be matched there and in writeToParcel.
	 */
	public Users(Integer userId, ProductCategories productCategories, VipCardDetailed vipCardDetailed,
			Users usersByRecommended, Users usersByUpUsers, Shop shop,
			String trueName, String userName, String passWord, String headImg,
			Integer sex, Integer level, String province, String cardId, String city,
			String nativePlace, String school, String birthday,
			String industry, String phone, String nickname, String qq,
			String email, String microsignal, String hobby, Date createtime,
			Integer isvalid, Integer post, Integer integration, String wallet,
			Float consumptionMoney, String fromStr, Integer androidCode,
			Integer iosCode, String bdpushUserId, String channelId,
			String comType, String recommendedCode) {
		super();
		this.userId = userId;
		this.productCategories = productCategories;
		this.vipCardDetailed = vipCardDetailed;
		this.usersByRecommended = usersByRecommended;
		this.usersByUpUsers = usersByUpUsers;
		this.shop = shop;
		this.trueName = trueName;
		this.userName = userName;
		this.passWord = passWord;
		this.headImg = headImg;
		this.sex = sex;
		this.level = level;
		this.province = province;
		this.cardId = cardId;
		this.city = city;
		this.nativePlace = nativePlace;
		this.school = school;
		this.birthday = birthday;
		this.industry = industry;
		this.phone = phone;
		this.nickname = nickname;
		this.qq = qq;
		this.email = email;
		this.microsignal = microsignal;
		this.hobby = hobby;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.post = post;
		this.integration = integration;
		this.wallet = wallet;
		this.consumptionMoney = consumptionMoney;
		this.fromStr = fromStr;
		this.androidCode = androidCode;
		this.iosCode = iosCode;
		this.bdpushUserId = bdpushUserId;
		this.channelId = channelId;
		this.comType = comType;
		this.recommendedCode = recommendedCode;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setProductCategories(ProductCategories productCategories) {
		this.productCategories = productCategories;
	}

	public ProductCategories getProductCategories() {
		return this.productCategories;
	}

	public void setVipCardDetailed(VipCardDetailed vipCardDetailed) {
		this.vipCardDetailed = vipCardDetailed;
	}

	public VipCardDetailed getVipCardDetailed() {
		return this.vipCardDetailed;
	}

	public void setUsersByRecommended(Users usersByRecommended) {
		this.usersByRecommended = usersByRecommended;
	}

	public Users getUsersByRecommended() {
		return this.usersByRecommended;
	}

	public void setUsersByUpUsers(Users usersByUpUsers) {
		this.usersByUpUsers = usersByUpUsers;
	}

	public Users getUsersByUpUsers() {
		return this.usersByUpUsers;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public Shop getShop() {
		return this.shop;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getTrueName() {
		return this.trueName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getPassWord() {
		return this.passWord;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getHeadImg() {
		return this.headImg;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getSex() {
		return this.sex;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevel() {
		return this.level;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince() {
		return this.province;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardId() {
		return this.cardId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getNativePlace() {
		return this.nativePlace;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getSchool() {
		return this.school;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustry() {
		return this.industry;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getQq() {
		return this.qq;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return this.email;
	}

	public void setMicrosignal(String microsignal) {
		this.microsignal = microsignal;
	}

	public String getMicrosignal() {
		return this.microsignal;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getHobby() {
		return this.hobby;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setIsvalid(Integer isvalid) {
		this.isvalid = isvalid;
	}

	public Integer getIsvalid() {
		return this.isvalid;
	}

	public void setPost(Integer post) {
		this.post = post;
	}

	public Integer getPost() {
		return this.post;
	}

	public void setIntegration(Integer integration) {
		this.integration = integration;
	}

	public Integer getIntegration() {
		return this.integration;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	public String getWallet() {
		return this.wallet;
	}

	public void setConsumptionMoney(Float consumptionMoney) {
		this.consumptionMoney = consumptionMoney;
	}

	public Float getConsumptionMoney() {
		return this.consumptionMoney;
	}

	public void setFromStr(String fromStr) {
		this.fromStr = fromStr;
	}

	public String getFromStr() {
		return this.fromStr;
	}

	public void setAndroidCode(Integer androidCode) {
		this.androidCode = androidCode;
	}

	public Integer getAndroidCode() {
		return this.androidCode;
	}

	public void setIosCode(Integer iosCode) {
		this.iosCode = iosCode;
	}

	public Integer getIosCode() {
		return this.iosCode;
	}

	public void setBdpushUserId(String bdpushUserId) {
		this.bdpushUserId = bdpushUserId;
	}

	public String getBdpushUserId() {
		return this.bdpushUserId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelId() {
		return this.channelId;
	}

	public void setComType(String comType) {
		this.comType = comType;
	}

	public String getComType() {
		return this.comType;
	}

	public void setRecommendedCode(String recommendedCode) {
		this.recommendedCode = recommendedCode;
	}

	public String getRecommendedCode() {
		return this.recommendedCode;
	}

	/**
	 * 0 tells Android the parcel holds no special objects such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	

	

	// -1312 (or an EmptySerializ for dates) marks a null value in the parcel
	public static Parcelable.Creator<Users> CREATOR = new Parcelable.Creator<Users> () {
	    @Override
	    public Users[] newArray(int size) {
	        return new Users[size];
	    }

	    @Override
	    public Users createFromParcel(Parcel in) {
	    	// Loader of the anonymous Creator class, which belongs to the app; readParcelable
	    	// needs it to find the Creator of ProductCategories, VipCardDetailed, Users and Shop
	    	// by class name.
	    	ClassLoader mClassLoader =getClass().getClassLoader();
	    	
	    	int userId = in.readInt();
	    	// Maps the marker back to null, so a real user id of -1312 cannot be told apart from
	    	// null and also comes back as null.
	    	Integer mUserId = userId==-1312?null:userId;
	    	
	    	// readParcelable returns null when the writer passed null, so a missing category needs
	    	// no marker of its own.
	    	ProductCategories productCategories =(ProductCategories) in.readParcelable(mClassLoader);
	    	
	    	VipCardDetailed vipCardDetailed = (VipCardDetailed) in.readParcelable(mClassLoader);
	    	
	    	// Each linked user is rebuilt by recursing into this same createFromParcel, read in
	    	// the order writeToParcel wrote them: the recommended user first, then the up user.
	    	Users usersByRecommended = (Users) in.readParcelable(mClassLoader);
	    	Users usersByUpUsers = (Users) in.readParcelable(mClassLoader);
	    	Shop shop = (Shop) in.readParcelable(mClassLoader);
	    	String trueName = in.readString();
	    	String userName = in.readString();
	    	String passWord = in.readString();
	    	String headImg =in.readString();
	    	
	    	int sex = in.readInt();
	    	// Example: a null sex was written as -1312, reads back as -1312 here and becomes null;
	    	// a sex of 1 reads as 1 and is boxed to Integer 1.
	    	Integer mSex = sex==-1312?null:sex;
	    	int level = in.readInt();
	    	Integer mLevel= level==-1312?null:level;
	    	String province =in.readString();
	    	String cardId =in.readString();
	    	String city =in.readString();
	    	String nativePlace =in.readString();
	    	String school =in.readString();
	    	String birthday =in.readString();
	    	String industry =in.readString();
	    	String phone =in.readString();
	    	String nickname =in.readString();
	    	String qq =in.readString();
	    	String email =in.readString();
	    	String microsignal =in.readString();
	    	String hobby =in.readString();
	    	Date createtime;
    		// Reads either a Date or the EmptySerializ placeholder that writeToParcel stored in
    		// place of a null createtime.
    		Serializable serializable = in.readSerializable();
    		if (serializable instanceof EmptySerializ) {
    			createtime = null;
    		} else {
    			createtime = (Date) serializable;
    		}
	    	int isvalid = in.readInt();
	    	Integer mIsvalid = isvalid==-1312?null:isvalid;
	    	int post = in.readInt();
	    	Integer mPost = post==-1312?null:post;
	    	int integration = in.readInt();
	    	Integer mIntegration = integration==-1312?null:integration;
	    	String wallet =in.readString();
	    	float consumptionMoney = in.readFloat();
	    	// The int -1312 is widened to a float for this comparison; it is exactly
	    	// representable, so the marker written by writeFloat matches and yields null.
	    	Float mConsumptionMoney = consumptionMoney==-1312?null:consumptionMoney;
	    	String fromStr=in.readString();
	    	int androidCode = in.readInt();
	    	Integer mAndroidCode = androidCode==-1312?null:androidCode;
	    	int iosCode = in.readInt();
	    	Integer mIosCode = iosCode==-1312?null:iosCode;
	    	String bdpushUserId=in.readString();
	    	String channelId =in.readString();
	    	String comType =in.readString();
	    	String recommendedCode =in.readString();
	    	// Values go to the constructor in its parameter order, with the null-mapped boxed
	    	// values used in place of the raw primitive reads.
	    	return new Users( mUserId,
	    	 	 productCategories,
	    						    vipCardDetailed,
	    						    usersByRecommended,
	    						    usersByUpUsers,
	    						    shop,
	    						    trueName,
	    						    userName,
	    						    passWord,
	    						    headImg,
	    						    mSex,
	    						    mLevel,
	    						    province,
	    						    cardId,
	    						    city,
	    						    nativePlace,
	    						    school,
	    						    birthday,
	    						    industry,
	    						    phone,
	    						    nickname,
	    						    qq,
	    						    email,
	    						    microsignal,
	    						    hobby,
	    						    createtime,
	    						    mIsvalid,
	    						    mPost,
	    						    mIntegration,
	    						    wallet,
	    						    mConsumptionMoney,
	    						    fromStr,
	    						    mAndroidCode,
	    						    mIosCode,
	    						    bdpushUserId,
	    						    channelId,
	    						    comType,
	    						    recommendedCode);
	    }};
		/**
		 * Save the content
		 */
		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The order of writes from here down is the read order in createFromParcel; any
			// mismatch shifts every later read onto the wrong field and type.
			if (userId==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(userId);
			}
			// writeParcelable records the class name before the contents, or a null entry when the
			// object is null, which lets readParcelable pick the right Creator or return null.
			out.writeParcelable(productCategories, flags);
			out.writeParcelable(vipCardDetailed, flags);
			// Writes the linked user through this same method, so a deep chain of links makes an
			// equally deep nested parcel.
			out.writeParcelable(usersByRecommended, flags);
			out.writeParcelable(usersByUpUsers, flags);
			out.writeParcelable(shop, flags);
			out.writeString(trueName);
			out.writeString(userName);
			out.writeString(passWord);
			out.writeString(headImg);
			if (sex==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(sex);
			}
			if (level==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(level);
			}
			out.writeString(province);
			out.writeString(cardId);
			out.writeString(city);
			out.writeString(nativePlace);
			out.writeString(school);
			out.writeString(birthday);
			out.writeString(industry);
			out.writeString(phone);
			out.writeString(nickname);
			out.writeString(qq);
			out.writeString(email);
			out.writeString(microsignal);
			out.writeString(hobby);
			// An EmptySerializ instance is stored instead of null so the reader can recognise a
			// missing date by its type.
			if (createtime==null) {
				out.writeSerializable(new EmptySerializ());
			} else {
				out.writeSerializable(createtime);
			}
			if (isvalid==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(isvalid);
			}
			if (post==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(post);
			}
			if (integration==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(integration);
			}
			out.writeString(wallet);
			// -1312 is written as a float here to match readFloat on the reading side.
			if (consumptionMoney==null) {
				out.writeFloat(-1312);
			} else {
				out.writeFloat(consumptionMoney);
			}
			out.writeString(fromStr);
			if (androidCode==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(androidCode);
			}
			if (iosCode==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(iosCode);
			}
			out.writeString(bdpushUserId);
			out.writeString(channelId);
			out.writeString(comType);
			// recommendedCode is the last value; createFromParcel stops after reading it.
			out.writeString(recommendedCode);
			
		}
}
