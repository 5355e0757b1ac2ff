/*
 * Holds one client-recommendation record that links two Users objects, a RecommendedScene, a
 * review text and two dates, and parcels it for Android. writeToParcel and
 * CREATOR.createFromParcel walk the nine fields in the same fixed order, and the nested objects go
 * through writeParcelable and readParcelable. A null Integer is sent as -1312 and a null Date as
 * an EmptySerializ object. Both are turned back into null on reading.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class RecommendedClient implements Parcelable{
    private Integer rcId;
    private Users users;
    private RecommendedScene recommendedScene;
    private String review;
    private Date recommendedTime;
    private Integer isvalid;
    private Date createtime;
    private Integer dealWith;
    private Users fromUserId;
    
    
    /**
     * The no-argument constructor leaves every field null. Each null is handled by writeToParcel.
     */
    public RecommendedClient() {
    	
    }
    

	/**
	 * Assigns each argument as given. createFromParcel calls this constructor with its values in
	 * exactly this parameter order.
	 */
	public RecommendedClient(Integer rcId, Users users, RecommendedScene recommendedScene, String review,
			Date recommendedTime, Integer isvalid, Date createtime, Integer dealWith, Users fromUserId) {
		this.rcId = rcId;
		this.users = users;
		this.recommendedScene = recommendedScene;
		this.review = review;
		this.recommendedTime = recommendedTime;
		this.isvalid = isvalid;
		this.createtime = createtime;
		this.dealWith = dealWith;
		this.fromUserId = fromUserId;
	}


	public void setRcId(Integer rcId) {
		this.rcId = rcId;
	}
	public Integer getRcId() {
		return rcId;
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
	public void setReview(String review) {
		this.review = review;
	}
	public String getReview() {
		return review;
	}
	public void setRecommendedTime(Date recommendedTime) {
		this.recommendedTime = recommendedTime;
	}
	public Date getRecommendedTime() {
		return recommendedTime;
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
	public void setFromUserId(Users fromUserId) {
		this.fromUserId = fromUserId;
	}
	public Users getFromUserId() {
		return fromUserId;
	}
	
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public static Parcelable.Creator<RecommendedClient> CREATOR = new Parcelable.Creator() {
		public RecommendedClient[] newArray(int size) {
			return new RecommendedClient[size];
		}
		
		public RecommendedClient createFromParcel(Parcel source) {
			// The class loader of the anonymous creator is passed to readParcelable so that it can
			// load the classes of the nested objects while unparcelling.
			ClassLoader mClassLoader = getClass().getClassLoader();
			int flag = source.readInt();
			Integer rcId = null;
			if (flag != -1312) {
				rcId = flag;
			}
			// The nested objects come back in write order, users and then recommendedScene. A null
			// written by writeParcelable reads back as null, so these fields need no marker.
			Users users = source.readParcelable(mClassLoader);
			RecommendedScene recommendedScene = source.readParcelable(mClassLoader);
			String review = source.readString();

			// recommendedTime is the first of the two Date slots, and it must be read before
			// isvalid to stay in step with the writer.
			Object Datainfo = source.readSerializable();
			Date recommendedTime = null;
			if ((Datainfo instanceof EmptySerializ) == false) {
				recommendedTime = (Date) Datainfo;
			}
			
			flag = source.readInt();
			Integer isvalid = null;
			if (flag != -1312) {
				isvalid = flag;
			}
			
			// The Datainfo variable is reused for createtime, with the same placeholder check as
			// for recommendedTime.
			Datainfo = source.readSerializable();
			Date createtime = null;
			if ((Datainfo instanceof EmptySerializ) == false) {
				createtime = (Date) Datainfo;
			}
			
			flag = source.readInt();
			Integer dealWith = null;
			if (flag != -1312) {
				dealWith = flag;
			}
			
			// fromUserId was written last, so it is read last.
			Users fromUserId = source.readParcelable(mClassLoader);

			return new RecommendedClient(rcId, users, recommendedScene, review, recommendedTime, isvalid, createtime, dealWith, fromUserId);
			
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * The order of the writes here defines the order of the reads in createFromParcel. Moving one
	 * write means moving its read too.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		if (rcId == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(rcId);
		}
		// flags is passed on unchanged to each nested writeParcelable call.
		dest.writeParcelable(users, flags);
		dest.writeParcelable(recommendedScene, flags);
		dest.writeString(review);
		
		// A null Date becomes a fresh EmptySerializ, so both Date slots always carry an object for
		// the reader to test.
		if (recommendedTime == null) {
			Serializable newDataInfo = new EmptySerializ();
			dest.writeSerializable(newDataInfo);
		} else {
			dest.writeSerializable(recommendedTime);
		}
		
		if (isvalid == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(isvalid);
		}
		
		if (createtime == null) {
			Serializable newDataInfo = new EmptySerializ();
			dest.writeSerializable(newDataInfo);
		} else {
			dest.writeSerializable(createtime);
		}

		if (dealWith == null) {
			dest.writeInt(-1312);
		} else {
			dest.writeInt(dealWith);
		}
		dest.writeParcelable(fromUserId, flags);
	}

}
