/*
 * Holds one reply to an issue and passes it between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order and rebuilds the object through the full constructor.
 * Nullable Integer fields are written as a plain int, with -1312 marking null. The Date goes
 * through Java serialization, with an EmptySerializ object marking null, and the Issue is nested
 * as its own Parcelable.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ProblemsReply implements Parcelable{

	private Integer replyId;
	private Issue issueId;
	private String replyContent;
	private Integer replyUser;
	private Date createtime;
	private Integer love;
	private Integer isvalid;
	private Integer dealWith;
	private Integer adminuserUid;
	
	public ProblemsReply()
	{
	}
	
	/**
	 * Used by CREATOR to rebuild an instance; its arguments follow the same order as the parcel
	 * fields.
	 */
	public ProblemsReply(Integer replyId,Issue issueId,String replyContent,Integer replyUser,Date createtime,Integer love,Integer isvalid,Integer dealWith,Integer adminuserUid)
	{
	
		this.replyId = replyId;
		this.issueId = issueId;
		this.replyContent = replyContent;
		this.replyUser = replyUser;
		this.createtime = createtime;
		this.love = love;
		this.isvalid = isvalid;
		this.dealWith = dealWith;
		this.adminuserUid = adminuserUid;
	}
	public void setReplyId(Integer replyId) {
		this.replyId = replyId;
	}
	public Integer getReplyId() {
		return replyId;
	}
	public void setIssueId(Issue issueId) {
		this.issueId = issueId;
	}
	public Issue getIssueId() {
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

		//Parcelable methods
	@Override
	public int describeContents() {

		// Zero means no special contents, such as file descriptors, are flagged.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {

		// Writes must stay in the exact order createFromParcel reads them, because a Parcel is
		// read by position; adding or moving a field on only one side shifts every later read.
		// -1312 is reserved as the null marker here, so a replyId that really equals -1312 reads
		// back as null.
		if(replyId == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(replyId);
		}
		// The nested Issue writes its own fields inline; a null issue is recorded by Parcel as a
		// null entry and read back as null.
		out.writeParcelable(issueId, arg1);
		out.writeString(replyContent);
		if(replyUser == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(replyUser);
		}
		if(createtime == null)
		{
			// A Date has no int form, so null is marked by writing an EmptySerializ object
			// instead, which the reader detects with instanceof.
			out.writeSerializable(new EmptySerializ());
		} else
		{
			out.writeSerializable(createtime);
		}
		if(love == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(love);
		}
		if(isvalid == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(isvalid);
		}
		if(dealWith == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(dealWith);
		}
		if(adminuserUid == null)
		{
			out.writeInt(-1312);
		} else
		{
			out.writeInt(adminuserUid);
		}
	}

	public static Parcelable.Creator<ProblemsReply> CREATOR = new Parcelable.Creator<ProblemsReply>() {
		@Override
		public ProblemsReply[] newArray(int size) {
			return new ProblemsReply[size];
		}

		@Override
		public ProblemsReply createFromParcel(Parcel in) {
			int iparcreplyId=in.readInt();
			Integer parcreplyId;
			if(iparcreplyId == -1312)
			{
				parcreplyId = null;
			} else
			{
				parcreplyId = iparcreplyId;
			}
			
			// The anonymous creator's class loader is what readParcelable uses to locate Issue's
			// own creator.
			ClassLoader CL = this.getClass().getClassLoader();
			Issue parcissueId =(Issue) in.readParcelable(CL);
			
			
			String parcreplyContent=in.readString();
			
			int iparcreplyUser=in.readInt();
			Integer parcreplyUser;
			if(iparcreplyUser == -1312)
			{
				parcreplyUser = null;
			} else
			{
				parcreplyUser = iparcreplyUser;
			}
			
			Date parccreatetime;
			Object objcreatetime=in.readSerializable();
			// Example: a null createtime was written as EmptySerializ and comes back as null; any
			// other object is cast back to Date.
			if(objcreatetime instanceof EmptySerializ)
			{
				parccreatetime=null;
			} else
			{
				parccreatetime=(Date) objcreatetime;
			}
			
			int iparclove=in.readInt();
			Integer parclove;
			if(iparclove == -1312)
			{
				parclove = null;
			} else
			{
				parclove = iparclove;
			}
			
			int iparcisvalid=in.readInt();
			Integer parcisvalid;
			if(iparcisvalid == -1312)
			{
				parcisvalid = null;
			} else
			{
				parcisvalid = iparcisvalid;
			}
			
			int iparcdealWith=in.readInt();
			Integer parcdealWith;
			if(iparcdealWith == -1312)
			{
				parcdealWith = null;
			} else
			{
				parcdealWith = iparcdealWith;
			}
			
			int iparcadminuserUid=in.readInt();
			Integer parcadminuserUid;
			if(iparcadminuserUid == -1312)
			{
				parcadminuserUid = null;
			} else
			{
				parcadminuserUid = iparcadminuserUid;
			}
			// The locals are passed in constructor parameter order, which here matches the read
			// order.
			return new ProblemsReply(parcreplyId,
					parcissueId,
					parcreplyContent,
					parcreplyUser,
					parccreatetime,
					parclove,
					parcisvalid,
					parcdealWith,
					parcadminuserUid);
		}
	};

}
