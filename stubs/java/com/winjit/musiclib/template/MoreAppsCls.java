/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * an entry of the more-apps list; it travels in Intents.
 */
package com.winjit.musiclib.template;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreAppsCls implements Parcelable {
    private String strAppName;
    private String strAppLink;
    private String strTLink;

    public static final Parcelable.Creator<MoreAppsCls> CREATOR = new Parcelable.Creator<MoreAppsCls>() {
        @Override
        public MoreAppsCls createFromParcel(Parcel source) {
            return new MoreAppsCls(source);
        }

        @Override
        public MoreAppsCls[] newArray(int size) {
            return new MoreAppsCls[size];
        }
    };

    public MoreAppsCls() {
    }

    private MoreAppsCls(Parcel in) {
        strAppName = in.readString();
        strAppLink = in.readString();
        strTLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strAppName);
        dest.writeString(strAppLink);
        dest.writeString(strTLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStrAppName() {
        return strAppName;
    }

    public void setStrAppName(String strAppName) {
        this.strAppName = strAppName;
    }

    public String getStrAppLink() {
        return strAppLink;
    }

    public void setStrAppLink(String strAppLink) {
        this.strAppLink = strAppLink;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public void setStrTLink(String strTLink) {
        this.strTLink = strTLink;
    }
}
