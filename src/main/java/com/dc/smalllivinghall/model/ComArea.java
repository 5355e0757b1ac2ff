/*
 * Describes one area in a hierarchy, with a name, code, level and flags, and keeps its parent area
 * as another ComArea in comArea. It passes each area between Android components as a Parcelable.
 * Writing the parent with writeParcelable runs the parent's own writeToParcel, which writes its
 * parent in turn, so the whole chain up to the area with a null parent travels with each instance.
 * writeToParcel and CREATOR.createFromParcel share one field order, and the nullable Integer and
 * Long fields use -1312 as the null marker.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComArea  implements Parcelable{

    /**标识，主键自增*/
    private String id;

    /**上级id*/
    private ComArea comArea;

    /**地区名字*/
    private String name;

    /**地区级别(0-顶级/国家，1-省级，2-市级，3-区级)*/
    private short level;

    /**地区编码*/
    private String bcode;

    /**是否可用(0-可用 ，1-不可用)*/
    private Integer isAnable;

    /**数量*/
    private Long shu;

    /**是否置顶(0-未置顶，1-已置顶)*/
    private Integer isTop;

    /**标识，主键自增*/
    public void setId(String id){
        this.id = id;
    }

    /**标识，主键自增*/
    public String getId(){
        return id;
    }

    /**上级id*/
    public void setComArea(ComArea comArea){
        this.comArea = comArea;
    }

    /**上级id*/
    public ComArea getComArea(){
        return comArea;
    }

    /**地区名字*/
    public void setName(String name){
        this.name = name;
    }

    /**地区名字*/
    public String getName(){
        return name;
    }

    /**地区级别(0-顶级/国家，1-省级，2-市级，3-区级)*/
    public void setLevel(short level){
        this.level = level;
    }

    /**地区级别(0-顶级/国家，1-省级，2-市级，3-区级)*/
    public short getLevel(){
        return level;
    }

    /**地区编码*/
    public void setBcode(String bcode){
        this.bcode = bcode;
    }

    /**地区编码*/
    public String getBcode(){
        return bcode;
    }

    /**是否可用(0-可用 ，1-不可用)*/
    public void setAnable(Integer isAnable){
        // Stores the Integer as given; per the field note, 0 means usable and 1 means unusable,
        // the reverse of the isvalid flag in ClassifiedInformation.
        this.isAnable = isAnable;
    }

    /**是否可用(0-可用 ，1-不可用)*/
    public Integer isAnable(){
        return isAnable;
    }

    /**数量*/
    public void setShu(Long shu){
        this.shu = shu;
    }

    /**数量*/
    public Long getShu(){
        return shu;
    }

    /**是否置顶(0-未置顶，1-已置顶)*/
    public void setTop(Integer isTop){
        this.isTop = isTop;
    }

    /**是否置顶(0-未置顶，1-已置顶)*/
    public Integer isTop(){
        return isTop;
    }
    
    public ComArea(){
    	
    }
    
    /**
     * Parameter order matches the read order in createFromParcel.
     */
    public ComArea(String id,  ComArea comArea,  String name,  short level,  String bcode,  Integer isAnable,  Long shu,  Integer isTop){
        this.id = id;
        this.comArea = comArea;
        this.name = name;
        this.level = level;
        this.bcode = bcode;
        this.isAnable = isAnable;
        this.shu = shu;
        this.isTop = isTop;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id is a String here, unlike the Integer keys of the other models, so writeString carries
		// a null id without a marker.
		dest.writeString(id);
		dest.writeParcelable(comArea, flags);
		dest.writeString(name);
		// The short level widens to int for writing and is cast back to short on reading, so every
		// short value round-trips exactly.
		dest.writeInt(level);
		dest.writeString(bcode);
		// -1312 marks a null value in the parcel
		if (isAnable == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isAnable);
		}
		if (shu == null) {
			// The marker is written with writeLong so the reader, which calls readLong for this
			// slot, stays aligned with the following fields.
			dest.writeLong(-1312);
		} else {
			// shu travels as a full 64-bit long, so every value comes back unchanged.
			dest.writeLong(shu);
		}
		if (isTop == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isTop);
		}
	}
	
	public static Parcelable.Creator<ComArea> CREATOR = new Parcelable.Creator<ComArea>() {

		public ComArea createFromParcel(Parcel in) {
			ClassLoader classLoader = getClass().getClassLoader();
			String id_ = in.readString();
			ComArea comArea_ = in.readParcelable(classLoader);
			String name_ = in.readString();
			// This narrowing cast undoes the widening done in writeToParcel.
			short level_ = (short)in.readInt();
			String bcode_ = in.readString();
			Integer isAnable_ = in.readInt();
			// A real isAnable of -1312 is read back as null, while 0 and 1 pass through unchanged.
			if( isAnable_ == -1312 ){
				isAnable_ = null;
			}
			// shu is read back as a long. A read value of -1312 then becomes null, the same as for
			// the Integer fields.
			Long shu_ = in.readLong();
			if( shu_ == -1312 ){
				shu_ = null;
			}
			Integer isTop_ = in.readInt();
			if( isTop_ == -1312 ){
				isTop_ = null;
			}
			
			// Fields go in constructor order; the parent area was already rebuilt above,
			// recursively, by readParcelable.
			return new ComArea(id_, comArea_, name_, level_, bcode_, isAnable_, shu_, isTop_);
		}

		public ComArea[] newArray(int size) {
			return new ComArea[size];
		}
	};
}
