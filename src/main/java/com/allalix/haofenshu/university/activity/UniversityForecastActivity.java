/*
 * Hosts the university forecast page in a WebView and exposes a JavaScript bridge named HFS.
 * Through it the page can close the screen, toggle sharing, supply share data, trigger a re-login
 * and request login cookies. Bridge methods are called on a WebView background thread, so each one
 * that touches views posts a small Runnable through titleView. The share flow starts at
 * ShareClickListener, asks the page for a screenshot, and ends in setShareScreenShot. There the
 * screenshot is decoded in a background task and shared from a continuation on the UI thread.
 * Fields that helper classes in this package need are package-private, so those classes reach them
 * through the bridge's activity field.
 */
package com.allalix.haofenshu.university.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.socialize.sso.UMSsoHandler;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.AdvancedWebView;
import com.allalix.haofenshu.view.BrowserProgressBar;
import com.allalix.haofenshu.view.TitleView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import bolts.Task;

public class UniversityForecastActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String JS_INTERFACE_NAME = "HFS";
    final static String TAG = UniversityForecastActivity.class.getSimpleName();
    final static boolean DEBUG = App.DEBUG;
    private String url;
    AdvancedWebView webView;
    /**
     * The share captions use this default until the page calls setShareForecastScore.
     */
    String shareForecastScore = "0";
    View shareView;
    ShareHelper shareHelper;
    private String shareBadgeUrl;
    BrowserProgressBar progressBar;
    private View noNetworkView;
    private TitleView titleView;

    /**
     * Drives the progress bar from page load events: it is shown and started when a page starts
     * and hidden when it finishes. The other callbacks only add debug logging.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {

            if (DEBUG) {
                Logger.debug(TAG, "webview onPageFinished url : " + url);
            }
            super.onPageFinished(view, url);
            progressBar.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {


            if (DEBUG) {
                Logger.debug(TAG, "webview onPageStarted url : " + url);
            }

            super.onPageStarted(view, url, favicon);
            progressBar.show();
            progressBar.start();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (DEBUG) {
                Logger.debug(TAG, "errorCode: " + errorCode
                        + " description: " + description
                        + " failingUrl: " + failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (DEBUG) {
                Logger.debug(TAG, "webview load url : " + url);
            }

            view.loadUrl(url);
            return false;
        }
    };

    /**
     * Reads the page address from EXTRA_URL. If the intent lacks that extra, url becomes null.
     */
    private void readIntentUrl() {
        Intent toUrl = getIntent();
        if (toUrl != null) {
            url = toUrl.getStringExtra(EXTRA_URL);
        }
    }

    /**
     * Called from both onCreate and onNewIntent. Each call rebinds the title and share listeners,
     * reapplies the web settings, registers the bridge again, and loads the current url when a
     * network is available.
     */
    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back2_bg, new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        titleView.setRightIconButton(R.string.help, R.drawable.university_help_icon, new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(UniversityForecastActivity.this, WebViewActivity.class);
                intent.putExtra(EXTRA_URL, "http://m.scores.example/#/university/introduction");
                startActivity(intent);
            }
        });

        titleView.setStyle(2);
        shareView = findViewById(R.id.rl_share_university_forecast);
        // The share area stays hidden until the page calls showShare(true).
        shareView.setVisibility(View.INVISIBLE);

        findViewById(R.id.ly_share_university_forecast).setOnClickListener(new ShareClickListener(this));

        webView = (AdvancedWebView) findViewById(R.id.webview);
        // Cookies, including third-party ones, keep the page's session. Mixed content lets http
        // resources load inside an https page.
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setMixedContentAllowed(true);
        progressBar = (BrowserProgressBar) findViewById(R.id.browser_progress_bar);
        noNetworkView = findViewById(R.id.rl_no_network_webview);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // No reference to this object is kept; it is created only against webView.
        new com.umeng.analytics.MobclickAgentJSInterface(this, webView);

        // Without a network, the no-network view replaces the web view and no page is loaded. A
        // later onNewIntent runs this check again.
        if (CommonUtils.isNetworkAvailable(App.getInstance())) {
            webView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
        webView.addJavascriptInterface(new NewWebviewOpenJsInterface(), JS_INTERFACE_NAME);
        webView.setWebViewClient(webViewClient);
        titleView.setTitle(R.string.university_forecast);
    }

    class NewWebviewOpenJsInterface implements Serializable {

        // Lets the tasks posted from this interface reach the activity.
        final UniversityForecastActivity activity = UniversityForecastActivity.this;

        /**
         * The constructor is private, so only the enclosing activity creates the bridge.
         */
        private NewWebviewOpenJsInterface() {
        }

        @android.webkit.JavascriptInterface
        public void finishPage() {
            if (DEBUG) {
                Logger.debug(TAG, "open new window with url : ");
            }
            finish();
        }

        @android.webkit.JavascriptInterface
        public void showShare(boolean isShow) {
            if (DEBUG) {
                Logger.debug(TAG, "open new window with url : ");
            }
            // View visibility must change on the UI thread, so the change is posted rather than
            // applied here.
            titleView.post(new ShareVisibilityTask(this, isShow));
        }


        @android.webkit.JavascriptInterface
        public void setShareForecastScore(String score) {

            if (DEBUG) {
                Logger.debug(TAG, "forecastScore  : " + score);
            }

            // This is written on the bridge thread and read when a share caption is built. The
            // last value set wins.
            shareForecastScore = score;
        }

        @android.webkit.JavascriptInterface
        public void setShareBadgeUrl(String badgeUrl) {

            if (DEBUG) {
                Logger.debug(TAG, "badgeUrl url : " + badgeUrl);
            }

            shareBadgeUrl = badgeUrl;
        }


        /**
         * Last step of the share flow started by ShareMediaListener: the page calls back with its
         * screenshot as base64 text. Both branches dismiss the loading dialog, but the decode
         * branch does so only after decoding finishes.
         */
        @android.webkit.JavascriptInterface
        public void setShareScreenShot(final String screenShot) {
            if (DEBUG) {
                Logger.debug(TAG, "base64  : ");
            }

            // The caption pattern takes today's formatted date and the forecast score, in that
            // order.
            final String pattern = getString(R.string.share_content_forefast);
            final String selectedDate = CommonUtils.formatDate(System.currentTimeMillis());
            // Without a screenshot the web view itself is shared
            if (TextUtils.isEmpty(screenShot)) {
                // shareHelper already exists here because the click that started this flow created
                // it.
                dismissLoadingDialog();
                shareHelper.shareWebView(String.format(pattern, selectedDate, shareForecastScore),
                        getString(R.string.university_forecast), webView);
                return;
            }
            // Decoding runs on a Bolts background thread. The continuation runs on the UI thread,
            // where the dialog and the share UI can be used.
            Task.callInBackground(new Base64DecodeCallable(this, screenShot))
                    .continueWith(new ScreenShotSaveContinuation(this, pattern, selectedDate), Task.UI_THREAD_EXECUTOR);
        }

        @android.webkit.JavascriptInterface
        public void reLogin() {
            if (DEBUG) {
                Logger.debug(TAG, "reLogin");
            }
            // This call runs synchronously on the bridge thread; only its outcome is posted to the
            // UI thread.
            boolean isReLoginSuccess = HttpClientHelper.relogin();
            titleView.post(new ReloadOrToastTask(this, isReLoginSuccess));
        }

        @android.webkit.JavascriptInterface
        public void getWebCookie() {
            if (DEBUG) {
                Logger.debug(TAG, "getWebCookie");
            }

            String region = UserPreferences.getUserString("schoolregioncode");
            // Falls back to a fixed default region code when no region is saved or the saved one
            // is empty.
            if (TextUtils.isEmpty(region)) {
                region = "001011";
            }
            JSONObject cookie = new JSONObject();
            try {
                cookie.put("isUserLogin", App.isUserInfoComplete());
                cookie.put("region", region);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // loadUrl has to run on the UI thread, hence the post.
            titleView.post(new SetCookieTask(this, cookie));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Forwards the result of a social sign-in screen to the SSO handler registered for
            // this request code. If no share helper exists yet, the resulting NullPointerException
            // is caught and only printed.
            UMSsoHandler ssoHandler = shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_forecast);

        readIntentUrl();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches every client and listener before release so the web view holds no callbacks
        // into this activity, then clears the field.
        if (webView != null) {
            webViewClient = null;
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.release();
            webView = null;
        }
        if (shareHelper != null) {
            // Releases the helper's social service and clears the field, so the next share click
            // would create a new helper.
            shareHelper.releaseSocialService();
            shareHelper = null;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that readIntentUrl sees the new intent rather than the starting
        // one. initViews then loads the new url.
        setIntent(intent);
        if (DEBUG) {
            Logger.debug(TAG, "onNewIntent=" + intent);
        }
        readIntentUrl();
        initViews();
    }
}
