/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * a screen of the library's first version, which keeps the settings it is given.
 */
package com.winjit.musiclib;

import android.app.Activity;

import com.winjit.musiclib.entity.AboutUsEntity;

public class AboutUsAct extends Activity {
    public static AboutUsEntity entity;

    public static void initAboutUsEntity(AboutUsEntity entity) {
        AboutUsAct.entity = entity;
    }
}
