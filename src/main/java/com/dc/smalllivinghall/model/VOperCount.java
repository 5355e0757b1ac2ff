/*
 * Carries a wide user-style record across Android Parcels: five nested Parcelable objects,
 * strings, boxed numbers, a Date and two Longs. writeToParcel emits all 38 fields in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order before passing them to
 * the all-args constructor. Nullable Integer, Float and Long fields are encoded as -1312 at their
 * own primitive width, the Date uses a marker object, and the nested objects and strings rely on
 * Parcel's built-in null handling. Because the stream has no field tags, any change to the order
 * in one method must be made in the other.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Mutable holder with a public setter for every field. The two Users references are parcelled
 * independently, so if both point at one object, reading back yields two separate copies.
 */
public class VOperCount implements Parcelable {

    private Integer userId;
    private ProductCategories productCategories;
    private VipCardDetailed vipCardDetailed;
    private Users usersByRecommended;
    private Users usersByUpUsers;
    private Shop shop;
    private String trueName;
    private String userName;
    private String passWord;
    private String headImg;
    private Integer sex;
    private Integer level;
    private String province;
    private String city;
    private String birthday;
    private String industry;
    private String phone;
    private String nickname;
    private String qq;
    private String email;
    private String microsignal;
    private String hobby;
    private Date createtime;
    private Integer isvalid;
    private Integer post;
    private Integer integration;
    private String wallet;
    private Float consumptionMoney;
    private String fromStr;
    private Integer androidCode;
    private Integer iosCode;
    private String msgTs;
    private String msgChat;
    private String channelId;
    private String comType;
    private String recommendedCode;
    private Long shu;
    private Long fenshu;

    /**
     * Every field starts null, and each of them has a null path when parcelled.
     */
    public VOperCount() {
    }

    /**
     * Thirty-eight parameters, taken in the same order as createFromParcel reads them.
     */
    public VOperCount(Integer userId, ProductCategories productCategories, VipCardDetailed vipCardDetailed, Users usersByRecommended, Users usersByUpUsers, Shop shop, String trueName, String userName, String passWord, String headImg, Integer sex, Integer level, String province, String city, String birthday, String industry, String phone, String nickname, String qq, String email, String microsignal, String hobby, Date createtime, Integer isvalid, Integer post, Integer integration, String wallet, Float consumptionMoney, String fromStr, Integer androidCode, Integer iosCode, String msgTs, String msgChat, String channelId, String comType, String recommendedCode, Long shu, Long fenshu) {
        this.userId = userId;
        this.productCategories = productCategories;
        this.vipCardDetailed = vipCardDetailed;
        this.usersByRecommended = usersByRecommended;
        this.usersByUpUsers = usersByUpUsers;
        this.shop = shop;
        this.trueName = trueName;
        this.userName = userName;
        this.passWord = passWord;
        this.headImg = headImg;
        this.sex = sex;
        this.level = level;
        this.province = province;
        this.city = city;
        this.birthday = birthday;
        this.industry = industry;
        this.phone = phone;
        this.nickname = nickname;
        this.qq = qq;
        this.email = email;
        this.microsignal = microsignal;
        this.hobby = hobby;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.post = post;
        this.integration = integration;
        this.wallet = wallet;
        this.consumptionMoney = consumptionMoney;
        this.fromStr = fromStr;
        this.androidCode = androidCode;
        this.iosCode = iosCode;
        this.msgTs = msgTs;
        this.msgChat = msgChat;
        this.channelId = channelId;
        this.comType = comType;
        this.recommendedCode = recommendedCode;
        this.shu = shu;
        this.fenshu = fenshu;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setProductCategories(ProductCategories productCategories) {
        this.productCategories = productCategories;
    }

    public ProductCategories getProductCategories() {
        return productCategories;
    }

    public void setVipCardDetailed(VipCardDetailed vipCardDetailed) {
        this.vipCardDetailed = vipCardDetailed;
    }

    public VipCardDetailed getVipCardDetailed() {
        return vipCardDetailed;
    }

    public void setUsersByRecommended(Users usersByRecommended) {
        this.usersByRecommended = usersByRecommended;
    }

    public Users getUsersByRecommended() {
        return usersByRecommended;
    }

    public void setUsersByUpUsers(Users usersByUpUsers) {
        this.usersByUpUsers = usersByUpUsers;
    }

    public Users getUsersByUpUsers() {
        return usersByUpUsers;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return shop;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getSex() {
        return sex;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return level;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq() {
        return qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setMicrosignal(String microsignal) {
        this.microsignal = microsignal;
    }

    public String getMicrosignal() {
        return microsignal;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getHobby() {
        return hobby;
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

    public void setPost(Integer post) {
        this.post = post;
    }

    public Integer getPost() {
        return post;
    }

    public void setIntegration(Integer integration) {
        this.integration = integration;
    }

    public Integer getIntegration() {
        return integration;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getWallet() {
        return wallet;
    }

    public void setConsumptionMoney(Float consumptionMoney) {
        this.consumptionMoney = consumptionMoney;
    }

    public Float getConsumptionMoney() {
        return consumptionMoney;
    }

    public void setFromStr(String fromStr) {
        this.fromStr = fromStr;
    }

    public String getFromStr() {
        return fromStr;
    }

    public void setAndroidCode(Integer androidCode) {
        this.androidCode = androidCode;
    }

    public Integer getAndroidCode() {
        return androidCode;
    }

    public void setIosCode(Integer iosCode) {
        this.iosCode = iosCode;
    }

    public Integer getIosCode() {
        return iosCode;
    }

    public void setMsgTs(String msgTs) {
        this.msgTs = msgTs;
    }

    public String getMsgTs() {
        return msgTs;
    }

    public void setMsgChat(String msgChat) {
        this.msgChat = msgChat;
    }

    public String getMsgChat() {
        return msgChat;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getComType() {
        return comType;
    }

    public void setRecommendedCode(String recommendedCode) {
        this.recommendedCode = recommendedCode;
    }

    public String getRecommendedCode() {
        return recommendedCode;
    }

    public void setShu(Long shu) {
        this.shu = shu;
    }

    public Long getShu() {
        return shu;
    }

    public void setFenshu(Long fenshu) {
        this.fenshu = fenshu;
    }

    public Long getFenshu() {
        return fenshu;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    // Null values are written as -1312 or as an EmptySerializ marker
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId comes first in the stream. Null becomes -1312, and a value such as 15 is written
        // as 15.
        if (userId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(userId);
        }
        // writeParcelable records each nested object's class name followed by its own data, and it
        // records a null reference as null. These five fields therefore need no sentinel.
        dest.writeParcelable(productCategories, flags);
        dest.writeParcelable(vipCardDetailed, flags);
        dest.writeParcelable(usersByRecommended, flags);
        dest.writeParcelable(usersByUpUsers, flags);
        dest.writeParcelable(shop, flags);
        // writeString accepts null directly and readString returns it as null, so string fields
        // are written unguarded.
        dest.writeString(trueName);
        dest.writeString(userName);
        dest.writeString(passWord);
        dest.writeString(headImg);
        // sex and level use the same int sentinel as userId.
        if (sex == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(sex);
        }
        if (level == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(level);
        }
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(birthday);
        dest.writeString(industry);
        dest.writeString(phone);
        dest.writeString(nickname);
        dest.writeString(qq);
        dest.writeString(email);
        dest.writeString(microsignal);
        dest.writeString(hobby);
        // A marker object stands in for a null Date, so one Serializable always occupies this
        // slot.
        if (createtime == null) {

            dest.writeSerializable(new EmptySerializ());
        } else {

            dest.writeSerializable(createtime);
        }
        // isvalid, post and integration each write -1312 for null. Their read side checks for that
        // exact value.
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        if (post == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(post);
        }
        if (integration == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(integration);
        }
        dest.writeString(wallet);
        // The Float uses the sentinel at float width: null becomes -1312.0f. On read, an exact ==
        // comparison against -1312F turns it back into null, while a value such as 12.5f passes
        // through unchanged.
        if (consumptionMoney == null) {
            dest.writeFloat(-1312F);
        } else {
            dest.writeFloat(consumptionMoney);
        }
        dest.writeString(fromStr);
        // androidCode and iosCode follow the same int sentinel scheme, written one after the
        // other.
        if (androidCode == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(androidCode);
        }
        if (iosCode == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(iosCode);
        }
        dest.writeString(msgTs);
        dest.writeString(msgChat);
        dest.writeString(channelId);
        dest.writeString(comType);
        dest.writeString(recommendedCode);
        // Longs use a long-width sentinel, -1312L, so this slot takes the same 8 bytes whether or
        // not the value is null.
        if (shu == null) {
            dest.writeLong(-1312L);
        } else {
            // The full 64-bit value is written.
            dest.writeLong(shu);
        }
        if (fenshu == null) {
            dest.writeLong(-1312L);
        } else {
            // Written as a full long, like shu.
            dest.writeLong(fenshu);
        }

    }

    public static Parcelable.Creator<VOperCount> CREATOR = new Parcelable.Creator<VOperCount>() {
        @Override
        public VOperCount[] newArray(int size) {
            return new VOperCount[size];
        }

        @Override
        public VOperCount createFromParcel(Parcel in) {
            // The class loader of the CREATOR class is handed to readParcelable, so the class
            // names recorded for the nested objects can be resolved and their own CREATORs used.
            ClassLoader cl = this.getClass().getClassLoader();
            int userIdValue = in.readInt();
            Integer userId = userIdValue == -1312 ? null : userIdValue;
            // readParcelable returns null wherever writeParcelable recorded a null, so a missing
            // nested object comes back as null.
            ProductCategories productCategories = in.readParcelable(cl);
            VipCardDetailed vipCardDetailed = in.readParcelable(cl);
            Users usersByRecommended = in.readParcelable(cl);
            Users usersByUpUsers = in.readParcelable(cl);
            Shop shop = in.readParcelable(cl);
            String trueName = in.readString();
            String userName = in.readString();
            String passWord = in.readString();
            String headImg = in.readString();
            // The int sentinel check is repeated per field: -1312 becomes null, and any other int
            // is boxed unchanged.
            int sexValue = in.readInt();
            Integer sex = sexValue == -1312 ? null : sexValue;
            int levelValue = in.readInt();
            Integer level = levelValue == -1312 ? null : levelValue;
            String province = in.readString();
            String city = in.readString();
            String birthday = in.readString();
            String industry = in.readString();
            String phone = in.readString();
            String nickname = in.readString();
            String qq = in.readString();
            String email = in.readString();
            String microsignal = in.readString();
            String hobby = in.readString();
            // The Date is read as one Serializable. The marker or a null read both end as a null
            // Date, and anything else is cast to Date.
            Object createtimeObj = in.readSerializable();
            Date createtime = createtimeObj instanceof EmptySerializ ? null : (Date) createtimeObj;
            int isvalidValue = in.readInt();
            Integer isvalid = isvalidValue == -1312 ? null : isvalidValue;
            int postValue = in.readInt();
            Integer post = postValue == -1312 ? null : postValue;
            int integrationValue = in.readInt();
            Integer integration = integrationValue == -1312 ? null : integrationValue;
            String wallet = in.readString();
            // Read as a float to match writeFloat. Reading an int here would misalign every later
            // field.
            float consumptionMoneyValue = in.readFloat();
            Float consumptionMoney = consumptionMoneyValue == -1312F ? null : consumptionMoneyValue;
            String fromStr = in.readString();
            int androidCodeValue = in.readInt();
            Integer androidCode = androidCodeValue == -1312 ? null : androidCodeValue;
            int iosCodeValue = in.readInt();
            Integer iosCode = iosCodeValue == -1312 ? null : iosCodeValue;
            String msgTs = in.readString();
            String msgChat = in.readString();
            String channelId = in.readString();
            String comType = in.readString();
            String recommendedCode = in.readString();
            long shuValue = in.readLong();
            // The long is read back whole, and a written -1312 becomes null.
            Long shu = shuValue == -1312L ? null : shuValue;
            // fenshu mirrors shu: -1312L read back becomes null, and any other long is boxed as it
            // is.
            long fenshuValue = in.readLong();
            Long fenshu = fenshuValue == -1312L ? null : fenshuValue;
            // Values are passed positionally, and many of them are Strings. Swapping two
            // same-typed arguments would still compile but would put values into the wrong fields.
            return new VOperCount(userId, productCategories, vipCardDetailed, usersByRecommended, usersByUpUsers, shop, trueName, userName, passWord, headImg, sex, level, province, city, birthday, industry, phone, nickname, qq, email, microsignal, hobby, createtime, isvalid, post, integration, wallet, consumptionMoney, fromStr, androidCode, iosCode, msgTs, msgChat, channelId, comType, recommendedCode, shu, fenshu);
        }
    };

}
