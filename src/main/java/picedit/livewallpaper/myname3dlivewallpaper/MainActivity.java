/*
 * Shows a live preview of the wallpaper above two buttons: one opens the system live wallpaper
 * picker, the other opens SettingActivity. Where the platform allows, the picker opens with this
 * app's Wallpaper service already selected. The preview's onPause and onResume follow the
 * activity's own lifecycle, so it stops and restarts along with the screen.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import picedit.livewallpaper.myname3dlivewallpaper.view.WallpaperView;

public class MainActivity extends AppCompatActivity implements
		View.OnClickListener {

	WallpaperView liveWallpaperView;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivbtn_setwallpaper:
			try {
				// The CHANGE_LIVE_WALLPAPER action with a component extra is used only from Jelly
				// Bean on. On older versions, or if starting that action throws, the generic
				// chooser opens instead and the user picks from the list.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					try {
						Intent livewallpaperIntent = new Intent(
								"android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
						livewallpaperIntent.putExtra(
								"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
								new ComponentName(MainActivity.this, Wallpaper.class));
						startActivity(livewallpaperIntent);
					} catch (Exception ex) {
						startActivity(new Intent(
								"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
					}
				} else {
					startActivity(new Intent(
							"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
				}
			} catch (Exception ex) {
			}
			break;
		case R.id.ivbtn_settings:
			startActivity(new Intent(MainActivity.this, SettingActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The preview is built in code and appended to the layout's container; onPause and
		// onResume below depend on this field being set here.
		liveWallpaperView = new WallpaperView(this);
		LinearLayout linearlayout = findViewById(R.id.container);
		linearlayout.addView(liveWallpaperView);

		findViewById(R.id.ivbtn_setwallpaper).setOnClickListener(this);
		findViewById(R.id.ivbtn_settings).setOnClickListener(this);

		AdManager.loadBanner(findViewById(R.id.adView));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwarding the pause lets the preview stop its work while the screen is hidden; onResume
		// restarts it.
		liveWallpaperView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		liveWallpaperView.onResume();
	}

}
