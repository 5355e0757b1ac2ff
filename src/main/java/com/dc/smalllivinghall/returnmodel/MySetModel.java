/*
 * Pairs a Users record named self with a VShopUsers record and passes both through an Android
 * Parcel as nested Parcelables. writeToParcel writes self before vsuser, and createFromParcel
 * reads them in the same order.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.VShopUsers;

public class MySetModel implements Parcelable {

    private Users self;

    private VShopUsers vsuser;

    public MySetModel(){}

    public MySetModel(Users self, VShopUsers vsuser){
        this.self = self;
        this.vsuser = vsuser;
    }

    public void setSelf(Users self) {
        this.self = self;
    }

    public Users getSelf() {
        return self;
    }

    public void setVsuser(VShopUsers vsuser) {
        this.vsuser = vsuser;
    }

    public VShopUsers getVsuser() {
        return vsuser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(self, flags);
        dest.writeParcelable(vsuser, flags);
    }

    public static Creator<MySetModel> CREATOR = new Creator<MySetModel>() {
        @Override
        public MySetModel[] newArray(int size) {
            return new MySetModel[size];
        }

        @Override
        public MySetModel createFromParcel(Parcel source) {
            // The Creator's class loader lets the Parcel find the CREATOR of Users and VShopUsers.
            // A field written as null by writeParcelable reads back as null.
            ClassLoader classLoader = this.getClass().getClassLoader();
            Users self  = source.readParcelable(classLoader);
            VShopUsers vsuser  = source.readParcelable(classLoader);

            return new MySetModel(self, vsuser);
        }
    };
}
