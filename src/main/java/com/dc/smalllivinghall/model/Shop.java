/*
 * Describes a store, with its text details, an affiliate number, status numbers, a creation time
 * and links to a ComArea, a manager Users and a Company, and passes it between Android components
 * as a Parcel. writeToParcel writes the fifteen fields in declaration order, and the CREATOR reads
 * them back in that order before calling the full constructor. Null Integers become -1312, a null
 * creation time becomes an EmptySerializ placeholder, and the three linked objects rely on
 * Parcel's own null marker. Because seven consecutive fields are strings, changing the order on
 * one side only would not fail but would move text into the wrong fields.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 门店
 */
public class Shop implements Parcelable {

    private Integer sid;
    private String storeName;
    private String storeImg;
    private String storeAddress;
    private String phone;
    private String storeIntroduction;
    private String storeType;
    private String shortCode;
    private Integer affiliate;
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    private ComArea comAreaid;
    private Users manager;
    /**
     * Filled from the constructor's companyID parameter; the two names differ only in case.
     */
    private Company CompanyID;

    public Shop() {
    }

    /**
     * Called by the CREATOR with all fifteen decoded values in this parameter order; values are
     * stored unchanged, nulls included.
     */
    public Shop(Integer sid, String storeName, String storeImg,
                String storeAddress, String phone, String storeIntroduction,
                String storeType, String shortCode, Integer affiliate,
                Date createtime, Integer isvalid, Integer dealWith,
                ComArea comAreaid, Users manager, Company companyID) {
        super();
        this.sid = sid;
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
        this.manager = manager;
        this.CompanyID = companyID;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public Integer getSid() {
        return sid;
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

    public void setManager(Users manager) {
        this.manager = manager;
    }

    public Users getManager() {
        return manager;
    }

    public void setCompanyID(Company CompanyID) {
        this.CompanyID = CompanyID;
    }

    public Company getCompanyID() {
        return CompanyID;
    }

    /**
     * Returning 0 reports that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1312 marks a null number in the parcel
        if (sid == null) {
            // Example: a null sid is written as -1312 and read back as null, while 3 stays 3; a
            // real sid of -1312 would also come back as null.
            dest.writeInt(-1312);
        } else {
            dest.writeInt(sid);
        }

        // The seven strings are written in a fixed sequence: name, image, address, phone,
        // introduction, type, short code. writeString carries null itself, so they need no
        // sentinel.
        dest.writeString(storeName);

        dest.writeString(storeImg);

        dest.writeString(storeAddress);

        dest.writeString(phone);

        dest.writeString(storeIntroduction);

        dest.writeString(storeType);

        dest.writeString(shortCode);

        // affiliate is a nullable Integer, so it uses the same -1312 marker as the id.
        if (affiliate == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(affiliate);
        }

        if (createtime == null) {
            // A null Date is replaced by an EmptySerializ instance, because the reader tells a
            // missing creation time apart only by that placeholder type.
            dest.writeSerializable(new EmptySerializ());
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

        // Each linked object is written with its class name, or a null marker, so ComArea, Users
        // and Company must each be Parcelable and reachable through the reader's class loader.
        dest.writeParcelable(comAreaid, flags);
        dest.writeParcelable(manager, flags);
        dest.writeParcelable(CompanyID, flags);

    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild Shop objects and arrays
     * of them.
     */
    public static Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }

        @Override
        public Shop createFromParcel(Parcel source) {

            // The anonymous class's loader is handed to readParcelable so it can resolve ComArea,
            // Users and Company from the app's own classes.
            ClassLoader classLoader = getClass().getClassLoader();

            // Reads mirror writeToParcel exactly: sid, the seven strings, affiliate, creation
            // time, isvalid, dealWith, then area, manager and company.
            int ___sid = source.readInt();
            Integer ___sidd = ___sid == -1312 ? null : ___sid;

            // These readString calls must keep the same sequence as the writes, since a swap
            // between two of them goes unnoticed and simply exchanges their texts.
            String _storeName = source.readString();

            String __storeImg = source.readString();

            String ___storeAddress = source.readString();

            String ____phone = source.readString();

            String _____storeIntro = source.readString();

            String ______storeType = source.readString();

            String _______shortCode = source.readString();

            int ____affiliate = source.readInt();
            Integer _____affiliate = ____affiliate == -1312 ? null
                    : ____affiliate;

            Serializable _____createO = source.readSerializable();
            // Anything other than the EmptySerializ placeholder is cast to Date, so only a Date or
            // the placeholder may be written to this slot.
            Date ______create = _____createO instanceof EmptySerializ ? null
                    : (Date) _____createO;

            int ______isvalid = source.readInt();
            Integer _______isvalid = ______isvalid == -1312 ? null
                    : ______isvalid;

            int _______dealWith = source.readInt();
            Integer ________dealWith = _______dealWith == -1312 ? null
                    : _______dealWith;

            // The three linked objects come last, in the same area, manager, company order used by
            // writeToParcel.
            ComArea _comArea = source.readParcelable(classLoader);

            Users ______manager = source.readParcelable(classLoader);

            Company _______company = source.readParcelable(classLoader);

            // Arguments follow the constructor's parameter order, with the decoded company passed
            // as its companyID.
            return new Shop(___sidd, _storeName, __storeImg, ___storeAddress,
                    ____phone, _____storeIntro, ______storeType,
                    _______shortCode, _____affiliate, ______create,
                    _______isvalid, ________dealWith, _comArea, ______manager,
                    _______company);

        }
    };

}
