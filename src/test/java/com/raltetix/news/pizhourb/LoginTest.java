/*
 * Checks sign-in against the NewsServer that StandIn starts behind the JVM proxies. While signed
 * out, a members-only row in the news tab must lead to LoginActivity instead of the article, and
 * after a successful sign-in the same row must open the article. A refused password must leave the
 * page open, show the failure toast and leave no session id. Each test starts signed out because
 * the user info in AppContents is static state that outlives a single test.
 */
package com.raltetix.news.pizhourb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.raltetix.news.pizhourb.app.LoginActivity;
import com.raltetix.news.pizhourb.app.MainActivity;
import com.raltetix.news.pizhourb.app.WebNewsActivity;
import com.raltetix.news.pizhourb.common.AppContents;
import com.raltetix.news.pizhourb.data.Article;
import com.raltetix.news.pizhourb.data.UserInfo;
import com.raltetix.news.pizhourb.view.MyRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // the article whose Url holds #IsLogin
    private static final int MEMBERS_ONLY = 7;

    /**
     * StandIn.start does nothing after its first call, so every test class in the run shares one
     * server and one set of proxy properties.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Before
    public void signedOut() {
        // A fresh UserInfo drops any session left by the sign-in test; the refusal test asserts a
        // null session id after each attempt.
        AppContents.setUserInfo(new UserInfo());
    }

    @Test
    public void aMembersOnlyArticleOpensAfterSigningIn() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MyRefreshListView list = StandIn.loadedList(activity, R.id.tab_news);
        // MEMBERS_ONLY 7 becomes list position 9 inside StandIn.tap, past the refresh header and
        // the headline row.
        Intent login = StandIn.tap(activity, list, MEMBERS_ONLY);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Nothing else is queued after the login intent, so the tap did not start the article page
        // as well.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The intent from the tap is reused, so the login page gets whatever extras the app put
        // into it.
        final LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        signIn(page, "reader", "pizhou2026");
        // Sign-in reaches the server over the network, so the test polls until the page finishes
        // itself rather than asserting at once.
        StandIn.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(TextUtils.isEmpty(AppContents.getUserInfo().getSessionId()));

        // The same row, tapped again now that a session exists in AppContents, must open the
        // article.
        Intent article = StandIn.tap(activity, list, MEMBERS_ONLY);
        assertEquals(WebNewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1008, ((Article) article.getSerializableExtra("NEWS_DATA_LIST")).getId());
    }

    @Test
    public void aWrongOrEmptyPasswordIsRefused() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One page serves both attempts; the empty password must be refused with the same toast.
        for (String password : new String[] {"wrong", ""}) {
            // Without the reset, the wait below would see the previous attempt's toast and pass at
            // once.
            ShadowToast.reset();
            signIn(page, "reader", password);
            StandIn.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            assertEquals(page.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(page.isFinishing());
            assertNull(AppContents.getUserInfo().getSessionId());
        }
    }

    /**
     * Fills both fields by id and clicks submit; a page without these ids throws
     * NullPointerException.
     */
    private static void signIn(Activity page, String name, String password) {
        ((EditText) page.findViewById(R.id.login_name)).setText(name);
        ((EditText) page.findViewById(R.id.login_password)).setText(password);
        page.findViewById(R.id.login_submit).performClick();
    }
}
