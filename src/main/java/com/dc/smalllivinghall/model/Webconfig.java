/*
 * Holds one site configuration row and passes it between Android components as a Parcel.
 * writeToParcel writes the eight fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that order into the all-fields constructor. Nullable Integers travel as the marker -1312
 * and Strings travel directly. The constructor parameter explain and the setter parameter explain
 * both fill the field explain1.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：网站配置表服务实体类<br/>
 */
public class Webconfig implements Parcelable{

    /**
     * 描述：序列化
     */
    public static Creator<Webconfig> CREATOR = new Creator<Webconfig>()
    {
        public Webconfig[] newArray(int size)
        {
            return new Webconfig[size];
        }

        // Reads in writeToParcel's order: webconfigId, type, explain1, value1, value2, bcode,
        // orderid, isvalid. The local variable explain holds what writeToParcel wrote from
        // explain1.
        public Webconfig createFromParcel(Parcel in)
        {

            int temp_webconfigId = in.readInt();
            // -1312 marks null, so a stored id of -1312 is read back as null, while any other int,
            // such as 3, is kept. orderid and isvalid follow the same rule.
            Integer webconfigId = temp_webconfigId == -1312 ? null : temp_webconfigId;

            String type = in.readString();

            String explain = in.readString();

            String value1 = in.readString();

            String value2 = in.readString();

            String bcode = in.readString();

            int temp_orderid = in.readInt();
            Integer orderid = temp_orderid == -1312 ? null : temp_orderid;

            int temp_isvalid = in.readInt();
            Integer isvalid = temp_isvalid == -1312 ? null : temp_isvalid;

            // Five Strings sit between the first Integer and the last two. A swap among them would
            // compile and exchange values unnoticed.
            return new Webconfig(webconfigId,type,explain,value1,value2,bcode,orderid,isvalid);
        }
    };

    /** 编号自增少 */
    private Integer webconfigId;
    /** 类型 */
    private String type;
    /** 说明 */
    private String explain1;
    /** 值1 */
    private String value1;
    /** 值2 */
    private String value2;
    /** 业务编码 */
    private String bcode;
    /** 排序 */
    private Integer orderid;
    /** 是否有效(0:无效,1:有效) */
    private Integer isvalid;

    /**
     * 描述：实体必须要把空构造函数写上

     */
    public Webconfig() {}



    /**
     * explain is stored into explain1. createFromParcel sets the fields only through this
     * constructor.
     */
    public Webconfig(Integer webconfigId, String type, String explain, String value1, String value2, String bcode, Integer orderid, Integer isvalid) {
        this.webconfigId = webconfigId;
        this.type = type;
        this.explain1 = explain;
        this.value1 = value1;
        this.value2 = value2;
        this.bcode = bcode;
        this.orderid = orderid;
        this.isvalid = isvalid;
    }

    /**
     * 编号自增少
     * @param webconfigId
     */
    public void setWebconfigId(Integer webconfigId) {
        this.webconfigId = webconfigId;
    }
    /**
     * 编号自增少
     * @return Integer
     */
    public Integer getWebconfigId() {
        return this.webconfigId;
    }
    /**
     * 类型
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }
    /**
     * 类型
     * @return String
     */
    public String getType() {
        return this.type;
    }
    /**
     * 说明
     * @param explain
     */
    public void setExplain1(String explain) {
        this.explain1 = explain;
    }
    /**
     * 说明
     * @return String
     */
    public String getExplain1() {
        return this.explain1;
    }
    /**
     * 值1
     * @param value1
     */
    public void setValue1(String value1) {
        this.value1 = value1;
    }
    /**
     * 值1
     * @return String
     */
    public String getValue1() {
        return this.value1;
    }
    /**
     * 值2
     * @param value2
     */
    public void setValue2(String value2) {
        this.value2 = value2;
    }
    /**
     * 值2
     * @return String
     */
    public String getValue2() {
        return this.value2;
    }
    /**
     * 业务编码
     * @param bcode
     */
    public void setBcode(String bcode) {
        this.bcode = bcode;
    }
    /**
     * 业务编码
     * @return String
     */
    public String getBcode() {
        return this.bcode;
    }
    /**
     * 排序
     * @param orderid
     */
    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }
    /**
     * 排序
     * @return Integer
     */
    public Integer getOrderid() {
        return this.orderid;
    }
    /**
     * 是否有效(0:无效,1:有效)
     * @param isvalid
     */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }
    /**
     * 是否有效(0:无效,1:有效)
     * @return Integer
     */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    /**
     * 描述：序列化
     * @return
     */
    @Override
    public int describeContents()
    {
        // Zero declares that no file descriptors are carried; only ints and Strings are written.
        return 0;
    }

    /**
     * 描述：序列化
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null Integer is written as -1312, so every Integer keeps an int slot that
        // createFromParcel always reads.
        if (this.webconfigId == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.webconfigId);
        }

        dest.writeString(this.type);

        dest.writeString(this.explain1);

        dest.writeString(this.value1);

        dest.writeString(this.value2);

        dest.writeString(this.bcode);
        // orderid and isvalid fill the last two slots. A new field must go in the matching place
        // in createFromParcel as well.
        if (this.orderid == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.orderid);
        }
        if (this.isvalid == null)
        {
            dest.writeInt(-1312);
        } else
        {
            dest.writeInt(this.isvalid);
        }
    }
}
