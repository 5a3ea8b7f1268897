/*
 * Tests the personal screen's wallpaper grid and effect list: which tile carries the selected
 * mark, what picking one writes to the JSON store files, and which commands reach the lock
 * service. They also cover how a chosen effect looks and sounds when the Morse code pad is
 * touched. A SoundPool shadow records the asset offset of every sound played, so a test can tell
 * exactly which file was heard. Each personal screen is built only after StartupController has
 * called back, so its lists are filled from loaded data.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovio.util.JsonFileStore;
import com.renralio.morsescreen.activity.PasswordMorseCodeActivity;
import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreen.service.MorseScreenService;
import com.renralio.morsescreen.startup.StartupController;
import com.renralio.morsescreen.statistics.AppPreferences;
import com.renralio.morsescreeno.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** Wallpapers and effects on the personal screen. */
@Config(shadows = PersonalTest.AssetSoundPool.class)
public class PersonalTest extends AppTestBase {

	/**
	 * Robolectric's SoundPool loads nothing from an asset descriptor (id 0, which the app never
	 * plays); this one loads as a device does and notes the asset offset of every sound played.
	 */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		/**
		 * Static so tests can read and clear it without reaching the shadow instance; it is not
		 * reset between tests, so a test that checks it clears it first.
		 */
		static final List<Long> played = new ArrayList<>();
		/**
		 * Per pool, position i holds the start offset of the sound whose id is i + 1.
		 */
		private final List<Long> loaded = new ArrayList<>();

		@Implementation
		protected int load(AssetFileDescriptor afd, int priority) {
			loaded.add(afd.getStartOffset());
			// Ids start at 1: the first load returns 1 and the second returns 2, matching the
			// minus-one lookup in _play.
			return loaded.size();
		}

		@Override
		@Implementation
		protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
			// soundId - 1 maps the id back to its load order; an id that load never returned
			// throws here.
			played.add(loaded.get(soundId - 1));
			return soundId;
		}
	}

	/** The personal screen, after the app's loader (the splash's StartupController) has run. */
	private static PersonalActivity personal() {
		// A one-element array lets the lambda set the flag, because captured locals must be
		// effectively final.
		boolean[] loaded = { false };
		StartupController loader = new StartupController(RuntimeEnvironment.getApplication());
		loader.setCallback(() -> loaded[0] = true);
		loader.start();
		// Fails the test if the loader has not called back within 5 seconds.
		assertTrue(waitFor(() -> loaded[0], 5000));
		return Robolectric.buildActivity(PersonalActivity.class).setup().get();
	}

	/** Each tile's or row's text, with "*" when it shows the selected mark. */
	private static String cells(AbsListView list) {
		// Runs pending main-thread work so the list has laid out its children before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View cell = list.getChildAt(i);
			ImageView mark = cell.findViewById(R.id.iv_select);
			// With no drawable the resource counts as 0, which matches neither selection drawable.
			int markRes = mark.getDrawable() == null ? 0 : shadowOf(mark.getDrawable()).getCreatedFromResId();
			// Both the grid and the list selection drawables count, so the same helper reads the
			// gvp grid and the lvp list.
			boolean selected = mark.getVisibility() == View.VISIBLE
					&& (markRes == R.drawable.personal_grid_item_select || markRes == R.drawable.personal_list_item_select);
			// For three cells with the second one marked, this builds "Default, Second*, Add".
			sb.append(i == 0 ? "" : ", ").append(((TextView) cell.findViewById(R.id.tv_description)).getText())
					.append(selected ? "*" : "");
		}
		return sb.toString();
	}

	private static void pick(AbsListView list, int position) {
		// The position is passed as the item id as well.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static String stored(String file, String key) {
		// A missing key comes back as the empty string default.
		return (String) JsonFileStore.getValue(JsonFileStore.readJson(RuntimeEnvironment.getApplication(), file), key, "");
	}

	/** The actions of the intents sent to the lock service so far, oldest first. */
	private static List<String> serviceActions() {
		List<String> actions = new ArrayList<>();
		// Drains the started-service queue, so a later call returns only the intents sent after
		// this one.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			assertEquals(MorseScreenService.class.getName(), i.getComponent().getClassName());
			actions.add(i.getStringExtra("morse_screen_action"));
		}
		return actions;
	}

	@Test
	public void wallpapersShowTheCurrentOnePickingOneSavesItAndRebuildsTheLock() {
		// The lock is switched on before the screen opens, and the rebuild command checked below
		// is expected under that setting.
		AppPreferences.setMorseScreenOpen(true);
		AbsListView grid = personal().findViewById(R.id.gvp);
		assertEquals("Default*, Second, Add", cells(grid));
		// Opening the screen alone sends nothing to the service.
		assertEquals(List.of(), serviceActions());

		pick(grid, 1);
		assertEquals("Default, Second*, Add", cells(grid));
		assertEquals("second", stored("WallpaperMgr.dat", "wallpaper_item_cur"));
		assertEquals(List.of("rebuild_morse_screen"), serviceActions());
	}

	@Test
	public void addTilePicksALocalImageCopiesItAndSelectsIt() throws Exception {
		// A picture in the gallery (Robolectric's media provider), with storage mounted as on a
		// device.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The media provider gives the new row a file path, read back from DATA below; the file
		// itself still has to be written.
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File picture;
		try (Cursor row = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			row.moveToFirst();
			picture = new File(row.getString(0));
		}
		picture.getParentFile().mkdirs();
		// Fills the gallery file with the bytes of a bundled wallpaper so the app's copy can be
		// compared byte for byte.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("wallpaper/second/wallpaper.jpg")) {
			Files.copy(in, picture.toPath());
		}
		AppPreferences.setMorseScreenOpen(true);
		PersonalActivity personal = personal();
		AbsListView grid = personal.findViewById(R.id.gvp);

		// Position 2 is the Add tile, which starts a chooser for a result instead of selecting
		// anything.
		pick(grid, 2);
		Intent chooser = shadowOf(personal).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		assertEquals("image/*", chooser.getType());
		// Delivering the gallery uri as the chosen result is what triggers the copy and the new
		// selected tile.
		shadowOf(personal).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));

		File copy = new File(Environment.getExternalStorageDirectory(), "MorseScreen/local_wallpaper");
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copy.toPath()));
		assertEquals("Default, Second, 本地图片*, Add", cells(grid));
		assertEquals(copy.getPath(), stored("WallpaperMgr.dat", "wallpaper_item_cur"));
		assertEquals(List.of("rebuild_morse_screen"), serviceActions());
	}

	@Test
	public void effectsShowTheCurrentOnePickingOneSavesItAndItPlaysOnTaps() throws Exception {
		// The played list is static, so it is emptied before this test checks it.
		AssetSoundPool.played.clear();
		PersonalActivity personal = personal();
		((ViewGroup) personal.findViewById(R.id.xuitb)).getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) ((ViewGroup) personal.findViewById(R.id.xuivp)).getChildAt(0)).getCurrentItem());
		AbsListView list = personal.findViewById(R.id.lvp);
		assertEquals("Default*, Second", cells(list));

		pick(list, 1);
		assertEquals("Default, Second*", cells(list));
		assertEquals("second", stored("EffectMgr.dat", "effect_item_cur"));

		// A tap on the Morse code screen shows one sprite of "second" (4 frames of 100 ms, and
		// the empty last frame of a hidden effect) and plays its button sound, in a locale of
		// other digits too.
		Locale.setDefault(new Locale("ar"));
		// The pad is built after the locale change, so it is created under that locale.
		PasswordMorseCodeActivity morse = Robolectric.buildActivity(PasswordMorseCodeActivity.class).setup().get();
		View pad = morse.findViewById(R.id.vmcs);
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent; the sprite and the sound are both expected from it alone.
		pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Child 1 of the vpmca view holds the sprite views, and only the visible ones are
		// collected.
		ViewGroup sprites = (ViewGroup) ((ViewGroup) pad.findViewById(R.id.vpmca)).getChildAt(1);
		List<AnimationDrawable> shown = new ArrayList<>();
		for (int i = 0; i < sprites.getChildCount(); i++) {
			if (sprites.getChildAt(i).getVisibility() == View.VISIBLE) {
				shown.add((AnimationDrawable) sprites.getChildAt(i).getBackground());
			}
		}
		assertEquals(1, shown.size());
		assertEquals(5, shown.get(0).getNumberOfFrames());
		assertEquals(100, shown.get(0).getDuration(0));
		AssetFileDescriptor button = personal.getAssets().openFd("effect/second/sound_button.wav");
		// An asset's start offset identifies the file, and the list must hold exactly one entry:
		// one tap, one sound.
		assertEquals(List.of(button.getStartOffset()), AssetSoundPool.played);
	}
}
