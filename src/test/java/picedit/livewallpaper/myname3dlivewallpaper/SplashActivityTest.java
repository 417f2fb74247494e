/*
 * Drives the splash screen through each answer to its storage permission request under
 * Robolectric's paused main looper, where time passes only through idleFor. The answer helper
 * replays the dialog's outcome. Each test then advances the clock to check one outcome: a grant
 * opens MainActivity exactly three seconds later, a denial toasts and finishes at once, back
 * cancels the pending start, and destroying the activity leaves no looper task behind.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * setup() takes the activity through create, start and resume, so the permission request is
	 * already made when a test begins.
	 */
	private final ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
	private final SplashActivity splash = controller.get();

	/** Answers the storage request as the user would, both permissions alike. */
	private ShadowActivity answer(int result) {
		ShadowActivity activity = shadowOf(splash);
		ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
		assertEquals(201, request.requestCode);
		// Drained here so that the later getNextStartedActivity checks see only the activity the
		// splash itself starts.
		activity.getNextStartedActivity(); // the system's permission dialog
		if (result == PackageManager.PERMISSION_GRANTED) {
			// Granting on the shadow application as well keeps checkSelfPermission consistent with
			// the result passed below.
			shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
		}
		splash.onRequestPermissionsResult(201, request.requestedPermissions, new int[] { result, result });
		return activity;
	}

	@Test
	public void grantedOpensMainAfterThreeSeconds() {
		ShadowActivity activity = answer(PackageManager.PERMISSION_GRANTED);
		// 2999 ms starts nothing and the next 1 ms brings the start, so the delay is exactly 3000
		// ms counted from the answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertNull(activity.getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(MainActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void deniedToastsAndCloses() {
		ShadowActivity activity = answer(PackageManager.PERMISSION_DENIED);
		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(activity.getNextStartedActivity());
	}

	@Test
	public void backDuringTheWaitOpensNothing() {
		ShadowActivity activity = answer(PackageManager.PERMISSION_GRANTED);
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(activity.getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void closingStopsTheDotsAnimation() {
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// ZERO here means the main looper has no task left scheduled, so no repeating animation
		// callback outlives destroy.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
