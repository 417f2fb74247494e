/*
 * Shows the privacy policy in a WebView, with a progress dialog that stays up until the page
 * finishes or fails. When NetworkChecker reports the device online, the remote page is loaded.
 * Otherwise a bundled copy is loaded from assets and a toast asks the user to connect.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class PrivacyPolicyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		// The dialog is created before the WebViewClient and declared final, so the anonymous
		// callbacks can dismiss it.
		final ProgressDialog progressDialog = new ProgressDialog(PrivacyPolicyActivity.this);
		progressDialog.setMessage("Please wait...");
		WebView webView1 = findViewById(R.id.webView1);
		findViewById(R.id.ivbtn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();

					}
				});
		// JavaScript is enabled for whichever page ends up loaded, remote or bundled.
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressDialog.dismiss();
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				// On a load error the dialog is closed and the WebView's error description is
				// shown as a toast.
				progressDialog.dismiss();
				Toast.makeText(PrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT)
						.show();
			}

		});
		// Both branches show the dialog before loading; only the page source and the offline toast
		// differ.
		if(NetworkChecker.getInstance(getApplicationContext())
				.isOnline(getApplicationContext())){
			progressDialog.show();
			webView1.loadUrl("http://policy.example/2018/02/privacy-policy.html");

		}
		else{
			progressDialog.show();
			webView1.loadUrl("file:///android_asset/Privacypolicy.html");
			Toast.makeText(getApplicationContext(),"Please connect to internet! ",Toast.LENGTH_SHORT).show();
		}


	}

}
