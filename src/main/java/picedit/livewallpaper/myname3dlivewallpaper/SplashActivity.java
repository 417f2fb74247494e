/*
 * Shows a splash layout, then opens MainActivity three seconds later through a runnable posted to
 * a Handler; the runnable also finishes the splash. The launch is scheduled only once both storage
 * permissions are granted: directly in onCreate, after the permission result, or again in
 * onRestart. onStop and back both cancel any pending launch, and back also closes the splash. If
 * the user denies a permission, a toast is shown and the splash finishes.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class SplashActivity extends AppCompatActivity {

    /**
     * The Handler is created while the activity is constructed on the main thread, so the runnable
     * runs there. removeCallbacks only cancels it because the same runnable instance is posted and
     * removed.
     */
    Handler delayHandler = new Handler();

    Runnable launchMainRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    public void scheduleMainLaunch() {
        // The delay is 3000 ms, so MainActivity opens three seconds after the splash is scheduled
        // or rescheduled.
        delayHandler.postDelayed(launchMainRunnable, 3000);
    }

    /**
     * Returns true when both permissions are granted or when below API 23. Otherwise it requests
     * them, returns false, and the launch continues from onRequestPermissionsResult.
     */
    boolean requestStoragePermissions() {
        int writeResult = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readResult = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int missing = 0;
        if (writeResult != PackageManager.PERMISSION_GRANTED) missing += 1;
        if (readResult != PackageManager.PERMISSION_GRANTED) missing += 1;

        // Request code 201 must match the case in onRequestPermissionsResult, which resumes the
        // launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && missing > 0) {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            }, 201);

            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // The pending launch is removed before finishing so MainActivity does not open after
            // the user has left.
            delayHandler.removeCallbacks(launchMainRunnable);
        } catch (Exception exp) {

        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // When this returns false, nothing is scheduled here; the permission result callback takes
        // over.
        if (requestStoragePermissions()) {
            scheduleMainLaunch();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending launch while the splash is hidden or being recreated, so it never
        // opens MainActivity from behind another screen, nor twice after a rotation.
        delayHandler.removeCallbacks(launchMainRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Schedules the launch again once both permissions are granted; while they are still
        // asked for, onRequestPermissionsResult does.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            scheduleMainLaunch();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201: {
                // Both results must be granted, in the order requested (write, then read);
                // otherwise the splash closes without launching.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    scheduleMainLaunch();
                } else {
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }
}
