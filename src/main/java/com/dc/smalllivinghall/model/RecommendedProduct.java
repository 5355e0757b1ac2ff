/*
 * Holds one recommended-product record and parcels it for Android. The record ties a scene, a
 * video and a product to titles, an image, a price, sender and receiver ids, a status and a
 * product link. writeToParcel and CREATOR.createFromParcel process the fifteen fields in one fixed
 * order, with nested objects sent as Parcelables. A null Integer travels as -1312, a null Float as
 * -1312.0f and a null Date as an EmptySerializ object. Each is mapped back to null on reading, so
 * the reader must mirror every write exactly.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class RecommendedProduct implements Parcelable {
    private Integer rpId;
    private RecommendedScene recommendedScene;
    private Video video;
    private Product product;
    private String rpTitle;
    private String rpIntroduction;
    private String rpImg;
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    private Float productPrice;
    /**
     * fromUserId and toUserId are plain Integer ids here, parcelled with the same -1312 marker as
     * the other Integers.
     */
    private Integer fromUserId;
    private Integer toUserId;
    private Integer status;
    private String productUrl;
    
    /**
     * The no-argument constructor leaves every field null. Each null is handled by its placeholder
     * in writeToParcel.
     */
    public RecommendedProduct() {
    	
    }

	/**
	 * Assigns each argument as given. createFromParcel passes its fifteen values in this parameter
	 * order, so reordering parameters means reordering that call.
	 */
	public RecommendedProduct(Integer rpId, RecommendedScene recommendedScene, Video video, Product product, String rpTitle,
			String rpIntroduction, String rpImg, Date createtime, Integer isvalid, Integer dealWith,
			Float productPrice, Integer fromUserId, Integer toUserId, Integer status, String productUrl) {
		this.rpId = rpId;
		this.recommendedScene = recommendedScene;
		this.video = video;
		this.product = product;
		this.rpTitle = rpTitle;
		this.rpIntroduction = rpIntroduction;
		this.rpImg = rpImg;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.productPrice = productPrice;
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.status = status;
		this.productUrl = productUrl;
	}
	public void setRpId(Integer rpId) {
		this.rpId = rpId;
	}
	public Integer getRpId() {
		return rpId;
	}
	public void setRecommendedScene(RecommendedScene recommendedScene) {
		this.recommendedScene = recommendedScene;
	}
	public RecommendedScene getRecommendedScene() {
		return recommendedScene;
	}
	public void setVideo(Video video) {
		this.video = video;
	}
	public Video getVideo() {
		return video;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public Product getProduct() {
		return product;
	}
	public void setRpTitle(String rpTitle) {
		this.rpTitle = rpTitle;
	}
	public String getRpTitle() {
		return rpTitle;
	}
	public void setRpIntroduction(String rpIntroduction) {
		this.rpIntroduction = rpIntroduction;
	}
	public String getRpIntroduction() {
		return rpIntroduction;
	}
	public void setRpImg(String rpImg) {
		this.rpImg = rpImg;
	}
	public String getRpImg() {
		return rpImg;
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
	public void setProductPrice(Float productPrice) {
		this.productPrice = productPrice;
	}
	public Float getProductPrice() {
		return productPrice;
	}
	public void setFromUserId(Integer fromUserId) {
		this.fromUserId = fromUserId;
	}
	public Integer getFromUserId() {
		return fromUserId;
	}
	public void setToUserId(Integer toUserId) {
		this.toUserId = toUserId;
	}
	public Integer getToUserId() {
		return toUserId;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getStatus() {
		return status;
	}
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}
	public String getProductUrl() {
		return productUrl;
	}
    
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Parcelable.Creator<RecommendedProduct> CREATOR = new Parcelable.Creator() {
		public RecommendedProduct[] newArray(int size) {
			return new RecommendedProduct[size];
		}
		
		public RecommendedProduct createFromParcel(Parcel source) {
			// The creator's own class loader is given to readParcelable so that it can find the
			// classes of the nested scene, video and product objects.
			ClassLoader mClassLoader = getClass().getClassLoader();
			int flag = source.readInt();
			Integer rpId = null;
			if (flag != -1312) {
				rpId = flag;
			}
			// The three nested objects are read in the order they were written: scene, video, then
			// product. A null written by writeParcelable comes back as null.
			RecommendedScene recommendedScene = source.readParcelable(mClassLoader);
			Video video = source.readParcelable(mClassLoader);
			Product product = source.readParcelable(mClassLoader);
			String rpTitle = source.readString();
			String rpIntroduction = source.readString();
			String rpImg = source.readString();
			
			// Anything in this slot other than the EmptySerializ placeholder is cast to Date.
			Object Datainfo = source.readSerializable();
			Date createtime = null;
			if ((Datainfo instanceof EmptySerializ) == false) {
				createtime = (Date) Datainfo;
			}
			
			// isvalid is read before dealWith to match the write order. Swapping either side would
			// silently exchange the two values.
			flag = source.readInt();
			Integer isvalid = null;
			if (flag != -1312) {
				isvalid = flag;
			}
			
			flag = source.readInt();
			Integer dealWith = null;
			if (flag != -1312) {
				dealWith = flag;
			}
			
			// readFloat returns a primitive, which is boxed here. The comparison then unboxes it
			// and checks it against -1312.0f. For example, 12.5f stays 12.5f, while -1312.0f
			// becomes null, so that exact price cannot be carried.
			Float productPriceInfo = source.readFloat();
			Float productPrice = null;
			if (productPriceInfo != -1312) {
				productPrice = productPriceInfo;
			}
			
			// Three marker-checked ints follow in write order: fromUserId, toUserId, then status.
			flag = source.readInt();
			Integer fromUserId = null;
			if (flag != -1312) {
				fromUserId = flag;
			}

			flag = source.readInt();
			Integer toUserId = null;
			if (flag != -1312) {
				toUserId = flag;
			}
			
			flag = source.readInt();
			Integer status = null;
			if (flag != -1312) {
				status = flag;
			}
			
			// productUrl is the last value in the format. A null string reads back as null without
			// a marker.
			String productUrl = source.readString();

			// The arguments follow the constructor's parameter order, which here is also the read
			// order.
			return new RecommendedProduct(rpId, recommendedScene, video, product, rpTitle, rpIntroduction, rpImg, createtime,
				 isvalid, dealWith, productPrice, fromUserId, toUserId, status, productUrl);
			
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fifteen fields in the order createFromParcel reads them. flags is passed to the
	 * nested writeParcelable calls.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		if (rpId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(rpId);
		}
		dest.writeParcelable(recommendedScene, flags);
		dest.writeParcelable(video, flags);
		dest.writeParcelable(product, flags);
		dest.writeString(rpTitle);
		dest.writeString(rpIntroduction);
		dest.writeString(rpImg);
		
		// Replacing a null createtime with a new EmptySerializ keeps an object in this slot, which
		// the reader tests with instanceof.
		if (createtime == null) {
			Serializable newDataInfo = new EmptySerializ();
			dest.writeSerializable(newDataInfo);
		} else {
			dest.writeSerializable(createtime);
		}
		
		if (isvalid == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isvalid);
		}
		
		if (dealWith == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(dealWith);
		}
		
		// writeFloat(-1312) widens the int to -1312.0f. This is the same value the reader compares
		// against.
		if (productPrice == null) {
			dest.writeFloat(-1312);
		} else {
			dest.writeFloat(productPrice);
		}
		
		if (fromUserId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(fromUserId);
		}
		
		if (toUserId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(toUserId);
		}
				
		if (status == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(status);
		}
		
		// productUrl is written last. Any new field added after it must also be read after
		// productUrl.
		dest.writeString(productUrl);
		
	}

}
