/*
 * Holds five Integer arrays, one per category named in the field comments, and ships them through
 * an Android Parcel. writeToParcel writes them with writeArray in a fixed order. The CREATOR reads
 * them back in that order, passing each through toIntegerArray to restore the Integer[] type
 * before the constructor stores them. The accessors store and return the arrays by reference, with
 * no copying.
 */
package com.dc.smalllivinghall.returnmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class NoDealMsgModel implements Parcelable {

    //投诉建议
    private Integer[] complaint;

    //申请成为客服
    private Integer[] orderServiceUsers;

    //申请入住自营区
    private Integer[] orderGoodUsers;

    //模拟找工作
    private Integer[] findNewUsers;

    //客户来访
    private Integer[] customerReviewUsers;

    public NoDealMsgModel(){}

    public NoDealMsgModel(Integer[] complaint, Integer[] orderServiceUsers, Integer[] orderGoodUsers, Integer[] findNewUsers, Integer[] customerReviewUsers){
        this.complaint = complaint;
        this.orderServiceUsers = orderServiceUsers;
        this.orderGoodUsers = orderGoodUsers;
        this.findNewUsers = findNewUsers;
        this.customerReviewUsers = customerReviewUsers;
    }

    public Integer[] getComplaint() {
        return complaint;
    }

    public void setComplaint(Integer[] complaint) {
        this.complaint = complaint;
    }

    public void setOrderServiceUsers(Integer[] orderServiceUsers) {
        this.orderServiceUsers = orderServiceUsers;
    }

    public Integer[] getOrderServiceUsers() {
        return orderServiceUsers;
    }

    public void setOrderGoodUsers(Integer[] orderGoodUsers) {
        this.orderGoodUsers = orderGoodUsers;
    }

    public Integer[] getOrderGoodUsers() {
        return orderGoodUsers;
    }

    public void setFindNewUsers(Integer[] findNewUsers) {
        this.findNewUsers = findNewUsers;
    }

    public Integer[] getFindNewUsers() {
        return findNewUsers;
    }

    public void setCustomerReviewUsers(Integer[] customerReviewUsers) {
        this.customerReviewUsers = customerReviewUsers;
    }

    public Integer[] getCustomerReviewUsers() {
        return customerReviewUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeArray records the length and then each element together with its type. A null array
        // is written as a marker so it comes back as null.
        dest.writeArray(complaint);
        dest.writeArray(orderServiceUsers);
        dest.writeArray(orderGoodUsers);
        dest.writeArray(findNewUsers);
        dest.writeArray(customerReviewUsers);
    }

    // readArray yields an Object[], so copy it into an Integer[]
    private static Integer[] toIntegerArray(Object[] array) {
        // Null in gives null out, so an unset array stays unset after the round trip.
        if (array == null) {
            return null;
        }
        // copyOf builds a new Integer[] of the same length; for example, Object[]{4, 7} becomes
        // Integer[]{4, 7}. Any element that is not an Integer makes it throw ArrayStoreException.
        return Arrays.copyOf(array, array.length, Integer[].class);
    }

    public static Creator<NoDealMsgModel> CREATOR = new Creator<NoDealMsgModel>() {
        @Override
        public NoDealMsgModel[] newArray(int size) {
            return new NoDealMsgModel[size];
        }

        @Override
        public NoDealMsgModel createFromParcel(Parcel source) {
            ClassLoader classLoader = this.getClass().getClassLoader();
            // Reads must follow the write order complaint, orderServiceUsers, orderGoodUsers,
            // findNewUsers, customerReviewUsers, or values land in the wrong fields.
            Integer[] complaint  = toIntegerArray(source.readArray(classLoader));
            Integer[] orderServiceUsers  = toIntegerArray(source.readArray(classLoader));
            Integer[] orderGoodUsers  = toIntegerArray(source.readArray(classLoader));
            Integer[] findNewUsers  = toIntegerArray(source.readArray(classLoader));
            Integer[] customerReviewUsers  = toIntegerArray(source.readArray(classLoader));
            return new NoDealMsgModel(complaint,orderServiceUsers, orderGoodUsers, findNewUsers, customerReviewUsers);
        }
    };
}
