/*
 * Holds one reply to a recommended scene: its author, the scene, the reply text, a creation date
 * and two integer fields. It parcels the reply for Android. writeToParcel and
 * CREATOR.createFromParcel handle the seven fields in the same fixed order. A null Integer is
 * carried as -1312 and a null Date as an EmptySerializ object, and both are read back as null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class RecommendedReply implements Parcelable{
	private Integer replyId;
    private Users users;
    private RecommendedScene recommendedScene;
    private String replyContent;
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    
    
    /**
     * The no-argument constructor leaves all fields null. writeToParcel handles each null.
     */
    public RecommendedReply() {
    	
    }
	/**
	 * Stores each argument as given. createFromParcel relies on this parameter order.
	 */
	public RecommendedReply(Integer replyId, Users users, RecommendedScene recommendedScene, String replyContent,
			Date createtime, Integer isvalid, Integer dealWith) {
		this.replyId = replyId;
		this.users = users;
		this.recommendedScene = recommendedScene;
		this.replyContent = replyContent;
		this.createtime = createtime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
	}
	public void setReplyId(Integer replyId) {
		this.replyId = replyId;
	}
	public Integer getReplyId() {
		return replyId;
	}
	public void setUsers(Users users) {
		this.users = users;
	}
	public Users getUsers() {
		return users;
	}
	public void setRecommendedScene(RecommendedScene recommendedScene) {
		this.recommendedScene = recommendedScene;
	}
	public RecommendedScene getRecommendedScene() {
		return recommendedScene;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public String getReplyContent() {
		return replyContent;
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
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public static Parcelable.Creator<RecommendedReply> CREATOR = new Parcelable.Creator() {
		public RecommendedReply[] newArray(int size) {
			return new RecommendedReply[size];
		}
		
		public RecommendedReply createFromParcel(Parcel source) {
			// The creator's class loader lets readParcelable load the classes of the nested users
			// and scene objects.
			ClassLoader mClassLoader = getClass().getClassLoader();
			// replyId is taken from the first int unless it equals -1312, so a replyId of -1312
			// reads back as null.
			int flag = source.readInt();
			Integer replyId = null;
			if (flag != -1312) {
				replyId = flag;
			}
			// The nested users and scene objects are read in write order. A null written by
			// writeParcelable returns as null.
			Users users = source.readParcelable(mClassLoader);
			RecommendedScene recommendedScene = source.readParcelable(mClassLoader);
			String replyContent = source.readString();
			
			// Only an EmptySerializ placeholder yields a null createtime. Any other object is cast
			// to Date.
			Object Datainfo = source.readSerializable();
			Date createtime = null;
			if ((Datainfo instanceof EmptySerializ) == false) {
				createtime = (Date) Datainfo;
			}
			
			// isvalid and then dealWith are the last two ints, read in the order they were
			// written.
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
			
			return new RecommendedReply(replyId, users, recommendedScene, replyContent, createtime, isvalid, dealWith);
			
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The sequence of writes here must stay identical to the sequence of reads in
	 * createFromParcel. Otherwise each later field would be read from the wrong slot.
	 */
	public void writeToParcel(Parcel dest, int flags) {

		// writeInt cannot take null, so a null replyId is sent as -1312.
		if (replyId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(replyId);
		}
		dest.writeParcelable(users, flags);
		dest.writeParcelable(recommendedScene, flags);
		dest.writeString(replyContent);
		
		// A null createtime is sent as a new EmptySerializ. The reader then always finds an object
		// in this slot to test.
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

	}

}
