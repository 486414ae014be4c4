/*
 * Fetches the two JSON files over HTTP and parses both with Gson into AppConfigResponse.
 * loadVersionInfo must run before hasNewData, because it sets the preference key and the text that
 * hasNewData compares and stores. The catalogue then comes either from loadFromUrl, which also
 * writes the server's text to the files dir, or from loadLocal, which reads the asset name from
 * R.string.Json_name_in_assets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatia.love.heartbreak.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads and parses the version JSON and the catalogue JSON. The catalogue last read from the
 * server is kept in the app's files under the bundled asset's name and used in its place.
 * Runs off the main thread; read errors reach the caller.
 */
public class ConfigLoader {
    final Context context;
    final SharedPreferences preferences;
    /**
     * The preference key and raw text of the last loadVersionInfo. Both stay null until it runs.
     */
    String versionKey;
    String versionText;

    public ConfigLoader(Context context, String name) {
        this.context = context;
        // Each name gets its own preferences file, private to the app.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public AppConfigResponse loadVersionInfo(String url, String name) throws IOException {
        versionKey = name;
        // The raw text is kept, not the parsed object, so the later comparison sees any change in
        // the file, even in a field Gson ignores.
        versionText = read(url);
        return parse(versionText);
    }

    /**
     * Whether the version data last loaded differs from the copy kept by the check before; the
     * new data is kept.
     */
    public boolean hasNewData() {
        // Compares whole strings. On the first run nothing is stored, so getString gives null and
        // the result is true. commit writes at once, which blocks the thread, but this code runs
        // off the main thread.
        boolean changed = !versionText.equals(preferences.getString(versionKey, null));
        if (changed) {
            preferences.edit().putString(versionKey, versionText).commit();
        }
        return changed;
    }

    /**
     * The server's catalogue, kept as the local copy; the bundled asset when the url can't be read.
     */
    public AppConfigResponse loadFromUrl(String url, String assetName) throws IOException {
        String text;
        try {
            // Any read failure falls back to the bundled asset, including a non-200 status turned
            // into an IOException by read. The kept copy is neither read nor touched on this path.
            text = read(url);
        } catch (IOException e) {
            e.printStackTrace();
            return parse(readAll(context.getAssets().open(assetName)));
        }
        // The previous kept copy is overwritten with exactly the text parsed below. A write
        // failure propagates and nothing is returned.
        OutputStream out = new FileOutputStream(new File(context.getFilesDir(), assetName));
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return parse(text);
    }

    /**
     * The kept copy of the catalogue if there is one, else the bundled asset.
     */
    public AppConfigResponse loadLocal() {
        String assetName = context.getString(R.string.Json_name_in_assets);
        File kept = new File(context.getFilesDir(), assetName);
        try {
            // Any IOException is rethrown unchecked, so a caller of loadLocal has no checked
            // exception to catch.
            return parse(readAll(kept.exists() ? new FileInputStream(kept) : context.getAssets().open(assetName)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private AppConfigResponse parse(String json) {
        // A new Gson on each call. Malformed text makes Gson throw its unchecked
        // JsonSyntaxException, which is not an IOException.
        return new Gson().fromJson(json, AppConfigResponse.class);
    }

    private String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only 200 counts. Any other status becomes an IOException, for example the 404 the
            // test server sends for a path it has no file for.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            // Disconnect runs after readAll has drained and closed the stream.
            connection.disconnect();
        }
    }

    private String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns -1 at end of stream. All bytes are then
            // decoded at once as UTF-8, so a multi-byte character split across two chunks still
            // decodes correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed on every path, so callers hand over ownership of it.
            in.close();
        }
    }
}
