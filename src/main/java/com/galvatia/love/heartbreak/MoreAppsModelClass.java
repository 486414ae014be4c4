/*
 * Describes one entry of a more-apps list (an int id, app name, app link and a TLink string),
 * filled by Gson from the JSON keys on each field and passed between components as a Parcelable.
 */
package com.galvatia.love.heartbreak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.MoreAppsCreator;

public class MoreAppsModelClass implements Parcelable {
	@SerializedName("Id")
    int id;
    @SerializedName("AppName")
    String appName;
    @SerializedName("AppLink") 
    String appLink;
    @SerializedName("TLink")
    String tLink;


    /**
     * Raw-typed creator that Parcel uses to rebuild entries; the Parcel constructor delegates to
     * readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new MoreAppsCreator();

    /**
     * Leaves id at 0 and all strings null until setters run.
     */
    public MoreAppsModelClass() {
        super();
    }

    public MoreAppsModelClass(Parcel input) {
        super();
        readFromParcel(input);
    }

    private void readFromParcel(Parcel input) {
        // Reads id, name, link and TLink in exactly the order writeToParcel writes them;
        // reordering one side only misassigns every later field.
        id = input.readInt();
        appName = input.readString();
        appLink = input.readString();
        tLink = input.readString();

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setTLink(String tLink) {
        this.tLink = tLink;
    }

    public String getTLink() {
        return tLink;
    }
    
    @Override
	public int describeContents() {
        return 0;
    }

   

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(appName);
        dest.writeString(appLink);
        dest.writeString(tLink);
    }
}
