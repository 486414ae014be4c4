/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * a screen of the library's first version, which the app names as a home item.
 */
package com.winjit.musiclib;

import android.app.Activity;

public class FavouriteListActivity extends Activity {
}
