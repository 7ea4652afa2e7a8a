/*
 * Hosts the two columns in one FragmentActivity. onCreate adds both fragments, each with its
 * column id and title as arguments, and a RadioGroup listener then toggles the visibility of the
 * two containers. The listener is set before the first check, so checking the news title also sets
 * the starting visibility.
 */
package com.raltetix.news.pizhourb.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.raltetix.news.pizhourb.R;
import com.raltetix.news.pizhourb.page.NetOnNewFragment;

/**
 * The launcher: the two column fragments as two tabs, a row of titles above them. Both are added
 * at once, so each loads its column when the app opens; a tab shows its own and hides the other.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores both fragments itself; adding them again
        // would put a second copy in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tab_news, column(new NetOnNewFragment(), R.integer.column_news_id, R.string.column_news))
                    .add(R.id.tab_service, column(new NetServiceFragment(), R.integer.column_service_id, R.string.column_service))
                    .commit();
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                findViewById(R.id.tab_news).setVisibility(checkedId == R.id.tab_news_title ? View.VISIBLE : View.GONE);
                findViewById(R.id.tab_service).setVisibility(checkedId == R.id.tab_service_title ? View.VISIBLE : View.GONE);
            }
        });
        // Fires the listener above, so news starts shown and service starts GONE.
        tabs.check(R.id.tab_news_title);
    }

    private Fragment column(Fragment fragment, int idRes, int titleRes) {
        Bundle args = new Bundle();
        // The fragments read these keys; the id is an integer resource widened to long.
        args.putLong("columngetId", getResources().getInteger(idRes));
        args.putString("titlename", getString(titleRes));
        fragment.setArguments(args);
        return fragment;
    }
}
