package com.meltanex.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valdelix.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Owns one WebView overlay above the game view. All of its methods must run on the UI thread.
 */
public class MyWebView {
	private boolean m_isShow = false;
	private int m_WebviewTag = 0;
	private Activity m_Context = null;
	private Cocos2dxActivity m_Activity = null;
	private LinearLayout my_Layout;
	private WebView my_wv;
	private boolean m_bClearHistory = false;

	protected class JSBridge {

		// Page scripts call this off the UI thread, so the overlay is hidden there.
		@JavascriptInterface
		public void HideWebView() {
			m_Activity.runOnUiThread(new Runnable() {
				public void run() {
					hideWebView();
				}
			});
		}
	}

	public MyWebView(Activity c, Cocos2dxActivity a) {
		m_Context = c;
		m_Activity = a;
		LayoutInflater inflater = LayoutInflater.from(m_Context);

		View contentParent = m_Activity
				.findViewById(android.R.id.content);
		FrameLayout rootView = (FrameLayout) contentParent.getRootView();
		View myView = inflater.inflate(R.layout.my_webview, null);
		// Index 1 inserts after the root's first child, so the overlay draws above it.
		rootView.addView(myView, 1);
		my_Layout = (LinearLayout) m_Activity.findViewById(R.id.my_Layout);
		my_wv = (WebView) m_Activity.findViewById(R.id.my_Webview);
		// Starts hidden, so isShow is false until showWebView is called.
		hideWebView();
	}

	public void webViewGoBack() {
		boolean bHide = false;
		if (my_wv.canGoBack())
			my_wv.goBack();
		else
			bHide = true;
		// The overlay is closed and native is told which tag closed it only once there is no
		// history left to go back to.
		if (bHide) {
			hideWebView();
			m_Activity.runOnGLThread(new Runnable() {
				public void run() {
					Common.nativeMyWebViewGoBack(m_WebviewTag);
				}
			});
		}
	}

	public boolean isShow() {
		return m_isShow;
	}

	public void hideWebView() {
		m_isShow = false;
		my_wv.setVisibility(View.GONE);
		my_Layout.setVisibility(View.GONE);
	}

	public void showWebView(String url, int tag, int width, int height,
			int left, int top) {
		// This tag is sent back to native by nativeMyWebViewGoBack when the view closes.
		m_WebviewTag = tag;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		// Position comes only from left and top margins. Width and height are layout sizes in
		// pixels.
		lp.setMargins(left, top, 0, 0);
		my_Layout.setVisibility(View.VISIBLE);
		my_wv.setVisibility(View.VISIBLE);
		m_isShow = true;
		my_Layout.setLayoutParams(lp);
		my_wv.clearHistory();
		// clearHistory keeps the page shown before, so it is cleared again once the new page has
		// loaded.
		m_bClearHistory = true;
		my_wv.clearView();
		my_wv.requestFocus();
		my_wv.getSettings().setJavaScriptEnabled(true);
		my_wv.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Linux; U; en-us; MI 2S Build/JRO03L) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 TCYMOBILE Mobile Safari/534.30");
		my_wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps every link inside this WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				ProgressBar bar = (ProgressBar) m_Activity
						.findViewById(R.id.my_Progress);
				if (bar != null)
					bar.setVisibility(View.VISIBLE);
			}

			public void onPageFinished(WebView view, String url) {
				if (m_bClearHistory) {
					m_bClearHistory = false;
					view.clearHistory();
				}
				ProgressBar bar = (ProgressBar) m_Activity
						.findViewById(R.id.my_Progress);
				if (bar != null)
					bar.setVisibility(View.GONE);
			}
		});

		my_wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				ProgressBar bar = (ProgressBar) m_Activity
						.findViewById(R.id.my_Progress);
				if (bar != null)
					bar.setProgress(newProgress);
			}
		});

		// Back reaches this listener while the WebView has focus; returning true stops further
		// handling.
		my_wv.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				Log.i("key", String.valueOf(keyCode));
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN)
						webViewGoBack();
					ret = true;
				}

				return ret;
			}
		});
		// Exposes the bridge to page scripts as window.JSBridge. It is added again on every show.
		addJSBridge();
		my_wv.loadUrl(url);
	}

	private void addJSBridge() {
		my_wv.addJavascriptInterface(new JSBridge(), "JSBridge");
	}
}
