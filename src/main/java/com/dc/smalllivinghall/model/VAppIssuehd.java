/*
 * Holds a record made of a user id, target, issue id, issue content, creation time, head image,
 * nickname and a long named shu, and lets Android carry it in a Parcel. writeToParcel and
 * CREATOR.createFromParcel handle the eight fields in the same fixed order. The two Integer ids
 * use -1312 as a null marker, createtime uses an EmptySerializ placeholder, and the Strings and
 * the long need no marker.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VAppIssuehd implements Parcelable {
	

	// variables
	private Integer userId;
	private String target;
	private Integer issueId;
	private String issueContent;
	private Date createtime;
	private String headImg;
	private String nickname;
	/**
	 * Primitive long, so it defaults to 0 and can never be null.
	 */
	private long shu;
	

	// constructors
	public VAppIssuehd() {
	}

	/**
	 * Parameter order matches the order in which createFromParcel reads and passes the values.
	 */
	public VAppIssuehd(Integer userId, String target, Integer issueId,
			String issueContent, Date createtime, String headImg,
			String nickname, long shu) {
		super();
		this.userId = userId;
		this.target = target;
		this.issueId = issueId;
		this.issueContent = issueContent;
		this.createtime = createtime;
		this.headImg = headImg;
		this.nickname = nickname;
		this.shu = shu;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return this.target;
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

	public void setShu(long shu) {
		this.shu = shu;
	}

	public long getShu() {
		return this.shu;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	

	

	// -1312 (or an EmptySerializ for dates) marks a null value in the parcel
	public static Parcelable.Creator<VAppIssuehd> CREATOR = new Parcelable.Creator<VAppIssuehd> () {
	    @Override
	    public VAppIssuehd[] newArray(int size) {
	        return new VAppIssuehd[size];
	    }

	    @Override
	    public VAppIssuehd createFromParcel(Parcel in) {
	    	
	    	int userId = in.readInt();
	    	// A userId written as null comes back here as null, and so does one that really was
	    	// -1312.
	    	Integer mUserId =userId==-1312?null:userId;
	    	String target =in.readString();
	    	int issueId = in.readInt();
	    	Integer mIssueId = issueId==-1312?null:issueId;
	    	String issueContent =in.readString();
	    	
	    	Date createtime;
    		// EmptySerializ means createtime was null when written; anything else is cast back to
    		// Date.
    		Serializable serializable = in.readSerializable();
    		if (serializable instanceof EmptySerializ) {
    			createtime = null;
    		} else {
    			createtime = (Date) serializable;
    		}
	    	String headImg =in.readString();
	    	String nickname =in.readString();
	    	// shu travels as a long, so every value comes back unchanged.
	    	long shu=in.readLong();
	    	return new VAppIssuehd( mUserId,
	    	 	 target,
	    	 	 mIssueId,
	    						    issueContent,
	    						    createtime,
	    						    headImg,
	    						    nickname,
	    						    shu);
	    }};
		/**
		 * Save the content
		 */
		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Writes follow the read order in createFromParcel exactly: userId, target, issueId,
			// issueContent, createtime, headImg, nickname, shu.
			if (userId==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(userId);
			}
			out.writeString(target);
			if (issueId==null) {
				out.writeInt(-1312);
			} else {
				out.writeInt(issueId);
			}
			out.writeString(issueContent);
			// The placeholder object takes the place of null so that readSerializable always
			// returns something whose type can be checked.
			if (createtime==null) {
				out.writeSerializable(new EmptySerializ());
			} else {
				out.writeSerializable(createtime);
			}
			out.writeString(headImg);
			out.writeString(nickname);
			// shu is written whole. Because it is primitive it has no null marker, and -1312 stays
			// -1312.
			out.writeLong(shu);
			
		}
}
