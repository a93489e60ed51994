/*
 * Builds its layout in code: a title text above a WebView that fills the rest. It then loads the
 * page given in the intent extras. Without extras the screen stays blank, and without a link only
 * the title is set.
 */
package com.syririo.linahu.alidriver.module.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syririo.linahu.alidriver.base.BaseActivitySimple;

/**
 * Shows one web page: the extras "title" (the bar's text) and "link" (the page's address).
 */
public class WebViewActivity extends BaseActivitySimple {
    TextView tvTitle;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = new TextView(this);
        webView = new WebView(this);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true); // the pages pick their section by script
        root.addView(tvTitle);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tvTitle.setText(bundle.getString("title"));
            String link = bundle.getString("link");
            // Only a non-null link is loaded; a missing link leaves the WebView empty.
            if (link != null) {
                webView.loadUrl(link);
            }
        }
    }
}
