/*
 * Checks which page PrivacyPolicyActivity loads. With a network it loads a remote page and shows
 * no toast; without one it loads the bundled asset and shows a toast. Both paths share open(),
 * which also checks that a waiting dialog stays up until the page finishes.
 */
package picedit.livewallpaper.myname3dlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

	/** Opens the page and checks the dialog that waits for it, which the page's end closes. */
	private WebView open(String expectedUrl) {
		WebView page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get().findViewById(R.id.webView1);
		// getLastLoadedUrl gives the URL the activity passed to the WebView.
		assertEquals(expectedUrl, shadowOf(page).getLastLoadedUrl());
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
		// itself to end the wait.
		shadowOf(page).getWebViewClient().onPageFinished(page, expectedUrl);
		assertFalse(wait.isShowing());
		return page;
	}

	@Test
	public void onlineLoadsTheRemotePage() {
		open("http://policy.example/2018/02/privacy-policy.html");
		// The online path must leave no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsTheBundledPageWithAToast() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is the offline case.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open("file:///android_asset/Privacypolicy.html");
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		// Opening the asset makes the test fail if the bundled page is missing; the stream is
		// closed at once.
		app.getAssets().open("Privacypolicy.html").close();
	}
}
