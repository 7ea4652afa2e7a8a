package com.raltetix.news.pizhourb.app;

/**
 * The ad page: the same screen as WebNewsActivity, for the ad's Url.
 */
public class AdtailWebView extends WebNewsActivity {
}
