/*
 * Exercises SettingActivity through its views and checks what reaches the default preferences. It
 * covers the text dialog and its length cap, the font list with its icons and selection arrow, the
 * checkbox rows, the speed seek bar, the back button with its interstitial, and the privacy row.
 * Each test opens a new activity with open(). prefs is read directly to see what was saved, and
 * reopening the activity shows what the screen restores from it.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import picedit.livewallpaper.myname3dlivewallpaper.view.HorizontalListView;
import picedit.livewallpaper.myname3dlivewallpaper.view.TextLimits;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The same default preferences the activity writes and PrefSettings reads.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private EditText textDialog(SettingActivity settings) {
		// Clicking the text row opens an AlertDialog whose view is the EditText returned.
		settings.findViewById(R.id.text).performClick();
		return (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
	}

	@Test
	public void textIsSavedOnOkAndOnDoneCappedAtTheLimit() {
		SettingActivity settings = open();
		EditText input = textDialog(settings);
		// With nothing saved, the dialog shows the default that PrefSettings.getText returns.
		assertEquals("My Name Here", input.getText().toString());
		// Fills the field with maxLength + 5 = 35 'a' characters; the check below expects exactly
		// 30 to be saved.
		input.setText(new String(new char[TextLimits.maxLength + 5]).replace('\0', 'a'));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work posted by the OK click before the preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TextLimits.maxLength, prefs.getString("userText", "").length());

		input = textDialog(settings);
		input.setText("Done text");
		// The Done action alone must save the text, without OK.
		input.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Done text", prefs.getString("userText", ""));
	}

	private ImageView[] row(HorizontalListView list, int position) {
		// getChildAt takes an index among the visible children, so the adapter position is shifted
		// by the first visible one. For example, position 3 with first visible 1 is child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// Index 0 is the row's icon and index 1 its selection arrow.
		return new ImageView[] { row.findViewById(R.id.imageview), row.findViewById(R.id.selectarrow) };
	}

	/** The loader decodes each icon on its own threads, then posts it to the main looper. */
	private Bitmap loadedIcon(HorizontalListView list, int position) throws InterruptedException {
		// While the icon still shows the download placeholder, sleeps 10 ms and runs the main
		// looper, for at most 200 tries (about 2 seconds). After that it returns whatever is
		// shown, and the cast fails if that is not a BitmapDrawable.
		for (int tries = 0; tries < 200 && shadowOf(row(list, position)[0].getDrawable()).getCreatedFromResId()
				== android.R.drawable.stat_sys_download; tries++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) row(list, position)[0].getDrawable()).getBitmap();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the loader scales each icon to its row
	public void fontListShowsTheIconsMarksTheSavedFontAndSavesATap() throws IOException, InterruptedException {
		// Saved font "3" must mark list position 2, and the tap on position 1 must save "2", so
		// font numbers are positions plus one.
		prefs.edit().putString("changeFont", "3").commit();
		SettingActivity settings = open();
		HorizontalListView list = settings.findViewById(R.id.fontlist);
		String[] names = settings.getResources().getStringArray(R.array.textname);
		for (int position = list.getFirstVisiblePosition(); position <= list.getLastVisiblePosition(); position++) {
			try (InputStream icon = settings.getAssets().open("fonticon/" + names[position])) {
				// Only the top-left pixel is compared with the decoded asset, since the loader
				// scales the icon and its size need not match.
				assertEquals(BitmapFactory.decodeStream(icon).getPixel(0, 0), loadedIcon(list, position).getPixel(0, 0));
			}
			// Only the row of the saved font shows its arrow; every other visible row must not.
			assertEquals(position == 2, row(list, position)[1].getVisibility() == View.VISIBLE);
		}

		View second = list.getChildAt(1 - list.getFirstVisiblePosition());
		// Aims the tap at the centre of the row at position 1.
		float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up 50 ms apart at one point make a tap, which Gallery reports to the item
		// click listener.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The font is saved on the tap itself, before the list finishes scrolling.
		assertEquals("2", prefs.getString("changeFont", ""));
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the list's scroll to the tapped row
		shadowOf(Looper.getMainLooper()).idle();
		// After the scroll settles, the arrow has moved from position 2 to position 1.
		assertEquals(View.VISIBLE, row(list, 1)[1].getVisibility());
		assertEquals(View.GONE, row(list, 2)[1].getVisibility());
	}

	@Test
	public void rowsAndSeekBarChangeTheirSettingsAndAreRestored() {
		SettingActivity settings = open();
		// Each row click toggles its setting, so the defaults of true become false.
		settings.findViewById(R.id.lintransperent).performClick();
		settings.findViewById(R.id.lininterective).performClick();
		((SeekBar) settings.findViewById(R.id.seekbarspeed)).setProgress(70);
		assertFalse(prefs.getBoolean("transparent", true));
		assertFalse(prefs.getBoolean("interactive", true));
		assertEquals(70, prefs.getInt("speedBar", 0));

		// A new activity must read the stored values back into its checkboxes and seek bar.
		settings = open();
		assertFalse(((CheckBox) settings.findViewById(R.id.checktransperent)).isChecked());
		assertFalse(((CheckBox) settings.findViewById(R.id.checkinterective)).isChecked());
		assertEquals(70, ((SeekBar) settings.findViewById(R.id.seekbarspeed)).getProgress());

		// A second click on each row toggles its setting back to true.
		settings.findViewById(R.id.lintransperent).performClick();
		settings.findViewById(R.id.lininterective).performClick();
		// The getters default to false here, so a true result can only come from a stored value.
		assertTrue(prefs.getBoolean("transparent", false) && prefs.getBoolean("interactive", false));
		assertTrue(((CheckBox) settings.findViewById(R.id.checktransperent)).isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.checkinterective)).isChecked());
	}

	@Test
	public void backClosesAndShowsTheLoadedInterstitial() {
		SettingActivity settings = open();
		settings.findViewById(R.id.fback).performClick();
		assertTrue(settings.isFinishing());
		// The interstitial's "shown" field is read by reflection; it must be true once back has
		// been pressed.
		assertTrue((Boolean) ReflectionHelpers.getField(AdManager.interstitialAd, "shown"));
	}

	@Test
	public void privacyRowOpensThePolicy() {
		SettingActivity settings = open();
		// The privacy row must start PrivacyPolicyActivity.
		settings.findViewById(R.id.ll_privacy).performClick();
		assertEquals(PrivacyPolicyActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}
}
