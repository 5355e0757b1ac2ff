/*
 * Groups one ClassifiedInformation, two lists of ClassifiedRelated (products and Classifieds) and
 * four integer counters (love, collect, share and reply), and carries them through an Android
 * Parcel. writeToParcel writes the object, then the two lists as Parcelable arrays, then the four
 * ints. The CREATOR reads in exactly that order and passes everything to the seven-argument
 * constructor. Because both lists have the same element type, mixing up their order would not fail
 * but would quietly swap their contents.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dc.smalllivinghall.model.ClassifiedInformation;
import com.dc.smalllivinghall.model.ClassifiedRelated;

import java.util.ArrayList;
import java.util.List;

public class SchoolModel implements Parcelable {

    private ClassifiedInformation classifiedInformation;

    private List<ClassifiedRelated> products;

    private List<ClassifiedRelated> Classifieds;

    private int love;

    private int collect;

    private int share;

    private int reply;

    public SchoolModel(){}

    /**
     * Argument order matters: products comes before Classifieds, and the counters follow as love,
     * collect, share, reply. All four are plain ints with no range check.
     */
    public SchoolModel(ClassifiedInformation classifiedInformation, List<ClassifiedRelated> products, List<ClassifiedRelated> Classifieds, int love, int collect, int share, int reply){
        this.classifiedInformation = classifiedInformation;
        this.products = products;
        this.Classifieds = Classifieds;
        this.love = love ;
        this.collect = collect ;
        this.share = share ;
        this.reply = reply ;
    }

    public void setClassifiedInformation(ClassifiedInformation classifiedInformation) {
        this.classifiedInformation = classifiedInformation;
    }

    public ClassifiedInformation getClassifiedInformation() {
        return classifiedInformation;
    }

    public void setProducts(List<ClassifiedRelated> products) {
        this.products = products;
    }

    public List<ClassifiedRelated> getProducts() {
        return products;
    }

    public void setClassifieds(List<ClassifiedRelated> Classifieds) {
        this.Classifieds = Classifieds;
    }

    public List<ClassifiedRelated> getClassifieds() {
        return Classifieds;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getLove() {
        return love;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getCollect() {
        return collect;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getShare() {
        return share;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public int getReply() {
        return reply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(classifiedInformation,flags);

        // Both lists must be non-null here, as addAll of null throws NullPointerException. Each
        // becomes a Parcelable array because writeParcelableArray takes an array.
        List<Parcelable> data1 = new ArrayList<>();
        data1.addAll(products);
        Parcelable[] realData1 = data1.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData1, flags);

        List<Parcelable> data2 = new ArrayList<>();
        data2.addAll(Classifieds);
        Parcelable[] realData2 = data2.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData2, flags);

        // The counters follow the two arrays, so the reader must consume both arrays before its
        // readInt calls.
        dest.writeInt(love);
        dest.writeInt(collect);
        dest.writeInt(share);
        dest.writeInt(reply);
    }

    public static Creator<SchoolModel> CREATOR = new Creator<SchoolModel>() {
        @Override
        public SchoolModel[] newArray(int size) {
            return new SchoolModel[size];
        }

        @Override
        public SchoolModel createFromParcel(Parcel source) {
            // The Creator's class loader is used by the Parcel to resolve ClassifiedInformation
            // and ClassifiedRelated.
            ClassLoader classLoader = this.getClass().getClassLoader();
            ClassifiedInformation classifiedInformation  = source.readParcelable(classLoader);

            List<ClassifiedRelated> products = new ArrayList<ClassifiedRelated>();
            Parcelable[] realData1 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData1.length ; i ++ ) {
                products.add((ClassifiedRelated) realData1[i]);
            }
            // The second array fills Classifieds. For example, two products and three related
            // classifieds written come back as lists of size two and three.
            List<ClassifiedRelated> Classifieds = new ArrayList<ClassifiedRelated>();
            Parcelable[] realData2 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData2.length ; i ++ ) {
                Classifieds.add((ClassifiedRelated) realData2[i]);
            }

            // Reads the counters in write order. For example, love 5, collect 2, share 0 and reply
            // 1 come back as the same four values in the same fields.
            int love = source.readInt();
            int collect = source.readInt();
            int share = source.readInt();
            int reply = source.readInt();
            return new SchoolModel(classifiedInformation, products, Classifieds, love, collect, share, reply);
        }
    };
}
