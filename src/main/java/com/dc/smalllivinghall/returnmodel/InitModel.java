/*
 * Holds three strings (a root URL, an appCountext value and APP_SECRET) and moves them across an
 * Android Parcel. writeToParcel writes them in the order rootUrl, appCountext, APP_SECRET, and
 * createFromParcel reads them back in that order. This way the constructor receives each value in
 * its own slot.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class InitModel implements Parcelable {

    private String rootUrl;

    private String appCountext;
    private String APP_SECRET;

    public InitModel(){}

    public InitModel(String rootUrl, String appCountext, String APP_SECRET){
        this.rootUrl = rootUrl;
        this.appCountext = appCountext;
        this.APP_SECRET = APP_SECRET;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public String getRootUrl() {
        return rootUrl;
    }

    public void setAppCountext(String appCountext) {
        this.appCountext = appCountext;
    }

    public String getAppCountext() {
        return appCountext;
    }

    public void setAPP_SECRET(String APP_SECRET) {
        this.APP_SECRET = APP_SECRET;
    }

    public String getAPP_SECRET() {
        return APP_SECRET;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rootUrl);
        dest.writeString(this.appCountext);
        dest.writeString(this.APP_SECRET);
    }

    public static Creator<InitModel> CREATOR = new Creator<InitModel>() {
        @Override
        public InitModel[] newArray(int size) {
            return new InitModel[size];
        }

        @Override
        public InitModel createFromParcel(Parcel source) {

            // writeString and readString also carry null, so a field left unset before writing
            // comes back null after the round trip.
            String rootUrl = source.readString();
            String appCountext = source.readString();
            String APP_SECRET = source.readString();

            return new InitModel(rootUrl, appCountext,APP_SECRET);
        }
    };
}
