/*
 * Holds a skill category entry (name, level, creation time), an owning Shop, and a nested SkilType
 * of the same class, and parcels it for Android. writeToParcel writes the six fields in order, and
 * CREATOR reads them back in that order. The nested SkilType and Shop go through writeParcelable,
 * so the chain of linked SkilType objects is written recursively until a null reference.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class SkilType implements Parcelable{
	private Integer id;
	/**
	 * Has the same type as this class, so a parcel carries the whole chain of SkilType objects
	 * reachable through this field.
	 */
	private com.dc.smalllivinghall.model.SkilType skilType;
	private com.dc.smalllivinghall.model.Shop shop;
	private String typeName;//技能类目
	private Integer leve; //等级
	private Date createrTime;//创建时间
	
	public static Parcelable.Creator<SkilType> CREATOR = new Parcelable.Creator<SkilType>() {

		@Override
		public SkilType[] newArray(int size) {
			return new SkilType[size];
		}

		@Override
		public SkilType createFromParcel(Parcel source) {
			// This creator's class loader is passed to readParcelable so the nested SkilType and
			// Shop classes can be found when their CREATOR is looked up.
			ClassLoader cl = this.getClass().getClassLoader();
			int temp = source.readInt();
			Integer id = temp == -1312 ? null : temp;
			
			// Nested objects need no marker value: writeParcelable records a null, and
			// readParcelable returns null for it.
			SkilType skilType = source.readParcelable(cl);
			
			Shop shop = source.readParcelable(cl);
			
			String typeName = source.readString();
			
			temp = source.readInt();
			// A leve of 2 reads back as 2, and a written -1312 becomes null.
			Integer leve = temp == -1312 ? null:temp;
			
			Serializable serial = source.readSerializable();
			Date createrTime = serial instanceof EmptySerializ ? null : (Date) serial;
					
			return new SkilType(id, skilType,shop, typeName, leve, createrTime);
		}
	};
	
	
	
	public SkilType() {
		super();
	}

	public SkilType(Integer id, com.dc.smalllivinghall.model.SkilType skilType,
			com.dc.smalllivinghall.model.Shop shop, String typeName,
			Integer leve, Date createrTime) {
		super();
		this.id = id;
		this.skilType = skilType;
		this.shop = shop;
		this.typeName = typeName;
		this.leve = leve;
		this.createrTime = createrTime;
	}
	
	public void setId(Integer id) {this.id=id;}
	public Integer getId() {return this.id;}
	
	public void setSkilType(com.dc.smalllivinghall.model.SkilType skilType) {
		this.skilType=skilType;
	}
	public com.dc.smalllivinghall.model.SkilType getSkilType() {
		return this.skilType;
	}
	
	public void setShop(com.dc.smalllivinghall.model.Shop shop) {this.shop=shop;}
	public com.dc.smalllivinghall.model.Shop getShop() {return this.shop;}
	
	public void setTypeName(String typeName) {this.typeName=typeName;}
	public String getTypeName() {return this.typeName;}
	
	public void setLeve(Integer leve) {this.leve=leve;}
	public Integer getLeve() {return this.leve;}
	
	public void setCreaterTime(Date createrTime) {
		this.createrTime=createrTime;
	}
	public Date getCreaterTime() {return this.createrTime;}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if(id == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(id);
		}
		
		// The incoming flags are passed on, so nested objects are written with the same flags as
		// this one.
		dest.writeParcelable(skilType, flags);
		
		dest.writeParcelable(shop,flags);
		
		dest.writeString(typeName);

		if(leve == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(leve);
		}

		// As with the integers, a null createrTime still fills its slot, here with an
		// EmptySerializ object that createFromParcel turns back into null.
		if(createrTime == null) {
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(createrTime);
		}
		
	}


}
