/*
 * Bundles one RecommendedScene with a list of SceneProduct and a list of related RecommendedScene
 * entries for transfer through an Android Parcel. writeToParcel writes the scene, then subScene,
 * then relevantScenes as Parcelable arrays. The CREATOR rebuilds two fresh ArrayLists from those
 * arrays in that same order.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dc.smalllivinghall.model.RecommendedScene;
import com.dc.smalllivinghall.model.SceneProduct;

import java.util.ArrayList;
import java.util.List;

public class SceneModel implements Parcelable {

    private RecommendedScene scene;

    private List<SceneProduct> subScene;

    private List<RecommendedScene> relevantScenes;

    public SceneModel(){}

    public SceneModel(RecommendedScene scene, List<SceneProduct> subScene, List<RecommendedScene> relevantScenes){
        this.scene = scene;
        this.subScene = subScene;
        this.relevantScenes = relevantScenes;
    }

    public void setScene(RecommendedScene scene) {
        this.scene = scene;
    }

    public RecommendedScene getScene() {
        return scene;
    }

    public void setSubScene(List<SceneProduct> subScene) {
        this.subScene = subScene;
    }

    public List<SceneProduct> getSubScene() {
        return subScene;
    }

    public void setRelevantScenes(List<RecommendedScene> relevantScenes) {
        this.relevantScenes = relevantScenes;
    }

    public List<RecommendedScene> getRelevantScenes() {
        return relevantScenes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scene, flags);

        // subScene and relevantScenes must be non-null when writing, since addAll of null throws
        // NullPointerException. A null scene is written as null and is allowed.
        List<Parcelable> data1 = new ArrayList<>();
        data1.addAll(subScene);
        Parcelable[] realData1 = data1.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData1, flags);

        List<Parcelable> data2 = new ArrayList<>();
        data2.addAll(relevantScenes);
        Parcelable[] realData2 = data2.toArray(new Parcelable[0]);
        dest.writeParcelableArray(realData2, flags);
    }

    public static Creator<SceneModel> CREATOR = new Creator<SceneModel>() {
        @Override
        public SceneModel[] newArray(int size) {
            return new SceneModel[size];
        }

        @Override
        public SceneModel createFromParcel(Parcel source) {
            // The Creator's class loader is used to resolve RecommendedScene and SceneProduct when
            // unparcelling.
            ClassLoader classLoader = this.getClass().getClassLoader();

            RecommendedScene scene  = source.readParcelable(classLoader);


            // Elements are cast back from Parcelable. Because the reader relies on the write
            // order, swapping the two array reads would hand scenes to the SceneProduct cast.
            List<SceneProduct> subScene = new ArrayList<SceneProduct>();
            Parcelable[] realData1 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData1.length ; i ++ ) {
                subScene.add((SceneProduct) realData1[i]);
            }


            List<RecommendedScene> relevantScenes = new ArrayList<RecommendedScene>();
            Parcelable[] realData2 = source.readParcelableArray(classLoader);
            for ( int i =0 ; i < realData2.length ; i ++ ) {
                relevantScenes.add((RecommendedScene) realData2[i]);
            }
            // The rebuilt lists are new ArrayLists, so a received object does not share list
            // instances with the sender's object.
            return new SceneModel(scene, subScene, relevantScenes);
        }
    };
}
