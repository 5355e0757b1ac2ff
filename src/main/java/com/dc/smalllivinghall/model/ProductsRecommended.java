/*
 * Describes a recommended item with a title, cover image, description, video id, watermark and
 * price, flattened into a Parcel for passing between Android components. writeToParcel and
 * CREATOR.createFromParcel walk the same ten fields in the same order, and a change to one must be
 * mirrored in the other. The Integer fields and the Float price use -1312 as a null marker, the
 * creation time uses an EmptySerializ placeholder, and the strings rely on Parcel's own string
 * handling. No nested Parcelables are involved, so unlike the other models this reader needs no
 * class loader.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//客户直升推荐表(ProductsRecommended)实体类
public class ProductsRecommended implements Parcelable {
    /**
     * A nullable wrapper, which writeToParcel encodes with -1312 because writeInt only takes a
     * primitive.
     */
    private Integer prId;
    //推荐ID
    private String productsTitle;
    //视频标题
    private String productsImg;
    //视频封面
    private String productsContent;
    //视频描述
    private String videoId;
    //视频id
    private String productsWatermark;
    //水印图片地址
    private Float productsPrice;
    //视频价格
    private Date createtime;
    //创建时间
    private Integer isvalid;
    //是否有效
    private Integer dealWith;
    //来自哪个数据层

    public ProductsRecommended() {
    }

    /**
     * Five String parameters sit in a row, so a swapped title and image would still compile.
     * createFromParcel passes its values in exactly this order.
     */
    public ProductsRecommended(Integer prId, String productsTitle, String productsImg, String productsContent, String videoId, String productsWatermark, Float productsPrice, Date createtime, Integer isvalid, Integer dealWith) {
        this.prId = prId;
        this.productsTitle = productsTitle;
        this.productsImg = productsImg;
        this.productsContent = productsContent;
        this.videoId = videoId;
        this.productsWatermark = productsWatermark;
        this.productsPrice = productsPrice;
        this.createtime = createtime;
        this.isvalid = isvalid;
        this.dealWith = dealWith;
    }

    public void setPrId(Integer prId) {
        this.prId = prId;
    }

    public Integer getPrId() {
        return this.prId;
    }

    public void setProductsTitle(String productsTitle) {
        this.productsTitle = productsTitle;
    }

    public String getProductsTitle() {
        return this.productsTitle;
    }

    public void setProductsImg(String productsImg) {
        this.productsImg = productsImg;
    }

    public String getProductsImg() {
        return this.productsImg;
    }

    public void setProductsContent(String productsContent) {
        this.productsContent = productsContent;
    }

    public String getProductsContent() {
        return this.productsContent;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setProductsWatermark(String productsWatermark) {
        this.productsWatermark = productsWatermark;
    }

    public String getProductsWatermark() {
        return this.productsWatermark;
    }

    /**
     * The Float wrapper lets a missing price stay null rather than 0.0, and writeToParcel carries
     * that null with a -1312 marker.
     */
    public void setProductsPrice(Float productsPrice) {
        this.productsPrice = productsPrice;
    }

    public Float getProductsPrice() {
        return this.productsPrice;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return this.isvalid;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return this.dealWith;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        if (this.prId == null) {
                dest.writeInt(-1312);
        }else {
            dest.writeInt(this.prId);
        }
        // The five strings are written back to back. createFromParcel reads them in the same
        // sequence, and reordering either side would shuffle values between fields.
        dest.writeString(this.productsTitle);
        dest.writeString(this.productsImg);
        dest.writeString(this.productsContent);
        dest.writeString(this.videoId);
        dest.writeString(this.productsWatermark);
        if (this.productsPrice == null) {
            // The int -1312 widens exactly to the float -1312.0, so the reader's compare against
            // -1312 matches it. A real price of -1312.0 would also come back as null.
            dest.writeFloat(-1312);
        }else {
            dest.writeFloat(this.productsPrice);
        }
        if (this.createtime == null) {
            // The placeholder keeps a serializable slot even when the time is null, so the two
            // ints written after it stay aligned.
            dest.writeSerializable(new EmptySerializ());
        }else {
            dest.writeSerializable(this.createtime);
        }
        if (this.isvalid == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.isvalid);
        }
        if (this.dealWith == null) {
            dest.writeInt(-1312);
        }else {
            dest.writeInt(this.dealWith);
        }

    }

    /**
     * Android reads this public static field by name when it unmarshals a ProductsRecommended.
     */
    public static Parcelable.Creator<ProductsRecommended> CREATOR = new Parcelable.Creator<ProductsRecommended>() {

        @Override
        public ProductsRecommended[] newArray(int size) {
            return new ProductsRecommended[size];
        }

        @Override
        public ProductsRecommended createFromParcel(Parcel parcel) {
            Integer prId = null;
            // readInt returns a primitive that is boxed here, and the check below turns the marker
            // back into null.
            prId = parcel.readInt();
            if (prId == -1312) {
                prId = null;
            }
            String productsTitle = null;
            productsTitle = parcel.readString();
            String productsImg = null;
            productsImg = parcel.readString();
            String productsContent = null;
            productsContent = parcel.readString();
            String videoId = null;
            videoId = parcel.readString();
            String productsWatermark = null;
            productsWatermark = parcel.readString();
            Float productsPrice = null;
            productsPrice = parcel.readFloat();
            // The Float is unboxed and compared numerically with -1312 widened to float. For
            // example, 19.9 is kept and -1312.0 becomes null.
            if (productsPrice == -1312) {
                productsPrice = null;
            }
            Date createtime = null;
            Object objcreatetime = parcel.readSerializable();
            // The placeholder means no date was set. Any other object is cast to Date.
            if (objcreatetime instanceof EmptySerializ) {
                createtime = null;
            }else {
                createtime = (Date)objcreatetime;
            }
            Integer isvalid = null;
            isvalid = parcel.readInt();
            if (isvalid == -1312) {
                isvalid = null;
            }
            Integer dealWith = null;
            dealWith = parcel.readInt();
            if (dealWith == -1312) {
                dealWith = null;
            }
            // The arguments must follow the constructor's parameter order. The reads above already
            // follow the write order.
            ProductsRecommended bean = new ProductsRecommended(prId, productsTitle, productsImg, productsContent, videoId, productsWatermark, productsPrice, createtime, isvalid, dealWith);
            return bean;

        }
    };
}
