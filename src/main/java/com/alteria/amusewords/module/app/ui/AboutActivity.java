/*
 * A page that loads a bundled HTML asset into a WebView, looking up its layout and view ids by
 * name at runtime instead of through R.
 */
package com.alteria.amusewords.module.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class AboutActivity extends Activity {

    // Set by AboutActivity_ViewBinding only; nothing binds them, the page is the web view's.
    TextView mAppName;
    TextView mAppVersionName;
    TextView mCheckUpdate;
    TextView mWebSite;
    TextView mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 when no resource has that name, so "activity_webview" and
        // "web_view" must exist in this package.
        setContentView(getResources().getIdentifier("activity_webview", "layout",getPackageName()));
        initView();
    }

    private void initView() {
        WebView webView = findViewById(getResources().getIdentifier("web_view", "id",getPackageName()));
        String fileName ="file:///android_asset/WebViewFile/privacy.html";
        webView.loadUrl(fileName);
    }


    public static void openActivity(Context context){
            context.startActivity(new Intent(context, AboutActivity.class));
    }
}
