/*
 * Shows a preference assessment in a WebView, opening either the test page or a result page
 * depending on whether a preference is already saved. initView binds the views, applies the
 * WebView settings and installs the client that hides the spinner and swaps in an error layout. It
 * then loads the URL and registers JsInter as "android", through which the page hands its result
 * back to SharedPreferenceHelper. Stopping the activity renews the token once it is over an hour
 * old, and resume/pause report page timing to Umeng analytics.
 */
package com.soldetia.ssf.mine.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.common.BaseActivity;
import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.utils.ChangeTokenUtil;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

public class PreferenceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Full page URL built in initView; the shown code uses it only for logging and loading.
     */
    private String url;

    @Override
    protected int bindLayout() {
        return R.layout.activity_preference;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tv_title.setText("偏好评测");
        initWebSetting();
        initListener();
        // An empty saved preference sends the user to the test; any other value opens the result
        // page with that value passed as level. Both URLs carry the current token and app=1.
        if ("".equals(SharedPreferenceHelper.getPreference())) {
            url = Constants.BASE_URL_WEBVIEW + "preferencesTest.html?appToken=" + SharedPreferenceHelper.getToken() + "&app=1";
        } else {
            url = Constants.BASE_URL_WEBVIEW + "testResult.html?appToken=" + SharedPreferenceHelper.getToken() + "&level=" + SharedPreferenceHelper.getPreference() + "&app=1";
        }
        Logger.i("pro detail", url);
        webView.loadUrl(url);
        // Page JavaScript calls window.android.androidResult(...) to store its result, so the next
        // visit opens the result page instead of the test.
        webView.addJavascriptInterface(new JsInter(), "android");
    }

    private void initListener() {
        webView.setWebViewClient(new WebViewClient() {
            // Keeps every navigation inside this WebView rather than handing it to an external
            // browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs at the end of each load, so the spinner goes away whether the page or the
                // error layout ends up showing.
                avi.hide();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //只有页面本身加载失败才换成错误页,图片等子资源失败不换
                if (!request.isForMainFrame()) {
                    return;
                }
                avi.hide();
                // Clears any earlier error view before adding a new one, so repeated failures
                // don't stack overlays.
                webView.removeAllViews();
                LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // The error layout is added as child 0 and fills the WebView, covering the failed
                // page.
                View v = LayoutInflater.from(PreferenceActivity.this).inflate(R.layout.webview_error, null, false);
                webView.addView(v, 0, parames);
                super.onReceivedError(view, request, error);
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touch handling to the WebView, so scrolling and page
                // input keep working.
                return false;
            }
        });
    }

    private void initWebSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        // Every load goes to the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // This false value is the one in effect, since it comes after the earlier true.
        settings.setUseWideViewPort(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBlockNetworkImage(false);//解决图片不显示
        settings.setAppCacheEnabled(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected void onStop() {
        // The token is renewed on stop once the saved time is more than an hour old; see
        // ChangeTokenUtil.
        if(!ChangeTokenUtil.checkToken()) {
            ChangeTokenUtil.changeToken();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PreferenceActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreferenceActivity");
        MobclickAgent.onPause(this);
    }

    public class JsInter {

        @JavascriptInterface
        public void androidResult(String result) {
            SharedPreferenceHelper.setPreference(result);
        }
    }
}
