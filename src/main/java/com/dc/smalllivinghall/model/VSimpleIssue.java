/*
 * Carries a question summary (issueId, issueContent, creation time, poster's headImg and nickname,
 * reply count) as a Parcelable. writeToParcel writes the fields in the order issueId,
 * issueContent, createtime, headImg, nickname, replyCount, and createFromParcel reads them back in
 * that same order. Any mismatch would shift every later read. A null number is written as -1312
 * (as an int for the id, as a long for the count), and a null date is written as an EmptySerializ
 * object.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
  * 问题
  */

public class VSimpleIssue implements Parcelable {

	private Integer issueId;
	private String issueContent;
	private Date createtime;
	private String headImg;
	private String nickname;
	private Long replyCount;

	public VSimpleIssue() {
	}

	public VSimpleIssue(Integer issueId, String issueContent, Date createtime, String headImg, String nickname, Long replyCount) {
		this.issueId = issueId;
		this.issueContent = issueContent;
		this.createtime = createtime;
		this.headImg = headImg;
		this.nickname = nickname;
		this.replyCount = replyCount;
	}

	public void setIssueId(Integer issueId) {
		this.issueId = issueId;
	}

	public Integer getIssueId() {
		return this.issueId;
	}

	public void setIssueContent(String issueContent) {
		this.issueContent = issueContent;
	}

	public String getIssueContent() {
		return this.issueContent;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getCreatetime() {
		return this.createtime;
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

	public void setReplyCount(Long replyCount) {
		this.replyCount = replyCount;
	}

	public Long getReplyCount() {
		return this.replyCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null issueId is written as -1312 so the int slot is always present. On read, any -1312
		// becomes null, so an id that really is -1312 also comes back null.
		if(this.issueId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(this.issueId);
		}
		dest.writeString(this.issueContent);
		// The Date goes through Java serialization. A null time is written as an EmptySerializ
		// instance because the reader tells the two cases apart with instanceof.
		if(this.createtime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(this.createtime);
		}
		dest.writeString(this.headImg);
		dest.writeString(this.nickname);
		// replyCount is a Long and is sent as a full long, so large counts arrive unchanged.
		if(this.replyCount == null){
			dest.writeLong(-1312);
		}else{
			dest.writeLong(this.replyCount);
		}
	}

	public static Parcelable.Creator<VSimpleIssue> CREATOR = new Parcelable.Creator<VSimpleIssue>() {

		@Override
		public VSimpleIssue[] newArray(int size) {
			return new VSimpleIssue[size];
		}

		@Override
		public VSimpleIssue createFromParcel(Parcel source) {
			// Reads must follow the write order exactly, starting with this int id. Reading a
			// string first would misinterpret the whole parcel.
			Integer issueId = source.readInt();
			if(issueId == -1312){
				issueId = null;
			}
			String issueContent = source.readString();
			Serializable createtimeValue = source.readSerializable();
			Date createtime = null;
			// Only a real Date is cast; the marker object means the time was null.
			if(!(createtimeValue instanceof EmptySerializ)){
				createtime = (Date)createtimeValue;
			}
			String headImg = source.readString();
			String nickname = source.readString();
			// The long is read whole before it is compared with the -1312 null marker.
			Long replyCount = source.readLong();
			if(replyCount == -1312){
				replyCount = null;
			}
			return new VSimpleIssue(issueId, issueContent, createtime, headImg, nickname, replyCount);
		}
	};

}
