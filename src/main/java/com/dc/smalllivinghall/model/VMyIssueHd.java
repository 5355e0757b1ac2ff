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
		// shu is cut to int for the parcel, so only its low 32 bits survive. For example,
		// 4294967297 (2^32 + 1) reads back as 1.
		dest.writeInt((int)shu);
	}
	
	public static Parcelable.Creator<VMyIssueHd> CREATOR = new Creator<VMyIssueHd>() {

		@Override
		public VMyIssueHd[] newArray(int size) {
			return new VMyIssueHd[size];
		}

		@Override
		public VMyIssueHd createFromParcel(Parcel source) {
			
			String issueContent_source = source.readString();
			// Read as an int and widened back to long, matching the write above.
			long shu_source = source.readInt();
			return new VMyIssueHd(
			issueContent_source,
			shu_source
			);
		}
	};
	
}
