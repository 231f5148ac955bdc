package com.allalix.haofenshu.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with cookie and mixed-content switches; the switches that need API 21 do nothing
 * below it.
 */
public class AdvancedWebView extends WebView {

	public AdvancedWebView(Context context) {
		super(context);
	}

	public AdvancedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCookiesEnabled(boolean enabled) {
		// CookieManager is process-wide, so this switch affects every WebView, not just this one.
		CookieManager.getInstance().setAcceptCookie(enabled);
	}

	public void setThirdPartyCookiesEnabled(boolean enabled) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Set per WebView from API 21; earlier releases accept third-party cookies by default.
			CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
		}
	}

	public void setMixedContentAllowed(boolean allowed) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Before API 21 WebView allows mixed content by default.
			getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
					: WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
	}

	/**
	 * Detaches the view from its parent and destroys it; it must not be used afterwards.
	 */
	public void release() {
		// Removed from the hierarchy first, since a WebView still attached to a window should not
		// be destroyed.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		destroy();
	}
}
