/*
 * Builds its list in code: a plain ListView with a title adapter. A GetSubjectTask fetches the
 * subject's articles off the main thread, then fills both mArticleList and the adapter on the main
 * thread. The two stay in step, title i being article i, so the position of a tap picks the
 * article to pass on.
 */
package com.raltetix.news.pizhourb.page;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raltetix.news.pizhourb.app.WebNewsActivity;
import com.raltetix.news.pizhourb.common.Settings;
import com.raltetix.news.pizhourb.data.Article;
import com.raltetix.news.pizhourb.data.GetArticleListResult;
import com.totyu.lib.communication.http.JSONAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The subject page: the titles of the articles of the subject under the int extra SubjectId,
 * from Settings.SUBJECTLIST_URL. A tap opens that article in WebNewsActivity.
 */
public class ZhuangTiNew extends Activity {

    /**
     * Only grows, and only in onPostExecute.
     */
    private final List<Article> mArticleList = new ArrayList<Article>();

    private ArrayAdapter<String> mTitleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        mTitleAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mTitleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
                Intent intent = new Intent(ZhuangTiNew.this, WebNewsActivity.class);
                // The whole Article goes as a Serializable extra; WebNewsActivity reads its title
                // and Url from it.
                intent.putExtra("NEWS_DATA_LIST", mArticleList.get(_position));
                startActivity(intent);
            }
        });
        // If the extra is missing, SubjectId 0 is sent.
        new GetSubjectTask().execute(getIntent().getIntExtra("SubjectId", 0));
    }

    private class GetSubjectTask extends AsyncTask<Integer, Void, GetArticleListResult> {

        @Override
        protected GetArticleListResult doInBackground(Integer... _subjectId) {
            // The one id is sent under the key SubjectId, and the reply is read as one column
            // page.
            return new JSONAccessor(ZhuangTiNew.this, 2).execute(Settings.SUBJECTLIST_URL,
                    Collections.singletonMap("SubjectId", _subjectId[0]), GetArticleListResult.class);
        }

        @Override
        protected void onPostExecute(GetArticleListResult _result) {
            // A failed or empty reply leaves the list blank, with no message.
            if (_result != null && _result.getArticleList() != null) {
                mArticleList.addAll(_result.getArticleList());
                // Walks mArticleList after the addAll; it holds only this reply's articles, since
                // the task runs once per onCreate.
                for (Article article : mArticleList) {
                    mTitleAdapter.add(article.getTitle());
                }
            }
        }
    }
}
