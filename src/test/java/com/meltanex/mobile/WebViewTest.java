package com.meltanex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valdelix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public class WebViewTest extends AppTest {
	private View overlay;
	private WebView webView;
	private ShadowWebView shadowWebView;

	private void show(String url) {
		launch();
		CommonActivity.showWebView(url, 7, 640, 360, 20, 30);
		overlay = activity.findViewById(R.id.my_Layout);
		webView = (WebView) activity.findViewById(R.id.my_Webview);
		shadowWebView = shadowOf(webView);
	}

	private boolean back() {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void showLoadsTheUrlAtItsPlaceKeepsLinksInsideAndMovesTheProgressBar() {
		show("http://127.0.0.1/notice.html");

		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertTrue(webView.isShown());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) overlay.getLayoutParams();
		assertEquals(640, lp.width);
		assertEquals(360, lp.height);
		assertEquals(20, lp.leftMargin);
		assertEquals(30, lp.topMargin);
		assertEquals("http://127.0.0.1/notice.html", shadowWebView.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/next.html"));
		assertEquals("http://127.0.0.1/next.html", shadowWebView.getLastLoadedUrl());

		ProgressBar bar = (ProgressBar) activity.findViewById(R.id.my_Progress);
		shadowWebView.getWebViewClient().onPageStarted(webView, "http://127.0.0.1/next.html", null);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowWebView.getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(40, bar.getProgress());
		shadowWebView.getWebViewClient().onPageFinished(webView, "http://127.0.0.1/next.html");
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void backStepsThroughHistoryThenHidesAndTellsTheGame() {
		show("http://127.0.0.1/notice.html");
		shadowWebView.pushEntryToHistory("http://127.0.0.1/notice.html");
		shadowWebView.pushEntryToHistory("http://127.0.0.1/next.html");

		assertTrue(back());
		assertEquals(1, shadowWebView.getGoBackInvocations());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(0, nativeCalls().size());

		assertTrue(back());
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals("nativeMyWebViewGoBack 7", nativeCalls().get(0));
	}

	@Test
	public void onePressOnThePageStepsBackOnceAndANewShowKeepsNoOldPage() {
		show("http://127.0.0.1/notice.html");
		shadowWebView.pushEntryToHistory("http://127.0.0.1/notice.html");
		shadowWebView.pushEntryToHistory("http://127.0.0.1/next.html");

		// ShadowWebView dispatches no keys, so the page's key listener gets them as a WebView gives them.
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
		assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowWebView.getGoBackInvocations());
		assertEquals(View.VISIBLE, overlay.getVisibility());

		CommonActivity.showWebView("http://127.0.0.1/event.html", 8, 640, 360, 20, 30);
		// A WebView's clearHistory keeps the page on show; ShadowWebView drops it, so it is put back.
		shadowWebView.pushEntryToHistory("http://127.0.0.1/notice.html");
		shadowWebView.pushEntryToHistory("http://127.0.0.1/event.html");
		shadowWebView.getWebViewClient().onPageFinished(webView, "http://127.0.0.1/event.html");
		assertTrue(back());
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals("nativeMyWebViewGoBack 8", nativeCalls().get(0));
	}

	@Test
	public void pageScriptAndGameBothHideTheOverlay() throws Exception {
		show("http://127.0.0.1/notice.html");
		final MyWebView.JSBridge bridge = (MyWebView.JSBridge) shadowWebView.getJavascriptInterface("JSBridge");
		Thread script = new Thread(new Runnable() {
			public void run() {
				bridge.HideWebView();
			}
		});
		script.start();
		script.join();
		idle();
		assertEquals(View.GONE, overlay.getVisibility());

		CommonActivity.showWebView("http://127.0.0.1/notice.html", 7, 640, 360, 20, 30);
		CommonActivity.hideWebView();
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
