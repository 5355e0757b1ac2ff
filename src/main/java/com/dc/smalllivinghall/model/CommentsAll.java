/*
 * Holds one comment record and its links to two users, a product, a shop, a scene, a service log
 * and a reply, and carries it across Android component boundaries as a Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order, so adding, removing or reordering a field means changing both methods together. A null
 * Integer is written as the sentinel -1312, and a null date as an EmptySerializ marker, so every
 * slot always holds a value the reader can decode.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CommentsAll implements Parcelable {

    /**
     * Full constructor used by CREATOR to rebuild an instance; its argument order is the same as
     * the parcel order, so the reads in createFromParcel can be passed straight through.
     */
    public CommentsAll(Integer id, ServiceLog serviceRecord, Users usersByUserId, Product product, Users usersByIsCommentUser, RecommendedScene recommendedScene, Shop shop, String title, String content, Date createrTime, Integer grade, ReplyMsg complainId, Integer state, Integer dealWith, Integer isvalid) {
        super();
        this.id = id;
        this.serviceRecord = serviceRecord;
        this.usersByUserId = usersByUserId;
        this.product = product;
        this.usersByIsCommentUser = usersByIsCommentUser;
        this.recommendedScene = recommendedScene;
        this.shop = shop;
        this.title = title;
        this.content = content;
        this.createrTime = createrTime;
        this.grade = grade;
        this.complainId = complainId;
        this.state = state;
        this.dealWith = dealWith;
        this.isvalid = isvalid;
    }

    private Integer id;
    private ServiceLog serviceRecord;
    private Users usersByUserId;
    private Product product;
    private Users usersByIsCommentUser;
    private RecommendedScene recommendedScene;
    private Shop shop;
    private String title;
    private String content;
    private Date createrTime;
    private Integer grade;
    private ReplyMsg complainId;
    private Integer state;
    private Integer dealWith;

    private Integer isvalid;

    /**
     * Android finds this factory by the field name CREATOR through reflection when it unparcels
     * the class, so the name and its public static form must stay.
     */
    public static Creator<CommentsAll> CREATOR = new Creator<CommentsAll>() {
        @Override
        public CommentsAll createFromParcel(Parcel source) {
            // Uses the class loader of the anonymous factory class for each readParcelable call,
            // so nested model objects such as ServiceLog, Users and Shop can be created from the
            // class names stored in the parcel.
            ClassLoader classLoader = getClass().getClassLoader();
            // Each read takes the next slot in the parcel, so skipping or swapping one read here
            // shifts every later field and corrupts the rebuilt object.
            int id = source.readInt();
            ServiceLog serviceRecord = source.readParcelable(classLoader);
            Users usersByUserId = source.readParcelable(classLoader);
            Product product = source.readParcelable(classLoader);
            Users usersByIsCommentUser = source.readParcelable(classLoader);
            RecommendedScene recommendedScene = source.readParcelable(classLoader);
            Shop shop = source.readParcelable(classLoader);
            String title = source.readString();
            String content = source.readString();
            // This slot holds either a Date or the EmptySerializ marker written for a null time;
            // the marker becomes null again, and any other object is cast to Date.
            Object obj = source.readSerializable();
            Date createrTime = null;
            if (!(obj instanceof EmptySerializ)) {
                createrTime = (Date) obj;
            }
            int grade = source.readInt();
            ReplyMsg complainId = source.readParcelable(classLoader);
            int state = source.readInt();
            int dealWith = source.readInt();
            int isvalid = source.readInt();
            // Every int slot is compared with -1312 and mapped to null on a match, for example
            // grade null → written -1312 → read back null. The mapping is by value alone, so any
            // int equal to -1312 comes back as null.
            return new CommentsAll(id == -1312 ? null : id, serviceRecord, usersByUserId, product, usersByIsCommentUser, recommendedScene, shop, title, content, createrTime, grade == -1312 ? null : grade, complainId, state == -1312 ? null : state, dealWith == -1312 ? null : dealWith, isvalid == -1312 ? null : isvalid);
        }

        @Override
        public CommentsAll[] newArray(int size) {
            return new CommentsAll[size];
        }
    };

    /**
     * No-arg constructor for filling the object through the setters; every field starts as null.
     */
    public CommentsAll() {

    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setServiceRecord(ServiceLog serviceRecord) {
        this.serviceRecord = serviceRecord;
    }

    public ServiceLog getServiceRecord() {
        return serviceRecord;
    }

    public void setUsersByUserId(Users usersByUserId) {
        this.usersByUserId = usersByUserId;
    }

    public Users getUsersByUserId() {
        return usersByUserId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setUsersByIsCommentUser(Users usersByIsCommentUser) {
        this.usersByIsCommentUser = usersByIsCommentUser;
    }

    public Users getUsersByIsCommentUser() {
        return usersByIsCommentUser;
    }

    public void setRecommendedScene(RecommendedScene recommendedScene) {
        this.recommendedScene = recommendedScene;
    }

    public RecommendedScene getRecommendedScene() {
        return recommendedScene;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return shop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setCreaterTime(Date createrTime) {
        this.createrTime = createrTime;
    }

    public Date getCreaterTime() {
        return createrTime;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setComplainId(ReplyMsg complainId) {
        this.complainId = complainId;
    }

    public ReplyMsg getComplainId() {
        return complainId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt needs a primitive, so a null id is replaced by -1312 before unboxing, which
        // also avoids a NullPointerException; createFromParcel turns it back into null.
        dest.writeInt(id == null ? -1312 : id);
        dest.writeParcelable(serviceRecord, flags);
        dest.writeParcelable(usersByUserId, flags);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(usersByIsCommentUser, flags);
        dest.writeParcelable(recommendedScene, flags);
        dest.writeParcelable(shop, flags);
        dest.writeString(title);
        dest.writeString(content);
        // A null date is replaced by a fresh EmptySerializ so the reader always finds an object
        // here and can tell absence by its type.
        dest.writeSerializable((createrTime == null) ? new EmptySerializ() : createrTime);
        dest.writeInt(grade == null ? -1312 : grade);
        dest.writeParcelable(complainId, flags);
        dest.writeInt(state == null ? -1312 : state);
        dest.writeInt(dealWith == null ? -1312 : dealWith);
        dest.writeInt(isvalid == null ? -1312 : isvalid);
    }
}
