/*
 * Holds a record that links two Users objects and a ClassifiedInformation entry with several int
 * fields and a timestamp, and moves it across an Android Parcel. writeToParcel writes the ten
 * fields in a fixed order, and createFromParcel reads them in that same order and hands them to
 * the full constructor. Nested objects go through their own Parcelable code, null Integers through
 * the int marker -1312, and a null recommendedTime through an EmptySerializ object.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class TipsClient implements Parcelable{

	public static Parcelable.Creator<TipsClient> CREATOR = new Parcelable.Creator<TipsClient>() {

		@Override
		public TipsClient[] newArray(int size) {
			return new TipsClient[size];
		}

		@Override
		public TipsClient createFromParcel(Parcel source) {
	
			// The creator's class loader lets readParcelable find the app's Users and
			// ClassifiedInformation classes.
			ClassLoader classLoader = getClass().getClassLoader();
			Integer tcId = source.readInt();

			if(tcId == -1312){
				tcId = null;
			}

			// The three nested parcelables are interleaved with int fields in this order: users,
			// classifiedInformation, fromUserId, then recommendedUser. This mirrors the writer and
			// must stay in step with it.
			Users users = source.readParcelable(classLoader);
			ClassifiedInformation classifiedInformation = source.readParcelable(classLoader);
			Integer fromUserId = source.readInt();

			if(fromUserId == -1312){
				fromUserId = null;
			}

			Users recommendedUser = source.readParcelable(classLoader);
			// Example: if click was null, writeToParcel stored -1312, so this read gets -1312 and
			// the check resets it to null.
			Integer click = source.readInt();

			if(click == -1312){
				click = null;
			}

			Integer love = source.readInt();

			if(love == -1312){
				love = null;
			}

			Date recommendedTime = null;

			// The object read is either the EmptySerializ marker for a null time or the Date
			// itself.
			Object recommendedTimeObj = source.readSerializable();

			if(recommendedTimeObj instanceof EmptySerializ){
				recommendedTime = null;
			}else{
				recommendedTime = (Date) recommendedTimeObj;
			}

			Integer isvalid = source.readInt();

			if(isvalid == -1312){
				isvalid = null;
			}

			Integer dealWith = source.readInt();

			if(dealWith == -1312){
				dealWith = null;
			}
			return new TipsClient(tcId,users,classifiedInformation,fromUserId,recommendedUser,click,love,recommendedTime,isvalid,dealWith);
		}
	};
	
	private  Integer tcId;
	private  Users users;
	private  ClassifiedInformation classifiedInformation;
	private  Integer fromUserId;
	private  Users recommendedUser;
	private  Integer click;
	private  Integer love;
	private  Date recommendedTime;
	private  Integer isvalid;
	private  Integer dealWith;

	/**
	 * All fields start null, and each of them has a null path in writeToParcel.
	 */
	public TipsClient() {
		super();
	}

	public TipsClient(Integer tcId,Users users,ClassifiedInformation classifiedInformation,Integer fromUserId,Users recommendedUser,Integer click,Integer love,Date recommendedTime,Integer isvalid,Integer dealWith) {
		super();
		this.tcId = tcId;
		this.users = users;
		this.classifiedInformation = classifiedInformation;
		this.fromUserId = fromUserId;
		this.recommendedUser = recommendedUser;
		this.click = click;
		this.love = love;
		this.recommendedTime = recommendedTime;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
	}
	public  void setTcId(Integer tcId){
		this.tcId = tcId; 
	}

	public  Integer getTcId(){
		return tcId;
	}
	public  void setUsers(Users users){
		this.users = users; 
	}

	public  Users getUsers(){
		return users;
	}
	public  void setClassifiedInformation(ClassifiedInformation classifiedInformation){
		this.classifiedInformation = classifiedInformation; 
	}

	public  ClassifiedInformation getClassifiedInformation(){
		return classifiedInformation;
	}
	public  void setFromUserId(Integer fromUserId){
		this.fromUserId = fromUserId; 
	}

	public  Integer getFromUserId(){
		return fromUserId;
	}
	public  void setRecommendedUser(Users recommendedUser){
		this.recommendedUser = recommendedUser; 
	}

	public  Users getRecommendedUser(){
		return recommendedUser;
	}
	public  void setClick(Integer click){
		this.click = click; 
	}

	public  Integer getClick(){
		return click;
	}
	public  void setLove(Integer love){
		this.love = love; 
	}

	public  Integer getLove(){
		return love;
	}
	public  void setRecommendedTime(Date recommendedTime){
		this.recommendedTime = recommendedTime; 
	}

	public  Date getRecommendedTime(){
		return recommendedTime;
	}
	public  void setIsvalid(Integer isvalid){
		this.isvalid = isvalid; 
	}

	public  Integer getIsvalid(){
		return isvalid;
	}
	public  void setDealWith(Integer dealWith){
		this.dealWith = dealWith; 
	}

	public  Integer getDealWith(){
		return dealWith;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// writeInt takes a primitive int, so a null tcId is replaced by -1312 rather than unboxed.
		if(tcId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(tcId);
		}

		// writeParcelable records null as well as a value, so users and classifiedInformation may
		// be null; the flags pass through to the nested writes.
		dest.writeParcelable(users, flags);
		dest.writeParcelable(classifiedInformation, flags);

		if(fromUserId == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(fromUserId);
		}

		// recommendedUser sits after fromUserId, matching its read in createFromParcel.
		dest.writeParcelable(recommendedUser, flags);

		if(click == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(click);
		}

		if(love == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(love);
		}

		// A null time is written as an EmptySerializ object so that the reader's instanceof check
		// returns null.
		if(recommendedTime == null){
			dest.writeSerializable(new EmptySerializ());
		}else{
			dest.writeSerializable(recommendedTime);
		}

		if(isvalid == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(isvalid);
		}

		if(dealWith == null){
			dest.writeInt(-1312);
		}else{
			dest.writeInt(dealWith);
		}
	}
}
