/*
 * Holds one store record and moves it through Android Parcels: owner and manager users, text
 * details, a creation date, status integers, an area and a grade. writeToParcel writes every field
 * in a fixed order, and the CREATOR's createFromParcel reads them back in that order into the full
 * constructor. Nullable Integers use -1312 as their null marker. The nested Users and ComArea
 * objects travel through writeParcelable and readParcelable. The Date travels as a Serializable,
 * with an EmptySerializ object written when it is null, so that the reader can tell the two cases
 * apart by type.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PLmshopByuserid implements Parcelable {

    private Integer sid;
    /**
     * usersByBoss and usersByManager share the Users type and are written back to back, so only
     * their position in the parcel decides which is which.
     */
    private Users usersByBoss;
    private Users usersByManager;
    private String storeName;
    private String storeImg;
    private String storeAddress;
    private String phone;
    private String storeIntroduction;
    private String storeType;
    private String shortCode;
    private Integer affiliate;
    /**
     * java.util.Date is Serializable, so this field goes through writeSerializable rather than a
     * primitive slot.
     */
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    private ComArea comAreaid;
    /**
     * Unlike the long grade in PBossSelectZy, grade here is a nullable Integer and uses the -1312
     * marker.
     */
    private Integer grade;
    private String name;

    /**
     * Leaves every field null. Callers fill the instance through the setters.
     */
    public PLmshopByuserid() {


    }

    public PLmshopByuserid(Integer sid, Users usersByBoss,
                           Users usersByManager, String storeName, String storeImg, String storeAddress,
                           String phone, String storeIntroduction, String storeType, String shortCode, Integer affiliate,
                           Date createtime, Integer isvalid, Integer dealWith, ComArea comAreaid,
                           Integer grade, String name) {
        this.sid = sid;
        this.usersByBoss = usersByBoss;
        this.usersByManager = usersByManager;
        this.storeName = storeName;
        this.storeImg = storeImg;
        this.storeAddress = storeAddress;
        this.phone = phone;
        this.storeIntroduction = storeIntroduction;
        this.storeType = storeType;
        this.shortCode = shortCode;
        this.affiliate = affiliate;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.comAreaid = comAreaid;
        this.grade = grade;
        this.name = name;
    }

    /**
     * Android finds this static field by name when unparceling. newArray returns an array whose
     * slots are all null.
     */
    public static Creator<PLmshopByuserid> CREATOR = new Creator<PLmshopByuserid>() {
        @Override
        public PLmshopByuserid[] newArray(int size) {
            return new PLmshopByuserid[size];
        }

        @Override
        public PLmshopByuserid createFromParcel(Parcel source) {
            // getClass() here is the anonymous Creator class. Its class loader lets readParcelable
            // resolve the Users and ComArea class names stored in the parcel.
            ClassLoader loader = getClass().getClassLoader();
            Integer sid = source.readInt();
            // -1312 marks a null Integer in the parcel
            int nullIu = -1312;
            if (sid == nullIu) {
                sid = null;
            }
            // Where writeParcelable was given null, readParcelable returns null, so a missing boss
            // or manager comes back as null without any marker.
            Users usersByBoss = source.readParcelable(loader);
            Users usersByManager = source.readParcelable(loader);
            String storeName = source.readString();
            String storeImg = source.readString();
            String storeAddress = source.readString();
            String phone = source.readString();
            String storeIntroduction = source.readString();
            String storeType = source.readString();
            String shortCode = source.readString();
            Integer affiliate = source.readInt();
            if (affiliate == nullIu) {
                affiliate = null;
            }
            Date createtime;
            // The instanceof check separates the placeholder from a real Date. Any other type read
            // here would fail the cast with a ClassCastException.
            Object obj = source.readSerializable();
            // an EmptySerializ placeholder stands for a null date
            if (obj instanceof EmptySerializ) {
                createtime = null;
            } else {
                createtime = (Date) obj;
            }
            Integer isvalid = source.readInt();
            if (isvalid == nullIu) {
                isvalid = null;
            }
            Integer dealWith = source.readInt();
            if (dealWith == nullIu) {
                dealWith = null;
            }
            // comAreaid sits between dealWith and grade on both sides. Moving it on one side only
            // would misalign every later read.
            ComArea comAreaid = source.readParcelable(loader);
            Integer grade = source.readInt();
            if (grade == nullIu) {
                grade = null;
            }
            String name = source.readString();
            // Values are matched to fields by constructor position, so keep this argument list
            // aligned with the parameter list.
            PLmshopByuserid p = new PLmshopByuserid(sid, usersByBoss, usersByManager,
                    storeName, storeImg, storeAddress, phone, storeIntroduction, storeType,
                    shortCode, affiliate, createtime, isvalid, dealWith, comAreaid, grade, name);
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
        if (sid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(sid);
        }
        // writeParcelable records the object's class name and then calls its own writeToParcel.
        // Users and ComArea must therefore be Parcelable with a CREATOR for the matching
        // readParcelable to succeed.
        dest.writeParcelable(usersByBoss, flags);
        dest.writeParcelable(usersByManager, flags);
        dest.writeString(storeName);
        dest.writeString(storeImg);
        dest.writeString(storeAddress);
        dest.writeString(phone);
        dest.writeString(storeIntroduction);
        dest.writeString(storeType);
        dest.writeString(shortCode);
        if (affiliate == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(affiliate);
        }
        // For a null date, a fresh EmptySerializ is written instead of null. For example,
        // createtime null writes an EmptySerializ, the reader sees that type, and it sets
        // createtime back to null.
        if (createtime == null) {
            EmptySerializ emptySerializ = new EmptySerializ();
            dest.writeSerializable(emptySerializ);
        } else {
            dest.writeSerializable(createtime);
        }
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }
        dest.writeParcelable(comAreaid, flags);
        if (grade == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(grade);
        }
        dest.writeString(name);
    }

    /**
     * The accessors store and return values unchanged. Nested Users, ComArea and Date objects are
     * shared by reference, not copied.
     */
    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSid() {
        return sid;
    }

    public void setUsersByBoss(Users usersByBoss) {
        this.usersByBoss = usersByBoss;
    }

    public Users getUsersByBoss() {
        return usersByBoss;
    }

    public void setUsersByManager(Users usersByManager) {
        this.usersByManager = usersByManager;
    }

    public Users getUsersByManager() {
        return usersByManager;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setStoreIntroduction(String storeIntroduction) {
        this.storeIntroduction = storeIntroduction;
    }

    public String getStoreIntroduction() {
        return storeIntroduction;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setAffiliate(Integer affiliate) {
        this.affiliate = affiliate;
    }

    public Integer getAffiliate() {
        return affiliate;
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

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setComAreaid(ComArea comAreaid) {
        this.comAreaid = comAreaid;
    }

    public ComArea getComAreaid() {
        return comAreaid;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


}
