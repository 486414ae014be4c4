/*
 * A category as Gson builds it from the catalogue, which can also be passed between activities in
 * a Parcel. The Parcel form is just the two strings in field order. CREATOR hands the Parcel
 * constructor to the platform through CategoryCreator.
 */
package com.galvatia.love.heartbreak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.CategoryCreator;

/**
 * A category of the home grid; Gson fills the fields from the keys "Title" and "ImageUrl".
 */
public class CategoryModelClass implements Parcelable {
    @SerializedName("Title")
    String title;
    @SerializedName("ImageUrl")
    String imageUrl;

    /**
     * The platform finds this static field by its name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CategoryCreator();

    public CategoryModelClass() {
        super();
    }

    public CategoryModelClass(Parcel input) {
        super();
        // Same order as writeToParcel.
        title = input.readString();
        imageUrl = input.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
	public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
    }
}
