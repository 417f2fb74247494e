/*
 * Runs CubeRenderer against a recording GL10 from Gpu and inspects what it uploads and draws. The
 * Upload shadow takes each texture the renderer sends to GLUtils.texImage2D. The renderer's
 * settings come from the default preferences, so tests write "userText" or "transparent" before
 * acting. The tests count lines of drawn text in the texture, check a blank gap where a space
 * falls, and check draw calls and blend state for each frame.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import javax.microedition.khronos.opengles.GL10;

import picedit.livewallpaper.myname3dlivewallpaper.view.CubeRenderer;

/**
 * Registers Upload as the shadow of GLUtils for this test class only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CubeRendererTest.Upload.class)
public class CubeRendererTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Keeps a copy of the texture that the cube uploads, which it recycles afterwards. */
	@Implements(GLUtils.class)
	public static class Upload {
		/**
		 * Static, so it always holds the latest upload from any renderer; each texture() call
		 * overwrites it.
		 */
		static Bitmap texture;

		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			texture = bitmap.copy(bitmap.getConfig(), false);
		}
	}

	/** The texture that the cube draws for the given saved text. */
	private Bitmap texture(String text) {
		// commit() writes synchronously, so the text is stored before the renderer is created.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("userText", text).commit();
		// A new renderer and a freshly cleared GL each time, so the texture reflects only this
		// text; the test relies on onSurfaceCreated to upload it.
		new CubeRenderer(context).onSurfaceCreated(Gpu.gl(), null);
		return Upload.texture;
	}

	/** The number of bands of rows that hold drawn letters in the uploaded texture. */
	private int lines(String text) {
		texture(text);
		// A band is counted each time a row with any non-zero pixel follows a row with none. For
		// example, rows drawn, drawn, blank, drawn give 2.
		int bands = 0;
		boolean inLine = false;
		for (int y = 0; y < Upload.texture.getHeight(); y++) {
			boolean drawn = false;
			// Stops scanning a row at its first non-zero pixel, since one is enough to mark it
			// drawn.
			for (int x = 0; x < Upload.texture.getWidth() && !drawn; x++) {
				drawn = Upload.texture.getPixel(x, y) != 0;
			}
			if (drawn && !inLine) {
				bands++;
			}
			inLine = drawn;
		}
		return bands;
	}

	@Test
	public void textLiesInOneTwoOrThreeLines() {
		// "Hi you" stays on one line despite its space, while the longer "Hello World" takes two
		// and the twelve-letter default takes three; the longest text also caps at three.
		assertEquals(1, lines("Hello"));
		assertEquals(1, lines("Hi you"));
		assertEquals(2, lines("Hello World"));
		assertEquals(3, lines("My Name Here"));
		assertEquals(3, lines("one two three four five"));
	}

	@Test
	public void aSpaceKeepsTheWidthOfALetter() {
		// "ab cd" is one line of five 94-pixel places from x 20: the space spans 208 to 302.
		Bitmap texture = texture("ab cd");
		// x 255 lies inside the space's place (208 to 302) and must be blank. x 440 falls in the
		// fifth place (396 to 490), which holds 'd'.
		assertEquals(0, texture.getPixel(255, 256));
		assertNotEquals(0, texture.getPixel(440, 256));
	}

	@Test
	public void framesDrawSixFacesBlendingWhenTransparent() {
		// One renderer serves both frames, so the second frame picks up the changed preference.
		CubeRenderer renderer = new CubeRenderer(context);
		GL10 gl = Gpu.gl();
		// Gpu.gl() empties the record, so the checks below see only this surface's and frame's
		// calls.
		renderer.onSurfaceCreated(gl, null);
		renderer.onDrawFrame(gl);
		// Six glDrawArrays calls are expected per frame, one for each face.
		assertEquals(6, Gpu.calls().stream().filter(c -> c.startsWith("glDrawArrays")).count());
		assertTrue(Gpu.calls().contains("glEnable[" + GL10.GL_BLEND + "]"));

		// With "transparent" off, the next frame on a freshly cleared GL must disable blending and
		// enable depth testing.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("transparent", false).commit();
		gl = Gpu.gl();
		renderer.onDrawFrame(gl);
		assertTrue(Gpu.calls().contains("glDisable[" + GL10.GL_BLEND + "]"));
		assertTrue(Gpu.calls().contains("glEnable[" + GL10.GL_DEPTH_TEST + "]"));
	}
}
