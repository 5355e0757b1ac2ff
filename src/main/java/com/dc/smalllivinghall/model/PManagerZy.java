/*
 * Holds one user record (names, avatar, location, card, shop, post and store name) and carries it
 * across Android Parcel boundaries. writeToParcel flattens the twelve fields in a fixed order, and
 * the CREATOR's createFromParcel reads them back in that same order into the all-fields
 * constructor. Each nullable Integer is written as its value or as -1312 for null, and turned back
 * into null on read. Strings carry null through writeString and readString on their own.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PManagerZy implements Parcelable {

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
    /**
     * storeName is the last field and the last value in the parcel. With no grade field here, the
     * layout ends on a string.
     */
    private String storeName;

    /**
     * Leaves every field null. Callers fill the instance through the setters.
     */
    public PManagerZy() {


    }

    public PManagerZy(Integer userId, String nickname, String userName, String headImg,
                      String province, String city, Integer cardType, Integer isvalid, Integer shopId,
                      Integer upUsers, Integer post, String storeName) {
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
    }

    /**
     * Android finds this static field by name when unparceling. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static Creator<PManagerZy> CREATOR = new Creator<PManagerZy>() {
        @Override
        public PManagerZy[] newArray(int size) {
            return new PManagerZy[size];
        }

        @Override
        public PManagerZy createFromParcel(Parcel source) {
            // The boxed Integer is compared below with the int nullIu, which unboxes it, so the
            // test compares numbers rather than object identity.
            Integer userId = source.readInt();
            // -1312 marks a null Integer in the parcel
            int nullIu = -1312;
            if (userId == nullIu) {
                userId = null;
            }
            // The five strings must be read in the same order writeToParcel wrote them. A swap
            // would silently move text between fields.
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
            // Values are matched to fields by constructor position, so the argument order here
            // must follow the parameter list.
            PManagerZy p = new PManagerZy(userId, nickname, userName, headImg, province, city, cardType,
                    isvalid, shopId, upUsers, post, storeName);
            return p;
        }
    };

    /**
     * Returns 0, as no field is a file descriptor or other object that needs special marshalling
     * flags.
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
    }

    /**
     * The accessors store and return values unchanged, with no checks.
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


}
