/*
 * Gson target for one ad block of the version JSON. A key missing from the JSON leaves its field
 * null, or 0 for the time limit.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One ad's settings in the version JSON: its unit id (for the campaign ad, the page to show),
 * the seconds before it shows and whether it is on ("true").
 */
public class AdConfig {
    @SerializedName("AdUnitId")
    String adUnitId;
    @SerializedName("TimeLimit")
    int timeLimit;
    @SerializedName("Enabled")
    String enabled;

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getEnabled() {
        return enabled;
    }
}
