/*
 * Reads the Article extra, puts its title in the header text and loads its Url. The extra must be
 * set, because nothing here checks it.
 */
package com.raltetix.news.pizhourb.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.raltetix.news.pizhourb.R;
import com.raltetix.news.pizhourb.data.Article;

/**
 * An article: the Url of the Article under NEWS_DATA_LIST in a WebView, under its title.
 */
public class WebNewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_news);
        Article article = (Article) getIntent().getSerializableExtra("NEWS_DATA_LIST");
        ((TextView) findViewById(R.id.web_title)).setText(article.getTitle());
        WebView webView = (WebView) findViewById(R.id.web_content);
        // With a WebViewClient set, links followed on the page load in this WebView instead of
        // going to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(article.getUrl());
    }
}
