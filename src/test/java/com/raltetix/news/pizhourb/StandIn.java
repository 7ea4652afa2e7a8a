/*
 * Shared by the test classes. start points the JVM's http and https proxy properties and its trust
 * store at one NewsServer, and waitUntil polls a condition while draining the main looper.
 * loadedList and tap turn an article index on a loaded tab into the intent that its tap starts.
 * start has to run before any activity loads data, which is why each test class calls it in its
 * @BeforeClass.
 */
package com.raltetix.news.pizhourb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.raltetix.news.pizhourb.view.MyRefreshListView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

/**
 * Test helpers: the news server stand-in behind the JVM's http and https proxies, and waiting for
 * the app's background work. Given -Dhttp.proxyPort, the tests use the stand-in that runs there
 * instead.
 */
public final class StandIn {

    /**
     * Kept for the whole JVM run, so later test classes reuse the first server; it is never
     * stopped here.
     */
    private static NewsServer sServer;

    public static synchronized void start() throws Exception {
        // Skips when a server is already running, or when -Dhttp.proxyPort was given and an
        // outside server is meant to answer.
        if (sServer == null && System.getProperty("http.proxyPort") == null) {
            // Port 0 lets the system pick free ports, which are read back into the proxy
            // properties below.
            sServer = new NewsServer(0, new File("stubs/newsserver"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(sServer.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(sServer.getTunnelPort()));
            // Trusting the key store that NewsServer has just written lets TLS through the tunnel
            // succeed with its self-signed key.
            System.setProperty("javax.net.ssl.trustStore", NewsServer.KEY_STORE.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", NewsServer.KEY_STORE_PASSWORD);
        }
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for at most 15 s. Each pass idles the main looper before checking, so
        // results posted by background work are delivered first. A condition that throws ends the
        // wait with its exception.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
        }
        // fail throws AssertionError, so callers need no timeout check of their own.
        fail("timed out");
    }

    /** Waits for a tab's first page: rows past the refresh header and the headline row, and the footer. */
    public static MyRefreshListView loadedList(Activity activity, int tabId) throws Exception {
        // Each tab holds its own create_newlist, so the list is looked up inside the tab's view.
        final MyRefreshListView list = (MyRefreshListView) activity.findViewById(tabId).findViewById(R.id.create_newlist);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count above 2 needs at least one article after the refresh header and the
                // headline row, and the single footer shows that the page has come in.
                return list.getAdapter().getCount() > 2 && list.getFooterViewsCount() == 1;
            }
        });
        return list;
    }

    /** Taps the article at this index of the first page; the refresh header and the headline row come first. */
    public static Intent tap(Activity activity, ListView list, int index) {
        // For example, index 7 gives position 9. The view passed is built fresh by getView, not
        // the one on screen.
        int position = index + 2;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Takes the next started intent off the activity's queue; it is null when the tap started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static int resId(Drawable drawable) {
        // Gives 0 for no drawable; otherwise it gives the resource id that Robolectric recorded
        // when it created the drawable.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    public static CharSequence text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText();
    }
}
