/*
 * Describes one city entry and makes it Parcelable. The entry holds a string id, a parent id, a
 * name, a short level, a code, two Integer flags and a long count. The primitive fields are
 * written directly with no null marker, since they cannot be null, while the two Integer flags use
 * -1312 for null. writeToParcel and createFromParcel must keep the same field order, as nothing on
 * the wire labels the values.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VLmshopFindCity implements Parcelable{

    private String id;

    private String parentId;

    private String name;

    /**
     * level is a primitive short and defaults to 0 when the no-argument constructor is used.
     */
    private short level;

    private String bcode;

    private Integer isAnable;

    private Integer isTop;

    /**
     * shu is a primitive long, so unlike the Long in VFwzyYear it has no null state and needs no
     * marker.
     */
    private long shu;

    public VLmshopFindCity() {

    }

    public VLmshopFindCity(String id, String parentId, String name, short level, String bcode, Integer isAnable, Integer isTop, long shu) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.level = level;
        this.bcode = bcode;
        this.isAnable = isAnable;
        this.isTop = isTop;
        this.shu = shu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public short getLevel() {
        return level;
    }

    public void setBcode(String bcode) {
        this.bcode = bcode;
    }

    public String getBcode() {
        return bcode;
    }

    public void setAnable(Integer isAnable) {
        this.isAnable = isAnable;
    }

    /**
     * Returns the boxed flag, which may be null after unparcelling a -1312 marker.
     */
    public Integer isAnable() {
        return isAnable;
    }

    public void setTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer isTop() {
        return isTop;
    }

    public void setShu(long shu) {
        this.shu = shu;
    }

    public long getShu() {
        return shu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(parentId);
        parcel.writeString(name);
        // The short is widened to int for writing. The reader narrows it back with a cast, which
        // loses nothing because every short fits in an int.
        parcel.writeInt(level);
        parcel.writeString(bcode);
        // A null flag writes -1312, and a stored flag equal to -1312 is also read back as null.
        if(isAnable == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(isAnable.intValue());
        }
        if(isTop == null){
             parcel.writeInt(-1312);
        } else {
             parcel.writeInt(isTop.intValue());
        }
        // All 64 bits of shu are written, so every value is restored.
        parcel.writeLong(shu);
    }

    public static Parcelable.Creator<VLmshopFindCity> CREATOR = new Parcelable.Creator<VLmshopFindCity>() {
        @Override
        public VLmshopFindCity[] newArray(int i) {
            // Returns i null slots for the framework to fill.
            VLmshopFindCity[] ts = new VLmshopFindCity[i];
            return ts;
        }

        @Override
        public VLmshopFindCity createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String parentId = parcel.readString();
            String name = parcel.readString();
            // The narrowing cast restores the short written above: e.g. level 3 is written as the
            // int 3 and read back as (short) 3.
            short level = (short) parcel.readInt();
            String bcode = parcel.readString();
            Integer isAnable;
            int isAnable1 = parcel.readInt();
            if (isAnable1 == -1312) isAnable = null;
            else isAnable = isAnable1;
            Integer isTop;
            int isTop1 = parcel.readInt();
            if (isTop1 == -1312) isTop = null;
            else isTop = isTop1;
            // The long is read back whole, so every value round-trips exactly.
            long shu = parcel.readLong();
            return new VLmshopFindCity(id, parentId, name, level, bcode, isAnable, isTop, shu);
        }
    };
}
