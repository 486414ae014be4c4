/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * a plain stand-in for the library's main screen and music player. It keeps the base-screen
 * settings it is given and, on start, shows in the app's base_screen the title of the home item
 * at the FIRST_FRAGMENT_INDEX extra and that item's song titles. It plays nothing.
 */
package com.winjit.musiclib.v2;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.winjit.musiclib.template.AudioCls;
import com.winjit.musiclib.template.HomeItemCls;
import com.winjit.musiclib.v2.entity.BaseEnt;

import java.util.ArrayList;

public class BaseAct extends Activity {
    public static boolean bShowAds = true;
    public static MediaPlayer mediaPlayer;
    public static int BASE_ARTIST_ID;
    public static BaseEnt baseEnt;

    public static void initBaseEnt(BaseEnt ent) {
        baseEnt = ent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(baseEnt.res_layout_base_screen);
        ArrayList<HomeItemCls> items = getIntent().getParcelableArrayListExtra("com.winjit.musiclib.v2.HOME_ITEMS_LIST");
        HomeItemCls item = items.get(getIntent().getIntExtra("com.winjit.musiclib.v2.FIRST_FRAGMENT_INDEX", 0));
        ((TextView) findViewById(baseEnt.res_id_txtvwHeaderTitle)).setText(item.getStrTitleText());
        LinearLayout main = (LinearLayout) findViewById(baseEnt.res_id_frmlayMainLayout);
        if (item.getAlAudio() != null) {
            for (AudioCls audio : item.getAlAudio()) {
                TextView title = new TextView(this);
                title.setText(audio.getStrTitle());
                main.addView(title);
            }
        }
    }
}
