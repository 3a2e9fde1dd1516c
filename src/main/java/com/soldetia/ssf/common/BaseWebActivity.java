/*
 * Shared web screen. Subclasses supply a title, a page name and optional query parameters, and
 * initView binds the views, enables JavaScript and DOM storage, and loads the page with the stored
 * app token. A WebViewClient hides the loading indicator when a page finishes. On a main-frame
 * error it replaces the WebView's children with the webview_error layout, and the back image
 * finishes the activity.
 */
package com.soldetia.ssf.common;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetia.ssf.R;
import com.soldetia.ssf.utils.Logger;
import com.soldetia.ssf.utils.SharedPreferenceHelper;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 网页界面: 标题栏、返回、加载 BASE_URL_WEBVIEW 下的页面,失败时显示 webview_error
 */
public abstract class BaseWebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;

    /**
     * 标题
     */
    protected abstract String title();

    /**
     * 页面名
     */
    protected abstract String page();

    /**
     * 追加在 appToken 之后的参数,以 & 开头
     */
    protected String params() {
        return "";
    }

    @Override
    protected int bindLayout() {
        // Every web screen shares this layout, so it must contain tv_title, webView, avi and
        // img_back.
        return R.layout.activity_preference;
    }

    @Override
    protected void initView() {
        // This must run before the fields below are used, because they stay null until bound.
        ButterKnife.bind(this);
        tv_title.setText(title());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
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
                // Clears any error view left by an earlier failure so that repeated errors do not
                // stack.
                webView.removeAllViews();
                View v = LayoutInflater.from(BaseWebActivity.this).inflate(R.layout.webview_error, null, false);
                webView.addView(v, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                super.onReceivedError(view, request, error);
            }
        });
        // Example: page help.html, token abc and no params give BASE_URL_WEBVIEW +
        // "help.html?appToken=abc&app=1". Params are spliced in between the token and app=1.
        String url = Constants.BASE_URL_WEBVIEW + page() + "?appToken=" + SharedPreferenceHelper.getToken() + params() + "&app=1";
        Logger.i("web", url);
        webView.loadUrl(url);
    }

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }
}
