/*
 * Carries one record that links a recommended listing (StoreRecommendation) to the user it was
 * recommended to, with its creation time, and makes it Parcelable. writeToParcel writes the id,
 * the two nested Parcelables and the date in that order. CREATOR reads them back in the same order
 * and passes them to the four-argument constructor. A null id is written as -1312 and a null date
 * as an EmptySerializ marker, and both come back as null when read.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 房源等效的表(EqualStore)实体类
 *
 */
public class EqualStore implements Parcelable {

    private Integer id;

    //推荐房源
    private StoreRecommendation storeRecommendation;

    //被推荐人
    private Users users;

    private Date createrTime;


    public EqualStore() {
    }

    public EqualStore(Integer id, StoreRecommendation storeRecommendation, Users users, Date createrTime) {
        this.id = id;
        this.storeRecommendation = storeRecommendation;
        this.users = users;
        this.createrTime = createrTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }

    public void setStoreRecommendation(StoreRecommendation storeRecommendation) {
        this.storeRecommendation = storeRecommendation;
    }

    public StoreRecommendation getStoreRecommendation() {
        return this.storeRecommendation;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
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

    /**
     * The field order here must match createFromParcel exactly, because a Parcel stores no field
     * names, only the sequence of values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id == null ? -1312 : id);
        dest.writeParcelable(storeRecommendation, flags);
        dest.writeParcelable(users, flags);
        // A missing createrTime is written as the EmptySerializ marker rather than as a Date, so
        // the reader can tell it apart by its type.
        if (createrTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createrTime);
        }
    }

    public static Parcelable.Creator<EqualStore> CREATOR = new Parcelable.Creator<EqualStore>(){

        @Override
        public EqualStore[] newArray(int size) {
            return new EqualStore[size];
        }

        @Override
        public EqualStore createFromParcel(Parcel source) {
            // The class loader lets readParcelable find the StoreRecommendation and Users classes
            // for the nested objects.
            ClassLoader classLoader = this.getClass().getClassLoader();
            int idSource = source.readInt();
            // -1312 is decoded as null, so an id of exactly -1312 cannot survive a write and read.
            Integer id = idSource == -1312 ? null : idSource;
            StoreRecommendation storeRecommendation = source.readParcelable(classLoader);
            Users users = source.readParcelable(classLoader);
            Serializable date = source.readSerializable();
            Date createrTime = date instanceof EmptySerializ ? null : (Date) date;
            return new EqualStore(id, storeRecommendation, users, createrTime);
        }
    };
}
