/*
 * Carries one membership card record, with its Shop and activating Users objects, through a Parcel
 * and back. writeToParcel writes the twelve fields in a fixed order, and CREATOR.createFromParcel
 * reads them in that same order and passes them to the full constructor. Null Integers are written
 * as -1312, a null price as -1312f, and each of the three null dates as an EmptySerializ instance.
 * Nested objects and strings rely on writeParcelable and writeString to carry null. Both methods
 * must keep the same order and the same primitive widths.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VipCardDetailed implements Parcelable {
	private Integer cardId;
	private Shop shop;
	private String cardNo;
	private Integer cardType;
	private Date expirationDatetime;
	private Float price;
	private Date activationTime;
	private Users activationUser;
	private Date createtime;
	private Integer isvalid;
	private Integer dealWith;
	private String typeName;
	/**
	 * The creator Android uses to rebuild cards and card arrays from a Parcel.
	 */
	public static Parcelable.Creator<VipCardDetailed> CREATOR = new Parcelable.Creator<VipCardDetailed>() {
		public VipCardDetailed[] newArray(int size) {
			return new VipCardDetailed[size];
		}

		// -1312 and EmptySerializ stand for null values written by writeToParcel
		public VipCardDetailed createFromParcel(Parcel in) {
			// The class loader of the creator class, used by readParcelable to find the Shop and
			// Users classes recorded in the stream.
			ClassLoader loader = getClass().getClassLoader();
			Integer cardId = in.readInt();
			if (cardId == -1312) {
				cardId = null;
			}
			Shop shop = (Shop) in.readParcelable(loader);
			String cardNo = in.readString();
			Integer cardType = in.readInt();
			if (cardType == -1312) {
				cardType = null;
			}
			// The expiration date comes first of the three dates, and it is a Date unless the
			// EmptySerializ placeholder was written in its place.
			Serializable expirationDatetimeValue = in.readSerializable();
			Date expirationDatetime = null;
			if (!(expirationDatetimeValue instanceof EmptySerializ)) {
				expirationDatetime = (Date) expirationDatetimeValue;
			}
			// The price is read as a 4-byte float to match writeFloat. Example: a null price was
			// written as -1312f, readFloat returns -1312.0, and the comparison with -1312 is true
			// after unboxing, so price becomes null. A price of exactly -1312 also reads back as
			// null.
			Float price = in.readFloat();
			if (price == -1312) {
				price = null;
			}
			Serializable activationTimeValue = in.readSerializable();
			Date activationTime = null;
			if (!(activationTimeValue instanceof EmptySerializ)) {
				activationTime = (Date) activationTimeValue;
			}
			// activationUser sits between activationTime and createtime in the stream, so it has
			// to be read at this point.
			Users activationUser = (Users) in.readParcelable(loader);
			// createtime is the third date, and it is decoded with the same placeholder check as
			// the other two.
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
			String typeName = in.readString();
			VipCardDetailed p = new VipCardDetailed(cardId, shop, cardNo,
					cardType, expirationDatetime, price, activationTime,
					activationUser, createtime, isvalid, dealWith, typeName);
			return p;
		}
	};

	public VipCardDetailed() {
		super();
	}

	/**
	 * Assigns each argument to its field unchanged. Nested objects are kept by reference, and any
	 * argument may be null.
	 */
	public VipCardDetailed(Integer cardId, Shop shop, String cardNo,
			Integer cardType, Date expirationDatetime, Float price,
			Date activationTime, Users activationUser, Date createtime,
			Integer isvalid, Integer dealWith, String typeName) {
		this.cardId = cardId;
		this.shop = shop;
		this.cardNo = cardNo;
		this.cardType = cardType;
		this.expirationDatetime = expirationDatetime;
		this.price = price;
		this.activationTime = activationTime;
		this.activationUser = activationUser;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.typeName = typeName;
	}

	public void setCardId(Integer cardId) {
		this.cardId = cardId;
	}

	public Integer getCardId() {
		return cardId;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public Shop getShop() {
		return shop;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setExpirationDatetime(Date expirationDatetime) {
		this.expirationDatetime = expirationDatetime;
	}

	public Date getExpirationDatetime() {
		return expirationDatetime;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getPrice() {
		return price;
	}

	public void setActivationTime(Date activationTime) {
		this.activationTime = activationTime;
	}

	public Date getActivationTime() {
		return activationTime;
	}

	public void setActivationUser(Users activationUser) {
		this.activationUser = activationUser;
	}

	public Users getActivationUser() {
		return activationUser;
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

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {

		return 0;

	}

	/**
	 * Writes the fields in the exact order that createFromParcel reads them. Nullable numbers are
	 * replaced by -1312 sentinels, because the primitive writes cannot take null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		if (this.cardId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.cardId);
		}
		dest.writeParcelable(this.shop, flags);
		dest.writeString(this.cardNo);
		if (this.cardType == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.cardType);
		}
		// Writing the EmptySerializ placeholder for a missing date keeps one Serializable slot per
		// date, so the three dates stay in position.
		if (this.expirationDatetime == null) {
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(this.expirationDatetime);
		}
		// The float sentinel is -1312f, so it matches the reader's comparison against -1312.
		if (this.price == null) {
			dest.writeFloat(-1312f);
		} else {
			dest.writeFloat(this.price);
		}
		if (this.activationTime == null) {
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(this.activationTime);
		}
		// Passes the caller's flags down to the nested Users.
		dest.writeParcelable(this.activationUser, flags);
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
		dest.writeString(this.typeName);
	}
}
