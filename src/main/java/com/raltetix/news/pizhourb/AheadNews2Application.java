package com.raltetix.news.pizhourb;

import android.app.Application;

/**
 * The app's Application, named in the manifest. The column fragments keep one as mApplication;
 * nothing is held in it.
 */
public class AheadNews2Application extends Application {
}
