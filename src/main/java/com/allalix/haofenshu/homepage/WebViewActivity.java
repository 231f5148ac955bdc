/*
 * In-app browser screen that loads a URL from the intent into an AdvancedWebView and exposes a
 * JavaScript bridge named HFS to the page. readIntent fills in url, title, back mode and page
 * type. initWebView then sets up the title bar, web settings, clients and bridge, and loads the
 * page only when a network is available. Bridge methods run off the UI thread, so those that touch
 * views post small runnables through titleView. The page's title fills the bar only when the
 * intent gave none, and the back key either closes the screen or walks the web history, depending
 * on backMode.
 */
package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.event.UniversityChangeEvent;
import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.AdvancedWebView;
import com.allalix.haofenshu.view.BrowserProgressBar;
import com.allalix.haofenshu.view.TitleView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页内嵌Webview
 */
public class WebViewActivity extends BaseActivity {

    public static final String JS_INTERFACE_NAME = "HFS";

    public static final String EXTRA_URL = "url";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_BACK_MODE = "backMode";

    public static final String EXTRA_PAGE_TYPE = "pageType";

    public static final int PAGE_TYPE_SHARE = 1;

    static final String TAG9 = WebViewActivity.class.getSimpleName();

    static final boolean DEBUG = App.DEBUG;

    AdvancedWebView webView;

    BrowserProgressBar progressBar;

    private View noNetworkView;

    private String url;

    String title = "";

    /**
     * When true, the back key closes the screen at once instead of stepping back through web
     * history.
     */
    boolean backMode = false;

    /**
     * 页面额外类型
     */
    private int pageType;

    /**
     * 页面标题
     */
    TitleView titleView;

    /**
     * 分享控制
     */
    ShareHelper shareController;

    /**
     * Image URL the page hands over through setShareBadgeUrl.
     */
    String shareBadgeUrl;

    private String pendingId = "0";

    private WebViewClient webViewClient = new WebPageClient(this);

    private WebChromeClient webChromeClient = new WebTitleChromeClient(this);

    private void readIntent() {
        Intent intent = getIntent();
        // A missing title becomes empty, so later TextUtils checks treat it as no title; a missing
        // page type becomes 0, which adds no share icon.
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            title = intent.getStringExtra(EXTRA_TITLE);
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            backMode = intent.getBooleanExtra(EXTRA_BACK_MODE, false);
            pageType = intent.getIntExtra(EXTRA_PAGE_TYPE, 0);
        }
    }

    private void initWebView() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new WebViewBackListener(this));
        if (pageType == PAGE_TYPE_SHARE) {
            titleView.setRightIcon(R.drawable.bar_share, new ShareClickListener(this));
        }
        // The share icon, when added, starts hidden until the page calls showShare(true).
        titleView.hideRightContainer();
        titleView.setStyle(1);

        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.setMixedContentAllowed(true);

        progressBar = (BrowserProgressBar) findViewById(R.id.browser_progress_bar);
        noNetworkView = findViewById(R.id.rl_no_network_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        new com.umeng.analytics.MobclickAgentJSInterface(this, webView);
        // Without a network the URL is not loaded and the no-network view shows. Setting title
        // here also keeps the chrome client below from being installed.
        if (CommonUtils.isNetworkAvailable(App.getInstance())) {
            webView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            title = "\u6ca1\u6709\u7f51\u7edc";
            titleView.setTitle(title);
        }
        // The page reaches these methods through the global HFS object.
        webView.addJavascriptInterface(new NewWebviewOpenJsInterface(), JS_INTERFACE_NAME);
        webView.setWebViewClient(webViewClient);
        // Only a screen without a fixed title lets the chrome client copy the page's title into
        // the bar. An empty intent title installs it; a given title is shown as it is.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(webChromeClient);
        } else {
            titleView.setTitle(title);
        }
    }

    /**
     * 友盟分享兼容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO handler is reached through shareController, which can be null; the resulting
        // NullPointerException is caught and printed.
        try {
            com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareController.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        readIntent();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the clients and the download listener before releasing the web view and
        // clearing the field, so onKeyDown's null check then skips the web history logic.
        if (webView != null) {
            webViewClient = null;
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.setDownloadListener(null);
            webView.release();
            webView = null;
        }
        if (shareController != null) {
            shareController.releaseSocialService();
            shareController = null;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            // With backMode, the screen finishes and the key still goes to the default handling.
            // Otherwise a page with history goes back and consumes the key, and one without
            // history finishes.
            if (backMode) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (DEBUG) {
            Logger.debug(TAG9, "onNewIntent=" + intent);
        }
        // A reused activity reads the new intent and runs the web view setup again, loading the
        // new URL.
        readIntent();
        initWebView();
    }

    class NewWebviewOpenJsInterface implements Serializable {

        /**
         * Captures the enclosing activity so the posted runnables can reach its web view, title
         * view and context.
         */
        final WebViewActivity activity = WebViewActivity.this;

        private NewWebviewOpenJsInterface() {
        }

        @JavascriptInterface
        public void finishPage() {
            if (DEBUG) {
                Logger.debug(TAG9, "open new window with url : ");
            }
            finish();
        }

        /**
         * 设置cookie，判断用户是否登录
         */
        @JavascriptInterface
        public void getWebCookie() {
            if (DEBUG) {
                Logger.debug(TAG9, "getWebCookie");
            }
            // The region falls back to a fixed code when the user has none stored.
            String region = UserPreferences.getUserString("schoolregioncode");
            if (TextUtils.isEmpty(region)) {
                region = "001011";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isUserLogin", App.isUserInfoComplete());
                jsonObject.put("region", region);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posting to the title view moves the web view call onto the UI thread. The JSON is
            // sent even if a put failed, with whatever fields were set.
            titleView.post(new CookieInjectRunnable(this, jsonObject));
        }

        /**
         * 重新登录，成功后刷新页面
         */
        @JavascriptInterface
        public void reLogin() {
            if (DEBUG) {
                Logger.debug(TAG9, "reLogin");
            }
            // relogin runs on the bridge thread; only its result is posted to the UI thread, where
            // true reloads the page.
            boolean needRefresh = HttpClientHelper.relogin();
            titleView.post(new NetworkRetryRunnable(this, needRefresh));
        }

        /**
         * 接收分享图片
         */
        @JavascriptInterface
        public void setShareBadgeUrl(String badgeUrl) {
            if (DEBUG) {
                Logger.debug(TAG9, "badgeUrl url : " + badgeUrl);
            }
            // A plain field write with no view work, so nothing is posted.
            shareBadgeUrl = badgeUrl;
        }

        @JavascriptInterface
        public void showShare(boolean visible) {
            if (DEBUG) {
                Logger.debug(TAG9, "open new window with url : ");
            }
            titleView.post(new TitleToggleRunnable(this, visible));
        }

        /**
         * 目标院校变更
         */
        @JavascriptInterface
        public void targetChange(boolean visible) {
            // Broadcasts a UniversityChangeEvent built from 1 and the page's flag; MainActivity
            // reacts by reloading the university fragment's targets.
            EventBus.getDefault().post(new UniversityChangeEvent(1, visible));
        }
    }

}
