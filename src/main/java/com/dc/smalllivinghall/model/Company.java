/*
 * Holds a company's name, phone, city area, two image strings and creation time, and turns them
 * into a Parcel and back. writeToParcel and CREATOR.createFromParcel must list the fields in the
 * same order. A null id is sent as -1312, and a null creation time is sent as an EmptySerializ
 * marker.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Company implements Parcelable {

    public Company(Integer id, String companyName, ComArea city, String phone, String permitImg, String cardImg, Date createrTime) {
        super();
        this.id = id;
        this.companyName = companyName;
        this.city = city;
        this.phone = phone;
        this.permitImg = permitImg;
        this.cardImg = cardImg;
        this.createrTime = createrTime;
    }

    private Integer id;

    private String companyName;

    private ComArea city;

    private String phone;

    private String permitImg;

    private String cardImg;

    private Date createrTime;

    /**
     * Android looks up this factory by the name CREATOR when it unparcels a Company.
     */
    public static Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            // The factory's own class loader lets readParcelable create the nested ComArea.
            ClassLoader classLoader = getClass().getClassLoader();
            int id = source.readInt();
            String companyName = source.readString();
            ComArea city = source.readParcelable(classLoader);
            String phone = source.readString();
            String permitImg = source.readString();
            String cardImg = source.readString();
            // Reads the date slot: an EmptySerializ marker means the time was null when written,
            // and anything else is cast to Date.
            Object obj = source.readSerializable();
            Date createrTime = null;
            if (!(obj instanceof EmptySerializ)) {
                createrTime = (Date) obj;
            }
            // An id read as -1312 is restored to null, so a Company written with no id reads back
            // with no id.
            return new Company(id == -1312 ? null : id, companyName, city, phone, permitImg, cardImg, createrTime);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    public Company() {

    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCity(ComArea city) {
        this.city = city;
    }

    public ComArea getCity() {
        return this.city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPermitImg(String permitImg) {
        this.permitImg = permitImg;
    }

    public String getPermitImg() {
        return this.permitImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getCardImg() {
        return this.cardImg;
    }

    public void setCreaterTime(Date createrTime) {
        this.createrTime = createrTime;
    }

    public Date getCreaterTime() {
        return this.createrTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is replaced by -1312 so writeInt never unboxes null.
        dest.writeInt(id == null ? -1312 : id);
        dest.writeString(companyName);
        dest.writeParcelable(city, flags);
        dest.writeString(phone);
        dest.writeString(permitImg);
        dest.writeString(cardImg);
        // Writes a marker object instead of a null date, keeping the slot readable by the
        // instanceof check in createFromParcel.
        dest.writeSerializable((createrTime == null) ? new EmptySerializ() : createrTime);
    }
}
