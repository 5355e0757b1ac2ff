/*
 * Holds seventeen user-profile fields and moves them through Android Parcels. writeToParcel writes
 * each field in declaration order, and CREATOR.createFromParcel reads them in that order into
 * locals that feed the seventeen-argument constructor. Null Integers are written as the int -1312,
 * a null consumeTotal as the double -1312.0, and null Dates as EmptySerializ objects; strings rely
 * on Parcel's own null handling. Each slot's read call must match its write call in type as well
 * as position, such as readDouble for consumeTotal.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSimpleUser implements Parcelable {
    private Integer userId;
    private String headImg;
    private String nickname;
    private String userName;
    private String trueName;
    private String province;
    private String city;
    private Double consumeTotal;
    private Integer cardType;
    private String cardNo;
    private String typeName;
    private String phone;
    private Integer upUsers;
    private Date expirationDatetime;
    private Date activationTime;
    private String comType;
    private Integer grade;
    /**
     * All seventeen fields start null; writeToParcel handles that state, writing null markers for
     * the numeric and Date fields.
     */
    public VSimpleUser() {

    }
    /**
     * createFromParcel calls this positionally, so the parameter order must stay in step with the
     * read order; with ten String parameters, a swap among them would still compile.
     */
    public VSimpleUser(Integer userId,String headImg,String nickname,String userName,String trueName,String province,String city,Double consumeTotal,Integer cardType,String cardNo,String typeName,String phone,Integer upUsers,Date expirationDatetime,Date activationTime,String comType,Integer grade) {
       this.userId = userId;
       this.headImg = headImg;
       this.nickname = nickname;
       this.userName = userName;
       this.trueName = trueName;
       this.province = province;
       this.city = city;
       this.consumeTotal = consumeTotal;
       this.cardType = cardType;
       this.cardNo = cardNo;
       this.typeName = typeName;
       this.phone = phone;
       this.upUsers = upUsers;
       this.expirationDatetime = expirationDatetime;
       this.activationTime = activationTime;
       this.comType = comType;
       this.grade = grade;
    }
   
    public void setUserId(Integer userId) {
         this.userId = userId;
     }
     public Integer getUserId() {
         return this.userId;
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

    public void setUserName(String userName) {
         this.userName = userName;
     }
     public String getUserName() {
         return this.userName;
     }

    public void setTrueName(String trueName) {
         this.trueName = trueName;
     }
     public String getTrueName() {
         return this.trueName;
     }

    public void setProvince(String province) {
         this.province = province;
     }
     public String getProvince() {
         return this.province;
     }

    public void setCity(String city) {
         this.city = city;
     }
     public String getCity() {
         return this.city;
     }

    public void setConsumeTotal(Double consumeTotal) {
         this.consumeTotal = consumeTotal;
     }
     public Double getConsumeTotal() {
         return this.consumeTotal;
     }

    public void setCardType(Integer cardType) {
         this.cardType = cardType;
     }
     public Integer getCardType() {
         return this.cardType;
     }

    public void setCardNo(String cardNo) {
         this.cardNo = cardNo;
     }
     public String getCardNo() {
         return this.cardNo;
     }

    public void setTypeName(String typeName) {
         this.typeName = typeName;
     }
     public String getTypeName() {
         return this.typeName;
     }

    public void setPhone(String phone) {
         this.phone = phone;
     }
     public String getPhone() {
         return this.phone;
     }

    public void setUpUsers(Integer upUsers) {
         this.upUsers = upUsers;
     }
     public Integer getUpUsers() {
         return this.upUsers;
     }

    public void setExpirationDatetime(Date expirationDatetime) {
         this.expirationDatetime = expirationDatetime;
     }
     public Date getExpirationDatetime() {
         return this.expirationDatetime;
     }

    public void setActivationTime(Date activationTime) {
         this.activationTime = activationTime;
     }
     public Date getActivationTime() {
         return this.activationTime;
     }

    public void setComType(String comType) {
         this.comType = comType;
     }
     public String getComType() {
         return this.comType;
     }

    public void setGrade(Integer grade) {
         this.grade = grade;
     }
     public Integer getGrade() {
         return this.grade;
     }


    /**
     * Returns 0 since only numbers, strings and serialized Dates are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // userId opens the record as one int slot; -1312 stands for null, so that exact id cannot
       // survive a round trip.
       if(this.userId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.userId);
        }
        // The six strings from headImg to city are written back to back; Parcel keeps a null
        // string as null.
        dest.writeString(this.headImg);
        dest.writeString(this.nickname);
        dest.writeString(this.userName);
        dest.writeString(this.trueName);
        dest.writeString(this.province);
        dest.writeString(this.city);
       // A null consumeTotal is written via writeDouble, which widens -1312 to -1312.0; a real
       // total of exactly -1312.0 therefore reads back as null, while 0.0 or 99.5 come back
       // unchanged.
       if(this.consumeTotal == null)
        {
            dest.writeDouble(-1312);
        } else {
            dest.writeDouble(this.consumeTotal);
        }
       // cardType is an Integer, so it goes back to an int slot and the int form of the marker.
       if(this.cardType == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.cardType);
        }
        // cardNo, typeName and phone follow as plain strings.
        dest.writeString(this.cardNo);
        dest.writeString(this.typeName);
        dest.writeString(this.phone);
       // upUsers uses the same -1312 int marker.
       if(this.upUsers == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.upUsers);
        }
       // The two Dates are written expiration first, then activation, each replaced by an
       // EmptySerializ when null; the reader tells them apart only by this order.
       if(this.expirationDatetime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(this.expirationDatetime);
        }
       if(this.activationTime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(this.activationTime);
        }
        // comType sits between the second Date and grade, so it must be read right after
        // activationTime.
        dest.writeString(this.comType);
       // grade is the final slot of the record.
       if(this.grade == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.grade);
        }
    }
    
    /**
     * Android locates this public static CREATOR field by name to rebuild users and user arrays.
     */
    public static Parcelable.Creator<VSimpleUser> CREATOR = new Creator<VSimpleUser>() {

        // Returns a new array of the given size, every element null.
        @Override
        public VSimpleUser[] newArray(int size) {
            return new VSimpleUser[size];
        }

        @Override
        public VSimpleUser createFromParcel(Parcel source) {
            // Each readInt result is boxed, compared with -1312 by unboxing, and replaced by null
            // on a match.
            Integer userId = source.readInt();
            if(userId == -1312)
            userId = null;
            String headImg = source.readString();
            String nickname = source.readString();
            String userName = source.readString();
            String trueName = source.readString();
            String province = source.readString();
            String city = source.readString();
            // readDouble's result is boxed into Double; the == unboxes it and compares with -1312
            // widened to -1312.0, so 12.5 stays 12.5 and the null marker becomes null.
            Double consumeTotal = source.readDouble();
            if(consumeTotal == -1312)
            consumeTotal = null;
            Integer cardType = source.readInt();
            if(cardType == -1312)
            cardType = null;
            String cardNo = source.readString();
            String typeName = source.readString();
            String phone = source.readString();
            Integer upUsers = source.readInt();
            if(upUsers == -1312)
            upUsers = null;
            // A value that is an EmptySerializ marks a null expiration date; anything else is cast
            // to Date.
            Serializable expirationDatetimeValue = source.readSerializable();
            Date expirationDatetime = null;
            if(!(expirationDatetimeValue instanceof EmptySerializ))
            expirationDatetime = (Date) expirationDatetimeValue;
            // activationTime is read second, matching the write order of the two Dates.
            Serializable activationTimeValue = source.readSerializable();
            Date activationTime = null;
            if(!(activationTimeValue instanceof EmptySerializ))
            activationTime = (Date) activationTimeValue;
            String comType = source.readString();
            // grade is read last; nothing follows it in the record.
            Integer grade = source.readInt();
            if(grade == -1312)
            grade = null;
            // Passes all seventeen locals in declaration order.
            return new VSimpleUser(userId,headImg,nickname,userName,trueName,province,city,consumeTotal,cardType,cardNo,typeName,phone,upUsers,expirationDatetime,activationTime,comType,grade);
        }

    };
}
