/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * a fragment of the library's main screen, which keeps the settings it is given.
 */
package com.winjit.musiclib.v2.fragment;

import android.app.Fragment;

import com.winjit.musiclib.v2.entity.SongListEnt;

public class SongListFragment extends Fragment {
    public static SongListEnt entity;

    public static void initFragment(SongListEnt entity) {
        SongListFragment.entity = entity;
    }
}
