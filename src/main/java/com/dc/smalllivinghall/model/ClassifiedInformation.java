/*
 * Holds one classified-information record (title, content, image, linked video, skill type,
 * classification, shop, and counters for reads, likes, recommendations, clicks, collections,
 * shares and comments) and lets it pass between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order. CREATOR.createFromParcel reads them back in that same
 * order and hands them to the all-fields constructor. A null Integer field travels as the int
 * -1312 and a null creation time travels as an EmptySerializ object, so both sides must agree on
 * those markers.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 分类信息
 */
public class ClassifiedInformation implements Parcelable{

	/**
	 * 标识，主键自增
	 */
	private Integer ciId;

	/**
	 * 视频描述
	 */
	private Video video;

	/**
	 * 技术类别
	 */
	private SkilType skilType;

	/**
	 * 0-视频，1-知识库，2-使用说明(有关电器)、用什么洗衣液(有关洗衣液),视频(其他点击无效),3-课程
	 */
	private SchoolClassification schoolClassification;

	/**
	 * 店铺id(分类为0的时候，将会显示这个商家的视频和产品)
	 */
	private Shop shop;

	/**
	 * 标题
	 */
	private String ciTitle;

	/**
	 * 内容描写([id]:[数量],多个逗号或分号隔开)
	 */
	private String ciContent;

	/**
	 * 图片
	 */
	private String scImg;

	/**
	 * 阅读次数
	 */
	private Integer readNumber;

	/**
	 * 是否可用(0-不可用，1-可用)
	 */
	private Integer isvalid;

	/**
	 * 创建时间
	 */
	private Date createtime;

	/**
	 * 是否推荐(0-不推荐，1-推荐)
	 */
	private Integer dealWith;

	/**
	 * 点赞数
	 */
	private Integer love;

	/**
	 * 推荐数
	 */
	private Integer recommendCount;

	/**
	 * 点击数
	 */
	private Integer click;

	/**
	 * 收藏数
	 */
	private Integer collect;

	/**
	 * 分享数
	 */
	private Integer share;

	/**
	 * 评论数
	 */
	private Integer commentsCount;

	/**
	 * 0-未置顶，1-置顶第一
	 */
	private Integer tipsType;
	
	/**
	 * 是否采用系统默认推荐(实体类的优先于默认推荐)--不保存数据库(0不采用，1采用)
	 */
	private Integer isDefault;
	
	/**
	 * 标识，主键自增
	 * 
	 * @return ciId
	 */
	public Integer getCiId() {
		return ciId;
	}

	/**
	 * 标识，主键自增
	 * 
	 * @param ciId
	 */
	public void setCiId(Integer ciId) {
		this.ciId = ciId;
	}

	/**
	 * 视频描述
	 * 
	 * @return video
	 */
	public Video getVideo() {
		return video;
	}

	/**
	 * 视频描述
	 * 
	 * @param video
	 */
	public void setVideo(Video video) {
		this.video = video;
	}

	/**
	 * 技术类别
	 * 
	 * @return skilType
	 */
	public SkilType getSkilType() {
		return skilType;
	}

	/**
	 * 技术类别
	 * 
	 * @param skilType
	 */
	public void setSkilType(SkilType skilType) {
		this.skilType = skilType;
	}

	/**
	 * 0-视频，1-知识库，2-使用说明，3-课程
	 * 
	 * @return schoolClassification
	 */
	public SchoolClassification getSchoolClassification() {
		return schoolClassification;
	}

	/**
	 * 0-视频，1-知识库，2-使用说明，3-课程
	 * 
	 * @param schoolClassification
	 */
	public void setSchoolClassification(SchoolClassification schoolClassification) {
		this.schoolClassification = schoolClassification;
	}

	/**
	 * 店铺id(分类为0的时候，将会显示这个商家的视频和产品)
	 * 
	 * @return shop
	 */
	public Shop getShop() {
		return shop;
	}

	/**
	 * 店铺id(分类为0的时候，将会显示这个商家的视频和产品)
	 * 
	 * @param shop
	 */
	public void setShop(Shop shop) {
		this.shop = shop;
	}

	/**
	 * 标题
	 *
	 */
	public void setCiTitle(String ciTitle) {
		this.ciTitle = ciTitle;
	}

	/**
	 * 标题
	 *
	 */
	public String getCiTitle() {
		return ciTitle;
	}

	/**
	 * 内容描写([id]:[数量],多个逗号或分号隔开)
	 *
	 */
	public void setCiContent(String ciContent) {
		this.ciContent = ciContent;
	}

	/**
	 * 内容描写([id]:[数量],多个逗号或分号隔开)
	 *
	 */
	public String getCiContent() {
		return ciContent;
	}

	/**
	 * 图片
	 *
	 */
	public void setScImg(String scImg) {
		this.scImg = scImg;
	}

	/**
	 * 图片
	 *
	 */
	public String getScImg() {
		return scImg;
	}

	/**
	 * 阅读次数
	 *
	 */
	public void setReadNumber(Integer readNumber) {
		this.readNumber = readNumber;
	}

	/**
	 * 阅读次数
	 *
	 */
	public Integer getReadNumber() {
		return readNumber;
	}

	/**
	 * 是否可用(0-不可用，1-可用)
	 *
	 */
	public void setIsvalid(Integer isvalid) {
		this.isvalid = isvalid;
	}

	/**
	 * 是否可用(0-不可用，1-可用)
	 *
	 */
	public Integer getIsvalid() {
		return isvalid;
	}

	/**
	 * 创建时间
	 *
	 */
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	/**
	 * 创建时间
	 *
	 */
	public Date getCreatetime() {
		return createtime;
	}

	/**
	 * 是否推荐(0-不推荐，1-推荐)
	 *
	 */
	public void setDealWith(Integer dealWith) {
		this.dealWith = dealWith;
	}

	/**
	 * 是否推荐(0-不推荐，1-推荐)
	 *
	 */
	public Integer getDealWith() {
		return dealWith;
	}

	/**
	 * 点赞数
	 *
	 */
	public void setLove(Integer love) {
		this.love = love;
	}

	/**
	 * 点赞数
	 *
	 */
	public Integer getLove() {
		return love;
	}

	/**
	 * 推荐数
	 *
	 */
	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	/**
	 * 推荐数
	 *
	 */
	public Integer getRecommendCount() {
		return recommendCount;
	}

	/**
	 * 点击数
	 *
	 */
	public void setClick(Integer click) {
		this.click = click;
	}

	/**
	 * 点击数
	 *
	 */
	public Integer getClick() {
		return click;
	}

	/**
	 * 收藏数
	 *
	 */
	public void setCollect(Integer collect) {
		this.collect = collect;
	}

	/**
	 * 收藏数
	 *
	 */
	public Integer getCollect() {
		return collect;
	}

	/**
	 * 分享数
	 *
	 */
	public void setShare(Integer share) {
		this.share = share;
	}

	/**
	 * 分享数
	 *
	 */
	public Integer getShare() {
		return share;
	}

	/**
	 * 评论数
	 *
	 */
	public void setCommentsCount(Integer commentsCount) {
		this.commentsCount = commentsCount;
	}

	/**
	 * 评论数
	 *
	 */
	public Integer getCommentsCount() {
		return commentsCount;
	}

	/**
	 * 0-未置顶，1-置顶第一
	 *
	 */
	public void setTipsType(Integer tipsType) {
		this.tipsType = tipsType;
	}

	/**
	 * 0-未置顶，1-置顶第一
	 *
	 */
	public Integer getTipsType() {
		return tipsType;
	}

	/**
	 * Returns the Integer flag itself rather than a boolean, so callers get null when it was never
	 * set and must compare against 0 or 1 themselves.
	 */
	public Integer isDefault() {
		return isDefault;
	}

	public void setDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}
	
	public ClassifiedInformation(){
		
	}
	
	/**
	 * Takes every field in the order createFromParcel rebuilds them, so a new field has to be
	 * added here, in writeToParcel and in createFromParcel at matching positions.
	 */
	public ClassifiedInformation(Integer ciId, Video video, SkilType skilType, SchoolClassification schoolClassification,
			Shop shop, String ciTitle, String ciContent, String scImg, Integer readNumber,
			Integer isvalid, Date createtime, Integer dealWith, Integer love, Integer recommendCount, Integer click, Integer collect,
			Integer share, Integer commentsCount, Integer tipsType, Integer isDefault) {
		this.ciId = ciId;
		this.video = video;
		this.skilType = skilType;
		this.schoolClassification = schoolClassification;
		this.shop = shop;
		this.ciTitle = ciTitle;
		this.ciContent = ciContent;
		this.scImg = scImg;
		this.readNumber = readNumber;
		this.isvalid = isvalid;
		this.createtime = createtime;
		this.dealWith = dealWith;
		this.love = love;
		this.recommendCount = recommendCount;
		this.click = click;
		this.collect = collect;
		this.share = share;
		this.commentsCount = commentsCount;
		this.tipsType = tipsType;
		this.isDefault = isDefault;
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// -1312 marks a null Integer in the parcel
		if (ciId == null) {
			dest.writeInt(-1312);
		} else {
			// Auto-unboxing writes the raw value; a real value of -1312 is read back as null, the
			// same as a missing one.
			dest.writeInt(ciId);
		}
		// The four nested objects are written with writeParcelable, which records each object's
		// class so readParcelable can rebuild it, and a null reference reads back as null; each of
		// these types must itself implement Parcelable.
		dest.writeParcelable(video, flags);
		dest.writeParcelable(skilType, flags);
		dest.writeParcelable(schoolClassification, flags);
		dest.writeParcelable(shop, flags);
		// writeString handles null directly, so title, content and image need no marker value.
		dest.writeString(ciTitle);
		dest.writeString(ciContent);
		dest.writeString(scImg);
		if (readNumber == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(readNumber);
		}
		if (isvalid == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isvalid);
		}
		if (createtime == null) {
			// A null Date cannot use the int marker, so an EmptySerializ instance is written in
			// its place; createFromParcel recognises it with instanceof and restores null.
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(createtime);
		}
		// The remaining counters and flags follow the same -1312 convention, and their order here
		// fixes the order createFromParcel must read them in.
		if (dealWith == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(dealWith);
		}
		if (love == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(love);
		}
		if (recommendCount == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(recommendCount);
		}
		if (click == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(click);
		}
		if (collect == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(collect);
		}
		if (share == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(share);
		}
		if (commentsCount == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(commentsCount);
		}
		if (tipsType == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(tipsType);
		}
		if (isDefault == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isDefault);
		}
	}
	
	/**
	 * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it;
	 * reading out of order would shift every following value and misread the types.
	 */
	public static Parcelable.Creator<ClassifiedInformation> CREATOR = new Parcelable.Creator<ClassifiedInformation>() {

		public ClassifiedInformation createFromParcel(Parcel in) {
			// The loader of this anonymous class is passed to readParcelable so it can resolve the
			// classes of the nested model objects.
			ClassLoader classLoader = getClass().getClassLoader();
			// readInt returns a primitive that is boxed here, so the check below unboxes and
			// compares the value: a written -1312 becomes null, while 0 stays 0.
			Integer ciId_ = in.readInt();
			if( ciId_ == -1312 ){
				ciId_ = null;
			}
			Video video_ = in.readParcelable(classLoader);
			SkilType skilType_ = in.readParcelable(classLoader);
			SchoolClassification schoolClassification_ = in.readParcelable(classLoader);
			Shop shop_ = in.readParcelable(classLoader);
			String ciTitle_ = in.readString();
			String ciContent_ = in.readString();
			String scImg_ = in.readString();
			Integer readNumber_ = in.readInt();
			if( readNumber_ == -1312 ){
				readNumber_ = null;
			}
			Integer isvalid_ = in.readInt();
			if( isvalid_ == -1312 ){
				isvalid_ = null;
			}
			Date createtime_ = null;
			// This slot holds either a Date or the EmptySerializ marker; any other object would
			// fail the Date cast below with a ClassCastException.
			Serializable readObject = in.readSerializable();
			if( readObject instanceof EmptySerializ ){
				createtime_ = null;
			}else{
				createtime_ = (Date)readObject;
			}
			Integer dealWith_ = in.readInt();
			if( dealWith_ == -1312 ){
				dealWith_ = null;
			}
			Integer love_ = in.readInt();
			if( love_ == -1312 ){
				love_ = null;
			}
			Integer recommendCount_ = in.readInt();
			if( recommendCount_ == -1312 ){
				recommendCount_ = null;
			}
			Integer click_ = in.readInt();
			if( click_ == -1312 ){
				click_ = null;
			}
			Integer collect_ = in.readInt();
			if( collect_ == -1312 ){
				collect_ = null;
			}
			Integer share_ = in.readInt();
			if( share_ == -1312 ){
				share_ = null;
			}
			Integer commentsCount_ = in.readInt();
			if( commentsCount_ == -1312 ){
				commentsCount_ = null;
			}
			Integer tipsType_ = in.readInt();
			if( tipsType_ == -1312 ){
				tipsType_ = null;
			}
			Integer isDefault_ = in.readInt();
			if( isDefault_ == -1312 ){
				isDefault_ = null;
			}
			
			// Passes the decoded values in the constructor's parameter order; many adjacent
			// arguments are Integer counters, so reordering them would compile but silently swap
			// values.
			return new ClassifiedInformation(ciId_, video_, skilType_,
					schoolClassification_, shop_, ciTitle_, ciContent_, 
					scImg_, readNumber_, isvalid_, createtime_, dealWith_,
					love_, recommendCount_, click_, collect_, share_, commentsCount_,
					tipsType_, isDefault_);
		}

		// Gives the Parcelable framework an empty, correctly typed array of the requested size for
		// reading several records at once.
		public ClassifiedInformation[] newArray(int size) {
			return new ClassifiedInformation[size];
		}
	};
	
	
}
