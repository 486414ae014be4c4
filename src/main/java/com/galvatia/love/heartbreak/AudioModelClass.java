/*
 * Describes one audio track (id, title, artist, composer, two stream links, album, video and
 * trailer links, and duration), read by Gson from the capitalised JSON keys on each field and
 * passed between components as a Parcelable. readFromParcel and writeToParcel share one fixed
 * order of ten values, an int followed by nine strings. The video and trailer setters
 * percent-encode spaces, while the other setters store values unchanged.
 */
package com.galvatia.love.heartbreak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.AudioModelCreator;

public class AudioModelClass implements Parcelable {
	@SerializedName("Id")
    int audioId;
    @SerializedName("Title") 
    String title;
    @SerializedName("Artist") 
    String artist;
    @SerializedName("Composer") 
    String composer;
    /**
     * Key SLinkMid maps to linkMid and SLinkLow maps to linkLow, so renaming these Java fields
     * does not change JSON parsing; only the annotation does.
     */
    @SerializedName("SLinkMid") 
    String linkMid;
    @SerializedName("SLinkLow") 
    String linkLow;
    @SerializedName("Album") 
    String album;
    @SerializedName("VLink") 
    String videoLink;
    @SerializedName("TLink") 
    String trailerLink;
    @SerializedName("Dura") 
    String duration;

    /**
     * Raw-typed creator that Parcel uses to rebuild tracks; the Parcel constructor delegates to
     * readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new AudioModelCreator();

    /**
     * Leaves every field at its default (zero id and null strings) for callers that fill the track
     * through setters.
     */
    public AudioModelClass() {
        super();
    }

    public AudioModelClass(Parcel input) {
        super();
        readFromParcel(input);
    }

    /**
     * Field order here must mirror writeToParcel: trailer link and duration come before album.
     */
    private void readFromParcel(Parcel input) {
        audioId = input.readInt();
        title = input.readString();
        artist = input.readString();
        composer = input.readString();
        linkMid = input.readString();
        linkLow = input.readString();
        trailerLink=input.readString();
        duration=input.readString();
        album = input.readString();
        videoLink = input.readString();
    }

    public String getArtist() {
        return artist;
    }

    /**
     * @param audioId the audioId to set
     */
    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getLinkMid() {
        return linkMid;
    }

    public void setLinkMid(String linkMid) {
        this.linkMid = linkMid;
    }

    public String getLinkLow() {
        return linkLow;
    }

    public void setLinkLow(String linkLow) {
        this.linkLow = linkLow;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * @return the audioId
     */
    public int getAudioId() {
        return audioId;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    public void setVideoLink(String videoLink) {
        // Only spaces are encoded, so "my clip.mp4" becomes "my%20clip.mp4" and other characters
        // stay as given. A null argument throws NullPointerException because replace is called on
        // it.
        this.videoLink = videoLink.replace(" ","%20");
    }
    public String getVideoLink() {
        return videoLink;
    }


    public void setTrailerLink(String trailerLink) {
        // Applies the same space encoding as the video link, and a null argument throws the same
        // way.
        this.trailerLink = trailerLink.replace(" ","%20");
    }
    public String getTrailerLink() {
        return trailerLink;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
        // Writes an int id and then nine strings; writeString accepts null, so unset fields
        // round-trip as null.
        dest.writeInt(audioId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(composer);
        dest.writeString(linkMid);
        dest.writeString(linkLow);
        dest.writeString(trailerLink);
        dest.writeString(duration);
        dest.writeString(album);
        dest.writeString(videoLink);
    }   	
}
