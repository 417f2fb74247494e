package picedit.livewallpaper.myname3dlivewallpaper;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/** The GPU stand-in of stubs/gpu: its recording GL10 and what it recorded, emptied first. */
final class Gpu {

	static GL10 gl() {
		GL10 gl = (GL10) ((EGL10) EGLContext.getEGL()).eglCreateContext(null, null, null, null).getGL();
		calls().clear();
		return gl;
	}

	static List<String> calls() {
		return ReflectionHelpers.getField(EGLContext.getEGL(), "calls");
	}

	static long count(String call) {
		synchronized (calls()) {
			return calls().stream().filter(c -> c.equals(call)).count();
		}
	}
}
