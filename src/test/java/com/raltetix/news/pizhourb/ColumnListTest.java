/*
 * Drives MainActivity under Robolectric. Each test sets up the activity, gets a tab's list through
 * StandIn.loadedList, and checks rows, paging, pull to refresh or the headline timer. Background
 * work finishes on its own threads, so the tests poll with StandIn.waitUntil; layout and scroll
 * state are pushed by idling the main looper and by calling the scroll listener by hand. List
 * positions follow one order: refresh header, headline row, the articles, then the footer.
 */
package com.raltetix.news.pizhourb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltetix.news.pizhourb.app.MainActivity;
import com.raltetix.news.pizhourb.view.MyGallery;
import com.raltetix.news.pizhourb.view.MyRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ColumnListTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any activity is set up.
        StandIn.start();
    }

    @Test
    public void firstTabShowsPageOneOfItsColumn() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final MyRefreshListView list = StandIn.loadedList(activity, R.id.tab_news);
        // refresh header, headline row, 20 articles, footer
        assertEquals(23, list.getAdapter().getCount());

        // The gallery and its dots live inside the headline row, so they are found through the
        // list.
        MyGallery gallery = (MyGallery) list.findViewById(R.id.service_galleryt);
        // One dot per headline, three in this column.
        assertEquals(3, ((LinearLayout) list.findViewById(R.id.point_image_layoutt)).getChildCount());
        assertEquals("头条：运河文化节", StandIn.text(gallery.getSelectedView(), R.id.headline_text).toString());
        final ImageView headlineImage = (ImageView) gallery.getSelectedView().findViewById(R.id.topservice_image);

        // The wrapped adapter leaves out the refresh header and the footer, so its row 0 is the
        // headline row and row 1 is the first article, one less than the list's own position.
        final Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View first = rows.getView(1, null, list);
        assertEquals("5分钟前", StandIn.text(first, R.id.post_dtime).toString());
        assertEquals("12评", StandIn.text(first, R.id.text_imamout).toString());
        assertEquals("邳州银杏节开幕。", StandIn.text(first, R.id.news_description).toString());

        View picture = rows.getView(2, null, list);
        assertEquals(R.drawable.type_vistit, StandIn.resId(((ImageView) picture.findViewById(R.id.media_type)).getDrawable()));
        final View threeImages = rows.getView(3, null, list);
        assertEquals(R.drawable.tj_img, StandIn.resId(((ImageView) threeImages.findViewById(R.id.media_type)).getDrawable()));
        View video = rows.getView(4, null, list);
        // A video row uses a layout with neither a time nor a media mark, and puts its count in
        // phto_imamout.
        assertTrue(video.findViewById(R.id.post_dtime) == null && video.findViewById(R.id.media_type) == null);
        // Large counts are shortened with 万, unlike the 9999 checked below.
        assertEquals("2万评", StandIn.text(video, R.id.phto_imamout).toString());
        View audio = rows.getView(5, null, list);
        assertEquals("3天前", StandIn.text(audio, R.id.post_dtime).toString());
        assertEquals(R.drawable.media_yinpin, StandIn.resId(((ImageView) audio.findViewById(R.id.media_type)).getDrawable()));
        View subject = rows.getView(6, null, list);
        assertEquals("1天前", StandIn.text(subject, R.id.post_dtime).toString());
        // INVISIBLE, not GONE, so the icon still takes its space.
        assertEquals(View.INVISIBLE, subject.findViewById(R.id.news_icon).getVisibility());
        assertTrue(rows.getView(7, null, list).findViewById(R.id.news_description) == null);
        View members = rows.getView(8, null, list);
        assertEquals("1小时前", StandIn.text(members, R.id.post_dtime).toString());
        // An empty description still has its view, unlike row 7, which has none.
        assertEquals("", StandIn.text(members, R.id.news_description).toString());
        assertEquals(R.drawable.media_shipin, StandIn.resId(((ImageView) members.findViewById(R.id.media_type)).getDrawable()));
        // counts under ten thousand are shown whole
        assertEquals("9999评", StandIn.text(rows.getView(9, null, list), R.id.text_imamout).toString());

        // fetched images replace the placeholder
        final ImageView firstImage = (ImageView) first.findViewById(R.id.news_image);
        StandIn.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three must hold in the same poll: the first row's image, the headline image
                // and the three-image row's image.
                return fetched(firstImage) && fetched(headlineImage)
                        && fetched((ImageView) threeImages.findViewById(R.id.thid_newsimg));
            }
        });
    }

    @Test
    public void secondTabShowsTheServiceColumn() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Clicking the service title checks that radio button, which hides the news container.
        activity.findViewById(R.id.tab_service_title).performClick();
        MyRefreshListView list = StandIn.loadedList(activity, R.id.tab_service);
        assertEquals(View.GONE, activity.findViewById(R.id.tab_news).getVisibility());
        // refresh header, headline row, 20 articles, footer
        assertEquals(23, list.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) list.findViewById(R.id.point_image_layoutt)).getChildCount());
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("便民：公交线路调整", StandIn.text(rows.getView(1, null, list), R.id.news_title).toString());
        assertEquals("9999评", StandIn.text(rows.getView(4, null, list), R.id.text_imamout).toString());
        // an ad of media type 1: its layout has no media mark
        assertEquals("广告：车展团购", StandIn.text(rows.getView(5, null, list), R.id.news_title).toString());
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilOneComesBackEmpty() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each tab pages on its own; the string is the title of the last article on page two.
        pageToTheEnd(StandIn.loadedList(activity, R.id.tab_news), "邳州要闻 15");
        activity.findViewById(R.id.tab_service_title).performClick();
        pageToTheEnd(StandIn.loadedList(activity, R.id.tab_service), "便民资讯 18");
    }

    private static void pageToTheEnd(final MyRefreshListView list, String last) throws Exception {
        // Position 22 is the footer, after the refresh header, the headline row and 20 articles.
        TextView footer = (TextView) list.getAdapter().getView(22, null, list);
        assertEquals("上拉加载更多", footer.getText().toString());

        scrollToEnd(list);
        // The footer text changes as soon as the idle scroll at the end asks for page two, before
        // that page arrives.
        assertEquals("正在加载…", footer.getText().toString());
        // 26 = 23 + the three articles of page two.
        waitForCount(list, 26);
        // the list itself is told of the appended rows
        assertEquals(26, list.getCount());
        assertEquals("上拉加载更多", footer.getText().toString());
        // Position 24 is now the last article, since the footer has moved to 25.
        assertEquals(last, StandIn.text(list.getAdapter().getView(24, null, list), R.id.news_title).toString());

        // Page three comes back empty, so the footer is removed and nothing is appended: 26 - 1 =
        // 25.
        scrollToEnd(list);
        StandIn.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getFooterViewsCount() == 0;
            }
        });
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void pullingDownRefreshesPageOne() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MyRefreshListView list = StandIn.loadedList(activity, R.id.tab_news);
        // Loads page two first, so the test can see the refresh replace it.
        scrollToEnd(list);
        waitForCount(list, 26);
        list.setSelection(0);
        // Lets the list lay out at the top, so atTop passes on the down.
        ShadowLooper.idleMainLooper();

        // Position 0 is the LinearLayout header from MyRefreshListView; its first child is the
        // TextView whose text and visibility change.
        TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        assertEquals(View.GONE, header.getVisibility());
        touch(list, MotionEvent.ACTION_DOWN, 250);
        // A pull of 30 px is below the refresh distance; the move to 400 below is a pull of 150
        // px, past it.
        touch(list, MotionEvent.ACTION_MOVE, 280);
        assertEquals("下拉刷新", header.getText().toString());
        touch(list, MotionEvent.ACTION_MOVE, 400);
        assertEquals("松开刷新", header.getText().toString());
        // An up past the distance starts the refresh, and the refresh text stays until page one is
        // back.
        touch(list, MotionEvent.ACTION_UP, 400);
        assertEquals("正在刷新…", header.getText().toString());
        // Back to 23: page one replaces the appended page instead of adding to it.
        waitForCount(list, 23);
        assertEquals(View.GONE, header.getVisibility());
        assertEquals("邳州银杏节开幕", StandIn.text(list.getAdapter().getView(2, null, list), R.id.news_title).toString());
    }

    @Test
    public void headlinesTurnByThemselvesWhileResumed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MyRefreshListView list = StandIn.loadedList(controller.get(), R.id.tab_news);
        // the timer starts in onResume once there are headlines
        controller.pause().resume();
        MyGallery gallery = (MyGallery) list.findViewById(R.id.service_galleryt);
        LinearLayout dots = (LinearLayout) list.findViewById(R.id.point_image_layoutt);
        int start = gallery.getSelectedItemPosition();
        assertEquals(R.drawable.point_selected, StandIn.resId(dots.getChildAt(0).getBackground()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(start + 1, gallery.getSelectedItemPosition());
        assertEquals("头条：新机场通航", StandIn.text(gallery.getSelectedView(), R.id.headline_text).toString());
        // The dots follow the selection: the first turns unselected and the second selected.
        assertEquals(R.drawable.point_unselected, StandIn.resId(dots.getChildAt(0).getBackground()));
        assertEquals(R.drawable.point_selected, StandIn.resId(dots.getChildAt(1).getBackground()));

        controller.pause();
        // Twenty seconds would be five turns; the position must not move while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(start + 1, gallery.getSelectedItemPosition());
    }

    private static void scrollToEnd(ListView list) {
        // Idling the looper lets the list lay out after setSelection, so the last row is visible.
        list.setSelection(list.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        assertEquals(list.getAdapter().getCount(), list.getLastVisiblePosition() + 1);
        // No real scroll happens, so the idle state is handed to the list's scroll listener by
        // hand; that is what asks for the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void waitForCount(final ListView list, final int count) throws Exception {
        StandIn.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the adapter holds exactly count positions.
                return list.getAdapter().getCount() == count;
            }
        });
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 100 and only y moves; the down time and the event time are the same.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    private static boolean fetched(ImageView view) {
        // Only a BitmapDrawable whose bitmap is 120 wide counts as fetched.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120;
    }
}
