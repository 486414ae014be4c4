/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * the player screen, which keeps the settings it is given.
 */
package com.winjit.musiclib.v2;

import android.app.Activity;

import com.winjit.musiclib.v2.entity.PlayerEnt;

public class PlayerAct extends Activity {
    public static PlayerEnt entity;

    public static void initBaseEnt(PlayerEnt ent) {
        entity = ent;
    }
}
