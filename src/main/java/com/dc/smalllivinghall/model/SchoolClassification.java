/*
 * Represents one node of a classification tree, with level, path text, head image, an attached
 * Shop and a type string, and moves it between Android components as a Parcel. Its parentId field
 * holds the parent node object itself. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that sequence into the all-fields constructor.
 * Because the parent is written with writeParcelable, parceling a node also parcels its whole
 * ancestor chain up to the first null parent.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * table:学院分类
 */
public class SchoolClassification implements Parcelable{

    private Integer scId;

    private String scType;

    private Integer level;

    /**
     * Holds the parent SchoolClassification object, not a number. A null value ends the recursive
     * parcel writing and reading of ancestors.
     */
    private SchoolClassification parentId;

    private Integer isvalid;

    private Date createtime;

    private String pathLeve;

    private Integer dealWith;

    // 列表头图
    private String headImg;

    private Shop shop;

    private String schoolType;

    public SchoolClassification() {
    }

    /**
     * createFromParcel passes decoded values in this parameter order. Several parameters share
     * Integer or String types, so a misplaced argument compiles but lands in the wrong field.
     */
    public SchoolClassification(Integer scId, String scType, Integer level, SchoolClassification parentId,
                                Integer isvalid, Date createtime, String pathLeve, Integer dealWith, String headImg,
                                Shop shop, String schoolType) {
        this.scId = scId;
        this.scType = scType;
        this.level = level;
        this.parentId = parentId;
        this.isvalid = isvalid;
        this.createtime = createtime;
        this.pathLeve = pathLeve;
        this.dealWith = dealWith;
        this.headImg = headImg;
        this.shop = shop;
        this.schoolType = schoolType;
    }

    public void setScId(Integer scId) {
        this.scId = scId;
    }

    public Integer getScId() {
        return scId;
    }

    public void setScType(String scType) {
        this.scType = scType;
    }

    public String getScType() {
        return scType;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return level;
    }

    public void setParentId(SchoolClassification parentId) {
        this.parentId = parentId;
    }

    public SchoolClassification getParentId() {
        return parentId;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return isvalid;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setPathLeve(String pathLeve) {
        this.pathLeve = pathLeve;
    }

    public String getPathLeve() {
        return pathLeve;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return dealWith;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return shop;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getSchoolType() {
        return schoolType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence is scId, scType, level, parentId, isvalid, createtime, pathLeve, dealWith,
     * headImg, shop, schoolType. createFromParcel reads in exactly this order because the parcel
     * has no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1312 stands for a null Integer, EmptySerializ for a null Date
        if(scId == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(scId.intValue());
        }
        dest.writeString(scType);
        if(level == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(level.intValue());
        }
        // This write is recursive. For a chain of leaf, middle and root, writing the leaf writes
        // middle inside it, which in turn writes root, whose null parentId writes only the null
        // marker. Unparceling rebuilds three separate objects, so two nodes that share one parent
        // come back with distinct parent copies.
        dest.writeParcelable(parentId, flags);
        if(isvalid == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(isvalid.intValue());
        }
        // Positioned between isvalid and pathLeve; the reader's instanceof test on this object is
        // what restores null.
        if(createtime == null){
            dest.writeSerializable(new EmptySerializ());
        }else{
            dest.writeSerializable(createtime);
        }
        dest.writeString(pathLeve);
        if(dealWith == null){
            dest.writeInt(-1312);
        }else{
            dest.writeInt(dealWith.intValue());
        }
        dest.writeString(headImg);
        // The Shop is parceled by its own code and may be null, which readParcelable returns as
        // null.
        dest.writeParcelable(shop, flags);
        dest.writeString(schoolType);
    }

    public static Parcelable.Creator<SchoolClassification> CREATOR = new Parcelable.Creator<SchoolClassification>() {

        @Override
        public SchoolClassification[] newArray(int size) {
            return new SchoolClassification[size];
        }

        @Override
        public SchoolClassification createFromParcel(Parcel source) {
            // This loader serves both nested types read below: the parent SchoolClassification and
            // the Shop.
            ClassLoader cl = this.getClass().getClassLoader();
            Integer scId = null;
            int scIdInt = source.readInt();
            if ( scIdInt != -1312) {
                scId = scIdInt;
            }
            String scType = source.readString();
            Integer level = null;
            int levelInt = source.readInt();
            if ( levelInt != -1312) {
                level = levelInt;
            }
            // This call runs createFromParcel for the parent, consuming all of the parent's
            // fields, before this node's isvalid is read.
            SchoolClassification parentId = (SchoolClassification)source.readParcelable(cl);
            Integer isvalid = null;
            int isvalidInt = source.readInt();
            if ( isvalidInt != -1312) {
                isvalid = isvalidInt;
            }
            Serializable createtimeValue = source.readSerializable();
            Date createtime = null;
            if (!(createtimeValue instanceof EmptySerializ)) {
                createtime = (Date)createtimeValue;
            }
            String pathLeve = source.readString();
            Integer dealWith = null;
            // Trace: a dealWith written as 1 reads back as 1, while the marker int leaves it null.
            int dealWith1Int = source.readInt();
            if ( dealWith1Int != -1312) {
                dealWith = dealWith1Int;
            }
            String headImg = source.readString();
            Shop shop = (Shop)source.readParcelable(cl);
            String schoolType = source.readString();
            return new SchoolClassification(scId, scType, level, parentId,isvalid,createtime,pathLeve,dealWith,headImg,shop,schoolType);
        }
    };
}
