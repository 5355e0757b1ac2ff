/*
 * Carries one video record, with its Shop and ResourceType objects, through a Parcel and back.
 * writeToParcel writes the thirteen fields in a fixed order, and CREATOR.createFromParcel reads
 * them in that same order and then calls the full constructor. Null Integers become -1312, a null
 * date becomes an EmptySerializ instance, and the nested objects and strings rely on
 * writeParcelable and writeString, which carry null themselves. A field added to one method must
 * be added at the same position in the other, or every field read after it is misaligned.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class Video implements Parcelable {
	private Integer videoId;
	private Shop shop;
	private ResourceType resourceType;
	private String videoConten;
	private String videoUrl;
	private String videoImg;
	private String videoWatermark;
	private String video;
	private String uploadPeople;
	private Date createtime;
	private Integer isvalid;
	private Integer dealWith;
	private Integer broadcast;
	/**
	 * The creator Android uses to turn a Parcel back into a Video or into an empty Video array.
	 */
	public static Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
		public Video[] newArray(int size) {
			return new Video[size];
		}

		// -1312 and EmptySerializ stand for null values written by writeToParcel
		public Video createFromParcel(Parcel in) {
			// The class loader of the creator class, which lets readParcelable find the Shop and
			// ResourceType classes recorded in the stream.
			ClassLoader loader = getClass().getClassLoader();
			Integer videoId = in.readInt();
			if (videoId == -1312) {
				videoId = null;
			}
			// Both nested objects must be read before the strings, because writeToParcel writes
			// them right after videoId.
			Shop shop = (Shop) in.readParcelable(loader);
			ResourceType resourceType = (ResourceType) in.readParcelable(loader);
			// These six strings are read in the same order they were written: content, URL, image,
			// watermark, video, uploader. Swapping two of these lines would silently swap their
			// values, because every one of them is a string.
			String videoConten = in.readString();
			String videoUrl = in.readString();
			String videoImg = in.readString();
			String videoWatermark = in.readString();
			String video = in.readString();
			String uploadPeople = in.readString();
			// Anything other than the EmptySerializ placeholder is the Date that writeToParcel
			// wrote.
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
			// broadcast is the last int in the stream. Example: a null broadcast is written as
			// -1312 and becomes null again here.
			Integer broadcast = in.readInt();
			if (broadcast == -1312) {
				broadcast = null;
			}
			Video p = new Video(videoId, shop, resourceType, videoConten,
					videoUrl, videoImg, videoWatermark, video, uploadPeople,
					createtime, isvalid, dealWith, broadcast);
			return p;
		}
	};

	public Video() {
		super();
	}

	/**
	 * Copies every argument into its field as given, with no checks or defaults.
	 */
	public Video(Integer videoId, Shop shop, ResourceType resourceType,
			String videoConten, String videoUrl, String videoImg,
			String videoWatermark, String video, String uploadPeople,
			Date createtime, Integer isvalid, Integer dealWith,
			Integer broadcast) {
		this.videoId = videoId;
		this.shop = shop;
		this.resourceType = resourceType;
		this.videoConten = videoConten;
		this.videoUrl = videoUrl;
		this.videoImg = videoImg;
		this.videoWatermark = videoWatermark;
		this.video = video;
		this.uploadPeople = uploadPeople;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.broadcast = broadcast;
	}

	public void setVideoId(Integer videoId) {
		this.videoId = videoId;
	}

	public Integer getVideoId() {
		return videoId;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	public Shop getShop() {
		return shop;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setVideoConten(String videoConten) {
		this.videoConten = videoConten;
	}

	public String getVideoConten() {
		return videoConten;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public void setVideoWatermark(String videoWatermark) {
		this.videoWatermark = videoWatermark;
	}

	public String getVideoWatermark() {
		return videoWatermark;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideo() {
		return video;
	}

	public void setUploadPeople(String uploadPeople) {
		this.uploadPeople = uploadPeople;
	}

	public String getUploadPeople() {
		return uploadPeople;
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

	public void setBroadcast(Integer broadcast) {
		this.broadcast = broadcast;
	}

	public Integer getBroadcast() {
		return broadcast;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {

		return 0;

	}

	/**
	 * Each nullable Integer is written as -1312 when null, because writeInt takes a primitive and
	 * unboxing a null would fail. The field order here defines the layout that createFromParcel
	 * reads.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		if (this.videoId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.videoId);
		}
		// Passes the caller's flags down, so the nested objects are written under the same flags.
		dest.writeParcelable(this.shop, flags);
		dest.writeParcelable(this.resourceType, flags);
		dest.writeString(this.videoConten);
		dest.writeString(this.videoUrl);
		dest.writeString(this.videoImg);
		dest.writeString(this.videoWatermark);
		dest.writeString(this.video);
		dest.writeString(this.uploadPeople);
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
		// The last field written, which matches the final readInt in createFromParcel.
		if (this.broadcast == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.broadcast);
		}
	}
}
