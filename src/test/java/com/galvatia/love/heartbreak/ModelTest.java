/*
 * Checks the catalogue models that ConfigLoader reads from local data, along with CryptoHelper and
 * CategoryRecyclerAdapter. Models must keep every field through a Parcel, decrypt must undo
 * encrypt, and the adapter must show its rows and report taps by position. roundTrip writes a
 * model and reads it back through the model class's own CREATOR, and the app field from AppCase
 * supplies the context.
 */
package com.galvatia.love.heartbreak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigResponse;
import unnamed.CategoryRecyclerAdapter;
import unnamed.ConfigLoader;
import unnamed.CryptoHelper;

public class ModelTest extends AppCase {
	@SuppressWarnings("unchecked")
	static <T> T roundTrip(Parcelable model) throws Exception {
		Parcel parcel = Parcel.obtain();
		model.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return ((Parcelable.Creator<T>) model.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
	}

	@Test
	public void modelsFillFromJsonAndSurviveAParcel() throws Exception {
		AppConfigResponse catalogue = new ConfigLoader(app.app, "Version").loadLocal();
		AudioModelClass song = catalogue.getSongs().get(0);
		song.setVideoLink("clip one.mp4");
		song.setTrailerLink("trailer one.mp4");
		// The space comes back as %20, and the copy below shows that the encoded links outlive the
		// parcel.
		assertEquals("clip%20one.mp4", song.getVideoLink());
		AudioModelClass copy = roundTrip(song);
		assertEquals("1 Empty Room Mira Sol .../mid/1.mp3 .../low/1.mp3 trailer%20one.mp4 03:11 Sad Songs clip%20one.mp4", (copy.getAudioId() + " "
				+ copy.getTitle() + " " + copy.getComposer() + " " + copy.getLinkMid() + " " + copy.getLinkLow() + " " + copy.getTrailerLink()
				+ " " + copy.getDuration() + " " + copy.getAlbum() + " " + copy.getVideoLink()).replace("http://localhost:8765/audio", "..."));
		MoreAppsModelClass app = roundTrip(catalogue.getMoreApps().get(0));
		assertEquals("1 Rainy Day Songs http://localhost:8765/images/more.png", app.getId() + " " + app.getAppName() + " " + app.getTLink());
		CategoryModelClass category = roundTrip(catalogue.getCategories().get(0));
		assertEquals("Sad Songs http://localhost:8765/images/sad.png", category.getTitle() + " " + category.getImageUrl());
		// Gson reads this loose JSON, unquoted keys and single quotes included, because fromJson
		// parses leniently.
		VersionCls version = new Gson().fromJson("{android:{current:3,currentname:'3.0',threshold:11,thresholdname:'1.1'}}", VersionCls.class);
		AndroidVersionCls android = ((VersionCls) roundTrip(version)).getAndroidVersionCls();
		assertEquals("3 3.0 11 1.1", android.getiCurrent() + " " + android.getStrCurrentName() + " " + android.getiThreshold() + " "
				+ android.getStrThresholdName());
	}

	@Test
	public void cryptoHelperDecryptsWhatItEncrypts() throws Exception {
		CryptoHelper crypto = CryptoHelper.getInstance(app.app);
		String secret = crypto.encrypt("a song for you");
		assertNotEquals("a song for you", secret);
		assertEquals("a song for you", crypto.decrypt(secret));
	}

	@Test
	public void recyclerAdapterShowsTitlesAndImagesAndReportsTaps() {
		ArrayList<CategoryModelClass> categories = new ConfigLoader(app.app, "Version").loadLocal().getCategories();
		// An empty URL here, against a real one in row 0, lets the test check both image paths:
		// row 1 gets the launcher icon and row 0 ends up hidden.
		categories.get(1).imageUrl = "";
		Activity activity = Robolectric.setupActivity(Activity.class);
		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity));
		CategoryRecyclerAdapter adapter = new CategoryRecyclerAdapter(activity, categories);
		List<Integer> taps = new ArrayList<>();
		adapter.setOnItemClickListener((position, view) -> taps.add(position));
		list.setAdapter(adapter);
		activity.setContentView(list);
		this.app.run(10);
		ImageView failing = list.getChildAt(0).findViewById(R.id.ximgvwAlbum);
		// Row 0's image is hidden some time after binding, so the test waits for it rather than
		// checking at once.
		assertTrue(this.app.waitFor(() -> failing.getVisibility() == View.GONE));
		for (int i = 0; i < 2; i++) {
			assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.txtvwTitle).getVisibility());
		}
		ImageView icon = list.getChildAt(1).findViewById(R.id.ximgvwAlbum);
		assertEquals(com.winjit.dm.R.drawable.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
		list.getChildAt(1).performClick();
		// Exactly one call, with position 1, must reach the listener for the one tap.
		assertEquals(List.of(1), taps);
	}
}
