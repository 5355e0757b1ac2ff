/*
 * Holds twelve recommendation fields as a mutable bean and carries them across Android Parcels.
 * writeToParcel writes the fields in declaration order. CREATOR.createFromParcel reads them back
 * in that same order and hands them to the twelve-argument constructor. A null Integer travels as
 * the int -1312, a null Date as an EmptySerializ marker object, and Strings rely on Parcel's own
 * null-aware string calls. The two methods share nothing but the Parcel's read position, so their
 * orders must stay identical.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class VSimpleRecommendSkill implements Parcelable {
    private Integer tcId;
    private Integer ciId;
    private String scImg;
    private String videoPlayTime;
    private String ciTitle;
    private String ciContent;
    private Date recommendedTime;
    private Integer recommendCount;
    private Integer click;
    private Integer love;
    private Integer fromUserId;
    private Integer userId;
    /**
     * Every field starts null here; writeToParcel accepts that state and writes the null marker
     * for each Integer and for the Date.
     */
    public VSimpleRecommendSkill() {

    }
    /**
     * Parameters follow field declaration order, and createFromParcel calls this constructor
     * positionally; many parameters share a type, so a reordering would still compile but put
     * values in the wrong fields.
     */
    public VSimpleRecommendSkill(Integer tcId,Integer ciId,String scImg,String videoPlayTime,String ciTitle,String ciContent,Date recommendedTime,Integer recommendCount,Integer click,Integer love,Integer fromUserId,Integer userId) {
       this.tcId = tcId;
       this.ciId = ciId;
       this.scImg = scImg;
       this.videoPlayTime = videoPlayTime;
       this.ciTitle = ciTitle;
       this.ciContent = ciContent;
       this.recommendedTime = recommendedTime;
       this.recommendCount = recommendCount;
       this.click = click;
       this.love = love;
       this.fromUserId = fromUserId;
       this.userId = userId;
    }
   
    public void setTcId(Integer tcId) {
         this.tcId = tcId;
     }
     public Integer getTcId() {
         return this.tcId;
     }

    public void setCiId(Integer ciId) {
         this.ciId = ciId;
     }
     public Integer getCiId() {
         return this.ciId;
     }

    public void setScImg(String scImg) {
         this.scImg = scImg;
     }
     public String getScImg() {
         return this.scImg;
     }

    public void setVideoPlayTime(String videoPlayTime) {
         this.videoPlayTime = videoPlayTime;
     }
     public String getVideoPlayTime() {
         return this.videoPlayTime;
     }

    public void setCiTitle(String ciTitle) {
         this.ciTitle = ciTitle;
     }
     public String getCiTitle() {
         return this.ciTitle;
     }

    public void setCiContent(String ciContent) {
         this.ciContent = ciContent;
     }
     public String getCiContent() {
         return this.ciContent;
     }

    public void setRecommendedTime(Date recommendedTime) {
         this.recommendedTime = recommendedTime;
     }
     public Date getRecommendedTime() {
         return this.recommendedTime;
     }

    public void setRecommendCount(Integer recommendCount) {
         this.recommendCount = recommendCount;
     }
     public Integer getRecommendCount() {
         return this.recommendCount;
     }

    public void setClick(Integer click) {
         this.click = click;
     }
     public Integer getClick() {
         return this.click;
     }

    public void setLove(Integer love) {
         this.love = love;
     }
     public Integer getLove() {
         return this.love;
     }

    public void setFromUserId(Integer fromUserId) {
         this.fromUserId = fromUserId;
     }
     public Integer getFromUserId() {
         return this.fromUserId;
     }

    public void setUserId(Integer userId) {
         this.userId = userId;
     }
     public Integer getUserId() {
         return this.userId;
     }



    /**
     * Returns 0 because nothing written here is a file descriptor; only ints, strings and a
     * serialized Date go into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
       // Each nullable Integer takes exactly one int slot, with -1312 standing for null, so the
       // slot count is fixed whatever is set; a real value of -1312 reads back as null.
       if(this.tcId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.tcId);
        }
       if(this.ciId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.ciId);
        }
        // Strings need no marker: Parcel.writeString records a null itself and readString returns
        // it as null.
        dest.writeString(this.scImg);
        dest.writeString(this.videoPlayTime);
        dest.writeString(this.ciTitle);
        dest.writeString(this.ciContent);
       // When recommendedTime is null a fresh EmptySerializ is written instead, which the reader
       // recognises by its type and turns back into null.
       if(this.recommendedTime == null)
        {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(this.recommendedTime);
        }
       // The last five Integers, recommendCount through userId, use the same -1312 rule in this
       // order, and the reader must follow the same order.
       if(this.recommendCount == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.recommendCount);
        }
       if(this.click == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.click);
        }
       if(this.love == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.love);
        }
       if(this.fromUserId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.fromUserId);
        }
       if(this.userId == null)
        {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(this.userId);
        }
    }
    
    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR field, looked up
     * by name.
     */
    public static Parcelable.Creator<VSimpleRecommendSkill> CREATOR = new Creator<VSimpleRecommendSkill>() {

        // Gives an array of the requested size whose slots are all null, for reading typed arrays
        // of this class.
        @Override
        public VSimpleRecommendSkill[] newArray(int size) {
            return new VSimpleRecommendSkill[size];
        }

        @Override
        public VSimpleRecommendSkill createFromParcel(Parcel source) {
            // readInt returns a primitive that is boxed; the comparison unboxes it, and only -1312
            // maps back to null, so a written 42 stays 42.
            Integer tcId = source.readInt();
            if(tcId == -1312)
            tcId = null;
            Integer ciId = source.readInt();
            if(ciId == -1312)
            ciId = null;
            // The four strings come next, in the same order writeToParcel wrote them.
            String scImg = source.readString();
            String videoPlayTime = source.readString();
            String ciTitle = source.readString();
            String ciContent = source.readString();
            // readSerializable yields either the Date or the EmptySerializ marker; only a
            // non-marker value is cast, so the marker leaves recommendedTime null.
            Serializable recommendedTimeValue = source.readSerializable();
            Date recommendedTime = null;
            if(!(recommendedTimeValue instanceof EmptySerializ))
            recommendedTime = (Date) recommendedTimeValue;
            Integer recommendCount = source.readInt();
            if(recommendCount == -1312)
            recommendCount = null;
            Integer click = source.readInt();
            if(click == -1312)
            click = null;
            Integer love = source.readInt();
            if(love == -1312)
            love = null;
            Integer fromUserId = source.readInt();
            if(fromUserId == -1312)
            fromUserId = null;
            Integer userId = source.readInt();
            if(userId == -1312)
            userId = null;
            // All twelve values go to the constructor in declaration order, matching its parameter
            // list.
            return new VSimpleRecommendSkill(tcId,ciId,scImg,videoPlayTime,ciTitle,ciContent,recommendedTime,recommendCount,click,love,fromUserId,userId);
        }

    };
}
