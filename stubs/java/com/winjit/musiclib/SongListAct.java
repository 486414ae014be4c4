/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * a screen of the library's first version, which keeps the settings it is given.
 */
package com.winjit.musiclib;

import android.app.Activity;

import com.winjit.musiclib.entity.SongListEntity;

public class SongListAct extends Activity {
    public static SongListEntity entity;

    public static void initSongListAct(SongListEntity entity) {
        SongListAct.entity = entity;
    }
}
