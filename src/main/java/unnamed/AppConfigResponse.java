/*
 * One Gson target serves both files, so a field stays null when its key is not in the file that
 * was parsed. The version file fills android, Versions and the four ad blocks. The catalogue fills
 * Songs, MoreApps and Categories. A missing list comes back as null, not as an empty list.
 */
package unnamed;

import com.galvatia.love.heartbreak.AndroidVersionCls;
import com.galvatia.love.heartbreak.AudioModelClass;
import com.galvatia.love.heartbreak.CategoryModelClass;
import com.galvatia.love.heartbreak.MoreAppsModelClass;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * What the version JSON and the catalogue JSON parse into; each file fills its own part.
 */
public class AppConfigResponse {
    /**
     * This key is lower case, unlike the others.
     */
    @SerializedName("android")
    AndroidVersionCls androidVersionCls;
    /**
     * Each entry carries one Version number, and the list is returned as parsed.
     */
    @SerializedName("Versions")
    ArrayList<VersionEntry> versions;
    @SerializedName("BannerAd")
    AdConfig bannerAd;
    @SerializedName("InterstitialAd")
    AdConfig interstitialAd;
    @SerializedName("NativeAd")
    AdConfig nativeAd;
    @SerializedName("CampaignAd")
    AdConfig campaignAd;
    @SerializedName("Songs")
    ArrayList<AudioModelClass> songs;
    @SerializedName("MoreApps")
    ArrayList<MoreAppsModelClass> moreApps;
    @SerializedName("Categories")
    ArrayList<CategoryModelClass> categories;

    public AndroidVersionCls getAndroidVersionCls() {
        return androidVersionCls;
    }

    public ArrayList<VersionEntry> getVersions() {
        return versions;
    }

    public AdConfig getBannerAd() {
        return bannerAd;
    }

    public AdConfig getInterstitialAd() {
        return interstitialAd;
    }

    public AdConfig getNativeAd() {
        return nativeAd;
    }

    public AdConfig getCampaignAd() {
        return campaignAd;
    }

    public ArrayList<AudioModelClass> getSongs() {
        return songs;
    }

    public ArrayList<MoreAppsModelClass> getMoreApps() {
        return moreApps;
    }

    public ArrayList<CategoryModelClass> getCategories() {
        return categories;
    }
}
