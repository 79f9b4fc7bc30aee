/*
 * Opens a screen that shows a web page from the url extra, with an optional title bar, and lets
 * the page call a Java object registered under the name "android". lunch packs the title, url and
 * hide flag into the intent. initView reads them to set up the bar, the WebView settings and the
 * link rule, and then initData loads the url. The back key steps back through the page history
 * before it leaves the screen.
 */
package cn.melreza.app.neimenggu.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.melreza.app.neimenggu.R;

import com.dorleren.baseandroiddevlibrary.activity.BaseActivity;

/**
 * H5 container: loads the given URL and exposes MyJavaScriptInterFace to the page as "android".
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView mWebView;

    /**
     * This overload keeps the title bar visible.
     */
    public static void lunch(Context context, String title, String url) {
        lunch(context, title, url, false);
    }

    /**
     * @param hideTitle true hides the app title bar, for pages that draw their own (callers pass
     *                  it when they have no title, and reopen always does)
     */
    public static void lunch(Context context, String title, String url, boolean hideTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("hideTitle", hideTitle);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        Intent intent = getIntent();
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_centertitle)).setText(intent.getStringExtra("title"));
        // The bar is shown unless hideTitle is true, and a missing extra counts as false.
        findViewById(R.id.ll_web_title).setVisibility(intent.getBooleanExtra("hideTitle", false) ? View.GONE : View.VISIBLE);

        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the page to reach the interface added below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lays the page out at its own width and scales it to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links on the loaded page's own scheme and host stay inside this screen; others open in a browser.
        final Uri start = Uri.parse(String.valueOf(intent.getStringExtra("url")));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // For example, a start url with scheme https and host a matches a link with host A
                // and scheme HTTPS, so returning false lets the WebView load it here. The same
                // host over http is handed to another app.
                if (start.getHost() != null && start.getHost().equalsIgnoreCase(target.getHost())
                        && start.getScheme() != null && start.getScheme().equalsIgnoreCase(target.getScheme())) {
                    return false;
                }
                try {
                    // If no app can handle the link, the exception is dropped and the tap does
                    // nothing. Returning true still stops the WebView from loading it.
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.addJavascriptInterface(new MyJavaScriptInterFace(this, mWebView), "android");
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history, and only at its start does the activity handle the
        // key and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_web_view;
    }
}
