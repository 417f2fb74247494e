/*
 * Drives MainActivity through Robolectric. It checks the intents from its two buttons and how
 * touches on the preview WallpaperView turn the cube and step the font. The preview's renderer is
 * read by reflection so tests can draw frames by hand, and the angles are read from CubeRenderer's
 * static fields. Settings are changed in the default preferences; the renderer is drawn a frame
 * afterwards so that it sees them.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import picedit.livewallpaper.myname3dlivewallpaper.view.CubeRenderer;
import picedit.livewallpaper.myname3dlivewallpaper.view.PrefSettings;
import picedit.livewallpaper.myname3dlivewallpaper.view.WallpaperView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
	/**
	 * The preview is taken as the first child of R.id.container.
	 */
	private final WallpaperView preview = (WallpaperView) ((LinearLayout) main.findViewById(R.id.container)).getChildAt(0);
	private final CubeRenderer renderer = ReflectionHelpers.getField(preview, "renderer");

	/**
	 * Each event uses the current uptime for both its down time and, plus the given offset, its
	 * event time. Offsets within one test therefore set the spacing between its events.
	 */
	private void touch(long time, int action, float x, float y) {
		long start = SystemClock.uptimeMillis();
		preview.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0));
	}

	@Test
	public void buttonsOpenThePickerOnThisWallpaperAndTheSettings() {
		main.findViewById(R.id.ivbtn_setwallpaper).performClick();
		Intent picker = shadowOf(main).getNextStartedActivity();
		// The picker is asked to preselect Wallpaper through the live-wallpaper component extra.
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
		assertEquals(new ComponentName(main, Wallpaper.class),
				picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

		main.findViewById(R.id.ivbtn_settings).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dragTurnsTheCubeOnlyWhileInteractive() {
		// Draws one frame first, so the renderer has read the current interactive setting (true by
		// default).
		renderer.onDrawFrame(Gpu.gl());
		touch(0, MotionEvent.ACTION_DOWN, 100, 200);
		// The move from (100, 200) to (130, 180) is a change of +30 and -20, which the asserts
		// expect as angleX and angleY.
		touch(10, MotionEvent.ACTION_MOVE, 130, 180);
		assertEquals(30f, CubeRenderer.angleX, 0f);
		assertEquals(-20f, CubeRenderer.angleY, 0f);
		touch(20, MotionEvent.ACTION_UP, 130, 180);

		// Turns interactive off. The following frame applies it, so the later drag must leave
		// angleX unchanged.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("interactive", false).commit();
		renderer.onDrawFrame(Gpu.gl());
		// Kept as a boxed Float, so assertEquals compares the two values as objects.
		Float angleX = CubeRenderer.angleX;
		touch(500, MotionEvent.ACTION_DOWN, 100, 200);
		touch(510, MotionEvent.ACTION_MOVE, 150, 250);
		assertEquals(angleX, CubeRenderer.angleX);
	}

	@Test
	public void doubleTapMovesToTheNextFontAndWrapsAfterTheSeventh() {
		// From "7", a down, an up 50 ms later and a second down 150 ms in form a double tap that
		// stores "8". The renderer then wraps it to "1" on its next frame, not on the tap.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString("changeFont", "7").commit();
		touch(0, MotionEvent.ACTION_DOWN, 100, 200);
		touch(50, MotionEvent.ACTION_UP, 100, 200);
		touch(150, MotionEvent.ACTION_DOWN, 100, 200);
		assertEquals("8", PrefSettings.getFont(main));
		renderer.onDrawFrame(Gpu.gl());
		assertEquals("1", PrefSettings.getFont(main));
	}
}
