/*
 * Holds one product entry belonging to a recommended scene, with its price, title, note, video,
 * head image, creation time and state, and carries it between Android components as a Parcel.
 * writeToParcel flattens the fields in a fixed sequence, and CREATOR.createFromParcel reads the
 * same sequence back into the all-fields constructor. Nullable Integer and Date fields use the
 * marker values named in writeToParcel. The nested RecommendedScene, Product and Video objects are
 * written and rebuilt through their own Parcelable code.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * table:场景所含产品
 */
public class SceneProduct implements Parcelable{

    private Integer id;
    // 场景
    private RecommendedScene recommendedScene;
    // 价格
    private float price;
    // 产品
    private Product product;
    // 标题
    private String title;
    // 描述
    private String noteText;
    // 视频
    private Video video;
    // 视频链接
    private String videoUrl;
    // 头图
    private String headImg;
    // 创建时间
    private Date createrTime;
    // 状态
    private Integer state;



    public SceneProduct() {
    }

    /**
     * createFromParcel builds every unparceled instance through this constructor and passes values
     * in exactly this parameter order. Adding a field means changing this signature, writeToParcel
     * and createFromParcel together.
     */
    public SceneProduct(Integer id, RecommendedScene recommendedScene, float price, Product product, String title,
                        String noteText, Video video, String videoUrl, String headImg, Date createrTime, Integer state) {
        this.id = id;
        this.recommendedScene = recommendedScene;
        this.price = price;
        this.product = product;
        this.title = title;
        this.noteText = noteText;
        this.video = video;
        this.videoUrl = videoUrl;
        this.headImg = headImg;
        this.createrTime = createrTime;
        this.state = state;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setRecommendedScene(RecommendedScene recommendedScene) {
        this.recommendedScene = recommendedScene;
    }

    public RecommendedScene getRecommendedScene() {
        return recommendedScene;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPrice() {
        return price;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setCreaterTime(Date createrTime) {
        this.createrTime = createrTime;
    }

    public Date getCreaterTime() {
        return createrTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    @Override
    public int describeContents() {
        // No written value is a file descriptor, so no special content flags are reported.
        return 0;
    }

    /**
     * The write sequence is id, scene, price, product, title, noteText, video, videoUrl, headImg,
     * createrTime, state. The parcel stores no field names, so a write moved or added here without
     * the matching read in createFromParcel shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1312 stands for a null Integer, EmptySerializ for a null Date
        if(id == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(id.intValue());
        }
        // writeParcelable accepts a null object and readParcelable then returns null, so nested
        // references need no marker of their own.
        dest.writeParcelable(recommendedScene, flags);
        // price is a primitive float and cannot be null, so it is written directly.
        dest.writeFloat(price);
        dest.writeParcelable(product,flags);
        dest.writeString(title);
        dest.writeString(noteText);
        dest.writeParcelable(video,flags);
        dest.writeString(videoUrl);
        dest.writeString(headImg);
        // The reader separates the two cases only by an instanceof check on the deserialized
        // object, so a null Date has to be replaced rather than written as null.
        if(createrTime == null){
            dest.writeSerializable(new EmptySerializ());
        }else{
            dest.writeSerializable(createrTime);
        }
        if(state == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(state.intValue());
        }
    }

    public static Parcelable.Creator<SceneProduct> CREATOR = new Parcelable.Creator<SceneProduct>() {

        @Override
        public SceneProduct[] newArray(int size) {
            return new SceneProduct[size];
        }

        @Override
        public SceneProduct createFromParcel(Parcel source) {
            // The creator's class loader lets readParcelable resolve the nested model classes by
            // name when rebuilding them.
            ClassLoader cl = this.getClass().getClassLoader();
            Integer id = null;
            int idInt = source.readInt();
            // Trace: a stored id of 42 is read as 42 and boxed into id, while the marker int
            // leaves id at null.
            if ( idInt != -1312) {
                id = idInt;
            }
            RecommendedScene recommendedScene = (RecommendedScene)source.readParcelable(cl);
            float price = source.readFloat();
            Product product = (Product)source.readParcelable(cl);
            String title = source.readString();
            String noteText = source.readString();
            Video video = (Video)source.readParcelable(cl);
            String videoUrl = source.readString();
            String headImg = source.readString();
            // Read after headImg to mirror the write order; anything other than the marker object
            // is cast to Date.
            Serializable createrTimeValue = source.readSerializable();
            Date createrTime = null;
            if (!(createrTimeValue instanceof EmptySerializ)) {
                createrTime = (Date)createrTimeValue;
            }

            Integer state = null;
            int stateInt = source.readInt();
            if (stateInt != -1312) {
                state = stateInt;
            }
            return new SceneProduct(id, recommendedScene, price, product, title, noteText, video,videoUrl,headImg,createrTime,state);
        }
    };
}
