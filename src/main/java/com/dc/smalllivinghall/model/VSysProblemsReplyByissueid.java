/*
 * Carries one reply record between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel writes the eleven fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order and passes them to the full
 * constructor, so the two methods must always change together. A null Integer or Long field is
 * written as -1312 and a null date as an EmptySerializ instance, because the primitive writes
 * cannot take null. Strings go through writeString, which keeps null as it is.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSysProblemsReplyByissueid implements Parcelable {
	private String userName;
	private Integer replyId;
	private Integer issueId;
	private String replyContent;
	private Integer replyUser;
	private Date createtime;
	private Integer love;
	private Integer isvalid;
	private Integer dealWith;
	private Integer adminuserUid;
	private Long shu;
	/**
	 * The creator the Android framework calls to rebuild single instances and typed arrays from a
	 * Parcel.
	 */
	public static Parcelable.Creator<VSysProblemsReplyByissueid> CREATOR = new Parcelable.Creator<VSysProblemsReplyByissueid>() {
		public VSysProblemsReplyByissueid[] newArray(int size) {
			return new VSysProblemsReplyByissueid[size];
		}

		// -1312 and EmptySerializ stand for null values written by writeToParcel
		public VSysProblemsReplyByissueid createFromParcel(Parcel in) {
			// Each read follows the exact write order of writeToParcel, and one field read at the
			// wrong width or position shifts every field after it. Example: a null replyId is
			// written as -1312, readInt returns -1312, and the check below turns it back into
			// null, so a replyId that really is -1312 also comes back as null.
			String userName = in.readString();
			Integer replyId = in.readInt();
			if (replyId == -1312) {
				replyId = null;
			}
			Integer issueId = in.readInt();
			if (issueId == -1312) {
				issueId = null;
			}
			String replyContent = in.readString();
			Integer replyUser = in.readInt();
			if (replyUser == -1312) {
				replyUser = null;
			}
			// The date travels as a Serializable, and anything other than the EmptySerializ
			// placeholder is cast back to Date.
			Serializable createtimeValue = in.readSerializable();
			Date createtime = null;
			if (!(createtimeValue instanceof EmptySerializ)) {
				createtime = (Date) createtimeValue;
			}
			Integer love = in.readInt();
			if (love == -1312) {
				love = null;
			}
			Integer isvalid = in.readInt();
			if (isvalid == -1312) {
				isvalid = null;
			}
			Integer dealWith = in.readInt();
			if (dealWith == -1312) {
				dealWith = null;
			}
			Integer adminuserUid = in.readInt();
			if (adminuserUid == -1312) {
				adminuserUid = null;
			}
			// shu goes out through writeLong, so it is read back whole as a long.
			Long shu = in.readLong();
			if (shu == -1312) {
				shu = null;
			}
			// The arguments are in the constructor's parameter order, which here is also the read
			// order.
			VSysProblemsReplyByissueid p = new VSysProblemsReplyByissueid(
					userName, replyId, issueId, replyContent, replyUser,
					createtime, love, isvalid, dealWith, adminuserUid, shu);
			return p;
		}
	};

	public VSysProblemsReplyByissueid() {
		super();
	}

	/**
	 * Assigns each argument to its field unchanged, with no checks, so any of them may be null.
	 */
	public VSysProblemsReplyByissueid(String userName, Integer replyId,
			Integer issueId, String replyContent, Integer replyUser,
			Date createtime, Integer love, Integer isvalid, Integer dealWith,
			Integer adminuserUid,Long shu) {
		this.userName = userName;
		this.replyId = replyId;
		this.issueId = issueId;
		this.replyContent = replyContent;
		this.replyUser = replyUser;
		this.createtime = createtime;
		this.love = love;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.adminuserUid = adminuserUid;
		this.shu = shu ;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setReplyId(Integer replyId) {
		this.replyId = replyId;
	}
	
	public Integer getReplyId() {
		return replyId;
	}
	public void setIssueId(Integer issueId) {
		this.issueId = issueId;
	}
	
	public Integer getIssueId() {
		return issueId;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyUser(Integer replyUser) {
		this.replyUser = replyUser;
	}
	
	public Integer getReplyUser() {
		return replyUser;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	
	public Date getCreatetime() {
		return createtime;
	}
	public void setLove(Integer love) {
		this.love = love;
	}
	
	public Integer getLove() {
		return love;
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
	public void setAdminuserUid(Integer adminuserUid) {
		this.adminuserUid = adminuserUid;
	}
	
	public Integer getAdminuserUid() {
		return adminuserUid;
	}
	
	public void setShu(Long shu) {
		this.shu = shu;
	}
	
	public Long getShu() {
		return shu;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	public int describeContents() {

		return 0;

	}

	/**
	 * Writes the fields in the order createFromParcel reads them. Each nullable Integer goes out
	 * as a plain int, with -1312 in place of null, because passing a null Integer to writeInt
	 * would fail when it is unboxed.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userName);
		if (this.replyId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.replyId);
		}
		if (this.issueId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.issueId);
		}
		dest.writeString(this.replyContent);
		if (this.replyUser == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.replyUser);
		}
		// Writing the EmptySerializ placeholder keeps a slot for the date, so the reader gets a
		// Serializable whether or not a date was set.
		if (this.createtime == null) {
			dest.writeSerializable(new EmptySerializ());
		} else {
			dest.writeSerializable(this.createtime);
		}
		if (this.love == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.love);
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
		if (this.adminuserUid == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(this.adminuserUid);
		}
		// shu is a Long, so both its value and the -1312 marker go out as 8-byte longs to match
		// readLong on the other side.
		if (this.shu == null) {
			dest.writeLong(-1312);
		} else {
			dest.writeLong(this.shu);
		}
	}
}
