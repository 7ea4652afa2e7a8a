package com.raltetix.news.pizhourb.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import com.raltetix.news.pizhourb.R;
import com.raltetix.news.pizhourb.page.NetOnNewFragment;

/**
 * The launcher: the two column fragments as two tabs. Both are added at once, so each loads its
 * column when the app opens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tab_news, column(new NetOnNewFragment(), R.integer.column_news_id, R.string.column_news))
                    .add(R.id.tab_service, column(new NetServiceFragment(), R.integer.column_service_id, R.string.column_service))
                    .commit();
        }
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("news").setIndicator(getString(R.string.column_news)).setContent(R.id.tab_news));
        tabHost.addTab(tabHost.newTabSpec("service").setIndicator(getString(R.string.column_service)).setContent(R.id.tab_service));
    }

    private Fragment column(Fragment fragment, int idRes, int titleRes) {
        Bundle args = new Bundle();
        args.putLong("columngetId", getResources().getInteger(idRes));
        args.putString("titlename", getString(titleRes));
        fragment.setArguments(args);
        return fragment;
    }
}
