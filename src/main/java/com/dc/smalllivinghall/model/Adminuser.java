/*
 * Holds an admin account record and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel and CREATOR.createFromParcel mirror each other field by field. Each
 * writes -1312 in place of a null Integer, and each uses an EmptySerializ object in place of a
 * null Date so the reader can restore the null.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class Adminuser implements Parcelable {

    private Integer id;//编号
    private String username;//用户名
    private String userpwd;//密码
    private Integer group;//群组

    /**
     * Optional; when null it travels through the parcel as an EmptySerializ marker.
     */
    private Date createTime;

    public Adminuser() {
        super();
    }

    public Adminuser(Integer id, String username, String userpwd, Integer group, Date createTime) {
        this.id = id;
        this.username = username;
        this.userpwd = userpwd;
        this.group = group;
        this.createTime = createTime;
    }

    /**
     * Set 编号
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Get 编号
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * Set 用户名
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Get 用户名
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * Set 密码
     */
    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    /**
     * Get 密码
     */
    public String getUserpwd() {
        return this.userpwd;
    }

    /**
     * Set 群组
     */
    public void setGroup(Integer group) {
        this.group = group;
    }

    /**
     * Get 群组
     */
    public Integer getGroup() {
        return this.group;
    }

    /**
     * Set createTime
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Get createTime
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    /**
     * 0 means the written contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An int slot cannot hold null, so -1312 stands in for it and createFromParcel turns it
        // back into null; id 7 is written as 7 and read back as 7.
        if (id == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(id);
        }

        // The write order id, username, userpwd, group, createTime is the read order in CREATOR;
        // changing one side without the other shifts every later value.
        dest.writeString(username);
        dest.writeString(userpwd);

        if (group == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(group);
        }

        if (createTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(createTime);
        }

    }

    /**
     * Android looks up this static field by the name CREATOR when rebuilding an Adminuser from a
     * parcel.
     */
    public static Creator<Adminuser> CREATOR = new Creator<Adminuser>() {

        @Override
        public Adminuser[] newArray(int size) {
            return new Adminuser[size];
        }

        @Override
        public Adminuser createFromParcel(Parcel source) {
            Integer id;
            int id1 = source.readInt();
            if (id1 == -1312) {
                id = null;
            } else {
                id = id1;
            }

            String username = source.readString();
            String userpwd = source.readString();

            Integer group;
            int group1 = source.readInt();
            if (group1 == -1312) {
                group = null;
            } else {
                group = group1;
            }

            Date createTime;
            Serializable CreateTime = (Serializable) source.readSerializable();
            // instanceof is false for null, so only the EmptySerializ marker becomes null; any
            // other value is cast to Date.
            if (CreateTime instanceof EmptySerializ) {
                createTime = null;
            } else {
                createTime = (Date) CreateTime;
            }

            return new Adminuser(id, username, userpwd, group, createTime);
        }
    };

}
