/*
 * Bundles a Users record, an integer pf and a list of CommentsAll so the three can travel together
 * through an Android Parcel. writeToParcel emits them in the order user, pf, comment array, and
 * the CREATOR reads them back in that same order to rebuild an equivalent object. Changing one
 * sequence without the other would misread the stream.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dc.smalllivinghall.model.CommentsAll;
import com.dc.smalllivinghall.model.Users;

import java.util.ArrayList;
import java.util.List;

public class ComInfoModel implements Parcelable {

    private Users comInfo;

    private int pf;

    private List<CommentsAll> commentsAll;

    public ComInfoModel(){}

    public ComInfoModel(Users comInfo ,int pf, List<CommentsAll> commentsAll){
        this.comInfo = comInfo;
        this.pf = pf;
        this.commentsAll = commentsAll;
    }

    public int getPf() {
        return pf;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public void setComInfo(Users comInfo) {
        this.comInfo = comInfo;
    }

    public Users getComInfo() {
        return comInfo;
    }

    public void setCommentsAll(List<CommentsAll> commentsAll) {
        this.commentsAll = commentsAll;
    }

    public List<CommentsAll> getCommentsAll() {
        return commentsAll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(comInfo,flags);
        dest.writeInt(pf);
        // The list is copied into a Parcelable array because writeParcelableArray takes an array.
        // commentsAll must not be null here, since addAll of a null collection throws
        // NullPointerException.
        List<Parcelable> data1 = new ArrayList<>();
        data1.addAll(commentsAll);
        Parcelable[] realData1 = data1.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData1, flags);
    }

    public static Creator<ComInfoModel> CREATOR = new Creator<ComInfoModel>() {
        @Override
        public ComInfoModel[] newArray(int size) {
            return new ComInfoModel[size];
        }

        @Override
        public ComInfoModel createFromParcel(Parcel source) {
            ClassLoader classLoader = this.getClass().getClassLoader();

            Users comInfo = source.readParcelable(classLoader);

            int pf  = source.readInt();

            List<CommentsAll> commentsAll = new ArrayList<CommentsAll>();
            // Each element comes back as a Parcelable and is cast to CommentsAll, keeping the
            // written order. For example, three comments in give three out, and a zero-length
            // array gives an empty list.
            Parcelable[] realData1 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData1.length ; i ++ ) {
                commentsAll.add((CommentsAll) realData1[i]);
            }

            return new ComInfoModel(comInfo, pf,commentsAll);

        }
    };
}
