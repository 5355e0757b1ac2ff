/*
 * Carries a shop plus four lists (recommended scenes, products, classified information and issue
 * clients) across an Android Parcel. writeToParcel writes the shop first and then each list as a
 * Parcelable array in the fixed order clinets, procs, tips, ics. createFromParcel reads the same
 * five items in the same order, so the two sequences must change together. The constructor and
 * setters store the given list references as they are, and the getters return those same
 * references.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dc.smalllivinghall.model.ClassifiedInformation;
import com.dc.smalllivinghall.model.IssueClient;
import com.dc.smalllivinghall.model.ProductsClient;
import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.model.Shop;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceModel implements Parcelable {

    private Shop shop;

    private List<RecommendedScene> clinets;

    private List<ProductsClient> procs;

    private List<ClassifiedInformation> tips;

    private List<IssueClient> ics;
    public CustomerServiceModel(){}

    /**
     * The lists are not copied, so later changes the caller makes to them show up in this object.
     */
    public CustomerServiceModel(Shop shop, List<RecommendedScene> clinets, List<ProductsClient> procs, List<ClassifiedInformation> tips, List<IssueClient> ics){
        this.shop = shop;
        this.clinets = clinets;
        this.procs = procs;
        this.tips = tips;
        this.ics = ics;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return shop;
    }

    public void setClinets(List<RecommendedScene> clinets) {
        this.clinets = clinets;
    }

    public List<RecommendedScene> getClinets() {
        return clinets;
    }

    public void setProcs(List<ProductsClient> procs) {
        this.procs = procs;
    }

    public List<ProductsClient> getProcs() {
        return procs;
    }

    public void setTips(List<ClassifiedInformation> tips) {
        this.tips = tips;
    }

    public List<ClassifiedInformation> getTips() {
        return tips;
    }

    public void setIcs(List<IssueClient> ics) {
        this.ics = ics;
    }

    public List<IssueClient> getIcs() {
        return ics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shop, flags);

        // All four lists must be non-null before writing, since addAll on a null list throws
        // NullPointerException. Each is copied into a Parcelable array because
        // writeParcelableArray takes an array.
        List<Parcelable> data1 = new ArrayList<>();
        data1.addAll(clinets);
        Parcelable[] realData1 = data1.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData1, flags);

        List<Parcelable> data2 = new ArrayList<>();
        data2.addAll(procs);
        Parcelable[] realData2 = data2.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData2, flags);

        List<Parcelable> data3 = new ArrayList<>();
        data3.addAll(tips);
        Parcelable[] realData3 = data3.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData3, flags);

        List<Parcelable> data4 = new ArrayList<>();
        data4.addAll(ics);
        Parcelable[] realData4 = data4.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData4, flags);

    }

    public static Creator<CustomerServiceModel> CREATOR = new Creator<CustomerServiceModel>() {
        @Override
        public CustomerServiceModel[] newArray(int size) {
            return new CustomerServiceModel[size];
        }

        @Override
        public CustomerServiceModel createFromParcel(Parcel source) {
            // The class loader of this Creator's class is passed so the Parcel can locate the
            // CREATOR of each nested Parcelable type, such as Shop or ProductsClient.
            ClassLoader classLoader = this.getClass().getClassLoader();
            Shop shop  = source.readParcelable(classLoader);


            List<RecommendedScene> clinets = new ArrayList<RecommendedScene>();
            // Arrays must be read back in the order they were written. Reading procs before
            // clinets would hand the wrong elements to each cast.
            Parcelable[] realData1 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData1.length ; i ++ ) {
                clinets.add((RecommendedScene) realData1[i]);

            }
            List<ProductsClient> procs = new ArrayList<ProductsClient>();
            Parcelable[] realData2 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData2.length ; i ++ ) {
                procs.add((ProductsClient) realData2[i]);
            }


            List<ClassifiedInformation> tips = new ArrayList<ClassifiedInformation>();
            Parcelable[] realData3 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData3.length ; i ++ ) {
                tips.add((ClassifiedInformation) realData3[i]);
            }

            List<IssueClient> ics = new ArrayList<IssueClient>();
            Parcelable[] realData4 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData4.length ; i ++ ) {
                ics.add((IssueClient) realData4[i]);
            }



            // Each list is rebuilt in its original order. For example, two scenes and zero
            // products written come back as a two-element clinets list and an empty procs list.
            return new CustomerServiceModel(shop, clinets, procs, tips, ics);
        }
    };
}
