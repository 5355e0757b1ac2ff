/*
 * Carries one tip article record, with its title, image, content, read count, creation time,
 * status flags and a nested Video, as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in the same order into the all-fields
 * constructor. Null Integers are sent as -1312 and turned back into null on read. A null creation
 * time is sent as an EmptySerializ instance and recognised by its type, so both methods have to
 * change together.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 推荐技巧表
 *
 */
public class RecommendedTips implements Parcelable {

    /**
     * The framework uses this static field to rebuild instances. Its read sequence must match
     * writeToParcel exactly, or every later field is misread.
     */
    public static Creator<RecommendedTips> CREATOR = new Creator<RecommendedTips>() {

        @Override
        public RecommendedTips[] newArray(int size) {
            return new RecommendedTips[size];
        }

        @Override
        public RecommendedTips createFromParcel(Parcel source) {
            // This is the anonymous Creator's class loader, which can locate the app's Video type
            // for the readParcelable call at the end.
            ClassLoader cl = getClass().getClassLoader();
            // The unboxed comparison against -1312 restores a null tipsId; a stored value of -1312
            // likewise reads back as null.
            Integer tipsId = source.readInt();
            if (tipsId == -1312)
                tipsId = null;
            String tipsTitle = source.readString();
            String tipsImg = source.readString();
            String tipsContent = source.readString();
            Integer readNumber = source.readInt();
            if (readNumber == -1312)
                readNumber = null;
            // Only an EmptySerializ marks a missing time; any other object in this slot is cast to
            // Date.
            Serializable serializable = source.readSerializable();
            Date createtime = null;
            if (serializable instanceof EmptySerializ == false) {
                createtime = (Date) serializable;
            }
            Integer isvalid = source.readInt();
            if (isvalid == -1312)
                isvalid = null;
            Integer dealWith = source.readInt();
            if (dealWith == -1312)
                dealWith = null;
            // The Video is read last, mirroring the final writeParcelable in writeToParcel.
            Video videoId = source.readParcelable(cl);
            // Argument order must match the constructor's parameters, since neighbouring Strings
            // and Integers would accept a swapped value without a compile error.
            return new RecommendedTips(tipsId, tipsTitle, tipsImg, tipsContent, readNumber,
                    createtime, isvalid, dealWith, videoId);
        }
    };

    private Integer tipsId;
    private String tipsTitle;
    private String tipsImg;
    private String tipsContent;
    private Integer readNumber;
    private Date createtime;
    private Integer isvalid;
    private Integer dealWith;
    private Video videoId;

    public RecommendedTips() {
        super();
    }

    /**
     * Used by CREATOR, and it stores every argument as given, including a null for any field.
     */
    public RecommendedTips(Integer tipsId, String tipsTitle, String tipsImg, String tipsContent,
            Integer readNumber, Date createtime, Integer isvalid, Integer dealWith, Video videoId) {
        super();
        this.tipsId = tipsId;
        this.tipsTitle = tipsTitle;
        this.tipsImg = tipsImg;
        this.tipsContent = tipsContent;
        this.readNumber = readNumber;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.videoId = videoId;
    }

    /**
     * 推荐页面编号
     */
    public void setTipsId(Integer tipsId) {
        this.tipsId = tipsId;
    }

    /**
     * 推荐页面编号
     */
    public Integer getTipsId() {
        return this.tipsId;
    }

    /**
     * 推荐页面标题
     */
    public void setTipsTitle(String tipsTitle) {
        this.tipsTitle = tipsTitle;
    }

    /**
     * 推荐页面标题
     */
    public String getTipsTitle() {
        return this.tipsTitle;
    }

    /**
     * 推荐页面图片
     */
    public void setTipsImg(String tipsImg) {
        this.tipsImg = tipsImg;
    }

    /**
     * 推荐页面图片
     */
    public String getTipsImg() {
        return this.tipsImg;
    }

    /**
     * 推荐页面内容
     */
    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    /**
     * 推荐页面内容
     */
    public String getTipsContent() {
        return this.tipsContent;
    }

    /**
     * 阅读次数
     */
    public void setReadNumber(Integer readNumber) {
        this.readNumber = readNumber;
    }

    /**
     * 阅读次数
     */
    public Integer getReadNumber() {
        return this.readNumber;
    }

    /**
     * 创建时间
     */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
     * 创建时间
     */
    public Date getCreatetime() {
        return this.createtime;
    }

    /**
     * 是否有效
     */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    /**
     * 是否有效
     */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    /**
     * 是否处理
     */
    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    /**
     * 是否处理
     */
    public Integer getDealWith() {
        return this.dealWith;
    }

    /**
     * 视频
     */
    public void setVideoId(Video videoId) {
        this.videoId = videoId;
    }

    /**
     * 视频
     */
    public Video getVideoId() {
        return this.videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that CREATOR reads back one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing -1312 for a null tipsId keeps one int in this slot whatever the value, so later
        // reads stay aligned.
        if (tipsId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(tipsId);
        }
        dest.writeString(tipsTitle);
        dest.writeString(tipsImg);
        dest.writeString(tipsContent);
        if (readNumber == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(readNumber);
        }
        // EmptySerializ stands in for a null time, so the slot always holds a Serializable that
        // the reader can test by type.
        if (createtime == null) {
            EmptySerializ emptySerializ = new EmptySerializ();
            dest.writeSerializable(emptySerializ);
        } else {
            dest.writeSerializable(createtime);
        }
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }
        // flags is passed through to the nested Video. This is the last slot, so any new field
        // placed after it must be read after the Video in CREATOR.
        dest.writeParcelable(videoId, flags);
    }

}
