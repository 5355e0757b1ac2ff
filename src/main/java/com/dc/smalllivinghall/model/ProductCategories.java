/*
 * Holds one product category together with its parent category, and parcels them for passing
 * between Android components. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that order into the full constructor. The parent is
 * itself a ProductCategories written with writeParcelable, so each parcel carries the whole
 * ancestor chain, each level nested inside the one below, until a null parent ends it. Nullable
 * Integers use -1312 for null, and the Date uses an EmptySerializ object for null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ProductCategories implements Parcelable{

	private Integer pcId;
	private String categoriesName;
	private Integer level;
	/**
	 * Holds the parent category object rather than a numeric id; a null here ends the chain when
	 * it is parceled.
	 */
	private ProductCategories parentId;
	private String detail;
	private Integer isvalid;
	private Date createtime;
	private String pathLeve;
	private Integer dealWith;
	
	public ProductCategories()
	{
	}
	
	public ProductCategories(Integer pcId,String categoriesName,Integer level,ProductCategories parentId,String detail,Integer isvalid,Date createtime,String pathLeve,Integer dealWith)
	{
	
		this.pcId = pcId;
		this.categoriesName = categoriesName;
		this.level = level;
		this.parentId = parentId;
		this.detail = detail;
		this.isvalid = isvalid;
		this.createtime = createtime;
		this.pathLeve = pathLeve;
		this.dealWith = dealWith;
	}
	public void setPcId(Integer pcId) {
		this.pcId = pcId;
	}
	public Integer getPcId() {
		return pcId;
	}
	public void setCategoriesName(String categoriesName) {
		this.categoriesName = categoriesName;
	}
	public String getCategoriesName() {
		return categoriesName;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getLevel() {
		return level;
	}
	public void setParentId(ProductCategories parentId) {
		this.parentId = parentId;
	}
	public ProductCategories getParentId() {
		return parentId;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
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
	public void setPathLeve(String pathLeve) {
		this.pathLeve = pathLeve;
	}
	public String getPathLeve() {
		return pathLeve;
	}
	public void setDealWith(Integer dealWith) {
		this.dealWith = dealWith;
	}
	public Integer getDealWith() {
		return dealWith;
	}

		//Parcelable methods
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {

		if(pcId == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(pcId);
		}
		out.writeString(categoriesName);
		if(level == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(level);
		}
		// This call recurses: the parent's writeToParcel runs here, then its own parent's, so a
		// three-level chain writes three nested blocks, and the read side unwinds it the same way.
		out.writeParcelable(parentId, arg1);
		out.writeString(detail);
		if(isvalid == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(isvalid);
		}
		// A null Date is marked with an EmptySerializ object, because a Date cannot use the int
		// marker.
		if(createtime == null)
		{
			out.writeSerializable(new EmptySerializ());
		} else
		{
			out.writeSerializable(createtime);
		}
		out.writeString(pathLeve);
		if(dealWith == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(dealWith);
		}
	}

	public static Parcelable.Creator<ProductCategories> CREATOR = new Parcelable.Creator<ProductCategories>() {
		@Override
		public ProductCategories[] newArray(int size) {
			return new ProductCategories[size];
		}

		@Override
		public ProductCategories createFromParcel(Parcel in) {
			int iparcpcId=in.readInt();
			Integer parcpcId;
			if(iparcpcId == -1312)
			{
				parcpcId = null;
			} else
			{
				parcpcId = iparcpcId;
			}
			
			String parccategoriesName=in.readString();
			
			int iparclevel=in.readInt();
			Integer parclevel;
			if(iparclevel == -1312)
			{
				parclevel = null;
			} else
			{
				parclevel = iparclevel;
			}
			
			// The parent is read between level and detail, exactly where it was written; the
			// creator's class loader lets Parcel find this same CREATOR for it.
			ClassLoader CL = this.getClass().getClassLoader();
			ProductCategories parcparentId =(ProductCategories) in.readParcelable(CL);
			
			String parcdetail=in.readString();
			
			int iparcisvalid=in.readInt();
			Integer parcisvalid;
			if(iparcisvalid == -1312)
			{
				parcisvalid = null;
			} else
			{
				parcisvalid = iparcisvalid;
			}
			
			Date parccreatetime;
			Object objcreatetime=in.readSerializable();
			if(objcreatetime instanceof EmptySerializ)
			{
				parccreatetime=null;
			} else
			{
				parccreatetime=(Date) objcreatetime;
			}
			
			String parcpathLeve=in.readString();
			
			int iparcdealWith=in.readInt();
			Integer parcdealWith;
			// -1312 means null, so a real dealWith of -1312 also comes back as null.
			if(iparcdealWith == -1312)
			{
				parcdealWith = null;
			} else
			{
				parcdealWith = iparcdealWith;
			}
			// Rebuilds the object through the full constructor, in its parameter order.
			return new ProductCategories(parcpcId,
					parccategoriesName,
					parclevel,
					parcparentId,
					parcdetail,
					parcisvalid,
					parccreatetime,
					parcpathLeve,
					parcdealWith);
		}
	};

}
