/*
 * Holds one product record as a mutable bean and lets Android pass it between components inside a
 * Parcel. The full constructor and the setters fill twenty-one boxed fields. writeToParcel
 * flattens them in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order before calling the full constructor, so the writer and the reader must change together. A
 * null Integer, Float or Long is written as -1312 and turned back into null on read, and a null
 * Date travels as an EmptySerializ instance. Strings and the two nested objects go through
 * Parcel's own string and parcelable calls.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
* 本表主要用于展示产品列表
*/
public class VAppProductlist implements Parcelable {

	/**
	 * Every field is boxed so it can be null. Adding a field means adding it at the same position
	 * in the constructor, writeToParcel and createFromParcel.
	 */
	private Integer productId;
    private ProductCategories productCategories;
    private Shop shop;
    private String productTitle;
    private String titleImg;
    private String productImg;
    private String productDetail;
    /**
     * The three Float fields share the -1312 null marker with the Integer ones, so a stored price
     * of exactly -1312.0 comes back as null after a parcel round trip.
     */
    private Float productPrice;
    private Float zkPrice;
    private Float productPreferential;
    private Integer inStock;
    private Integer love;
    private Integer click;
    private Integer isvalid;
    private Date createtime;
    private Integer dealWith;
    private Integer recommendCount;
    private Integer state;
    private Integer factory;
    /**
     * xihuan and shu are declared Long and pass through the Parcel as 64-bit longs (see
     * writeToParcel).
     */
    private Long xihuan;

    private Long shu;
    /**
     * Leaves every field null. Parcelling such an object writes the -1312 marker into each numeric
     * slot and an EmptySerializ for createtime.
     */
    public VAppProductlist() {
    }

	
    /**
     * Stores each argument by reference without checks. createFromParcel passes its decoded values
     * in this parameter order, so reordering parameters silently swaps fields wherever
     * neighbouring types match.
     */
    public VAppProductlist(Integer productId, ProductCategories productCategories, Shop shop, String productTitle, String titleImg, String productImg, String productDetail, Float productPrice, Float zkPrice, Float productPreferential, Integer inStock, Integer love, Integer click, Integer isvalid, Date createtime, Integer dealWith, Integer recommendCount, Integer state, Integer factory, Long xihuan,Long shu) {
        this.productId = productId;
        this.productCategories = productCategories;
        this.shop = shop;
        this.productTitle = productTitle;
        this.titleImg = titleImg;
        this.productImg = productImg;
        this.productDetail = productDetail;
        this.productPrice = productPrice;
        this.zkPrice = zkPrice;
        this.productPreferential = productPreferential;
        this.inStock = inStock;
        this.love = love;
        this.click = click;
        this.isvalid = isvalid;
        this.createtime = createtime;
        this.dealWith = dealWith;
        this.recommendCount = recommendCount;
        this.state = state;
        this.factory = factory;
        this.xihuan = xihuan;
        this.shu = shu;
    }
   
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductId() {
        return this.productId;
    }

    public void setProductCategories(ProductCategories productCategories) {
        this.productCategories = productCategories;
    }

    public ProductCategories getProductCategories() {
        return this.productCategories;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public Shop getShop() {
        return this.shop;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductTitle() {
        return this.productTitle;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitleImg() {
        return this.titleImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getProductDetail() {
        return this.productDetail;
    }

    public void setProductPrice(Float productPrice) {
        this.productPrice = productPrice;
    }

    public Float getProductPrice() {
        return this.productPrice;
    }

    public void setZkPrice(Float zkPrice) {
        this.zkPrice = zkPrice;
    }

    public Float getZkPrice() {
        return this.zkPrice;
    }

    public void setProductPreferential(Float productPreferential) {
        this.productPreferential = productPreferential;
    }

    public Float getProductPreferential() {
        return this.productPreferential;
    }

    public void setInStock(Integer inStock) {
        this.inStock = inStock;
    }

    public Integer getInStock() {
        return this.inStock;
    }

    public void setLove(Integer love) {
        this.love = love;
    }

    public Integer getLove() {
        return this.love;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public Integer getClick() {
        return this.click;
    }

    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }

    public Integer getIsvalid() {
        return this.isvalid;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    public void setDealWith(Integer dealWith) {
        this.dealWith = dealWith;
    }

    public Integer getDealWith() {
        return this.dealWith;
    }

    public void setRecommendCount(Integer recommendCount) {
        this.recommendCount = recommendCount;
    }

    public Integer getRecommendCount() {
        return this.recommendCount;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return this.state;
    }

    public void setFactory(Integer factory) {
        this.factory = factory;
    }

    public Integer getFactory() {
        return this.factory;
    }

    public void setXihuan(Long xihuan) {
        this.xihuan = xihuan;
    }

    public Long getXihuan() {
        return this.xihuan;
    }

    public void setShu(Long shu) {
        this.shu = shu;
    }

    public Long getShu() {
        return this.shu;
    }

    //parcelable
    public int describeContents(){
        // Returns 0, the value that declares no special contents, such as file descriptors, in the
        // written parcel.
        return 0;
    }
    /**
     * Android looks this field up by name to rebuild objects. newArray serves typed array reads,
     * and createFromParcel rebuilds one object.
     */
    public static Parcelable.Creator<VAppProductlist> CREATOR = new Parcelable.Creator<VAppProductlist>() {
        public VAppProductlist[] newArray(int size) {
            return new VAppProductlist[size];
        }
        public VAppProductlist createFromParcel(Parcel in) {

            // The class loader of this anonymous Creator is handed to readParcelable so the nested
            // ProductCategories and Shop can be instantiated.
            ClassLoader loader=getClass().getClassLoader();
            int productIdValue=in.readInt();
            // Example: a null productId was written as -1312 and comes back as null here, while a
            // written 42 is boxed back to 42.
            Integer productId= (productIdValue == -1312) ? null : productIdValue;
            // The nested objects must be read right after productId and before the four strings,
            // matching where writeToParcel put them.
            ProductCategories productCategories= (ProductCategories) in.readParcelable(loader);
            Shop shop= (Shop) in.readParcelable(loader);
            String productTitle=in.readString();
            String titleImg=in.readString();
            String productImg=in.readString();
            String productDetail=in.readString();
            float productPriceValue=in.readFloat();
            // The comparison widens -1312 to -1312.0f, which is exactly the float that
            // writeFloat(-1312) stored for a null price.
            Float productPrice= (productPriceValue == -1312) ? null : productPriceValue;
            float zkPriceValue=in.readFloat();
            Float zkPrice= (zkPriceValue == -1312) ? null : zkPriceValue;
            float productPreferentialValue=in.readFloat();
            Float productPreferential= (productPreferentialValue == -1312) ? null : productPreferentialValue;
            int inStockValue=in.readInt();
            Integer inStock= (inStockValue == -1312) ? null : inStockValue;
            int loveValue=in.readInt();
            Integer love= (loveValue == -1312) ? null : loveValue;
            int clickValue=in.readInt();
            Integer click= (clickValue == -1312) ? null : clickValue;
            int isvalidValue=in.readInt();
            Integer isvalid= (isvalidValue == -1312) ? null : isvalidValue;
            // readSerializable returns the object that was written. An EmptySerializ means
            // createtime was null, and anything else is cast to Date.
            Serializable se=in.readSerializable();
            Date createtime= (se instanceof EmptySerializ) ? null : (Date)se;
            int dealWithValue=in.readInt();
            Integer dealWith= (dealWithValue == -1312) ? null : dealWithValue;
            int recommendCountValue=in.readInt();
            Integer recommendCount= (recommendCountValue == -1312) ? null : recommendCountValue;
            int stateValue=in.readInt();
            Integer state= (stateValue == -1312) ? null : stateValue;
            int factoryValue=in.readInt();
            Integer factory= (factoryValue == -1312) ? null : factoryValue;
            long xihuanValue=in.readLong();
            // This value is read back whole from the long written by writeToParcel.
            Long xihuan=(xihuanValue == -1312) ? null : (long)xihuanValue;
            // shu is read like xihuan, as a full long, and must stay the last value read.
            long shuValue=in.readLong();
            Long shu=(shuValue == -1312) ? null : (long)shuValue;
            // The decoded values are passed in constructor order, which here equals the read
            // order.
            return new VAppProductlist(productId,productCategories,shop,productTitle,titleImg,productImg,productDetail,productPrice,zkPrice,productPreferential,inStock,love,click,isvalid,createtime,dealWith,recommendCount,state,factory,xihuan,shu);
        }
    };
    /**
     * Parcel stores no field names, so this sequence must mirror createFromParcel exactly. One
     * extra, missing or retyped value shifts every value read after it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // A null box cannot be unboxed into writeInt without a NullPointerException, so the -1312
        // marker is written instead.
        if(productId==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(productId);
        }
        // flags is passed on so the nested objects are written under the same write flags as this
        // call.
        dest.writeParcelable(productCategories,flags);
        dest.writeParcelable(shop,flags);
        // Strings need no marker because writeString and readString carry null themselves.
        dest.writeString(productTitle);
        dest.writeString(titleImg);
        dest.writeString(productImg);
        dest.writeString(productDetail);
        // Prices use writeFloat with the same marker, matched by readFloat in createFromParcel.
        if(productPrice==null){
            dest.writeFloat(-1312);
        }
        else{
            dest.writeFloat(productPrice);
        }
        if(zkPrice==null){
            dest.writeFloat(-1312);
        }
        else{
            dest.writeFloat(zkPrice);
        }
        if(productPreferential==null){
            dest.writeFloat(-1312);
        }
        else{
            dest.writeFloat(productPreferential);
        }
        if(inStock==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(inStock);
        }
        if(love==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(love);
        }
        if(click==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(click);
        }
        if(isvalid==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(isvalid);
        }
        // An EmptySerializ object is written instead of null so the reader can recognise a missing
        // date with instanceof.
        if(createtime==null){
            dest.writeSerializable(new EmptySerializ());
        }
        else{
            dest.writeSerializable(createtime);
        }
        if(dealWith==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(dealWith);
        }
        if(recommendCount==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(recommendCount);
        }
        if(state==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(state);
        }
        if(factory==null){
            dest.writeInt(-1312);
        }
        else{
            dest.writeInt(factory);
        }
        if(xihuan==null){
            dest.writeLong(-1312);
        }else{
            // All 64 bits are kept. A Long equal to -1312 reads back as null.
            dest.writeLong(xihuan);
        }

        // shu goes out through writeLong as the last value, matching the final readLong in
        // createFromParcel.
        if(shu==null){
            dest.writeLong(-1312);
        }else{
            dest.writeLong(shu);
        }
    }
}
