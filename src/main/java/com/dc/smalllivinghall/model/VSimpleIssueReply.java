/*
 * Models one reply under a question: id, target and tagetTableName strings, content, creation
 * time, the replier's headImg and nickname, and a praise count. writeToParcel flattens these eight
 * values, and CREATOR.createFromParcel reads them back in the same order to rebuild the object
 * through the full constructor. Nullable numbers are encoded as -1312 and a null Date as an
 * EmptySerializ object, so nulls survive the round trip without breaking the layout.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
  * issue下面的reply
  */

public class VSimpleIssueReply implements Parcelable {

	private Integer id;
	private String target;
	private String tagetTableName;
	private String content;
	private Date createTime;
	private String headImg;
	private String nickname;
	private Long praiseCount;

	public VSimpleIssueReply() {
	}

	/**
	 * createFromParcel calls this constructor with the decoded values, in parcel order.
	 */
	public VSimpleIssueReply(Integer id, String target, String tagetTableName, String content, Date createTime, String headImg, String nickname, Long praiseCount) {
		this.id = id;
		this.target = target;
		this.tagetTableName = tagetTableName;
		this.content = content;
		this.createTime = createTime;
		this.headImg = headImg;
		this.nickname = nickname;
		this.praiseCount = praiseCount;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return this.id;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return this.target;
	}

	public void setTagetTableName(String tagetTableName) {
		this.tagetTableName = tagetTableName;
	}

	public String getTagetTableName() {
		return this.tagetTableName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getHeadImg() {
		return this.headImg;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setPraiseCount(Long praiseCount) {
		this.praiseCount = praiseCount;
	}

	public Long getPraiseCount() {
		return this.praiseCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null id is still written as one int (-1312), so the strings after it start where the
		// reader expects them.
		if(this.id == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.id);
		}
		// The three strings are written with writeString, which accepts null, so they need no
		// marker.
		dest.writeString(this.target);
		dest.writeString(this.tagetTableName);
		dest.writeString(this.content);
		// The reader checks createTime with instanceof. This marker keeps the serializable slot
		// filled when createTime is null.
		if(this.createTime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(this.createTime);
		}
		dest.writeString(this.headImg);
		dest.writeString(this.nickname);
		// praiseCount is written as a full long, so large counts do not wrap.
		if(this.praiseCount == null){
			dest.writeLong(-1312);
		}else{
			dest.writeLong(this.praiseCount);
		}
	}

	/**
	 * Android uses this static CREATOR field to rebuild instances. newArray only sizes the array;
	 * it does not create elements.
	 */
	public static Parcelable.Creator<VSimpleIssueReply> CREATOR = new Parcelable.Creator<VSimpleIssueReply>() {

		@Override
		public VSimpleIssueReply[] newArray(int size) {
			return new VSimpleIssueReply[size];
		}

		@Override
		public VSimpleIssueReply createFromParcel(Parcel source) {
			// An id of -1312 is treated as the null marker written above. A real id of 7 reads as
			// 7, but a real -1312 reads as null.
			Integer id = source.readInt();
			if(id == -1312){
				id = null;
			}
			String target = source.readString();
			String tagetTableName = source.readString();
			String content = source.readString();
			// The value is either the EmptySerializ marker or a Date. Casting the marker to Date
			// would throw, so the instanceof test comes first.
			Serializable createTimeValue = source.readSerializable();
			Date createTime = null;
			if(!(createTimeValue instanceof EmptySerializ)){
				createTime = (Date)createTimeValue;
			}
			String headImg = source.readString();
			String nickname = source.readString();
			// The long read is boxed into a Long. The comparison with -1312 is done on the
			// unboxed value.
			Long praiseCount = source.readLong();
			if(praiseCount == -1312){
				praiseCount = null;
			}
			// The constructor arguments follow the same order as the reads; swapping two String
			// arguments would compile but mix up the fields.
			return new VSimpleIssueReply(id, target, tagetTableName, content, createTime, headImg, nickname, praiseCount);
		}
	};

}
