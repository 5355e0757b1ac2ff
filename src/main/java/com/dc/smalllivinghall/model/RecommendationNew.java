/*
 * Holds one recommendation record of twelve nullable fields so that Android can pass it between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. The two methods therefore form a
 * single format and must be changed together. A null Integer travels as the int -1312. A null Date
 * travels as an EmptySerializ object, so the reader can tell it apart from a real Date and turn
 * both back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class RecommendationNew implements Parcelable {
		
		private Integer rnid;
		private String rnUser;
		private String rnTitle;
		private String titleImg;
		private String rnCounten;
		private String rnImg;
		private String rnDescription;
		private Integer rnPrice;
		private Integer attention;
		private Integer isvalid;
		private Date createtime;
		private Integer dealWith;
		
		/**
		 * The no-argument constructor leaves every field null. writeToParcel covers each such null
		 * with its placeholder value.
		 */
		public RecommendationNew() {	
		}
		
		/**
		 * Stores each argument as given, with no checks. createFromParcel builds every unparcelled
		 * instance through this constructor, so the order of its parameters must match the order
		 * of the arguments there.
		 */
		public RecommendationNew(Integer rnid, String rnUser, String rnTitle, String titleImg,
				String rnCounten, String rnImg, String rnDescription, Integer rnPrice,
				Integer attention, Integer isvalid, Date createtime, Integer dealWith) {
			super();
			this.rnid = rnid;
			this.rnUser = rnUser;
			this.rnTitle = rnTitle;
			this.titleImg = titleImg;
			this.rnCounten = rnCounten;
			this.rnImg = rnImg;
			this.rnDescription = rnDescription;
			this.rnPrice = rnPrice;
			this.attention = attention;
			this.isvalid = isvalid;
			this.createtime = createtime;
			this.dealWith = dealWith;
		}

		public void setRnid(Integer rnid) {
			this.rnid = rnid;
		}
		public Integer getRnid() {
			return rnid;
		}
		public void setRnUser(String rnUser) {
			this.rnUser = rnUser;
		}
		public String getRnUser() {
			return rnUser;
		}
		public void setRnTitle(String rnTitle) {
			this.rnTitle = rnTitle;
		}
		public String getRnTitle() {
			return rnTitle;
		}
		public void setTitleImg(String titleImg) {
			this.titleImg = titleImg;
		}
		public String getTitleImg() {
			return titleImg;
		}
		public void setRnCounten(String rnCounten) {
			this.rnCounten = rnCounten;
		}
		public String getRnCounten() {
			return rnCounten;
		}
		public void setRnImg(String rnImg) {
			this.rnImg = rnImg;
		}
		public String getRnImg() {
			return rnImg;
		}
		public void setRnDescription(String rnDescription) {
			this.rnDescription = rnDescription;
		}
		public String getRnDescription() {
			return rnDescription;
		}
		public void setRnPrice(Integer rnPrice) {
			this.rnPrice = rnPrice;
		}
		public Integer getRnPrice() {
			return rnPrice;
		}
		public void setAttention(Integer attention) {
			this.attention = attention;
		}
		public Integer getAttention() {
			return attention;
		}
		public void setIsvalid(Integer isvalid) {
			this.isvalid = isvalid;
		}
		public Integer getIsvalid() {
			return isvalid;
		}
		public void setCreatetime(Date createtime) {
			this.createtime = createtime;
		}
		public Date getCreatetime() {
			return createtime;
		}
		public void setDealWith(Integer dealWith) {
			this.dealWith = dealWith;
		}
		public Integer getDealWith() {
			return dealWith;
		}
		
		/**
		 * Android looks up this static CREATOR field by name to rebuild instances. The anonymous
		 * Creator is declared raw, which is why the rawtypes and unchecked warnings are
		 * suppressed.
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public static Parcelable.Creator<RecommendationNew> CREATOR = new Parcelable.Creator() {
			public RecommendationNew[] newArray(int size) {
				return new RecommendationNew[size];
			}
			
			public RecommendationNew createFromParcel(Parcel source) {
				// The first int holds either rnid or the -1312 null marker. Any other value,
				// including 0, becomes rnid, so an rnid of exactly -1312 comes back as null.
				int flag = source.readInt();
				Integer rnid = null;
				if (flag != -1312) {
					rnid = flag;
				}
				// The six strings are read in the order writeToParcel wrote them.
				// Parcel.readString returns null for a null written string, so strings need no
				// marker.
				String rnUser = source.readString();
				String rnTitle = source.readString();
				String titleImg = source.readString();
				String rnCounten = source.readString();
				String rnImg = source.readString();
				String rnDescription = source.readString();
				
				flag = source.readInt();
				Integer rnPrice = null;
				if (flag != -1312) {
					rnPrice = flag;
				}
				
				flag = source.readInt();
				Integer attention = null;
				if (flag != -1312) {
					attention = flag;
				}
				
				flag = source.readInt();
				Integer isvalid = null;
				if (flag != -1312) {
					isvalid = flag;
				}
				
				// This slot always holds a Serializable. Anything that is not the EmptySerializ
				// placeholder is cast to Date, so the writer must put only a Date or the
				// placeholder here.
				Object DataInfo = source.readSerializable();
				Date createtime = null;
				if ((DataInfo instanceof EmptySerializ) == false) {
					createtime = (Date) DataInfo;
				}
				
				flag = source.readInt();
				Integer dealWith = null;
				if (flag != -1312) {
					dealWith = flag;
				}
				
				// The reads follow the constructor's parameter order, so the values are passed
				// straight through in the same sequence.
				return new RecommendationNew(rnid, rnUser, rnTitle, titleImg, rnCounten, rnImg, rnDescription, rnPrice, attention, isvalid, createtime, dealWith);
				
			}
		};

		/**
		 * Returns 0 because no special contents, such as file descriptors, are written.
		 */
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			// writeInt needs a primitive int, so -1312 takes the place of a null rnid. The same
			// substitution is used for rnPrice, attention, isvalid and dealWith below.
			if (rnid == null) {
				dest.writeInt(-1312);
			} else {
				dest.writeInt(rnid);
			}
			dest.writeString(rnUser);
			dest.writeString(rnTitle);
			dest.writeString(titleImg);
			dest.writeString(rnCounten);
			dest.writeString(rnImg);
			dest.writeString(rnDescription);
			
			if (rnPrice == null) {
				dest.writeInt(-1312);
			} else {
				dest.writeInt(rnPrice);
			}
			
			if (attention == null) {
				dest.writeInt(-1312);
			} else {
				dest.writeInt(attention);
			}
			
			if (isvalid == null) {
				dest.writeInt(-1312);
			} else {
				dest.writeInt(isvalid);
			}
			
			// A null createtime is replaced by a new EmptySerializ. The reader then still finds an
			// object in this slot and maps it back to null.
			if (createtime == null) {
				Serializable newDataInfo = new EmptySerializ();
				dest.writeSerializable(newDataInfo);
			} else {
				dest.writeSerializable(createtime);
			}
			
			if (dealWith == null) {
				dest.writeInt(-1312);
			} else {
				dest.writeInt(dealWith);
			}
		}
	}
