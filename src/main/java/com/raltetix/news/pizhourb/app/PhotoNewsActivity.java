package com.raltetix.news.pizhourb.app;

/**
 * The photo article page: the same screen as WebNewsActivity.
 */
public class PhotoNewsActivity extends WebNewsActivity {
}
