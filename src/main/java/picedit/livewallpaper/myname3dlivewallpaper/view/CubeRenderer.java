/*
 * Draws one textured cube per frame and turns it either by the user's drag or by an idle spin that
 * eases toward a speed set in preferences. The rotation lives in the static angleX and angleY,
 * which WallpaperView writes during a drag, and in the state Bundle, which carries the accumulated
 * angles and the per-frame step from one frame to the next. onSurfaceCreated sets up lighting and
 * texturing and nulls the angles, so the next onDrawFrame reseeds them. Transparency, font and
 * touch preferences are re-read every frame, so changes apply without recreating the surface.
 */
package picedit.livewallpaper.myname3dlivewallpaper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Bundle;
import android.preference.PreferenceManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import picedit.livewallpaper.myname3dlivewallpaper.Wallpaper;

public class CubeRenderer implements GLSurfaceView.Renderer {
	private final Context context;
	private final TextCube cube;
	/**
	 * Null until the first frame after surface creation; during a drag they hold the finger's
	 * pixel offset from touch-down, otherwise the per-frame spin step in degrees.
	 */
	public static Float angleX, angleY;
	private long startTime;
	public static boolean paused = false;
	private long previousTime;
	private long elapsedTime;
	private float offsetX;	
	/**
	 * Static and written by WallpaperView on touch events; true selects the idle spin branch in
	 * onDrawFrame.
	 */
	public static boolean dragEnded= true;
	public String lastFont = "-1";
	/**
	 * anguloX and anguloY hold the accumulated rotation angles in degrees, and X and Y hold the
	 * per-frame step that the idle spin adds to them.
	 */
	public Bundle state = new Bundle();

	public CubeRenderer(Context context) {
		this.context = context;
		cube = new TextCube(1);
	}
		
	public static void applyFont(GL10 gl, Context contexto, String newfont) {
		// Fonts above 7 wrap back to the first one
		if (Integer.parseInt(newfont) > 7) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(contexto).edit();
			editor.putString("changeFont", "1");
			editor.commit();
		}
		TextCube.loadTexture(gl, contexto, PrefSettings.getText(contexto));
	}
	
	public float absValue(float ang) {
						if (ang < 0)
							ang = -ang;
			return ang;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
	     // Turn of depth testing for pretty transparency
		
		if (PrefSettings.isTransparent(context)) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		// Additive blending with no depth test lets the back faces show through the front ones.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		} else {
		// Enable depth testing
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glDisable(GL10.GL_BLEND);
		}
		
		if (PrefSettings.getFont(context) != lastFont) {
			lastFont = PrefSettings.getFont(context);
			CubeRenderer.applyFont(gl, context, lastFont);
		}	
		
		// Target spin step is 2^((speed+10)/10)/80 degrees per frame, so speed 0 gives 0.025 and
		// speed 10 gives 0.05; it doubles every 10 speed units.
		float anguloMaximo = (float) Math.pow(2.0d,
				(PrefSettings.getRotationSpeed(context) + 10.0f)/ 10.0f) / 80;

		// Published for WallpaperView, which ignores drag events while this is true.
		if (PrefSettings.isTouchEnabled(context)) 
			Wallpaper.touchDisabled = false;
		else 
			Wallpaper.touchDisabled = true;
	     	
		// Clear screen and depth buffer
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Replace the current matrix with the identity matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Translates 3 units into the screen.
		gl.glTranslatef(offsetX, 0, -3);
		
		// First frame after onSurfaceCreated: the seeded step is max/15 on X and 0 on Y, so the
		// idle branch starts slowly and grows toward the target.
		if (angleX == null && angleY == null) {
			angleX = anguloMaximo;
			angleY = anguloMaximo;	
			state.putFloat("anguloX", angleX * 0.3f);
			state.putFloat("anguloY", angleY * 0.01f);
			state.putFloat("X", angleX / 15.0f);
			state.putFloat("Y", 0.0f);
		} else {
		// Dragging sets an absolute angle of offset times 0.3, so a 100-pixel drag turns the cube
		// 30 degrees; it is not added to the earlier rotation.
		if (!dragEnded && PrefSettings.isTouchEnabled(context)) {
			float tempAngleX = angleX * 0.3f;
			float tempAngleY = angleY * 0.3f;
			
			// A zero offset would give glRotatef a zero-length axis, so it is nudged off zero.
			if (angleX == 0)
				angleX += 0.01f;
		    if (angleY == 0)
		    	angleY += 0.01f;
		    gl.glRotatef(tempAngleX , 0, absValue(angleY), 0);
			gl.glRotatef(tempAngleY , absValue(angleX) , 0, 0);
					
			
			// On release, the spin resumes from this angle with a step of offset/15, which then
			// eases toward the target.
			state.putFloat("X", angleX / 15.0f);
			state.putFloat("Y", angleY / 15.0f);
			
			state.putFloat("anguloX", tempAngleX);
			state.putFloat("anguloY", tempAngleY);
		} else if (dragEnded || !PrefSettings.isTouchEnabled(context)) {
			
				 
			float tempAngleX = state.getFloat("anguloX");
			float tempAngleY = state.getFloat("anguloY");
			
			
			
			angleX = state.getFloat("X");
				
			angleY = state.getFloat("Y");
			
			// Eases the step toward anguloMaximo by 5% per frame, so with a target of 0.05 a step
			// of 0.1 becomes 0.095. A step of 0 never grows, so Y stays 0 unless a drag set it.
			if ((absValue(angleX) > anguloMaximo) || (absValue(angleY) > anguloMaximo)) {
				angleX = angleX * 0.95f;
				angleY = angleY * 0.95f;
			} else if ((absValue(angleX) < anguloMaximo) || (absValue(angleY) < anguloMaximo)) {
				angleX = angleX * 1.05f;
				angleY = angleY * 1.05f;
			}
				
			// Accumulating makes the cube keep turning from where the last frame left it.
			tempAngleX += angleX;
			tempAngleY += angleY;
								
			gl.glRotatef(tempAngleX , 0, absValue(angleX), 0);
			// GL normalises the axis, so 1 turns about x as absValue(angleY) would, and stays a
			// valid axis while angleY is still the 0 it was seeded with.
			gl.glRotatef(tempAngleY , 1 , 0, 0);
				
			try {
				state.putFloat("X", angleX);
				state.putFloat("Y", angleY);
					
				state.putFloat("anguloX", tempAngleX);
				state.putFloat("anguloY", tempAngleY);
					
			} catch (Exception e) {
			}	
				
		}
		}
		
		
		
		cube.draw(gl); // Draw the cube
		
		
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Set the viewport (display area) to cover the entire window
		gl.glViewport(0, 0, width, height);
		// Setup perspective projection, with aspect ratio matchs viewport
		gl.glMatrixMode(GL10.GL_PROJECTION); // Select projection matrix
		gl.glLoadIdentity(); // Reset projection matrix
		// Use perspective projection
		GLU.gluPerspective(gl, 45, (float) width	/ (float) height, 1f, 100f);
		
		// GLSurfaceView calls this after onSurfaceCreated, so a fresh surface builds the text
		// texture twice.
		applyFont(gl, context, PrefSettings.getFont(context));
	}
	
	
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		startTime = System.currentTimeMillis();
		previousTime = startTime;
		elapsedTime = 0;
		
		// Set up lighting

		gl.glEnable(GL10.GL_LIGHTING);
		// LIGHT0 at (1,1,1) with w=1 is a point light, and the white material means the texture is
		// shaded but not tinted.
		gl.glEnable(GL10.GL_LIGHT0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, new float[] { 0.3f, 0.3f,
				0.3f, 1.0f }, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, new float[] { 1.0f, 1.0f,
				1.0f, 1.0f }, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, new float[] { 1.0f, 1.0f,
				1.0f, 1.0f }, 0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, new float[] {
				1.0f, 1.0f, 1.0f, 1.0f }, 0);
		gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, new float[] {
				1.0f, 1.0f, 1.0f, 1.0f }, 0);


		// Enable depth testing
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		 if (PrefSettings.isTransparent(context)) {
			 gl.glDisable(GL10.GL_DEPTH_TEST);
		     gl.glEnable(GL10.GL_BLEND);
		     gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		 }
			
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		applyFont(gl, context, PrefSettings.getFont(context));
		
		// Null makes the next onDrawFrame reseed the spin, so a recreated surface starts again
		// from the slow seeded speed.
		angleX = null;
		angleY = null;
		
		
	}
}
