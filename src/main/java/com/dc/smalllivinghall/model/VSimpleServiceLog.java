/*
 * Carries a twelve-field service record as a mutable bean and moves it through Android Parcels.
 * writeToParcel writes the fields strictly in declaration order, mixing int, serialized Date and
 * String slots. CREATOR.createFromParcel reads them back in that sequence before calling the
 * twelve-argument constructor. A null Integer is written as -1312 and a null Date as an
 * EmptySerializ object, and each is turned back into null on reading. The reader knows each slot
 * only by position, so any field added or moved must change both methods the same way.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSimpleServiceLog implements Parcelable {
    private Integer recordId;
    private Date serviceTime;
    private Integer userId;
    private String serviceType;
    private String serviceProject;
    private Integer dealWith;
    private Date createtime;
    private Integer serverUser;
    private String serviceContent;
    private String customer;
    private String serviceMan;
    private String storeName;
    /**
     * With this constructor all fields are null; writing such an instance emits -1312 for the four
     * Integers, EmptySerializ for both Dates and null for the six Strings, and all are restored as
     * null.
     */
    public VSimpleServiceLog() {

    }
    /**
     * Parameter order matches field order because createFromParcel passes its locals positionally;
     * Date, Integer and String parameters repeat, so a swap among same-typed ones would compile
     * without complaint.
     */
    public VSimpleServiceLog(Integer recordId,Date serviceTime,Integer userId,String serviceType,String serviceProject,Integer dealWith,Date createtime,Integer serverUser,String serviceContent,String customer,String serviceMan,String storeName) {
       this.recordId = recordId;
       this.serviceTime = serviceTime;
       this.userId = userId;
       this.serviceType = serviceType;
       this.serviceProject = serviceProject;
       this.dealWith = dealWith;
       this.createtime = createtime;
       this.serverUser = serverUser;
       this.serviceContent = serviceContent;
       this.customer = customer;
       this.serviceMan = serviceMan;
       this.storeName = storeName;
    }
   
    public void setRecordId(Integer recordId) {
         this.recordId = recordId;
     }
     public Integer getRecordId() {
         return this.recordId;
     }

    public void setServiceTime(Date serviceTime) {
         this.serviceTime = serviceTime;
     }
     public Date getServiceTime() {
         return this.serviceTime;
     }

    public void setUserId(Integer userId) {
         this.userId = userId;
     }
     public Integer getUserId() {
         return this.userId;
     }

    public void setServiceType(String serviceType) {
         this.serviceType = serviceType;
     }
     public String getServiceType() {
         return this.serviceType;
     }

    public void setServiceProject(String serviceProject) {
         this.serviceProject = serviceProject;
     }
     public String getServiceProject() {
         return this.serviceProject;
     }

    public void setDealWith(Integer dealWith) {
         this.dealWith = dealWith;
     }
     public Integer getDealWith() {
         return this.dealWith;
     }

    public void setCreatetime(Date createtime) {
         this.createtime = createtime;
     }
     public Date getCreatetime() {
         return this.createtime;
     }

    public void setServerUser(Integer serverUser) {
         this.serverUser = serverUser;
     }
     public Integer getServerUser() {
         return this.serverUser;
     }

    public void setServiceContent(String serviceContent) {
         this.serviceContent = serviceContent;
     }
     public String getServiceContent() {
         return this.serviceContent;
     }

    public void setCustomer(String customer) {
         this.customer = customer;
     }
     public String getCustomer() {
         return this.customer;
     }

    public void setServiceMan(String serviceMan) {
         this.serviceMan = serviceMan;
     }
     public String getServiceMan() {
         return this.serviceMan;
     }

    public void setStoreName(String storeName) {
         this.storeName = storeName;
     }
     public String getStoreName() {
         return this.storeName;
     }


    /**
     * Returns 0: no file descriptors are written, only ints, strings and serialized Dates.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // recordId takes the first int slot; null becomes -1312, so a record whose id really is
       // -1312 comes back with a null id.
       if(this.recordId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.recordId);
        }
       // serviceTime sits between two int slots, so the reader must call readSerializable exactly
       // second or every later field is read from the wrong slot.
       if(this.serviceTime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(this.serviceTime);
        }
       if(this.userId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.userId);
        }
        // serviceType and serviceProject go as strings, null included, without any marker.
        dest.writeString(this.serviceType);
        dest.writeString(this.serviceProject);
       if(this.dealWith == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.dealWith);
        }
       // createtime follows the same EmptySerializ rule as serviceTime.
       if(this.createtime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(this.createtime);
        }
       if(this.serverUser == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.serverUser);
        }
        // The last four fields are all strings, so no null markers are needed at the end of the
        // record.
        dest.writeString(this.serviceContent);
        dest.writeString(this.customer);
        dest.writeString(this.serviceMan);
        dest.writeString(this.storeName);
    }
    
    /**
     * Android looks up this public static CREATOR field by name to rebuild records and arrays from
     * a Parcel.
     */
    public static Parcelable.Creator<VSimpleServiceLog> CREATOR = new Creator<VSimpleServiceLog>() {

        @Override
        public VSimpleServiceLog[] newArray(int size) {
            return new VSimpleServiceLog[size];
        }

        @Override
        public VSimpleServiceLog createFromParcel(Parcel source) {
            // Reads mirror the write order exactly; each -1312 int is mapped back to null, and any
            // other number is kept.
            Integer recordId = source.readInt();
            if(recordId == -1312)
            recordId = null;
            // The marker check is by type, so any EmptySerializ instance, not one particular
            // object, means the date was null.
            Serializable serviceTimeValue = source.readSerializable();
            Date serviceTime = null;
            if(!(serviceTimeValue instanceof EmptySerializ))
            serviceTime = (Date) serviceTimeValue;
            Integer userId = source.readInt();
            if(userId == -1312)
            userId = null;
            String serviceType = source.readString();
            String serviceProject = source.readString();
            // dealWith comes after the two strings, matching its write position.
            Integer dealWith = source.readInt();
            if(dealWith == -1312)
            dealWith = null;
            Serializable createtimeValue = source.readSerializable();
            Date createtime = null;
            if(!(createtimeValue instanceof EmptySerializ))
            createtime = (Date) createtimeValue;
            Integer serverUser = source.readInt();
            if(serverUser == -1312)
            serverUser = null;
            String serviceContent = source.readString();
            String customer = source.readString();
            String serviceMan = source.readString();
            String storeName = source.readString();
            // The twelve locals go to the constructor in declaration order.
            return new VSimpleServiceLog(recordId,serviceTime,userId,serviceType,serviceProject,dealWith,createtime,serverUser,serviceContent,customer,serviceMan,storeName);
        }

    };
}
