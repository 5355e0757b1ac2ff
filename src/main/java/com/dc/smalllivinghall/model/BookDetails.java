/*
 * Holds one order record: the shop, product, quantity, buyer contact, delivery details, status
 * flags and the user who placed it. It flattens the record into an Android Parcel and rebuilds it
 * through CREATOR. writeToParcel and createFromParcel must handle the fourteen fields in the same
 * order. Null Integers travel as -1312, and null Dates travel as an EmptySerializ object. Shop,
 * Product and Users are nested as Parcelables, so each of those types must itself be Parcelable
 * for the record to cross a parcel.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class BookDetails implements Parcelable{
    
    /**
     * 编号
     */
    private Integer detailsId;
    
    /**
     * 商铺
     */
    private Shop shop;
    
    /**
     * 商品
     */
    private Product product;
    
    /**
     * 购买数量
     */
    private Integer qty;
    
    /**
     * 买家姓名
     */
    private String clientName;
    
    /**
     * 收货人手机号
     */
    private String phone;
    
    /**
     * 取货方式
     */
    private Integer receivingMode;
    
    /**
     * 配送时间
     */
    private Date deliveryTime;
    
    /**
     * 收货地址
     */
    private String address;
    
    /**
     * 买家留言
     */
    private String explanation;
    
    /**
     * 提交时间
     */
    private Date createtime;
    
    /**
     * 是否有效
     */
    private Integer isvalid;
    
    /**
     * 是否已处理
     */
    private Integer dealWith;
    
    /**
     * 发起者
     */
    private Users usersId;

    /**
     * Leaves every field null; writeToParcel still works then, writing the null markers for every
     * field.
     */
    public BookDetails() {
        super();
    }

    /**
     * The parameter order matches the parcel read order, so createFromParcel passes its locals
     * straight through.
     */
    public BookDetails(Integer detailsId, Shop shop, Product product, Integer qty, String clientName, String phone,
                       Integer receivingMode, Date deliveryTime, String address, String explanation, Date createtime,
                       Integer isvalid, Integer dealWith, Users usersId) {
        this.detailsId = detailsId;
        this.shop = shop;
        this.product = product;
        this.qty = qty;
        this.clientName = clientName;
        this.phone = phone;
        this.receivingMode = receivingMode;
        this.deliveryTime = deliveryTime;
        this.address = address;
        this.explanation = explanation;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
        this.usersId = usersId;
    }

    /**
     * 设置编号
     */
    public void setDetailsId(Integer detailsId) {
        this.detailsId = detailsId;
    }

    /**
     * 获取编号
     */
    public Integer getDetailsId() {
        return this.detailsId;
    }

    /**
     * 设置商铺
     */
    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * 获取商铺
     */
    public Shop getShop() {
        return this.shop;
    }

    /**
     * 设置商品
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * 获取商品
     */
    public Product getProduct() {
        return this.product;
    }

    /**
     * 设置购买数量
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * 获取购买数量
     */
    public Integer getQty() {
        return this.qty;
    }

    /**
     * 设置买家姓名
     */
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * 获取买家姓名
     */
    public String getClientName() {
        return this.clientName;
    }

    /**
     * 设置收货人手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取收货人手机号
     */
    public String getPhone() {
        return this.phone;
    }

    /**
     * 设置取货方式
     */
    public void setReceivingMode(Integer receivingMode) {
        this.receivingMode = receivingMode;
    }

    /**
     * 获取取货方式
     */
    public Integer getReceivingMode() {
        return this.receivingMode;
    }

    /**
     * 设置配送时间
     */
    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * 获取配送时间
     */
    public Date getDeliveryTime() {
        return this.deliveryTime;
    }

    /**
     * 设置收货地址
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取收货地址
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * 设置买家留言
     */
    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * 获取买家留言
     */
    public String getExplanation() {
        return this.explanation;
    }

    /**
     * 设置提交时间
     */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    /**
     * 获取提交时间
     */
    public Date getCreatetime() {
        return this.createtime;
    }

    /**
     * 设置是否有效
     */
    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    /**
     * 获取是否有效
     */
    public Integer getIsvalid() {
        return this.isvalid;
    }

    /**
     * 设置是否已处理
     */
    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    /**
     * 获取是否已处理
     */
    public Integer getDealWith() {
        return this.dealWith;
    }

    /**
     * 设置发起者
     */
    public void setUsersId(Users usersId) {
        this.usersId = usersId;
    }

    /**
     * 获取发起者
     */
    public Users getUsersId() {
        return this.usersId;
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
        // -1312 marks a null Integer for detailsId, qty, receivingMode, isvalid and dealWith. For
        // example, qty 3 is written as 3, while a null qty is written as -1312 and read back as
        // null.
        if (detailsId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(detailsId);
        }

        // writeParcelable records the object's class name and then its own data; a null shop is
        // accepted and read back as null.
        dest.writeParcelable(shop, flags);

        dest.writeParcelable(product, flags);

        if (qty == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(qty);
        }

        dest.writeString(clientName);
        dest.writeString(phone);
        if (receivingMode == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(receivingMode);
        }

        // Dates go as Serializable, with an EmptySerializ object standing in for null so the
        // reader can tell the two cases apart by type.
        if (deliveryTime == null) {
            dest.writeSerializable(new EmptySerializ());
        } else {
            dest.writeSerializable(deliveryTime);
        }

        dest.writeString(address);
        dest.writeString(explanation);

        if (createtime == null) {
            dest.writeSerializable(new EmptySerializ());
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

        // Written last, so createFromParcel must read it last.
        dest.writeParcelable(usersId, flags);
    }

    /**
     * Android looks up this static field by the name CREATOR when rebuilding a BookDetails from a
     * parcel.
     */
    public static Creator<BookDetails> CREATOR = new Creator<BookDetails>() {

        @Override
        public BookDetails[] newArray(int size) {
            return new BookDetails[size];
        }

        @Override
        public BookDetails createFromParcel(Parcel source) {
            // getClass() here is the anonymous Creator, and its loader is the one that loaded this
            // code. readParcelable needs that loader to resolve Shop, Product and Users from the
            // class names written with them.
            ClassLoader loader = getClass().getClassLoader();

            Integer detailsId;

            // Reads follow writeToParcel exactly: detailsId, shop, product, qty, clientName,
            // phone, receivingMode, deliveryTime, address, explanation, createtime, isvalid,
            // dealWith, usersId. Reading one field out of place shifts every value after it.
            int detailsId1 = source.readInt();
            if (detailsId1 == -1312) {
                detailsId = null;
            } else {
                detailsId = detailsId1;
            }

            // These casts rely on writeToParcel having stored a Shop and a Product in these slots;
            // a null nested object comes back as null and passes through the cast.
            Shop shop = (Shop) source.readParcelable(loader);

            Product product = (Product) source.readParcelable(loader);

            Integer qty;

            int qty1 = source.readInt();
            if (qty1 == -1312) {
                qty = null;
            } else {
                qty = qty1;
            }

            String clientName = source.readString();

            String phone = source.readString();

            Integer receivingMode;

            int receivingMode1 = source.readInt();
            if (receivingMode1 == -1312) {
                receivingMode = null;
            } else {
                receivingMode = receivingMode1;
            }

            Date deliveryTime;

            Serializable DeliveryTime = (Serializable) source.readSerializable();
            // instanceof is false for null, so only the EmptySerializ marker maps to null here;
            // any other value is cast to Date.
            if (DeliveryTime instanceof EmptySerializ) {
                deliveryTime = null;
            } else {
                deliveryTime = (Date) DeliveryTime;
            }

            String address = source.readString();

            String explanation = source.readString();

            Date createtime;

            // Same marker check as deliveryTime; a Date written at submission comes back as an
            // equal Date, and the marker comes back as null.
            Serializable createtime1 = (Serializable) source.readSerializable();
            if (createtime1 instanceof EmptySerializ) {
                createtime = null;
            } else {
                createtime = (Date) createtime1;
            }

            Integer isvalid;

            int isvalid1 = source.readInt();
            if (isvalid1 == -1312) {
                isvalid = null;
            } else {
                isvalid = isvalid1;
            }

            Integer dealWith;

            int dealWith1 = source.readInt();
            if (dealWith1 == -1312) {
                dealWith = null;
            } else {
                dealWith = dealWith1;
            }

            // usersId holds a whole Users object despite its name, read with the same loader as
            // shop and product.
            Users usersId = (Users) source.readParcelable(loader);

            // Passing the locals through the full constructor restores every field, including the
            // ones that were null before writing.
            return new BookDetails(detailsId, shop, product, qty, clientName, phone, receivingMode, deliveryTime, address, explanation, createtime, isvalid, dealWith, usersId);
        }
    };

}
