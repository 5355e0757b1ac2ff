/*
 * Holds one membership-card record for a shop (card, owner, location and timestamp fields) and
 * moves it between Android components as a Parcel. writeToParcel puts all nineteen fields into the
 * parcel in a fixed order, and CREATOR.createFromParcel reads them back in that same order to call
 * the full constructor, so the two lists must always change together. Nullable numbers and dates
 * travel through marker values, while strings rely on the parcel's own null support.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Every numeric field is boxed so it can be null, which is why each one needs its own null branch
 * in writeToParcel.
 */
public class ShopVipUsers implements Parcelable {
	private Integer cardId;// 会员卡id
	private Integer shop;// 店铺id
	private String cardNo;// 会员卡号
	private Integer cardType;// 会员卡型号码
	private Date expirationDatetime;// 有效期
	private Float price;// 会员卡价格
	private Date activationTime;// 激活时间
	private Integer activationUser;// 激活用户
	private Integer isvalid;
	private Integer dealWith;
	private String typeName;// 会员卡名称
	private String trueName;
	private Date createtime;// 创建时间
	private Integer userId;
	private String province;
	private String city;
	private Integer upUsers;// 上级
	private Long shu;// 数量
	private Date uctime;// 更新时间

	// Null values are written as -1312 (numbers) or EmptySerializ (dates)
	public static Parcelable.Creator<ShopVipUsers> CREATOR = new Parcelable.Creator<ShopVipUsers>() {

		@Override
		public ShopVipUsers[] newArray(int size) {
			// The framework calls this to allocate a typed array when unparcelling a list; every
			// slot starts as null.
			return new ShopVipUsers[size];
		}

		@Override
		public ShopVipUsers createFromParcel(Parcel in) {
			// Each read here must match the type and position of the matching write in
			// writeToParcel: reading an int where a Serializable was written would shift every
			// field after it.
			int temp = in.readInt();
			// A written 7 reads back as 7, and a written -1312 becomes null, so a stored cardId
			// that really equals -1312 also comes back as null.
			Integer cardId = temp == -1312 ? null : temp;

			temp = in.readInt();
			Integer shop = temp == -1312 ? null : temp;

			// Strings need no marker value because Parcel.writeString and readString carry null
			// themselves.
			String cardNo = in.readString();

			temp = in.readInt();
			Integer cardType = temp == -1312 ? null : temp;

			Serializable serial = in.readSerializable();
			// Only an EmptySerializ object maps to null; any other object is cast to Date, so a
			// slot holding some other Serializable would throw ClassCastException here.
			Date expirationDatetime = serial instanceof EmptySerializ ? null : (Date) serial;

			float f = in.readFloat();
			// The int -1312 is widened to float for the compare, and -1312.0f is exact, so a null
			// price written as writeFloat(-1312) reads back as null.
			Float price = f == -1312 ? null : f;

			serial = in.readSerializable();
			Date activationTime = serial instanceof EmptySerializ ? null : (Date) serial;

			temp = in.readInt();
			Integer activationUser = temp == -1312 ? null : temp;

			temp = in.readInt();
			Integer isvalid = temp == -1312 ? null : temp;

			temp = in.readInt();
			Integer dealWith = temp == -1312 ? null : temp;

			String typeName = in.readString();

			String trueName = in.readString();

			serial = in.readSerializable();
			Date createtime = serial instanceof EmptySerializ ? null : (Date) serial;

			temp = in.readInt();
			Integer userId = temp == -1312 ? null : temp;

			String province = in.readString();

			String city = in.readString();

			temp = in.readInt();
			Integer upUsers = temp == -1312 ? null : temp;

			// The compare below widens -1312 to long and matches the writeLong(-1312) used for a
			// null shu.
			long shuTemp = in.readLong();
			// shu was sent as a long, so the whole 64-bit value is read back.
			Long shu = shuTemp == -1312 ? null : shuTemp;

			serial = in.readSerializable();
			Date uctime = serial instanceof EmptySerializ ? null : (Date) serial;

			// Argument order must match the nineteen-parameter constructor; neighbouring
			// parameters share types (Integer, Date, String), so a swap would still compile but
			// would fill the wrong fields.
			return new ShopVipUsers(cardId, shop, cardNo, cardType,
					expirationDatetime, price, activationTime, activationUser,
					isvalid, dealWith, typeName, trueName, createtime, userId,
					province, city, upUsers, shu, uctime);
		}

	};

	/**
	 * Leaves every field null; parcelling such an object writes only marker values and rebuilds an
	 * all-null copy.
	 */
	public ShopVipUsers() {
		super();
	}

	/**
	 * Assigns each argument as given, with no checks, and any field may be null; createFromParcel
	 * builds its result through this constructor.
	 */
	public ShopVipUsers(Integer cardId, Integer shop, String cardNo,
			Integer cardType, Date expirationDatetime, Float price,
			Date activationTime, Integer activationUser, Integer isvalid,
			Integer dealWith, String typeName, String trueName,
			Date createtime, Integer userId, String province, String city,
			Integer upUsers, Long shu, Date uctime) {
		super();
		this.cardId = cardId;
		this.shop = shop;
		this.cardNo = cardNo;
		this.cardType = cardType;
		this.expirationDatetime = expirationDatetime;
		this.price = price;
		this.activationTime = activationTime;
		this.activationUser = activationUser;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.typeName = typeName;
		this.trueName = trueName;
		this.createtime = createtime;
		this.userId = userId;
		this.province = province;
		this.city = city;
		this.upUsers = upUsers;
		this.shu = shu;
		this.uctime = uctime;
	}

	public void setCardId(Integer cardId) {
		this.cardId = cardId;
	}

	public Integer getCardId() {
		return this.cardId;
	}

	public void setShop(Integer shop) {
		this.shop = shop;
	}

	public Integer getShop() {
		return this.shop;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return this.cardNo;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public Integer getCardType() {
		return this.cardType;
	}

	public void setExpirationDatetime(Date expirationDatetime) {
		this.expirationDatetime = expirationDatetime;
	}

	public Date getExpirationDatetime() {
		return this.expirationDatetime;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getPrice() {
		return this.price;
	}

	public void setActivationTime(Date activationTime) {
		this.activationTime = activationTime;
	}

	public Date getActivationTime() {
		return this.activationTime;
	}

	public void setActivationUser(Integer activationUser) {
		this.activationUser = activationUser;
	}

	public Integer getActivationUser() {
		return this.activationUser;
	}

	public void setIsvalid(Integer isvalid) {
		this.isvalid = isvalid;
	}

	public Integer getIsvalid() {
		return this.isvalid;
	}

	public void setDealWith(Integer dealWith) {
		this.dealWith = dealWith;
	}

	public Integer getDealWith() {
		return this.dealWith;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getTrueName() {
		return this.trueName;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince() {
		return this.province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setUpUsers(Integer upUsers) {
		this.upUsers = upUsers;
	}

	public Integer getUpUsers() {
		return this.upUsers;
	}

	public void setShu(Long shu) {
		this.shu = shu;
	}

	public Long getShu() {
		return this.shu;
	}

	public void setUctime(Date uctime) {
		this.uctime = uctime;
	}

	public Date getUctime() {
		return this.uctime;
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel holds no file descriptors, and nothing here writes one.
		return 0;
	}

	/**
	 * The flags argument (arg1) is unused because no nested Parcelable is written; every field
	 * goes out as a primitive, a String or a Serializable.
	 */
	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		// A nullable Integer writes either its value or -1312, so the slot is always one int wide
		// and the reader stays aligned.
		if (cardId == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(cardId);
		}

		if (shop == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(shop);
		}

		arg0.writeString(cardNo);

		if (cardType == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(cardType);
		}

		// A null date is written as a new EmptySerializ object rather than skipped, because
		// readSerializable must find an object in this slot.
		if (expirationDatetime == null) {
			arg0.writeSerializable(new EmptySerializ());
		} else {
			arg0.writeSerializable(expirationDatetime);
		}

		// Written as a float even when null, using -1312, so the slot width never changes.
		if (price == null) {
			arg0.writeFloat(-1312);
		} else {
			arg0.writeFloat(price);
		}

		if (activationTime == null) {
			arg0.writeSerializable(new EmptySerializ());
		} else {
			arg0.writeSerializable(activationTime);
		}

		if (activationUser == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(activationUser);
		}

		if (isvalid == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(isvalid);
		}

		if (dealWith == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(dealWith);
		}

		// typeName and trueName are written back to back and read in the same order, so swapping
		// these two lines would swap the two names on arrival.
		arg0.writeString(typeName);

		arg0.writeString(trueName);

		if (createtime == null) {
			arg0.writeSerializable(new EmptySerializ());
		} else {
			arg0.writeSerializable(createtime);
		}

		if (userId == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(userId);
		}

		arg0.writeString(province);

		arg0.writeString(city);

		if (upUsers == null) {
			arg0.writeInt(-1312);
		} else {
			arg0.writeInt(upUsers);
		}

		// The null case uses writeLong to match the readLong in createFromParcel; writing an int
		// here would misalign every later field.
		if (shu == null) {
			arg0.writeLong(-1312);
		} else {
			// shu is written as a full long, so any count comes back unchanged.
			arg0.writeLong(shu);
		}

		// uctime is the last slot and is the last value createFromParcel reads before building the
		// object.
		if (uctime == null) {
			arg0.writeSerializable(new EmptySerializ());
		} else {
			arg0.writeSerializable(uctime);
		}

	}
}
