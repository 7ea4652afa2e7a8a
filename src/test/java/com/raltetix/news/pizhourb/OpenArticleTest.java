/*
 * Checks what a tap on the news tab's first page opens, using rows served by the NewsServer that
 * StandIn starts. A plain row opens WebNewsActivity and is then drawn in the read colour. A
 * subject row opens ZhuangTiNew, whose titles in turn open articles. An ad row opens
 * AdtailWebView, and the selected gallery headline opens like a row. Each test gets a fresh
 * MainActivity whose news list has finished its first load, and tap indices count articles, which
 * StandIn.tap shifts past the refresh header and the headline row.
 */
package com.raltetix.news.pizhourb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.pizhourb.app.AdtailWebView;
import com.raltetix.news.pizhourb.app.MainActivity;
import com.raltetix.news.pizhourb.app.WebNewsActivity;
import com.raltetix.news.pizhourb.data.Article;
import com.raltetix.news.pizhourb.page.ZhuangTiNew;
import com.raltetix.news.pizhourb.view.MyGallery;
import com.raltetix.news.pizhourb.view.MyRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OpenArticleTest {

    /**
     * Rebuilt before each test, so no started intent from one test can be read by the next.
     */
    private MainActivity mActivity;

    private MyRefreshListView mList;

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Before
    public void firstTabLoaded() throws Exception {
        mActivity = Robolectric.setupActivity(MainActivity.class);
        mList = StandIn.loadedList(mActivity, R.id.tab_news);
    }

    @Test
    public void aDefaultRowOpensItsArticleAndIsDrawnAsRead() {
        // Index 0 is list position 2, the first article row.
        Intent intent = tap(0);
        assertEquals(WebNewsActivity.class.getName(), intent.getComponent().getClassName());
        WebNewsActivity page = Robolectric.buildActivity(WebNewsActivity.class, intent).setup().get();
        assertEquals("邳州银杏节开幕", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // Robolectric's WebView shadow only records the url asked for, so nothing is fetched from
        // the server here.
        assertEquals("http://articles.portal.example/Article/1001", loadedUrl(page));

        // Wrapped index 1 is expected to be the row tapped above at outer position 2. A freshly
        // built view shows whether the read state reached the adapter, not just the view on
        // screen.
        View row = ((HeaderViewListAdapter) mList.getAdapter()).getWrappedAdapter().getView(1, null, mList);
        assertEquals(mActivity.getResources().getColor(R.color.read_text),
                ((TextView) row.findViewById(R.id.news_title)).getCurrentTextColor());
    }

    @Test
    public void aSubjectRowOpensTheSubjectPageWhoseTitlesOpenTheirArticles() throws Exception {
        // Index 5 is list position 7.
        Intent intent = tap(5);
        assertEquals(ZhuangTiNew.class.getName(), intent.getComponent().getClassName());
        ZhuangTiNew subject = Robolectric.buildActivity(ZhuangTiNew.class, intent).setup().get();
        // The title list is not looked up by id but taken as the first child of the content frame,
        // so this depends on the subject page's layout.
        final ListView titles = (ListView) ((ViewGroup) subject.findViewById(android.R.id.content)).getChildAt(0);
        // The titles arrive from the server's SubjectList answer, so the test waits until all
        // three are in the adapter.
        StandIn.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titles.getAdapter().getCount() == 3;
            }
        });
        assertEquals("乡村振兴：新农村", titles.getAdapter().getItem(0));

        // Position 1 picks the second title. A null view still reaches the item click listener,
        // and the Article sent must be that title's.
        titles.performItemClick(null, 1, 1);
        Intent article = shadowOf(subject).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("乡村振兴：特色产业", ((Article) article.getSerializableExtra("NEWS_DATA_LIST")).getTitle());
    }

    @Test
    public void anAdRowOpensTheAdPage() {
        // Index 6 is list position 8.
        Intent intent = tap(6);
        assertEquals(AdtailWebView.class.getName(), intent.getComponent().getClassName());
        AdtailWebView page = Robolectric.buildActivity(AdtailWebView.class, intent).setup().get();
        assertEquals("http://articles.portal.example/Article/1007", loadedUrl(page));
    }

    @Test
    public void aHeadlineOpensLikeARow() throws Exception {
        // The gallery sits inside the list's headline row, so it is found through mList, and its
        // currently selected headline is the one clicked.
        MyGallery gallery = (MyGallery) mList.findViewById(R.id.service_galleryt);
        gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition(), gallery.getSelectedItemId());
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3001, ((Article) intent.getSerializableExtra("NEWS_DATA_LIST")).getId());

        // a tap on the headline row beside the gallery opens nothing, in either column
        for (int tab : new int[] {R.id.tab_news, R.id.tab_service}) {
            ListView list = StandIn.loadedList(mActivity, tab);
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            assertNull(shadowOf(mActivity).getNextStartedActivity());
        }
    }

    private Intent tap(int index) {
        return StandIn.tap(mActivity, mList, index);
    }

    /**
     * Reads the last url that Robolectric's shadow recorded for the page's web_content WebView.
     */
    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl();
    }
}
