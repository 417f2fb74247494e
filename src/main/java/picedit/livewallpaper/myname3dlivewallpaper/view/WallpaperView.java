/*
 * Hosts the cube renderer and turns touches into rotation and font changes. A drag writes the
 * finger's offset from its touch-down point into the renderer's static angleX and angleY and
 * clears dragEnded. Touch-down and release set dragEnded, which hands the cube back to the idle
 * spin. A double tap stores the next font number, which the renderer picks up on a later frame.
 */
package picedit.livewallpaper.myname3dlivewallpaper.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import picedit.livewallpaper.myname3dlivewallpaper.Wallpaper;

public class WallpaperView extends GLSurfaceView {
	private final CubeRenderer renderer;
    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener 
    {

        @Override
        public boolean onDoubleTap(MotionEvent event) 
        {
        	// Stores the current font plus one under changeFont; CubeRenderer.applyFont resets
        	// that key to 1 once the number passes 7.
        	int letra = Integer.parseInt(PrefSettings.getFont(context));
        	letra++;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putString("changeFont",Integer.toString(letra));
			editor.commit();
            return true;
                   }

    }    
	GestureDetector gestureDetector;
	Context context;
    private Bundle state = new Bundle();
	public WallpaperView(Context context) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(context, new DoubleTapListener());

		// Set the Renderer for drawing on the GLSurfaceView
		renderer = new CubeRenderer(context);
		setRenderer(renderer);
		
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    // MotionEvent reports input details from the touch screen
	    // and other input controls.
		int action = ev.getAction();
		
		float xPos = ev.getX();
		float yPos = ev.getY();

		// Every event goes to the detector before the touch check, so double taps still change the
		// font while dragging is off.
		gestureDetector.onTouchEvent(ev);
	    
		if (!Wallpaper.touchDisabled) {
	    switch (action) {
	        case MotionEvent.ACTION_DOWN:
	        	//quando você aperta
                 state.putFloat("anteriorX", xPos);
	             state.putFloat("anteriorY", yPos);
	             renderer.dragEnded = true;
                 
	             break;
	        case MotionEvent.ACTION_MOVE: 
	        	//quando você clica
	        	float anteriorX = state.getFloat("anteriorX");
	        	float anteriorY = state.getFloat("anteriorY");
	            // The offset is measured from the touch-down point, not the last move, so the
	            // renderer's angle tracks the whole drag.
	            renderer.angleX = xPos - anteriorX;
	            renderer.angleY = yPos - anteriorY;
	            renderer.dragEnded = false;
	            break;
	        case MotionEvent.ACTION_UP:   
	        	// quando você solta
	        	renderer.dragEnded = true;	        
	            break;
	    }
		} 
	    return true;
	}
}
