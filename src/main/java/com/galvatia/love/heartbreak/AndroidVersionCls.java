/*
 * Holds two version entries, a current and a threshold, each as an int code plus a name. Gson
 * fills them from the JSON keys current, currentname, threshold and thresholdname, and the object
 * is carried between components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep one field order: threshold int, threshold name, current int, current name. Changing either
 * side alone shifts every later read onto the wrong value.
 */
package com.galvatia.love.heartbreak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.AndroidVersionCreator;

public class AndroidVersionCls implements Parcelable, Serializable {
	/**
	 * Explicit serial version, so serialized instances do not depend on a computed class hash.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("current")
    private int iCurrent;
    @SerializedName("currentname") 
    private String strCurrentName;
    @SerializedName("threshold") 
    private int iThreshold;
    @SerializedName("thresholdname") 
    private String strThresholdName;

    /**
     * Parcel rebuilds instances through this creator, and writeToParcel output is only readable in
     * the Parcel constructor's field order.
     */
    public static final Parcelable.Creator<AndroidVersionCls> CREATOR = new AndroidVersionCreator();

    public AndroidVersionCls(Parcel input) {
        super();
        iThreshold = input.readInt();
        strThresholdName = input.readString();
        iCurrent = input.readInt();
        strCurrentName = input.readString();
    }

    @Override
	public int describeContents() {
        return 0;
    }

    public String getStrCurrentName() {
        return strCurrentName;
    }

    public String getStrThresholdName() {
        return strThresholdName;
    }

    public int getiCurrent() {
        return iCurrent;
    }

    public int getiThreshold() {
        return iThreshold;
    }

    public void setStrCurrentName(String strCurrentName) {
        this.strCurrentName = strCurrentName;
    }

    public void setStrThresholdName(String strThresholdName) {
        this.strThresholdName = strThresholdName;
    }

    public void setiCurrent(int iCurrent) {
        this.iCurrent = iCurrent;
    }

    public void setiThreshold(int iThreshold) {
        this.iThreshold = iThreshold;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iThreshold);
        dest.writeString(strThresholdName);
        dest.writeInt(iCurrent);
        dest.writeString(strCurrentName);
    }

}
