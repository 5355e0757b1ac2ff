/*
 * Records that a user collected a target, identified only by targetId together with tableType and
 * clType, which say which table that id belongs to, and passes the record between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one field order and
 * the same null markers: -1312 for Integers and an EmptySerializ object for the creation time.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 收藏
 */
public class Collect  implements Parcelable{

    /**标识，主键自增*/
    private Integer collectId;

    /**用户id*/
    private Users users;

    /**收藏对象的id(使用前要看tableType类型)*/
    private Integer targetId;

    /**创建时间*/
    private Date createtime;

    /**目标表名(skilltime-课程，product-商城)*/
    private String tableType;

    /**收藏类型(0-课程，1-商城(包括自营和商家))*/
    private Integer clType;

    /**标识，主键自增*/
    public void setCollectId(Integer collectId){
        this.collectId = collectId;
    }

    /**标识，主键自增*/
    public Integer getCollectId(){
        return collectId;
    }

    /**用户id*/
    public void setUsers(Users users){
        this.users = users;
    }

    /**用户id*/
    public Users getUsers(){
        return users;
    }

    /**收藏对象的id*/
    public void setTargetId(Integer targetId){
        this.targetId = targetId;
    }

    /**收藏对象的id*/
    public Integer getTargetId(){
        return targetId;
    }

    /**创建时间*/
    public void setCreatetime(Date createtime){
        this.createtime = createtime;
    }

    /**创建时间*/
    public Date getCreatetime(){
        return createtime;
    }

    /**目标表名(skilltime-课程，product-商城)*/
    public void setTableType(String tableType){
        this.tableType = tableType;
    }

    /**目标表名(skilltime-课程，product-商城)*/
    public String getTableType(){
        return tableType;
    }

    /**收藏类型(0-课程，1-商城(包括自营和商家))*/
    public void setClType(Integer clType){
        this.clType = clType;
    }

    /**收藏类型*/
    public Integer getClType(){
        return clType;
    }
    
    
    public Collect(){}
    
    /**
     * Parameter order matches what createFromParcel reads; collectId and targetId are both
     * Integer, so swapping them compiles without error.
     */
    public Collect(Integer collectId, Users users, Integer targetId, Date createtime, String tableType, Integer clType){
    	this.collectId = collectId;
    	this.users = users;
    	this.targetId = targetId;
    	this.createtime = createtime;
    	this.tableType = tableType;
    	this.clType = clType;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// -1312 marks a null Integer in the parcel
		if (collectId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(collectId);
		}
		dest.writeParcelable(users, flags);
		// targetId is a bare Integer rather than an object, so it uses the -1312 marker, and a
		// real id of -1312 would read back as null.
		if (targetId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(targetId);
		}
		if (createtime == null) {
			// Writes a marker in place of a null Date; the reading side pairs readSerializable
			// with an instanceof check for this marker.
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(createtime);
		}
		dest.writeString(tableType);
		if (clType == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(clType);
		}
	}
	
	public static Parcelable.Creator<Collect> CREATOR = new Parcelable.Creator<Collect>() {

		public Collect createFromParcel(Parcel in) {
			ClassLoader classLoader = getClass().getClassLoader();
			Integer collectId_ = in.readInt();
			if( collectId_ == -1312 ){
				collectId_ = null;
			}
			Users users_ = in.readParcelable(classLoader);
			Integer targetId_ = in.readInt();
			if( targetId_ == -1312 ){
				targetId_ = null;
			}
			Date createtime_ = null;
			// Either the EmptySerializ marker or the Date written earlier; the marker maps to
			// null.
			Serializable readObject = in.readSerializable();
			if( readObject instanceof EmptySerializ ){
				createtime_ = null;
			}else{
				createtime_ = (Date)readObject;
			}
			String tableType_ = in.readString();
			// clType is read after tableType, mirroring the write order.
			Integer clType_ = in.readInt();
			if( clType_ == -1312 ){
				clType_ = null;
			}
			
			return new Collect(collectId_, users_, targetId_, createtime_, tableType_, clType_);
		}

		public Collect[] newArray(int size) {
			return new Collect[size];
		}
	};
    
}
