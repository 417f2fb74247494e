/*
 * Runs the wallpaper engine through its whole life: surface creation, visibility, a drag and
 * teardown. The engine renders on a worker executor, so settle() follows each step before the
 * recorded GPU calls are counted.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;

import picedit.livewallpaper.myname3dlivewallpaper.view.CubeRenderer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final WallpaperService.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();

	/** Waits for what the engine's worker was given before, and what that gave it. */
	private void settle() throws Exception {
		ExecutorService worker = ReflectionHelpers.getField(engine, "executor");
		// The first empty task waits for everything queued before it, and the second waits for any
		// task that work queued in turn.
		worker.submit(() -> { }).get();
		worker.submit(() -> { }).get();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void engineDrawsWhileVisibleFollowsDragsAndCleansUp() throws Exception {
		Object host = ReflectionHelpers.callConstructor(
				Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
		// Engine.isPreview() reads this host field, so the engine runs as the live wallpaper
		// rather than a preview.
		ReflectionHelpers.setField(host, "mIsPreview", false);
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", host);
		SurfaceHolder surface = engine.getSurfaceHolder();
		Gpu.gl();

		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGB_565, 480, 800);
		// isVisible() returns this field, and the test sets it itself before calling
		// onVisibilityChanged.
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onVisibilityChanged(true);
		settle();
		settle();
		assertEquals(1, Gpu.count("eglMakeCurrent"));
		assertTrue(Gpu.calls().contains("glViewport[0, 0, 480, 800]"));
		// Two or more swaps show that frames keep coming after the first draw.
		assertTrue(Gpu.count("eglSwapBuffers") >= 2);

		ReflectionHelpers.setField(engine, "mReportedVisible", false);
		engine.onVisibilityChanged(false);
		settle();
		long frames = Gpu.count("eglSwapBuffers");
		// An unchanged count after 200 ms means drawing stopped while hidden.
		Thread.sleep(200);
		assertEquals(frames, Gpu.count("eglSwapBuffers"));

		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_MOVE, 130, 180);
		// The drag goes from (100, 200) to (130, 180), a move of +30 in x and -20 in y, and the
		// angles take those deltas.
		assertEquals(30f, CubeRenderer.angleX, 0f);
		assertEquals(-20f, CubeRenderer.angleY, 0f);

		engine.onSurfaceDestroyed(surface);
		settle();
		assertEquals(1, Gpu.count("eglTerminate"));
		engine.onDestroy();
	}
}
