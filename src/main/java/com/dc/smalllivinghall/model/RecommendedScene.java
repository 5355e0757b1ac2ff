/*
 * Carries one recommended-scene record so Android can pass it between components as a Parcelable.
 * The record holds its user and shop, media strings, promotion text, product id and price,
 * engagement counters and status flags. writeToParcel flattens the fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order before rebuilding the object through
 * the all-fields constructor. Null numbers travel as the marker -1312 (-1312.0F for the price),
 * and a null creation time travels as an EmptySerializ instance, so the writer and the reader must
 * agree on these markers and on field order.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 推荐场景表
 * </p>
 *
 */
public class RecommendedScene implements Parcelable {

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel. A Parcel
     * carries no field names, so these reads must mirror writeToParcel step for step; one skipped
     * or swapped read shifts every later value.
     */
    public static Creator<RecommendedScene> CREATOR = new Creator<RecommendedScene>() {

        // Lets the framework allocate a typed array when an array or list of these objects is
        // unparcelled; the slots start out null.
        @Override
        public RecommendedScene[] newArray(int size) {
            return new RecommendedScene[size];
        }

        @Override
        public RecommendedScene createFromParcel(Parcel source) {
            // Inside the anonymous class, getClass() is the Creator's own class, whose loader can
            // resolve the app's model types; readParcelable needs it to rebuild the nested Users
            // and Shop.
            ClassLoader cl = getClass().getClassLoader();
            // Comparing an Integer with an int literal unboxes it, so this is a value check. -1312
            // is what writeToParcel writes for a null sceneId, so such a record reads back null; a
            // field that really held -1312 also comes back null.
            Integer scene_id = source.readInt();
            if (scene_id == -1312)
                scene_id = null;
            // Users and then Shop follow the id, matching the two writeParcelable calls near the
            // start of writeToParcel.
            Users users = source.readParcelable(cl);
            Shop shop = source.readParcelable(cl);
            String scene_title = source.readString();
            String scene_img = source.readString();
            String video = source.readString();
            String scene_watermark = source.readString();
            Integer recommendation = source.readInt();
            if (recommendation == -1312)
                recommendation = null;
            String recommended_content = source.readString();
            Integer products_id = source.readInt();
            if (products_id == -1312)
                products_id = null;
            // The price is the only float slot, and its marker is checked by exact float equality:
            // 19.9F passes through unchanged, while -1312.0F becomes null.
            Float products_price = source.readFloat();
            if (products_price == -1312.0F)
                products_price = null;
            Integer share = source.readInt();
            if (share == -1312)
                share = null;
            Integer collect = source.readInt();
            if (collect == -1312)
                collect = null;
            Integer resay = source.readInt();
            if (resay == -1312)
                resay = null;
            Integer love = source.readInt();
            if (love == -1312)
                love = null;
            Integer click = source.readInt();
            if (click == -1312)
                click = null;
            Integer recommended_count = source.readInt();
            if (recommended_count == -1312)
                recommended_count = null;
            Integer isvalid = source.readInt();
            if (isvalid == -1312)
                isvalid = null;
            // This slot is never a raw null. writeToParcel sends either the Date or an
            // EmptySerializ instance, so an EmptySerializ here leaves createtime null and anything
            // else is cast to Date.
            Serializable serializable = source.readSerializable();
            Date createtime = null;
            if (serializable instanceof EmptySerializ == false) {
                createtime = (Date) serializable;
            }
            Integer dealWith = source.readInt();
            if (dealWith == -1312)
                dealWith = null;
            Integer isdefault = source.readInt();
            if (isdefault == -1312)
                isdefault = null;
            // sceneType is read last because writeToParcel writes it last.
            String sceneType = source.readString();
            // Arguments must follow the constructor's parameter order exactly. Many neighbours
            // share a type (eight Integer fields in a row, several Strings), so a swap would still
            // compile and would quietly mix up fields.
            return new RecommendedScene(scene_id, users, shop, scene_title, scene_img, video,
                    scene_watermark, recommendation, recommended_content, products_id,
                    products_price, share, collect, resay, love, click, recommended_count, isvalid,
                    createtime, dealWith, isdefault, sceneType);
        }
    };

    /**
     * Every numeric field is boxed so it can be null; the markers in writeToParcel and CREATOR
     * carry those nulls across a Parcel.
     */
    private Integer sceneId;
    private Users users;
    private Shop shop;
    private String sceneTitle;
    private String sceneImg;
    private String video;
    private String sceneWatermark;
    private Integer recommendation;
    private String recommendedContent;
    private Integer productsId;
    private Float productsPrice;
    private Integer share;
    private Integer collect;
    private Integer resay;
    private Integer love;
    private Integer click;
    private Integer recommendedCount;
    private Integer isvalid;
    private Date createtime;
    private Integer dealWith;
    private Integer isdefault;
    private String sceneType;

    /**
     * Leaves every field null. writeToParcel still handles such an instance, because the boxed
     * numbers and the date are replaced by markers.
     */
    public RecommendedScene() {
        super();
    }

    /**
     * CREATOR calls this with the values it read. Each reference is stored as given; the Date and
     * the nested objects are not copied.
     */
    public RecommendedScene(Integer sceneId, Users users, Shop shop, String sceneTitle,
            String sceneImg, String video, String sceneWatermark, Integer recommendation,
            String recommendedContent, Integer productsId, Float productsPrice, Integer share,
            Integer collect, Integer resay, Integer love, Integer click, Integer recommendedCount,
            Integer isvalid, Date createtime, Integer dealWith, Integer isdefault, String sceneType) {
        super();
        this.sceneId = sceneId;
        this.users = users;
        this.shop = shop;
        this.sceneTitle = sceneTitle;
        this.sceneImg = sceneImg;
        this.video = video;
        this.sceneWatermark = sceneWatermark;
        this.recommendation = recommendation;
        this.recommendedContent = recommendedContent;
        this.productsId = productsId;
        this.productsPrice = productsPrice;
        this.share = share;
        this.collect = collect;
        this.resay = resay;
        this.love = love;
        this.click = click;
        this.recommendedCount = recommendedCount;
        this.isvalid = isvalid;
        this.createtime = createtime;
        this.dealWith = dealWith;
        this.isdefault = isdefault;
        this.sceneType = sceneType;
    }

    /**
     * 应用场景编号
     */
    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * 应用场景编号
     */
    public Integer getSceneId() {
        return this.sceneId;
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
     * 店铺
     */
    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * 店铺
     */
    public Shop getShop() {
        return this.shop;
    }

    /**
     * 应用场景标题
     */
    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    /**
     * 应用场景标题
     */
    public String getSceneTitle() {
        return this.sceneTitle;
    }

    /**
     * 应用场景封面图片
     */
    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    /**
     * 应用场景封面图片
     */
    public String getSceneImg() {
        return this.sceneImg;
    }

    /**
     * 应用场景视频
     */
    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * 应用场景视频
     */
    public String getVideo() {
        return this.video;
    }

    /**
     * 应用场景水印
     */
    public void setSceneWatermark(String sceneWatermark) {
        this.sceneWatermark = sceneWatermark;
    }

    /**
     * 应用场景水印
     */
    public String getSceneWatermark() {
        return this.sceneWatermark;
    }

    /**
     * 是否为金牌推荐
     */
    public void setRecommendation(Integer recommendation) {
        this.recommendation = recommendation;
    }

    /**
     * 是否为金牌推荐
     */
    public Integer getRecommendation() {
        return this.recommendation;
    }

    /**
     * 金牌推荐内容
     */
    public void setRecommendedContent(String recommendedContent) {
        this.recommendedContent = recommendedContent;
    }

    /**
     * 金牌推荐内容
     */
    public String getRecommendedContent() {
        return this.recommendedContent;
    }

    /**
     * 产品表主键
     */
    public void setProductsId(Integer productsId) {
        this.productsId = productsId;
    }

    /**
     * 产品表主键
     */
    public Integer getProductsId() {
        return this.productsId;
    }

    /**
     * 产品价格
     */
    public void setProductsPrice(Float productsPrice) {
        this.productsPrice = productsPrice;
    }

    /**
     * 产品价格
     */
    public Float getProductsPrice() {
        return this.productsPrice;
    }

    /**
     * 分享次数
     */
    public void setShare(Integer share) {
        this.share = share;
    }

    /**
     * 分享次数
     */
    public Integer getShare() {
        return this.share;
    }

    /**
     * 收藏次数
     */
    public void setCollect(Integer collect) {
        this.collect = collect;
    }

    /**
     * 收藏次数
     */
    public Integer getCollect() {
        return this.collect;
    }

    /**
     * 点赞（转发）次数
     */
    public void setResay(Integer resay) {
        this.resay = resay;
    }

    /**
     * 点赞（转发）次数
     */
    public Integer getResay() {
        return this.resay;
    }

    /**
     * 心数量
     */
    public void setLove(Integer love) {
        this.love = love;
    }

    /**
     * 心数量
     */
    public Integer getLove() {
        return this.love;
    }

    /**
     * 点击次数
     */
    public void setClick(Integer click) {
        this.click = click;
    }

    /**
     * 点击次数
     */
    public Integer getClick() {
        return this.click;
    }

    /**
     * 推荐次数
     */
    public void setRecommendedCount(Integer recommendedCount) {
        this.recommendedCount = recommendedCount;
    }

    /**
     * 推荐次数
     */
    public Integer getRecommendedCount() {
        return this.recommendedCount;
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
     * 是否默认
     */
    public void setIsdefault(Integer isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * 是否默认
     */
    public Integer getIsdefault() {
        return this.isdefault;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSceneType() {
        return this.sceneType;
    }

    /**
     * None of the written values is a file descriptor, so no special-contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order that CREATOR.createFromParcel reads back. Any field added,
     * removed or moved here needs the same change there, in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer takes exactly one int slot, using -1312 when the field is null, so
        // the slot is always present and the reader stays aligned.
        if (sceneId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(sceneId);
        }
        // flags is passed on so that the nested Users and Shop are written under the same write
        // flags as this object.
        dest.writeParcelable(users, flags);
        dest.writeParcelable(shop, flags);
        dest.writeString(sceneTitle);
        dest.writeString(sceneImg);
        dest.writeString(video);
        dest.writeString(sceneWatermark);
        if (recommendation == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(recommendation);
        }
        dest.writeString(recommendedContent);
        if (productsId == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(productsId);
        }
        // A null price is written as -1312.0F and a real price as its float value; this slot is a
        // float, so the reader must use readFloat here.
        if (productsPrice == null) {
            dest.writeFloat(-1312.0F);
        } else {
            dest.writeFloat(productsPrice);
        }
        if (share == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(share);
        }
        if (collect == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(collect);
        }
        if (resay == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(resay);
        }
        if (love == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(love);
        }
        if (click == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(click);
        }
        if (recommendedCount == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(recommendedCount);
        }
        if (isvalid == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isvalid);
        }
        // A null time is replaced by a fresh EmptySerializ, so the reader always finds a
        // Serializable object here and can recognise "no time" by its type.
        if (createtime == null) {
            EmptySerializ emptySerializ = new EmptySerializ();
            dest.writeSerializable(emptySerializ);
        } else {
            dest.writeSerializable(createtime);
        }
        if (dealWith == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(dealWith);
        }
        if (isdefault == null) {
            dest.writeInt(-1312);
        } else {
            dest.writeInt(isdefault);
        }
        // sceneType fills the final slot, so a new field appended after it must also be read after
        // sceneType in CREATOR.
        dest.writeString(sceneType);

    }

}
