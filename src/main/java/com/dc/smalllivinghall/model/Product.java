/*
 * Holds one product record, with its category and shop as nested objects, and passes it between
 * Android components as a Parcelable. writeToParcel flattens every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in the same order before calling the full constructor.
 * Nullable Integer fields use the int -1312 to mean null, the nullable Float prices use -1312.0F,
 * and the Date is serialized with an EmptySerializ object marking null. Strings and nested
 * Parcelables carry null natively, while the primitive score is written as is and has no null
 * case.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Product implements Parcelable{

	private Integer productId;
	/**
	 * Nested category, which may itself carry a parent chain that is parceled along with it.
	 */
	private ProductCategories productCategories;
	private Shop shop;
	private String productTitle;
	private String titleImg;
	private String productImg;
	private String summary;
	private String productDetail;
	/**
	 * One of three nullable prices, each parceled as a float with -1312.0F marking null.
	 */
	private Float productPrice;
	private Float zkPrice;
	private Float productPreferential;
	private Integer inStock;
	private Integer love;
	private Integer commentsCount;
	private Integer click;
	private Integer isvalid;
	private Date createtime;
	private Integer dealWith;
	private Integer recommendCount;
	private Integer state;
	private Integer factory;
	private Integer pingjia;
	private Integer qidai;
	/**
	 * Primitive, so unlike the boxed fields it defaults to 0.0 and is never null; it is parceled
	 * without a null marker.
	 */
	private double score;
	
	public Product()
	{
	}
	
	/**
	 * Parameters run in the same order the parcel fields are read, which createFromParcel relies
	 * on when it passes its locals through.
	 */
	public Product(Integer productId,ProductCategories productCategories,Shop shop,String productTitle,String titleImg,String productImg,String summary,String productDetail,Float productPrice,Float zkPrice,Float productPreferential,Integer inStock,Integer love,Integer commentsCount,Integer click,Integer isvalid,Date createtime,Integer dealWith,Integer recommendCount,Integer state,Integer factory,Integer pingjia,Integer qidai,double score)
	{
	
		this.productId = productId;
		this.productCategories = productCategories;
		this.shop = shop;
		this.productTitle = productTitle;
		this.titleImg = titleImg;
		this.productImg = productImg;
		this.summary = summary;
		this.productDetail = productDetail;
		this.productPrice = productPrice;
		this.zkPrice = zkPrice;
		this.productPreferential = productPreferential;
		this.inStock = inStock;
		this.love = love;
		this.commentsCount = commentsCount;
		this.click = click;
		this.isvalid = isvalid;
		this.createtime = createtime;
		this.dealWith = dealWith;
		this.recommendCount = recommendCount;
		this.state = state;
		this.factory = factory;
		this.pingjia = pingjia;
		this.qidai = qidai;
		this.score = score;
	}
	public void setProductId(Integer productId) {
		this.productId = productId;
	}
	public Integer getProductId() {
		return productId;
	}
	public void setProductCategories(ProductCategories productCategories) {
		this.productCategories = productCategories;
	}
	public ProductCategories getProductCategories() {
		return productCategories;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public Shop getShop() {
		return shop;
	}
	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}
	public String getProductTitle() {
		return productTitle;
	}
	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}
	public String getTitleImg() {
		return titleImg;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public String getProductImg() {
		return productImg;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
	public void setProductDetail(String productDetail) {
		this.productDetail = productDetail;
	}
	public String getProductDetail() {
		return productDetail;
	}
	public void setProductPrice(Float productPrice) {
		this.productPrice = productPrice;
	}
	public Float getProductPrice() {
		return productPrice;
	}
	public void setZkPrice(Float zkPrice) {
		this.zkPrice = zkPrice;
	}
	public Float getZkPrice() {
		return zkPrice;
	}
	public void setProductPreferential(Float productPreferential) {
		this.productPreferential = productPreferential;
	}
	public Float getProductPreferential() {
		return productPreferential;
	}
	public void setInStock(Integer inStock) {
		this.inStock = inStock;
	}
	public Integer getInStock() {
		return inStock;
	}
	public void setLove(Integer love) {
		this.love = love;
	}
	public Integer getLove() {
		return love;
	}
	public void setCommentsCount(Integer commentsCount) {
		this.commentsCount = commentsCount;
	}
	public Integer getCommentsCount() {
		return commentsCount;
	}
	public void setClick(Integer click) {
		this.click = click;
	}
	public Integer getClick() {
		return click;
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
	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}
	public Integer getRecommendCount() {
		return recommendCount;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getState() {
		return state;
	}
	public void setFactory(Integer factory) {
		this.factory = factory;
	}
	public Integer getFactory() {
		return factory;
	}
	public void setPingjia(Integer pingjia) {
		this.pingjia = pingjia;
	}
	public Integer getPingjia() {
		return pingjia;
	}
	public void setQidai(Integer qidai) {
		this.qidai = qidai;
	}
	public Integer getQidai() {
		return qidai;
	}
	public void setScore(double score) {
		this.score = score;
	}
	public double getScore() {
		return score;
	}

		//Parcelable methods
	@Override
	public int describeContents() {

		// Zero: no file descriptors or other special contents are flagged.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {

		// Every write must match createFromParcel in both order and type, because a Parcel carries
		// no field names. For example, swapping two int writes here silently swaps those values on
		// the read side, and changing an int to a float misaligns everything after it.
		if(productId == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(productId);
		}
		// Each nested object writes its own fields inline, so a Product parcel grows with its
		// category chain and shop; a null is recorded by Parcel and read back as null.
		out.writeParcelable(productCategories, arg1);
		out.writeParcelable(shop, arg1);
		// Strings need no marker, because writeString and readString carry null themselves.
		out.writeString(productTitle);
		out.writeString(titleImg);
		out.writeString(productImg);
		out.writeString(summary);
		out.writeString(productDetail);
		// -1312.0F marks a null price. Since float -1312 is exact, a real price of exactly -1312
		// reads back as null, while a value such as 19.9F is written and read unchanged.
		if(productPrice == null)
		{
			out.writeFloat(-1312.0F);
		} else
		{
			out.writeFloat(productPrice);
		}
		if(zkPrice == null)
		{
			out.writeFloat(-1312.0F);
		} else
		{
			out.writeFloat(zkPrice);
		}
		if(productPreferential == null)
		{
			out.writeFloat(-1312.0F);
		} else
		{
			out.writeFloat(productPreferential);
		}
		// Example: an inStock of 12 is written as 12 and read as 12; a null inStock is written as
		// -1312 and read as null.
		if(inStock == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(inStock);
		}
		if(love == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(love);
		}
		if(commentsCount == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(commentsCount);
		}
		if(click == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(click);
		}
		if(isvalid == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(isvalid);
		}
		if(createtime == null)
		{
			// A Date has no int form, so null is marked by writing an EmptySerializ object, which
			// the reader recognises by its type.
			out.writeSerializable(new EmptySerializ());
		} else
		{
			out.writeSerializable(createtime);
		}
		if(dealWith == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(dealWith);
		}
		if(recommendCount == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(recommendCount);
		}
		if(state == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(state);
		}
		if(factory == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(factory);
		}
		if(pingjia == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(pingjia);
		}
		if(qidai == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(qidai);
		}
		// Written last with no marker, so it must also be read last, with readDouble.
		out.writeDouble(score);
	}

	/**
	 * Android looks up this static CREATOR by name when unparceling a Product, including when a
	 * Product is nested inside a ProductRelated parcel.
	 */
	public static Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		@Override
		public Product[] newArray(int size) {
			// Only allocates the array; its slots start out null.
			return new Product[size];
		}

		// Reads the fields back in exactly the order writeToParcel wrote them and turns each
		// marker into null: -1312 for ints, -1312.0F for floats and an EmptySerializ instance for
		// the Date.
		@Override
		public Product createFromParcel(Parcel in) {
			int iparcproductId=in.readInt();
			Integer parcproductId;
			if(iparcproductId == -1312)
			{
				parcproductId = null;
			} else
			{
				parcproductId = iparcproductId;
			}
			
			// readParcelable uses the anonymous creator's class loader to find the creators of
			// ProductCategories and Shop.
			ClassLoader CL = this.getClass().getClassLoader();
			// The category must be read before the shop, matching the write order.
			ProductCategories parcproductCategories =(ProductCategories) in.readParcelable(CL);
			Shop parcshop =(Shop) in.readParcelable(CL);
			
			String parcproductTitle=in.readString();
			
			String parctitleImg=in.readString();
			
			String parcproductImg=in.readString();
			
			String parcsummary=in.readString();
			
			String parcproductDetail=in.readString();
			
			float fparcproductPrice=in.readFloat();
			Float parcproductPrice;
			// Exact float comparison works here because -1312.0F is represented exactly and the
			// writer wrote that same constant.
			if(fparcproductPrice == -1312.0F)
			{
				parcproductPrice = null;
			} else
			{
				parcproductPrice = fparcproductPrice;
			}
			
			float fparczkPrice=in.readFloat();
			Float parczkPrice;
			if(fparczkPrice == -1312.0F)
			{
				parczkPrice = null;
			} else
			{
				parczkPrice = fparczkPrice;
			}
			
			float fparcproductPreferential=in.readFloat();
			Float parcproductPreferential;
			if(fparcproductPreferential == -1312.0F)
			{
				parcproductPreferential = null;
			} else
			{
				parcproductPreferential = fparcproductPreferential;
			}
			
			int iparcinStock=in.readInt();
			Integer parcinStock;
			if(iparcinStock == -1312)
			{
				parcinStock = null;
			} else
			{
				parcinStock = iparcinStock;
			}
			
			int iparclove=in.readInt();
			Integer parclove;
			if(iparclove == -1312)
			{
				parclove = null;
			} else
			{
				parclove = iparclove;
			}
			
			int iparccommentsCount=in.readInt();
			Integer parccommentsCount;
			if(iparccommentsCount == -1312)
			{
				parccommentsCount = null;
			} else
			{
				parccommentsCount = iparccommentsCount;
			}
			
			int iparcclick=in.readInt();
			Integer parcclick;
			if(iparcclick == -1312)
			{
				parcclick = null;
			} else
			{
				parcclick = iparcclick;
			}
			
			int iparcisvalid=in.readInt();
			Integer parcisvalid;
			if(iparcisvalid == -1312)
			{
				parcisvalid = null;
			} else
			{
				parcisvalid = iparcisvalid;
			}
			
			// createtime sits between isvalid and dealWith, mirroring its write position; reading
			// it anywhere else would misread the serialized bytes as ints.
			Date parccreatetime;
			Object objcreatetime=in.readSerializable();
			if(objcreatetime instanceof EmptySerializ)
			{
				parccreatetime=null;
			} else
			{
				parccreatetime=(Date) objcreatetime;
			}
			
			int iparcdealWith=in.readInt();
			Integer parcdealWith;
			if(iparcdealWith == -1312)
			{
				parcdealWith = null;
			} else
			{
				parcdealWith = iparcdealWith;
			}
			
			int iparcrecommendCount=in.readInt();
			Integer parcrecommendCount;
			if(iparcrecommendCount == -1312)
			{
				parcrecommendCount = null;
			} else
			{
				parcrecommendCount = iparcrecommendCount;
			}
			
			int iparcstate=in.readInt();
			Integer parcstate;
			if(iparcstate == -1312)
			{
				parcstate = null;
			} else
			{
				parcstate = iparcstate;
			}
			
			int iparcfactory=in.readInt();
			Integer parcfactory;
			if(iparcfactory == -1312)
			{
				parcfactory = null;
			} else
			{
				parcfactory = iparcfactory;
			}
			
			int iparcpingjia=in.readInt();
			Integer parcpingjia;
			if(iparcpingjia == -1312)
			{
				parcpingjia = null;
			} else
			{
				parcpingjia = iparcpingjia;
			}
			
			int iparcqidai=in.readInt();
			Integer parcqidai;
			if(iparcqidai == -1312)
			{
				parcqidai = null;
			} else
			{
				parcqidai = iparcqidai;
			}
			
			// No null check is needed, because the double is used exactly as read.
			double parcscore=in.readDouble();
			// The locals are passed in constructor parameter order, which matches the write order
			// above.
			return new Product(parcproductId,
					parcproductCategories,
					parcshop,
					parcproductTitle,
					parctitleImg,
					parcproductImg,
					parcsummary,
					parcproductDetail,
					parcproductPrice,
					parczkPrice,
					parcproductPreferential,
					parcinStock,
					parclove,
					parccommentsCount,
					parcclick,
					parcisvalid,
					parccreatetime,
					parcdealWith,
					parcrecommendCount,
					parcstate,
					parcfactory,
					parcpingjia,
					parcqidai,
					parcscore);
		}
	};

}
