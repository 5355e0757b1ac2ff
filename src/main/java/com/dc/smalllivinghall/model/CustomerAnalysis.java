/*
 * Holds one customer-analysis record, made up of a user, a start and end date, three frequency
 * strings, a money amount and several integer flags, and moves it through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so both must change together. Null Integer and Float values travel as the
 * sentinel -1312, and each of the three nullable dates travels as either a Date or an
 * EmptySerializ marker.
 */
package com.dc.smalllivinghall.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CustomerAnalysis implements Parcelable {

    /**
     * Constructor called by CREATOR; its arguments follow the parcel order, so the values read can
     * be passed in directly.
     */
    public CustomerAnalysis(Integer analysisId, Users users, Date startTime, Date endTime, String frequencyContact, String arrivalFrequency, String consumptionFrequency, Float frequencyMoney, Integer toShop, Integer isvalid, Date createtime, Integer dealWith) {
        super();
        this.analysisId = analysisId;
        this.users = users;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequencyContact = frequencyContact;
        this.arrivalFrequency = arrivalFrequency;
        this.consumptionFrequency = consumptionFrequency;
        this.frequencyMoney = frequencyMoney;
        this.toShop = toShop;
        this.isvalid = isvalid;
        this.createtime = createtime;
        this.dealWith = dealWith;
    }

    private Integer analysisId;

    private Users users;

    private Date startTime;

    private Date endTime;

    private String frequencyContact;

    private String arrivalFrequency;

    private String consumptionFrequency;

    private Float frequencyMoney;

    private Integer toShop;

    private Integer isvalid;

    private Date createtime;

    private Integer dealWith;

    /**
     * Android finds this factory by the field name CREATOR when it rebuilds a CustomerAnalysis
     * from a parcel.
     */
    public static Creator<CustomerAnalysis> CREATOR = new Creator<CustomerAnalysis>() {
        @Override
        public CustomerAnalysis createFromParcel(Parcel source) {
            // The factory's class loader is passed to readParcelable so the nested Users object
            // can be created.
            ClassLoader classLoader = getClass().getClassLoader();
            int analysisId = source.readInt();
            Users users = source.readParcelable(classLoader);
            // startTime, endTime and createtime each take one serializable slot; each is checked
            // for the EmptySerializ marker separately, so any one of them can be null without
            // affecting the others.
            Object objStart = source.readSerializable();
            Date startTime = null;
            if (!(objStart instanceof EmptySerializ)) {
                startTime = (Date) objStart;
            }
            Object objEnd = source.readSerializable();
            Date endTime = null;
            if (!(objEnd instanceof EmptySerializ)) {
                endTime = (Date) objEnd;
            }
            String frequencyContact = source.readString();
            String arrivalFrequency = source.readString();
            String consumptionFrequency = source.readString();
            // readFloat returns a primitive float, which is boxed here so that the -1312 check
            // below can give null.
            Float frequencyMoneyFloat = source.readFloat();
            // toShop, isValid and dealWith keep the write order of toShop, isvalid, then
            // createtime, then dealWith; dealWith comes after the createtime slot, not next to the
            // other ints.
            int toShop = source.readInt();
            int isValid = source.readInt();
            Object object = source.readSerializable();
            Date createTime = null;
            if (!(object instanceof EmptySerializ)) {
                createTime = (Date) object;
            }
            int dealWith = source.readInt();
            // Each value is compared with -1312 and mapped to null on a match. For the money
            // value, the int -1312 is widened to the float -1312.0f, which matches the value
            // writeFloat stored for a null amount exactly, so a null amount round-trips as null.
            return new CustomerAnalysis(analysisId == -1312 ? null : analysisId, users, startTime, endTime, frequencyContact, arrivalFrequency, consumptionFrequency, frequencyMoneyFloat == -1312 ? null : frequencyMoneyFloat, toShop == -1312 ? null : toShop, isValid == -1312 ? null : isValid, createTime, dealWith == -1312 ? null : dealWith);
        }

        @Override
        public CustomerAnalysis[] newArray(int size) {
            return new CustomerAnalysis[size];
        }
    };

    /**
     * No-arg constructor; all fields start as null until the setters are called.
     */
    public CustomerAnalysis() {

    }

    public void setAnalysisId(Integer analysisId) {
        this.analysisId = analysisId;
    }

    public Integer getAnalysisId() {
        return this.analysisId;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public Users getUsers() {
        return this.users;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setFrequencyContact(String frequencyContact) {
        this.frequencyContact = frequencyContact;
    }

    public String getFrequencyContact() {
        return this.frequencyContact;
    }

    public void setArrivalFrequency(String arrivalFrequency) {
        this.arrivalFrequency = arrivalFrequency;
    }

    public String getArrivalFrequency() {
        return this.arrivalFrequency;
    }

    public void setConsumptionFrequency(String consumptionFrequency) {
        this.consumptionFrequency = consumptionFrequency;
    }

    public String getConsumptionFrequency() {
        return this.consumptionFrequency;
    }

    public void setFrequencyMoney(Float frequencyMoney) {
        this.frequencyMoney = frequencyMoney;
    }

    public Float getFrequencyMoney() {
        return this.frequencyMoney;
    }

    public void setToShop(Integer toShop) {
        this.toShop = toShop;
    }

    public Integer getToShop() {
        return this.toShop;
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

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null analysisId is written as -1312 because writeInt cannot take null.
        dest.writeInt(analysisId == null ? -1312 : analysisId);
        dest.writeParcelable(users, flags);
        // Null start and end dates are swapped for an EmptySerializ so the reader always finds an
        // object it can tell apart by type.
        dest.writeSerializable((startTime == null) ? new EmptySerializ() : startTime);
        dest.writeSerializable((endTime == null) ? new EmptySerializ() : endTime);
        dest.writeString(frequencyContact);
        dest.writeString(arrivalFrequency);
        dest.writeString(consumptionFrequency);
        // The -1312 sentinel also covers the Float field: it is widened to float for writeFloat
        // and recognised by the same comparison when read back.
        dest.writeFloat(frequencyMoney == null ? -1312 : frequencyMoney);
        dest.writeInt(toShop == null ? -1312 : toShop);
        dest.writeInt(isvalid == null ? -1312 : isvalid);
        dest.writeSerializable((createtime == null) ? new EmptySerializ() : createtime);
        dest.writeInt(dealWith == null ? -1312 : dealWith);
    }
}
