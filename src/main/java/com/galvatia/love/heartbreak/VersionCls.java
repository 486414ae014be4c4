/*
 * Wraps the Android version block found under the JSON key android, so the whole version response
 * can be parsed by Gson and passed on as one Parcelable or Serializable value.
 */
package com.galvatia.love.heartbreak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.VersionCreator;

public class VersionCls implements Parcelable, Serializable {
    @SerializedName("android")    
    AndroidVersionCls androidVersionCls;

    public static final Parcelable.Creator<VersionCls> CREATOR = new VersionCreator();

    public VersionCls() {
        super();
    }

    public VersionCls(Parcel input) {
        super();
        // readParcelable needs the AndroidVersionCls class loader to rebuild the nested object
        // that writeParcelable tagged with its class name; a null field round-trips as null.
        androidVersionCls = input.readParcelable(AndroidVersionCls.class.getClassLoader());
    }

    @Override
	public int describeContents() {
        return 0;
    }

    public AndroidVersionCls getAndroidVersionCls() {
        return androidVersionCls;
    }

    public void setAndroidVersionCls(AndroidVersionCls androidVersionCls) {
        this.androidVersionCls = androidVersionCls;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(androidVersionCls, flags);
    }
}
