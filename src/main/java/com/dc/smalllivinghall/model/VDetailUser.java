/*
 * Holds one user's profile as a plain bean and lets Android pass it between components as a
 * Parcelable. The profile covers identity, contact details, location, a spending total, a card
 * type, and activation and expiration dates. writeToParcel flattens the twenty fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order into the all-fields
 * constructor, so the two methods must be changed together. Nullable numbers travel as the marker
 * -1312 and null dates as an EmptySerializ object, because the primitive and Serializable writes
 * used here have no null form of their own.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VDetailUser implements Parcelable{

    private Integer userId;

    private String birthday;

    private String province;

    /**
     * consumptionMoney is a Float, so it may be null; when parcelled, null is mapped to the -1312
     * marker.
     */
    private Float consumptionMoney;

    private String headImg;

    private String city;

    private String userName;

    private String nickname;

    private Integer sex;

    private String userNumber;

    private String industry;

    private String phone;

    private String qq;

    private String microsignal;

    private String email;

    private String recommended;

    /**
     * Both Date fields are carried in the parcel through Java serialization rather than as a long.
     * That is why each needs the EmptySerializ placeholder when it is null.
     */
    private Date activationTime;

    private Date expirationDatetime;

    private String typeName;

    private Integer cardType;

    /**
     * Leaves every field null, and writeToParcel accepts that state. Each Integer, Float and Date
     * has a null branch, and the strings go through Parcel's null-capable string writes.
     */
    public VDetailUser() {

    }

    /**
     * createFromParcel passes its locals to this constructor by position. Reordering these
     * parameters without updating that call would compile but silently swap same-typed values,
     * such as phone and qq.
     */
    public VDetailUser(Integer userId, String birthday, String province, Float consumptionMoney, String headImg, String city, String userName, String nickname, Integer sex, String userNumber, String industry, String phone, String qq, String microsignal, String email, String recommended, Date activationTime, Date expirationDatetime, String typeName, Integer cardType) {
        this.userId = userId;
        this.birthday = birthday;
        this.province = province;
        this.consumptionMoney = consumptionMoney;
        this.headImg = headImg;
        this.city = city;
        this.userName = userName;
        this.nickname = nickname;
        this.sex = sex;
        this.userNumber = userNumber;
        this.industry = industry;
        this.phone = phone;
        this.qq = qq;
        this.microsignal = microsignal;
        this.email = email;
        this.recommended = recommended;
        this.activationTime = activationTime;
        this.expirationDatetime = expirationDatetime;
        this.typeName = typeName;
        this.cardType = cardType;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setConsumptionMoney(Float consumptionMoney) {
        this.consumptionMoney = consumptionMoney;
    }

    public Float getConsumptionMoney() {
        return consumptionMoney;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getSex() {
        return sex;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq() {
        return qq;
    }

    public void setMicrosignal(String microsignal) {
        this.microsignal = microsignal;
    }

    public String getMicrosignal() {
        return microsignal;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setActivationTime(Date activationTime) {
        this.activationTime = activationTime;
    }

    public Date getActivationTime() {
        return activationTime;
    }

    public void setExpirationDatetime(Date expirationDatetime) {
        this.expirationDatetime = expirationDatetime;
    }

    public Date getExpirationDatetime() {
        return expirationDatetime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getCardType() {
        return cardType;
    }

    /**
     * Returns 0 to declare that nothing in the parcel needs special handling, such as a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not consulted, and every field is written in declaration order. Each
     * Integer is written as an int with -1312 standing for null: e.g. sex == null writes -1312 and
     * the reader turns it back into null. A real value of -1312 takes the same path and also comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(userId == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(userId.intValue());
        }
        parcel.writeString(birthday);
        parcel.writeString(province);
        // The Float marker is -1312.0f. The reader compares the float it reads with -1312, which
        // converts to that same float, so the exact comparison matches.
        if(consumptionMoney == null){
             parcel.writeFloat(-1312);
        } else {
             parcel.writeFloat(consumptionMoney.floatValue());
        }
        parcel.writeString(headImg);
        parcel.writeString(city);
        parcel.writeString(userName);
        parcel.writeString(nickname);
        if(sex == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(sex.intValue());
        }
        parcel.writeString(userNumber);
        parcel.writeString(industry);
        parcel.writeString(phone);
        parcel.writeString(qq);
        parcel.writeString(microsignal);
        parcel.writeString(email);
        parcel.writeString(recommended);
        // A fresh EmptySerializ is written in place of a null date, so the slot still holds one
        // serialized object. The reader tells the two cases apart with instanceof, not by value.
        if(activationTime == null){
            EmptySerializ handMade = new EmptySerializ();
             parcel.writeSerializable(handMade);
        } else {
             parcel.writeSerializable(activationTime);
        }
        if(expirationDatetime == null){
            EmptySerializ handMade = new EmptySerializ();
             parcel.writeSerializable(handMade);
        } else {
             parcel.writeSerializable(expirationDatetime);
        }
        // typeName sits between the two dates and cardType on the wire, and the reader must read
        // it at this same position.
        parcel.writeString(typeName);
        if(cardType == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(cardType.intValue());
        }
    }

    /**
     * The Android framework finds this public static field by its name, CREATOR, when unparcelling
     * a VDetailUser.
     */
    public static Parcelable.Creator<VDetailUser> CREATOR = new Parcelable.Creator<VDetailUser>() {
        @Override
        public VDetailUser[] newArray(int i) {
            // Returns an array of i null slots, which the framework fills when reading arrays of
            // this type.
            VDetailUser[] ts = new VDetailUser[i];
            return ts;
        }

        @Override
        public VDetailUser createFromParcel(Parcel parcel) {
            Integer userId;
            // Each read mirrors one write in writeToParcel, with the same type. An int read where
            // a float was written, or a skipped string, would shift every later field.
            int userId1 = parcel.readInt();
            if (userId1 == -1312) userId = null;
            else userId = userId1;
            String birthday = parcel.readString();
            String province = parcel.readString();
            Float consumptionMoney;
            float consumptionMoney1 = parcel.readFloat();
            if (consumptionMoney1 == -1312) consumptionMoney = null;
            else consumptionMoney = consumptionMoney1;
            String headImg = parcel.readString();
            String city = parcel.readString();
            String userName = parcel.readString();
            String nickname = parcel.readString();
            Integer sex;
            int sex1 = parcel.readInt();
            if (sex1 == -1312) sex = null;
            else sex = sex1;
            String userNumber = parcel.readString();
            String industry = parcel.readString();
            String phone = parcel.readString();
            String qq = parcel.readString();
            String microsignal = parcel.readString();
            String email = parcel.readString();
            String recommended = parcel.readString();
            Date activationTime;
            // readSerializable returns either the placeholder, which is mapped to null, or the
            // Date written earlier. Any other object would fail the cast with a
            // ClassCastException.
            Serializable serializable = parcel.readSerializable();
            if (serializable instanceof EmptySerializ) activationTime = null;
            else activationTime = (Date) serializable;
            Date expirationDatetime;
            Serializable serializable1 = parcel.readSerializable();
            if (serializable1 instanceof EmptySerializ) expirationDatetime = null;
            else expirationDatetime = (Date) serializable1;
            String typeName = parcel.readString();
            Integer cardType;
            int cardType1 = parcel.readInt();
            if (cardType1 == -1312) cardType = null;
            else cardType = cardType1;
            // The arguments must follow the constructor's parameter order; naming the right locals
            // is not enough, because the call binds them by position.
            return new VDetailUser(userId, birthday, province, consumptionMoney, headImg, city, userName, nickname, sex, userNumber, industry, phone, qq, microsignal, email, recommended, activationTime, expirationDatetime, typeName, cardType);
        }
    };
}
