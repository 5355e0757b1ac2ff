/*
 * Carries one message record as a Parcelable. The record holds its owning user, title, content,
 * creation time, two target strings and three Integer flags. writeToParcel writes the fields in
 * one fixed order, and CREATOR.createFromParcel reads them back in the same order, then calls the
 * all-fields constructor. Null Integers travel as -1312 and a null creation time travels as an
 * EmptySerializ instance, so the writer and the reader must agree on both markers.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 消息
 * </p>
 *
 */
public class ReplyMsg implements Parcelable {

    /**
     * The framework calls this static Creator to rebuild messages. Each read matches one write in
     * writeToParcel, in the same order.
     */
    public static Creator<ReplyMsg> CREATOR = new Creator<ReplyMsg>() {

        @Override
        public ReplyMsg[] newArray(int size) {
            return new ReplyMsg[size];
        }

        @Override
        public ReplyMsg createFromParcel(Parcel source) {
            // The Creator's own class loader is used so that readParcelable can resolve the nested
            // Users type.
            ClassLoader cl = getClass().getClassLoader();
            // -1312 is the marker writeToParcel uses for a null id; unboxing makes this a value
            // comparison. A real id of -1312 also turns into null.
            Integer id = source.readInt();
            if (id == -1312)
                id = null;
            Users users = source.readParcelable(cl);
            String title = source.readString();
            String content = source.readString();
            // An EmptySerializ here means the message had no creation time; anything else is cast
            // back to Date.
            Serializable serializable = source.readSerializable();
            Date createTime = null;
            if (serializable instanceof EmptySerializ == false) {
                createTime = (Date) serializable;
            }
            // target and tagetTableName are read as two consecutive Strings, so swapping them in
            // either method would go unnoticed at compile time.
            String target = source.readString();
            String tagetTableName = source.readString();
            Integer dealWith = source.readInt();
            if (dealWith == -1312)
                dealWith = null;
            Integer state = source.readInt();
            if (state == -1312)
                state = null;
            Integer isvalid = source.readInt();
            if (isvalid == -1312)
                isvalid = null;
            // Constructor arguments follow its parameter order, which matches the order of the
            // reads above.
            return new ReplyMsg(id, users, title, content, createTime, target, tagetTableName,
                    dealWith, state, isvalid);
        }
    };

    private Integer id;
    private Users users;
    private String title;
    private String content;
    private Date createTime;
    private String target;
    private String tagetTableName;
    private Integer dealWith;
    private Integer state;
    private Integer isvalid;

    public ReplyMsg() {
        super();
    }

    public ReplyMsg(Integer id, Users users, String title, String content, Date createTime,
            String target, String tagetTableName, Integer dealWith, Integer state, Integer isvalid) {
        super();
        this.id = id;
        this.users = users;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.target = target;
        this.tagetTableName = tagetTableName;
        this.dealWith = dealWith;
        this.state = state;
        this.isvalid = isvalid;
    }

    /**
     * 消息编号
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 消息编号
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * 用户
     */
    public void setUsers(Users users) {
        this.users = users;
    }

    /**
     * 用户
     */
    public Users getUsers() {
        return this.users;
    }

    /**
     * 消息标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 消息标题
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * 消息内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 消息内容
     */
    public String getContent() {
        return this.content;
    }

    /**
     * 创建时间
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 创建时间
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    /**
     * 目标表主键
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * 目标表主键
     */
    public String getTarget() {
        return this.target;
    }

    /**
     * 目标表名称
     */
    public void setTagetTableName(String tagetTableName) {
        this.tagetTableName = tagetTableName;
    }

    /**
     * 目标表名称
     */
    public String getTagetTableName() {
        return this.tagetTableName;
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
     * 是否已读
     */
    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * 是否已读
     */
    public Integer getState() {
        return this.state;
    }

    /**
     * 是否可用
     */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    /**
     * 是否可用
     */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order CREATOR reads them; changing one side alone misaligns
     * every later slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(id);
        }
        // flags is forwarded to the nested Users so it is written under the same flags as this
        // object.
        dest.writeParcelable(users, flags);
        dest.writeString(title);
        dest.writeString(content);
        // A null time becomes a new EmptySerializ, keeping a Serializable in this slot for the
        // reader to check by type.
        if (createTime == null) {
            EmptySerializ emptySerializ = new EmptySerializ();
            dest.writeSerializable(emptySerializ);
        } else {
            dest.writeSerializable(createTime);
        }
        dest.writeString(target);
        dest.writeString(tagetTableName);
        // These three flags each occupy one int slot, written as -1312 when null, in the order
        // dealWith, state, isvalid that CREATOR expects.
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }
        if (state == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(state);
        }
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }

    }

}
