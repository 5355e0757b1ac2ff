/*
 * Links a classified-information record to either a product or another classified-information
 * record, with targetTableName naming which kind of target is meant, and carries that link across
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in the same order into the all-fields constructor. A null Integer is
 * written as -1312 and a null Date as an EmptySerializ object.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 分类信息相关的产品
 */
public class ClassifiedRelated implements Parcelable{

	/**
	 * 标识，主键自增
	 */
	private Integer id;

	/**
	 * 关联分类信息id
	 */
	private ClassifiedInformation classifiedInformation;

	/**
	 * 关联产品id
	 */
	private Product product;

	/**
	 * 关联分类信息被关联id(targetTableName为classifiedinformation时才不为空)
	 */
	private ClassifiedInformation relatedClassifiedInformation;

	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * 创建者(/operator)
	 */
	private Integer createrUser;

	/**
	 * 关联表名(product-产品表，classifiedinformation-分类表)
	 */
	private String targetTableName;

	/**
	 * 标识，主键自增
	 *
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 标识，主键自增
	 *
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * 关联分类信息id
	 *
	 */
	public void setClassifiedInformation(ClassifiedInformation classifiedInformation) {
		this.classifiedInformation = classifiedInformation;
	}

	/**
	 * 关联分类信息id
	 *
	 */
	public ClassifiedInformation getClassifiedInformation() {
		return classifiedInformation;
	}

	/**
	 * 关联产品id
	 *
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * 关联产品id
	 *
	 */
	public Product getProduct() {
		return product;
	}

	/**
	 * 关联分类信息被关联id(targetTableName为classifiedinformation时才不为空)
	 *
	 */
	public void setClassifiedInformation_1(ClassifiedInformation relatedClassifiedInformation) {
		// Stores the second ClassifiedInformation reference, relatedClassifiedInformation; the _1
		// suffix keeps these accessor names apart from those of the primary classifiedInformation
		// field.
		this.relatedClassifiedInformation = relatedClassifiedInformation;
	}

	/**
	 * 关联分类信息被关联id(targetTableName为classifiedinformation时才不为空)
	 *
	 */
	public ClassifiedInformation getClassifiedInformation_1() {
		return relatedClassifiedInformation;
	}

	/**
	 * 创建时间
	 *
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * 创建时间
	 *
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * 创建者(/operator)
	 *
	 */
	public void setCreaterUser(Integer createrUser) {
		this.createrUser = createrUser;
	}

	/**
	 * 创建者(/operator)
	 *
	 */
	public Integer getCreaterUser() {
		return createrUser;
	}

	/**
	 * 关联表名(product-产品表，classifiedinformation-分类表)
	 *
	 */
	public void setTargetTableName(String targetTableName) {
		this.targetTableName = targetTableName;
	}

	/**
	 * 关联表名(product-产品表，classifiedinformation-分类表)
	 *
	 */
	public String getTargetTableName() {
		return targetTableName;
	}
	
	public ClassifiedRelated(){
		
	}
	
	/**
	 * Parameter order matches the read order in createFromParcel; both ClassifiedInformation
	 * arguments share a type, so swapping them compiles but exchanges the source and target
	 * records.
	 */
	public ClassifiedRelated(Integer id, ClassifiedInformation classifiedInformation, Product product, ClassifiedInformation relatedClassifiedInformation,
			Date createTime, Integer createrUser, String targetTableName) {
		this.id = id;
		this.classifiedInformation = classifiedInformation;
		this.product = product;
		this.relatedClassifiedInformation = relatedClassifiedInformation;
		this.createTime = createTime;
		this.createrUser = createrUser;
		this.targetTableName = targetTableName;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// -1312 marks a null Integer in the parcel
		if (id == null) {
			dest.writeInt(-1312);
		} else {
			// A real id of -1312 cannot be told apart from the null marker and comes back as null.
			dest.writeInt(id);
		}
		// Each nested object is written together with its class so readParcelable can rebuild it;
		// a ClassifiedInformation written here in turn writes its own nested video, shop and other
		// objects.
		dest.writeParcelable(classifiedInformation, flags);
		dest.writeParcelable(product, flags);
		dest.writeParcelable(relatedClassifiedInformation, flags);
		if (createTime == null) {
			// Marker object for a null createTime, which createFromParcel detects with instanceof
			// and turns back into null.
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(createTime);
		}
		if (createrUser == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(createrUser);
		}
		dest.writeString(targetTableName);
	}
	
	public static Parcelable.Creator<ClassifiedRelated> CREATOR = new Parcelable.Creator<ClassifiedRelated>() {

		public ClassifiedRelated createFromParcel(Parcel in) {
			// Loader of this anonymous class, used to resolve the nested Parcelable classes while
			// reading them.
			ClassLoader classLoader = getClass().getClassLoader();
			Integer id_ = in.readInt();
			if( id_ == -1312 ){
				id_ = null;
			}
			ClassifiedInformation classifiedInformation_ = in.readParcelable(classLoader);
			Product product_ = in.readParcelable(classLoader);
			ClassifiedInformation relatedClassifiedInformation_ = in.readParcelable(classLoader);
			Date createTime_ = null;
			Serializable readObject = in.readSerializable();
			if( readObject instanceof EmptySerializ ){
				createTime_ = null;
			}else{
				createTime_ = (Date)readObject;
			}
			Integer createrUser_ = in.readInt();
			if( createrUser_ == -1312 ){
				createrUser_ = null;
			}
			// Read last because writeToParcel writes targetTableName last; readString returns null
			// when null was written.
			String targetTableName_ = in.readString();
			
			return new ClassifiedRelated(id_, classifiedInformation_, product_, relatedClassifiedInformation_,
					createTime_, createrUser_, targetTableName_);
		}

		public ClassifiedRelated[] newArray(int size) {
			return new ClassifiedRelated[size];
		}
	};
	
}
