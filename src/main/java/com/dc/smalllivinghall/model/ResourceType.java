/*
 * Describes a resource type node that can point to a parent of the same class, and carries it
 * across a Parcel. writeToParcel writes the id, the parent, the name, the level, the level path,
 * the creation time and the type in that order, and CREATOR.createFromParcel reads them back in
 * the same order. Because the parent is itself a ResourceType, writing or reading one node also
 * writes or reads its parent, and that parent's parent, until a node with no parent is reached.
 * Null Integers use the -1312 marker, and a null time uses an EmptySerializ instance.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * 资源类型
 *
 */
public class ResourceType implements Parcelable {

    /**
     * Static Creator the framework uses to rebuild nodes; its reads mirror writeToParcel one for
     * one.
     */
    public static Creator<ResourceType> CREATOR = new Creator<ResourceType>() {

        @Override
        public ResourceType[] newArray(int size) {
            return new ResourceType[size];
        }

        @Override
        public ResourceType createFromParcel(Parcel source) {
            ClassLoader cl = getClass().getClassLoader();
            Integer id = source.readInt();
            if (id == -1312)
                id = null;
            // Reading the parent calls this same Creator again, so the whole chain of parents is
            // rebuilt before this node's name is read.
            ResourceType resourceType = source.readParcelable(cl);
            String name = source.readString();
            // A null leve was written as -1312 and is restored to null; a real level of -1312
            // would read back as null too.
            Integer leve = source.readInt();
            if (leve == -1312)
                leve = null;
            String levePath = source.readString();
            // EmptySerializ marks a missing creation time; any other object is cast to Date.
            Serializable serializable = source.readSerializable();
            Date createTime = null;
            if (serializable instanceof EmptySerializ == false) {
                createTime = (Date) serializable;
            }
            String type = source.readString();
            return new ResourceType(id, resourceType, name, leve, levePath, createTime, type);
        }
    };

    private Integer id;
    /**
     * This field refers back to the same class, so parcelling a node carries its whole parent
     * chain with it.
     */
    private ResourceType resourceType;
    private String name;
    private Integer leve;
    private String levePath;
    private Date createTime;
    private String type;

    public ResourceType() {
        super();
    }

    public ResourceType(Integer id, ResourceType resourceType, String name, Integer leve,
            String levePath, Date createTime, String type) {
        super();
        this.id = id;
        this.resourceType = resourceType;
        this.name = name;
        this.leve = leve;
        this.levePath = levePath;
        this.createTime = createTime;
        this.type = type;
    }

    /**
     * 资源类型编号
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 资源类型编号
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * 所属父类型
     */
    public void setResourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 所属父类型
     */
    public ResourceType getResourceType() {
        return this.resourceType;
    }

    /**
     * 资源类型名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 资源类型名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 级别
     */
    public void setLeve(Integer leve) {
        this.leve = leve;
    }

    /**
     * 级别
     */
    public Integer getLeve() {
        return this.leve;
    }

    /**
     * 级别路径
     */
    public void setLevePath(String levePath) {
        this.levePath = levePath;
    }

    /**
     * 级别路径
     */
    public String getLevePath() {
        return this.levePath;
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
     * 类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 类型
     */
    public String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in CREATOR field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(id);
        }
        // Writing the parent first writes that parent's own fields, including its parent, so a
        // long chain of parents makes a deep recursive write.
        dest.writeParcelable(resourceType, flags);
        dest.writeString(name);
        if (leve == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(leve);
        }
        dest.writeString(levePath);
        // A null time is sent as a new EmptySerializ so the slot always holds a Serializable the
        // reader can recognise.
        if (createTime == null) {
            EmptySerializ emptySerializ = new EmptySerializ();
            dest.writeSerializable(emptySerializ);
        } else {
            dest.writeSerializable(createTime);
        }
        dest.writeString(type);

    }
}
