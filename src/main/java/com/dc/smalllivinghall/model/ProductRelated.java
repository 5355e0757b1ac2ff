/*
 * Links two products with a creation time and parcels the link for Android. writeToParcel writes
 * the id (-1312 for null), then both products as nested Parcelables, then the Date (an
 * EmptySerializ object for null). CREATOR.createFromParcel reads them back in that order and
 * passes them to the constructor.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ProductRelated implements Parcelable{

	private Integer id;
	private Product productByProId;
	private Product productByRemProid;
	private Date createrTime;
	
	public ProductRelated()
	{
	}
	
	public ProductRelated(Integer id,Product productByProId,Product productByRemProid,Date createrTime)
	{
	
		this.id = id;
		this.productByProId = productByProId;
		this.productByRemProid = productByRemProid;
		this.createrTime = createrTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getId() {
		return id;
	}
	public void setProductByProId(Product productByProId) {
		this.productByProId = productByProId;
	}
	public Product getProductByProId() {
		return productByProId;
	}
	public void setProductByRemProid(Product productByRemProid) {
		this.productByRemProid = productByRemProid;
	}
	public Product getProductByRemProid() {
		return productByRemProid;
	}
	public void setCreaterTime(Date createrTime) {
		this.createrTime = createrTime;
	}
	public Date getCreaterTime() {
		return createrTime;
	}

		//Parcelable methods
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {

		if(id == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(id);
		}
		// Each Product writes its full field set, category chain and shop inline, so this parcel
		// holds both products in full; their order here decides which one the reader assigns to
		// productByProId.
		out.writeParcelable(productByProId, arg1);
		out.writeParcelable(productByRemProid, arg1);
		if(createrTime == null)
		{
			out.writeSerializable(new EmptySerializ());
		} else
		{
			out.writeSerializable(createrTime);
		}
	}

	public static Parcelable.Creator<ProductRelated> CREATOR = new Parcelable.Creator<ProductRelated>() {
		@Override
		public ProductRelated[] newArray(int size) {
			return new ProductRelated[size];
		}

		@Override
		public ProductRelated createFromParcel(Parcel in) {
			int iparcid=in.readInt();
			Integer parcid;
			if(iparcid == -1312)
			{
				parcid = null;
			} else
			{
				parcid = iparcid;
			}
			
			// Both products must be read in the order they were written: the first becomes
			// productByProId and the second productByRemProid.
			ClassLoader CL = this.getClass().getClassLoader();
			Product parcproductByProId =(Product) in.readParcelable(CL);
			Product parcproductByRemProid =(Product) in.readParcelable(CL);
			Date parccreaterTime;
			Object objcreaterTime=in.readSerializable();
			// Example: a null createrTime was written as EmptySerializ and reads back as null.
			if(objcreaterTime instanceof EmptySerializ)
			{
				parccreaterTime=null;
			} else
			{
				parccreaterTime=(Date) objcreaterTime;
			}
			return new ProductRelated(parcid,
					parcproductByProId,
					parcproductByRemProid,
					parccreaterTime);
		}
	};

}
