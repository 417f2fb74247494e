/*
 * Stand-in for the device's GPU, whose EGL natives Robolectric can't load; on the test class path
 * only. Every call succeeds, and a context's GL10 records its calls, with the EGL calls, in calls.
 */
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLImpl implements EGL10 {
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				calls.add(method.getName() + Arrays.deepToString(args));
				return method.getReturnType() == int.class ? 0 : null;
			});

	private final EGLContext context = new EGLContext() {
		@Override
		public GL getGL() {
			return gl;
		}
	};

	private boolean record(String call) {
		calls.add(call);
		return true;
	}

	public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
		// Unlike real EGL, which matches configs to the attribute list, this stub ignores attribs
		// and always reports one empty config.
		configs[0] = new EGLConfig() {
		};
		count[0] = 1;
		return record("eglChooseConfig");
	}

	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return record("eglCopyBuffers"); }

	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
		record("eglCreateContext");
		return context;
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return eglCreateWindowSurface(display, config, null, attribs); }

	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return eglCreateWindowSurface(display, config, pixmap, attribs); }

	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
		record("eglCreateWindowSurface");
		return new EGLSurface() {
		};
	}

	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return record("eglDestroyContext"); }

	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return record("eglDestroySurface"); }

	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return record("eglGetConfigAttrib"); }

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) { return eglChooseConfig(display, null, configs, size, count); }

	/**
	 * Real EGL returns EGL_NO_CONTEXT when nothing is current, but this stub always returns its
	 * one context.
	 */
	public EGLContext eglGetCurrentContext() { return context; }

	public EGLDisplay eglGetCurrentDisplay() { return eglGetDisplay(null); }

	/**
	 * Real EGL returns the current surface, but this stub makes a new one on each call and records
	 * it as eglCreateWindowSurface.
	 */
	public EGLSurface eglGetCurrentSurface(int readdraw) { return eglCreateWindowSurface(null, null, null, null); }

	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		record("eglGetDisplay");
		return new EGLDisplay() {
		};
	}

	public int eglGetError() { return EGL_SUCCESS; }

	public boolean eglInitialize(EGLDisplay display, int[] version) { return record("eglInitialize"); }

	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return record("eglMakeCurrent"); }

	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return record("eglQueryContext"); }

	public String eglQueryString(EGLDisplay display, int name) { return ""; }

	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return record("eglQuerySurface"); }

	public boolean eglReleaseThread() { return record("eglReleaseThread"); }

	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return record("eglSwapBuffers"); }

	public boolean eglTerminate(EGLDisplay display) { return record("eglTerminate"); }

	public boolean eglWaitGL() { return record("eglWaitGL"); }

	public boolean eglWaitNative(int engine, Object bindTarget) { return record("eglWaitNative"); }
}
