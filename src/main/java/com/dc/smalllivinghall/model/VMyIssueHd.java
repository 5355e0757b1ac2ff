/*
 * Pairs an issueContent string with a primitive long shu and parcels them as one string followed
 * by one long, which CREATOR reads back in the same order. Because shu is primitive, it needs no
 * null marker, and the no-arg constructor leaves it at 0.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VMyIssueHd implements Parcelable {

	private String issueContent;
	private long shu;
	
	public VMyIssueHd(){
		super();
	}
	
	public VMyIssueHd(String issueContent, long shu) {
		super();
		this.issueContent = issueContent;
		this.shu = shu;
	}
	
	public void setIssueContent(String issueContent){
		this.issueContent = issueContent;
	}
	
	public String getIssueContent(){
		return issueContent;
	}
	public void setShu(long shu){
		this.shu = shu;
	}
	
	public long getShu(){
		return shu;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(issueContent);
		// shu is written as a full long, so all 64 bits survive.
		dest.writeLong(shu);
	}
	
	/**
	 * Android looks up this static field by name to rebuild VMyIssueHd objects and arrays from a
	 * parcel.
	 */
	public static Parcelable.Creator<VMyIssueHd> CREATOR = new Creator<VMyIssueHd>() {

		@Override
		public VMyIssueHd[] newArray(int size) {
			return new VMyIssueHd[size];
		}

		@Override
		public VMyIssueHd createFromParcel(Parcel source) {
			
			String issueContent_source = source.readString();
			// Read as a long, matching the write above.
			long shu_source = source.readLong();
			return new VMyIssueHd(
			issueContent_source,
			shu_source
			);
		}
	};
	
}
