/*
 * Gson fills version from the "Version" key. If the key is missing, the field stays 0.0f.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the version JSON's "Versions" list: the version of the server's catalogue.
 */
public class VersionEntry {
    @SerializedName("Version")
    public float version;
}
