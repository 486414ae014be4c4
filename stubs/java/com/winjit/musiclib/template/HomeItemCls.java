/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * an item of the library's home menu: a title with its screen and songs, or the settings or
 * share entry; it travels in Intents.
 */
package com.winjit.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeItemCls implements Parcelable {
    private String strTitleText;
    private Class<?> itemActivity;
    private Class<?> itemFragment;
    private ArrayList<AudioCls> alAudio;
    private boolean settingRequired;
    private boolean shareAppRequired;

    public static final Parcelable.Creator<HomeItemCls> CREATOR = new Parcelable.Creator<HomeItemCls>() {
        @Override
        public HomeItemCls createFromParcel(Parcel source) {
            return new HomeItemCls(source);
        }

        @Override
        public HomeItemCls[] newArray(int size) {
            return new HomeItemCls[size];
        }
    };

    public HomeItemCls() {
    }

    private HomeItemCls(Parcel in) {
        strTitleText = in.readString();
        itemActivity = (Class<?>) in.readSerializable();
        itemFragment = (Class<?>) in.readSerializable();
        alAudio = in.createTypedArrayList(AudioCls.CREATOR);
        settingRequired = in.readInt() != 0;
        shareAppRequired = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strTitleText);
        dest.writeSerializable(itemActivity);
        dest.writeSerializable(itemFragment);
        dest.writeTypedList(alAudio);
        dest.writeInt(settingRequired ? 1 : 0);
        dest.writeInt(shareAppRequired ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStrTitleText() {
        return strTitleText;
    }

    public void setStrTitleText(String strTitleText) {
        this.strTitleText = strTitleText;
    }

    public void setItemActivity(Class<?> itemActivity) {
        this.itemActivity = itemActivity;
    }

    public void setItemFragment(Class<?> itemFragment) {
        this.itemFragment = itemFragment;
    }

    public ArrayList<AudioCls> getAlAudio() {
        return alAudio;
    }

    public void setAlAudio(ArrayList<AudioCls> alAudio) {
        this.alAudio = alAudio;
    }

    public void setSettingRequired(boolean settingRequired) {
        this.settingRequired = settingRequired;
    }

    public void setShareAppRequired(boolean shareAppRequired) {
        this.shareAppRequired = shareAppRequired;
    }
}
