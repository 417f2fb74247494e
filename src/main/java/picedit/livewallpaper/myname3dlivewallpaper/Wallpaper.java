/*
 * Runs a live wallpaper that draws a CubeRenderer scene with OpenGL ES through an EGL context it
 * builds itself. Every EGL and GL call is queued on one single-thread executor, so the context is
 * created, used and destroyed on one thread, in the order the engine callbacks arrive. Surface
 * creation sets up EGL and the renderer, and surface changes forward the size. A self-requeuing
 * draw task renders frames while the engine is visible, and touch drags are written as deltas to
 * static CubeRenderer fields.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import picedit.livewallpaper.myname3dlivewallpaper.view.CubeRenderer;

public class Wallpaper extends WallpaperService {

	/**
	 * Static and shared by every engine; while true, onTouchEvent ignores all input.
	 */
	public static boolean touchDisabled = true;

	public Engine onCreateEngine() {
		return new LiveEngine(this);
	}

	private class LiveEngine extends Engine {

		private EGL10 egl;
		private EGLDisplay eglDisplay;
		private EGLSurface eglSurface;
		private EGLContext eglContext;
		private ExecutorService executor;
		private GL10 gl;
		private CubeRenderer renderer;
		SurfaceHolder surfaceHolder;
		final Wallpaper wallpaper;
		private int width;
		private int height;
		private int format;
		private Bundle state;
		private Runnable drawTask;

		private LiveEngine(Wallpaper wallpaper) {
			this.wallpaper = wallpaper;
			this.state = new Bundle();
			// -1 marks that no size has arrived yet, so onVisibilityChanged skips replaying
			// onSurfaceChanged.
			this.width = -1;
			this.height = -1;
			this.format = -1;
		}

		class CleanupTask implements Runnable {

			@Override
			public void run() {
				// Unbinds the context first so the surface and context can be destroyed, then
				// releases the display.
				egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				egl.eglDestroySurface(eglDisplay, eglSurface);
				egl.eglDestroyContext(eglDisplay, eglContext);
				egl.eglTerminate(eglDisplay);
			}
		}

		class DrawTask implements Runnable {

			@Override
			public void run() {
				if (LiveEngine.this.gl == null && eglContext != null) {
					gl = (GL10) eglContext.getGL();
				}
				// Draws and presents one frame, then requeues itself only while visible and the
				// context is not lost, which makes a continuous frame loop that stops when hidden.
				renderer.onDrawFrame(gl);
				egl.eglSwapBuffers(eglDisplay, eglSurface);
				if (isVisible()) {
					if (egl.eglGetError() != EGL11.EGL_CONTEXT_LOST) {
						try {
							LiveEngine.this.executor.execute(LiveEngine.this.drawTask);
						} catch (Exception e) {
						}
					}
				}
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			this.surfaceHolder = surfaceHolder;
			// Preview engines set the renderer's paused flag; the flag is static, so the last
			// engine created decides it.
			if (isPreview()) {
				CubeRenderer.paused = true;
			} else {
				CubeRenderer.paused = false;
			}

			// One worker thread serializes every EGL and GL call, since the context is current
			// only on the thread that made it current.
			executor = Executors.newSingleThreadExecutor();
			drawTask = new DrawTask();
		}

		@Override
		public void onDestroy() {
			// Lets the queued tasks, the surface's cleanup among them, run before the worker stops.
			executor.shutdown();
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder surface, int format, final int width, final int height) {
			super.onSurfaceChanged(surface, format, width, height);
			LiveEngine.this.format = format;
			this.surfaceHolder = surface;
			LiveEngine.this.width = width;
			LiveEngine.this.height = height;

			// Queued after the creation task, so the renderer and gl already exist when it runs.
			executor.execute(new Runnable() {
				@Override
				public void run() {
					LiveEngine.this.renderer.onSurfaceChanged(LiveEngine.this.gl, width, height);
				}
				
			});

		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder surface) {
			super.onSurfaceCreated(surface);
			executor.execute(new Runnable() {
				@Override
				public void run() {

					egl = (EGL10) EGLContext.getEGL();

					LiveEngine.this.eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

					egl.eglInitialize(LiveEngine.this.eglDisplay, new int[2]);

					EGLConfig[] configsArray = new EGLConfig[1];

					// Requests an RGB565 color buffer with a 16-bit depth buffer and keeps only
					// the first matching config.
					egl.eglChooseConfig(LiveEngine.this.eglDisplay, 
							new int[] { 
							EGL10.EGL_RED_SIZE, 5, 
							EGL10.EGL_GREEN_SIZE, 6, 
							EGL10.EGL_BLUE_SIZE, 5, 
							EGL10.EGL_DEPTH_SIZE, 16, 
							EGL10.EGL_NONE },
							configsArray, 1, new int[1]);

					EGLConfig config = configsArray[0];

					LiveEngine.this.eglContext = egl.eglCreateContext(LiveEngine.this.eglDisplay, config, EGL10.EGL_NO_CONTEXT, null);

					LiveEngine.this.eglSurface = egl.eglCreateWindowSurface(LiveEngine.this.eglDisplay, config, surface, null);

					egl.eglMakeCurrent(LiveEngine.this.eglDisplay, LiveEngine.this.eglSurface, LiveEngine.this.eglSurface, LiveEngine.this.eglContext);

					if (eglContext != null) {
						LiveEngine.this.gl = (GL10) eglContext.getGL();
					}
					LiveEngine.this.renderer = new CubeRenderer(wallpaper);
					LiveEngine.this.renderer.onSurfaceCreated(LiveEngine.this.gl, config);
				}

			});

		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// Queued, so cleanup runs after any frames already waiting on the worker.
			executor.execute(new CleanupTask());
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			int action = event.getAction();
			float x = event.getX();
			float y = event.getY();

			if (!touchDisabled) {

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					this.state.putFloat("anteriorX", x);
					this.state.putFloat("anteriorY", y);
					CubeRenderer.dragEnded = true;
					break;

				case MotionEvent.ACTION_UP:
					CubeRenderer.dragEnded = true;
					break;

				case MotionEvent.ACTION_MOVE:
					float anteriorX = LiveEngine.this.state.getFloat("anteriorX");
					float anteriorY = LiveEngine.this.state.getFloat("anteriorY");
					// Angles are measured from the touch-down point, not from the previous move:
					// down at (100, 200) then a move to (130, 180) gives angleX 30 and angleY -20.
					CubeRenderer.angleX = x - anteriorX;
					CubeRenderer.angleY = y - anteriorY;
					CubeRenderer.dragEnded = false;
					break;

				default:
					break;
				}

			}

		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible) {
				// Restarts the frame loop that DrawTask stops while hidden, then resends the
				// stored size so the renderer gets it again.
				executor.execute(this.drawTask);
				try {
					if ((this.width <= 0) || (this.height <= 0)) {
						return;
					}
					onSurfaceChanged(this.surfaceHolder, this.format, this.width, this.height);
				} catch (Exception e) {
				}
			}
		}
	}

}
