/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * a song as the library plays it; it travels in Intents.
 */
package com.winjit.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioCls implements Parcelable {
    private int iId;
    private String strTitle;
    private String strAlbum;
    private String strArtist;
    private String strComposer;
    private String strSLinkLow;
    private String strSLinkMid;
    private String strCategory;
    private String strSLink;

    public static final Parcelable.Creator<AudioCls> CREATOR = new Parcelable.Creator<AudioCls>() {
        @Override
        public AudioCls createFromParcel(Parcel source) {
            return new AudioCls(source);
        }

        @Override
        public AudioCls[] newArray(int size) {
            return new AudioCls[size];
        }
    };

    public AudioCls() {
    }

    private AudioCls(Parcel in) {
        iId = in.readInt();
        strTitle = in.readString();
        strAlbum = in.readString();
        strArtist = in.readString();
        strComposer = in.readString();
        strSLinkLow = in.readString();
        strSLinkMid = in.readString();
        strCategory = in.readString();
        strSLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(strTitle);
        dest.writeString(strAlbum);
        dest.writeString(strArtist);
        dest.writeString(strComposer);
        dest.writeString(strSLinkLow);
        dest.writeString(strSLinkMid);
        dest.writeString(strCategory);
        dest.writeString(strSLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrAlbum() {
        return strAlbum;
    }

    public void setStrAlbum(String strAlbum) {
        this.strAlbum = strAlbum;
    }

    public void setStrArtist(String strArtist) {
        this.strArtist = strArtist;
    }

    public void setStrComposer(String strComposer) {
        this.strComposer = strComposer;
    }

    public void setStrSLinkLow(String strSLinkLow) {
        this.strSLinkLow = strSLinkLow;
    }

    public void setStrSLinkMid(String strSLinkMid) {
        this.strSLinkMid = strSLinkMid;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }

    public String getStrSLink() {
        return strSLink;
    }

    public void setStrSLink(String strSLink) {
        this.strSLink = strSLink;
    }
}
