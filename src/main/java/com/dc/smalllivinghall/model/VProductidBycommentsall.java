/*
 * Holds one product comment (nickname, avatar, text, time and star grade) so that Android can pass
 * it between components as a Parcelable. writeToParcel writes the five fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order, so adding or reordering a field
 * means changing both methods together. A null Date or Integer is written as a marker, and the
 * reader turns it back into null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 *   查询评论
 */
public class VProductidBycommentsall implements Parcelable {

    private String nickname;// 用户昵称

    private String headImg;// 用户头像

    private String content;// 评论

    private Date createrTime;// 评论时间

    private Integer grade;// 星级

    public VProductidBycommentsall(){
    }

    /**
     * Stores each argument as given, and accepts null for every field; createFromParcel uses this
     * constructor to rebuild an instance.
     */
    public VProductidBycommentsall(String nickname,String headImg,String content,Date createrTime,Integer grade){
        this.nickname = nickname;
        this.headImg = headImg;
        this.content = content;
        this.createrTime = createrTime;
        this.grade = grade;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(headImg);
        dest.writeString(content);

        // The Date goes through writeSerializable, and a null time is replaced by an EmptySerializ
        // instance so the reader always gets an object it can test.
        if (createrTime == null) {
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(createrTime);
        }

        // -1312 marks a null value
        if (grade == null) {
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(grade);
        }

    }

    public static Parcelable.Creator<VProductidBycommentsall> CREATOR = new Parcelable.Creator<VProductidBycommentsall>()
    {

        @Override
        public VProductidBycommentsall[] newArray(int size)
        {
            return new VProductidBycommentsall[size];
        }

        @Override
        public VProductidBycommentsall createFromParcel(Parcel source)
        {
            String nickname = source.readString();
            String headImg = source.readString();
            String content = source.readString();

            Date createrTime = null;
            Serializable sdate = source.readSerializable();
            // Only the EmptySerializ marker means the time was absent; any other object is cast to
            // Date.
            if (sdate instanceof EmptySerializ) {
                createrTime = null;
            }
            else {
                createrTime = (Date)sdate;
            }

            // Example: a grade of 4 is read as 4 and kept, while a null grade was written as -1312
            // and becomes null here.
            Integer grade = source.readInt();
            if (grade == -1312) {
                grade = null;
            }

            return new VProductidBycommentsall(nickname, headImg, content, createrTime, grade);
        }
    };
}
