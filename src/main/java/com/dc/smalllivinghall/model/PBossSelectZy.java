/*
 * Holds one user record (names, avatar, location, card, shop, post and store fields, plus a long
 * grade) and carries it across Android Parcel boundaries. writeToParcel flattens the fields in a
 * fixed order, and the CREATOR's createFromParcel reads them back in that same order into the
 * all-fields constructor. Nullable Integer fields travel as plain ints, with -1312 written in
 * place of null and turned back into null on read. Strings go through writeString and readString,
 * which carry null on their own.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PBossSelectZy implements Parcelable {

    private Integer userId;
    private String nickname;
    private String userName;
    private String headImg;
    private String province;
    private String city;
    private Integer cardType;
    private Integer isvalid;
    private Integer shopId;
    private Integer upUsers;
    private Integer post;
    private String storeName;
    /**
     * grade is a primitive long, so unlike the Integer fields it can never be null and needs no
     * marker. A fresh no-arg instance has grade 0.
     */
    private long grade;

    /**
     * Leaves every object field null and grade 0. Callers fill the instance through the setters
     * afterwards.
     */
    public PBossSelectZy() {


    }

    public PBossSelectZy(Integer userId, String nickname, String userName, String headImg,
                         String province, String city, Integer cardType, Integer isvalid, Integer shopId,
                         Integer upUsers, Integer post, String storeName, long grade) {
        this.userId = userId;
        this.nickname = nickname;
        this.userName = userName;
        this.headImg = headImg;
        this.province = province;
        this.city = city;
        this.cardType = cardType;
        this.isvalid = isvalid;
        this.shopId = shopId;
        this.upUsers = upUsers;
        this.post = post;
        this.storeName = storeName;
        this.grade = grade;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an array of the given size, with every slot null.
     */
    public static Creator<PBossSelectZy> CREATOR = new Creator<PBossSelectZy>() {
        @Override
        public PBossSelectZy[] newArray(int size) {
            return new PBossSelectZy[size];
        }

        @Override
        public PBossSelectZy createFromParcel(Parcel source) {
            // readInt's int is boxed into the Integer. The comparison below against the int nullIu
            // unboxes it again, so it tests the number, not the object identity.
            Integer userId = source.readInt();
            // -1312 marks a null Integer in the parcel
            int nullIu = -1312;
            if (userId == nullIu) {
                userId = null;
            }
            // Five strings follow in exactly the order writeToParcel wrote them. Swapping any two
            // reads would silently hand one field's text to another, with no error.
            String nickname = source.readString();
            String userName = source.readString();
            String headImg = source.readString();
            String province = source.readString();
            String city = source.readString();
            Integer cardType = source.readInt();
            if (cardType == nullIu) {
                cardType = null;
            }
            Integer isvalid = source.readInt();
            if (isvalid == nullIu) {
                isvalid = null;
            }
            Integer shopId = source.readInt();
            if (shopId == nullIu) {
                shopId = null;
            }
            Integer upUsers = source.readInt();
            if (upUsers == nullIu) {
                upUsers = null;
            }
            Integer post = source.readInt();
            if (post == nullIu) {
                post = null;
            }
            String storeName = source.readString();
            // grade fills one long slot, matching the writeLong at the end of writeToParcel.
            long grade = source.readLong();
            // The constructor takes its values by position, so its parameter order, not the read
            // order, decides which field receives each value.
            PBossSelectZy p = new PBossSelectZy(userId, nickname, userName, headImg, province, city, cardType,
                    isvalid, shopId, upUsers, post, storeName, grade);
            return p;
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other object that needs special
     * marshalling flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(userId);
        }
        dest.writeString(nickname);
        dest.writeString(userName);
        dest.writeString(headImg);
        dest.writeString(province);
        dest.writeString(city);
        if (cardType == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(cardType);
        }
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        if (shopId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(shopId);
        }
        if (upUsers == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(upUsers);
        }
        if (post == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(post);
        }
        dest.writeString(storeName);
        dest.writeLong(grade);
    }

    /**
     * The accessors store and return fields unchanged, with no checks. A null set on an Integer
     * field survives parceling through the -1312 marker.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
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

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setUpUsers(Integer upUsers) {
        this.upUsers = upUsers;
    }

    public Integer getUpUsers() {
        return upUsers;
    }

    public void setPost(Integer post) {
        this.post = post;
    }

    public Integer getPost() {
        return post;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setGrade(long grade) {
        this.grade = grade;
    }

    public long getGrade() {
        return grade;
    }


}
