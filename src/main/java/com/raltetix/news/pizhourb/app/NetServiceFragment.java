/*
 * Shows one news column as a pull-to-refresh list of articles topped by a looping headline
 * gallery, both filled from the server by GetArticleTask. The task writes into two shared lists,
 * mTopArticleList for the gallery and dots and mArticleList for the rows, and then notifies the
 * adapters, which read those lists directly. A pull-to-refresh resets the page counter and
 * replaces the rows; reaching the bottom while the footer is present and no load is running
 * fetches the next page and appends it. Clicks on the gallery or on a row are routed by media
 * type, type value and article type to the subject, ad or web article screens, and URLs marked
 * "#IsLogin" wait behind the login screen, whose OK result reopens the pending article.
 */
package com.raltetix.news.pizhourb.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.pizhourb.AheadNews2Application;
import com.raltetix.news.pizhourb.R;
import com.raltetix.news.pizhourb.common.AppContents;
import com.raltetix.news.pizhourb.data.Article;
import com.raltetix.news.pizhourb.data.GetArticleListResult;
import com.raltetix.news.pizhourb.net.data.GetArticleListParam;
import com.raltetix.news.pizhourb.page.ZhuangTiNew;
import com.raltetix.news.pizhourb.util.CacheImageLoader;
import com.raltetix.news.pizhourb.util.ImageLoader.OnLoadListener;
import com.raltetix.news.pizhourb.view.MoreFooter;
import com.raltetix.news.pizhourb.view.MyGallery;
import com.raltetix.news.pizhourb.view.MyRefreshListView;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.util.DensityUtils;
import com.totyu.lib.view.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps its state in fields shared by the listeners, the load task and the adapters; all of them
 * run on the main thread except GetArticleTask.doInBackground, which reads mPageIndex, column_id
 * and context.
 */
public class NetServiceFragment extends Fragment {
    public static final String TAG = "LianwanNewFragment";
    
    public static final String LOG_TAG = "LianwanNewFragment";

    /**
     * Cleared in onActivityResult before it is reopened, so one successful login opens the pending
     * article once.
     */
    private Article mVoteArticle;

    /**
     * Replaced whole by each load that returns headlines; its size decides whether list row 0 is
     * the headline view and how many gallery positions exist.
     */
    private List<Article> mTopArticleList = new ArrayList<Article>();// 头条数据

    /**
     * NewsListAdapter holds this very list, so it is only ever cleared and appended in place,
     * never reassigned.
     */
    private List<Article> mArticleList = new ArrayList<Article>();

    /**
     * Added to the list once a load returns rows and removed when a load returns none; its
     * presence is one of the conditions for loading the next page.
     */
    private MoreFooter mFooter;

    /**
     * The single headline view, handed out as list row 0 instead of a recycled row.
     */
    private View mHeadline;
    
    private int mScreenWidth;

    private LinearLayout mPointPhotoLayout;
    
    private RelativeLayout mPhotoTitleLayout;
    
    private MyGalleryAdapter mMyGalleryAdapter;
    
    private float mScreenDensity;

    private MyGallery mGallery;
    
    private Context context;

    /**
     * Stays null when the fragment has no arguments, and is still sent in requests and intents.
     */
    private Long column_id;

    private String column_name;

    private MyRefreshListView mNewsList;

    private NewsListAdapter mNewsListAdapter;

    /**
     * Tracks at most one load; starting a new one cancels a running one, and onPostExecute sets it
     * back to null.
     */
    private GetArticleTask mArticleTask;

    /**
     * Zero-based page counter; the request sends this value plus one.
     */
    private int mPageIndex = 0;

    /**
     * One dot per headline in the same order as mTopArticleList, so a headline index picks its
     * dot.
     */
    private List<ImageView> mPointImageList = new ArrayList<ImageView>();

    private CacheImageLoader mImageLoader;

    protected AheadNews2Application mApplication;
    
    /**
     * Scratch value used only while formatting a row's post time in NewsListAdapter.getView.
     */
    private String fortime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys "columngetId" and "titlename" must match whatever builds this fragment's
        // arguments; without arguments both fields stay null.
        if (getArguments() != null) {
            column_id = getArguments().getLong("columngetId");
            column_name = getArguments().getString("titlename");
        }

        // Reads the real display metrics from the host activity's window, which is available by
        // the time onCreate runs.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenDensity = dm.density;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both lists are emptied on attach, so a fragment attached again does not show the
        // previous data before its first load returns.
        mTopArticleList.clear();
        mArticleList.clear();
        // The host activity serves as context for the footer, the image loader, every intent and
        // the network accessor.
        context = getActivity();
        mFooter = new MoreFooter(context);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the views so the adapters already have a loader when rows are first
        // bound.
        mImageLoader = new CacheImageLoader(context);
        View view = inflater.inflate(R.layout.news_fragment, container, false);
        mApplication = new AheadNews2Application();
        findViews(view);
        // findViews must run first: initViews attaches listeners and the adapter to mNewsList and
        // relies on mHeadline for row 0.
        initViews(inflater);

        return view;
    }

    private void findViews(View view) {
        mNewsList = (MyRefreshListView) view.findViewById(R.id.create_newlist);

        initHeadlineView(view);
    }

    @Override
    public void onPause() {
        // Called on every pause, whatever the number of headlines.
        mGallery.stopTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only several headlines rotate; with one headline the gallery has a single position, as
        // MyGalleryAdapter.getCount shows.
        if (mTopArticleList != null && mTopArticleList.size() > 1) {
            mGallery.startTimer();
        }
        super.onResume();
    }
    

    private void initHeadlineView(View view) {
        // Inflated without a parent; NewsListAdapter.getView later places it as list row 0.
        mHeadline = View.inflate(context, R.layout.headview_item, null);
        mPhotoTitleLayout = (RelativeLayout) mHeadline.findViewById(R.id.photo_title_layoutt);
        mPointPhotoLayout = (LinearLayout) mHeadline.findViewById(R.id.point_image_layoutt);
        mGallery = (MyGallery) mHeadline.findViewById(R.id.service_galleryt);
        mMyGalleryAdapter = new MyGalleryAdapter();
        mGallery.setAdapter(mMyGalleryAdapter);
        mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Gallery positions run past the headline count, so they are folded back; with 3
                // headlines, position 250 selects dot 250 % 3 = 1.
                if (position >= mTopArticleList.size()) {
                    position %= mTopArticleList.size();

                }
                // Every dot is reset on each selection, so only the current headline's dot shows
                // as selected.
                for (int i = 0; i < mPointImageList.size(); i++) {
                    if (i == position) {
                        mPointImageList.get(i).setBackgroundResource(R.drawable.point_selected);
                    } else {
                        mPointImageList.get(i).setBackgroundResource(R.drawable.point_unselected);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }
        });

        mGallery.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= mTopArticleList.size()) {
                    position %= mTopArticleList.size();
                }
                // Media type 7 is tested before type value 15, so a headline matching both opens
                // ZhuangTiNew.
                if (mTopArticleList.get(position).getMediaType() == 7) {
                    Intent intent = new Intent(context, ZhuangTiNew.class);
                    // The id goes through its string form to an int, so it must lie in int range
                    // or parseInt throws NumberFormatException.
                    intent.putExtra("SubjectId",
                            Integer.parseInt(String.valueOf(mTopArticleList.get(position).getId())));
                    startActivity(intent);

                } else if(mTopArticleList.get(position).getTypeValue()==15){//广告列表
                	// Type value 15 opens AdtailWebView with the whole article serialized under
                	// the same key the web screens use.
                	Intent intent_adt =new Intent(context,AdtailWebView.class);
					Bundle bundle =new Bundle();
					bundle.putSerializable("NEWS_DATA_LIST",mTopArticleList.get(position));
					intent_adt.putExtras(bundle);
					startActivity(intent_adt);
                }else{
                	// Every other headline is routed by article type, exactly as list rows are.
                	gotoNextActivity(mTopArticleList.get(position));
                }
            }
        });
    }

    private void gotoNextActivity(Article _article) {
        // Types 1 and 3 to 6 go through gotoWebNewsActivity and its login check, type 2 opens
        // WebNewsActivity at once, and any other type does nothing.
        switch (_article.getType()) {// 文章類型
        case 1:

        	gotoWebNewsActivity(_article, false);
            break;
        case 2:
        	// Builds the same column and article extras as gotoWebNewsActivity, but without the
        	// comment and like counts and without the "#IsLogin" check.
        	Intent intent = new Intent();
            intent.setClass(context,WebNewsActivity.class);
            intent.putExtra("INTENT_COLUMN_NAME", column_name);
            intent.putExtra("INTENT_COLUMN_ID", column_id);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST",_article);
            intent.putExtras(bundle);
            startActivity(intent);
            break;
        case 3:
        	gotoWebNewsActivity(_article, false);
            break;
		case 4:
		     gotoWebNewsActivity(_article, false);
		    break;
		case 5:
		     gotoWebNewsActivity(_article, false);
		    break;
		case 6:
			gotoWebNewsActivity(_article, false);
			break;
        default:
            break;
        }
    }
    /**
     * Picks the target screen and starts it with the column and article extras; in the non-photo
     * path getUrl is dereferenced, so such articles need a non-null URL.
     */
    private void gotoWebNewsActivity(Article _article, boolean _isPhoto) {
        // Turns false only when the article needs a login and none is active; then nothing starts
        // here and onActivityResult takes over.
        boolean isGoto = true;
        Intent intent = new Intent();

        // The counts are added before the target class is chosen, so every target receives them.
        intent.putExtra("CommentCount", _article.getCommentCount());
        intent.putExtra("ZambiaCount", _article.getZambiaCount());

        if (_isPhoto) {
            intent.setClass(context, PhotoNewsActivity.class);
        } else {

            // A URL containing "#IsLogin" opens only for a signed-in user. Otherwise the login
            // screen is started and the article is kept in mVoteArticle, to open once signed in.
            if (_article.getUrl().indexOf("#IsLogin") != -1) {
	
                // isLogin has a side effect: when signed out it starts the login screen itself.
                boolean isLogin = isLogin();
	
                if (isLogin) {
	
                    intent.setClass(context, WebNewsActivity.class);
	
                } else {

                    isGoto = false;
	
                    mVoteArticle = _article;
	
                }
	
            } else {
	
                intent.setClass(context, WebNewsActivity.class);
	
            }
        }

        if (isGoto) {
            intent.putExtra("INTENT_COLUMN_NAME", column_name);
            intent.putExtra("INTENT_COLUMN_ID", column_id);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", _article);
            intent.putExtras(bundle);
            startActivity(intent);
	
        }

    }

    /**
     * Signed in means a non-null, non-empty session id; otherwise it starts LoginActivity for
     * request code 0, the code onActivityResult checks before reopening mVoteArticle.
     */
    private boolean isLogin() {

        boolean isLogin = false;

        if (AppContents.getUserInfo().getSessionId() != null && AppContents.getUserInfo().getSessionId().length() > 0) {

            isLogin = true;

        } else {

            Intent it = new Intent(context, LoginActivity.class);

            startActivityForResult(it, 0);

            // overridePendingTransition applies to the activity just started, so it has to follow
            // startActivityForResult.
            getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

        }

        return isLogin;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the login started in isLogin; a cancelled login returns without
        // RESULT_OK and leaves mVoteArticle as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && mVoteArticle != null) {
            Article article = mVoteArticle;
            // Cleared before the call, since gotoWebNewsActivity may store an article there again.
            mVoteArticle = null;
            gotoWebNewsActivity(article, false);
        }
    }
    
    private void initViews(LayoutInflater inflater) {
        // Cleared again as the view is rebuilt, so the new adapter starts from empty lists.
        mTopArticleList.clear();
        mArticleList.clear();
        initListView();
    }

    private void initListView() {

        // 下拉刷新监听
        mNewsList.setOnRefreshHeaderListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean... _isRefresh) {
            	
                // A refresh takes over from any load in progress: the old task is cancelled, and a
                // cancelled AsyncTask skips onPostExecute, so its result never reaches the lists.
                if (isTaskRunning()) {
                	mArticleTask.cancel(true);
                }
	
                // A header task resets mPageIndex to 0 and replaces the rows instead of appending.
                mArticleTask = new GetArticleTask(true);
	
                mArticleTask.execute();
            }
        });
        mNewsList.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到底部
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                	
                    // The list's own adapter also counts header and footer rows, so this holds
                    // when the very last row is visible; requiring the footer means no further
                    // page is asked for after a load that returned no rows.
                    if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount() && getLoadCondition()
                    		&& mNewsList.getFooterViewsCount() > 0) {

                        if (isTaskRunning()) {
                            mArticleTask.cancel(true);
                        }
                        // A footer task advances mPageIndex and appends the page it gets.
                        mArticleTask = new GetArticleTask(false);

                        mArticleTask.execute();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mNewsList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
                // getItemAtPosition goes through the list's adapter; the headline row gives null
                // from NewsListAdapter.getItem, so it is ignored here and the gallery handles its
                // own clicks.
                Article article = (Article) parent.getItemAtPosition(_position);
                if (article != null) {
                    // Marked read before leaving; the read colour shows the next time the row is
                    // bound.
                    article.setIsReaded(1);
                    if (article.getMediaType() == 7) {
                        Intent intent = new Intent(context, ZhuangTiNew.class);
                        intent.putExtra("SubjectId", Integer.parseInt(String.valueOf(article.getId())));
                        startActivity(intent);
                    } else if(article.getTypeValue()==15){//广告列表
                    	Intent intent_adt =new Intent(context,AdtailWebView.class);
						Bundle bundle =new Bundle();
						bundle.putSerializable("NEWS_DATA_LIST", article);
						intent_adt.putExtras(bundle);
						startActivity(intent_adt);
                    }else {
                    	gotoNextActivity(article);
                    }

                }
            }
        });

        // The adapter receives mArticleList itself, so in-place changes followed by
        // notifyDataSetChanged update the list.
        mNewsListAdapter = new NewsListAdapter(context, mArticleList);
        mNewsList.setAdapter(mNewsListAdapter);
        mNewsList.instantLoad(context);

    }

    
	private boolean getLoadCondition() {
		// This is the exact opposite of isTaskRunning. It is true when no task exists or the
		// current one has finished or not started.
		return mArticleTask == null || mArticleTask.getStatus() != AsyncTask.Status.RUNNING;
	}

	/**
	 * Only RUNNING counts; a task that is pending or finished is not treated as running.
	 */
	private boolean isTaskRunning() {
		return mArticleTask != null && mArticleTask.getStatus() == AsyncTask.Status.RUNNING;
	}
    /**
     * 添加图片标签
     */
    private void getPointImage() {

        // Old dots are removed first, so repeated loads do not stack extra dots.
        mPointImageList.clear();
        mPointPhotoLayout.removeAllViews();
        for (int i = 0; i < mTopArticleList.size(); i++) {
            ImageView pointImage = new ImageView(context);
            // Each dot is an 8 dp square with 3 dp on each side, converted to pixels for the
            // current screen by DensityUtils.
            int imageHeightAndWidth = DensityUtils.dp2px(context, 8);
            int imageMargins = DensityUtils.dp2px(context, 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageHeightAndWidth,
                    imageHeightAndWidth);
            layoutParams.setMargins(imageMargins, 0, imageMargins, 0);
            // The first dot starts selected because the initial gallery selection always maps to
            // headline 0.
            if (i == 0) {
                pointImage.setBackgroundResource(R.drawable.point_selected);
            } else {
                pointImage.setBackgroundResource(R.drawable.point_unselected);
            }
            pointImage.setScaleType(ScaleType.CENTER);
            pointImage.setLayoutParams(layoutParams);
            mPointPhotoLayout.addView(pointImage);
            mPointImageList.add(pointImage);
        }
    }

    /**
     * Loads one page of the column: onPreExecute adjusts the page counter on the main thread,
     * doInBackground sends the request, and onPostExecute merges the result; isHeader chooses
     * between replacing rows for a refresh and appending them for a bottom load.
     */
    private class GetArticleTask extends AsyncTask<Void, Void, GetArticleListResult> {

        private boolean isHeader;

        private JSONAccessor mJsonAccessor;

        public GetArticleTask(boolean _isHeader) {
            isHeader = _isHeader;
        }

        @Override
        protected void onPreExecute() {
            if (isHeader) {
                // A refresh starts again at the first page.
                mPageIndex = 0;
            } else {
                // Incremented before the request, so the first bottom load after a refresh asks
                // for page 2.
                mPageIndex++;

                mFooter.loading();
            }
        }

        @Override
        protected GetArticleListResult doInBackground(Void... params) {
            GetArticleListParam param = new GetArticleListParam();
            // Column id from the arguments; the classify type 7 and the page size 20 are fixed for
            // every request.
            param.setClassifyIdx(column_id);
            param.setClassifyType(7L);
            // Server pages count from 1, so mPageIndex 0 asks for page 1.
            param.setPageIndex(mPageIndex + 1);
            param.setPageSize(20);
            // A fresh accessor is made per request and dropped once the response is back.
            mJsonAccessor = new JSONAccessor(context, 2);

            // A null result is handled in onPostExecute: the footer is removed and a refresh is
            // still marked complete.
            GetArticleListResult resultArr = mJsonAccessor.execute("http://news-cms.example/api/Article/List", param,
                    GetArticleListResult.class);
            mJsonAccessor = null;

            return resultArr;
        }

        @Override
        protected void onPostExecute(GetArticleListResult result) {
            // Headlines are replaced only when the response carries some; an empty or missing list
            // keeps the previous gallery.
            if (result != null && result.getTopArticle() != null && result.getTopArticle().size() > 0) {
                // 设置头条图片滚动
                mTopArticleList.clear();
                mTopArticleList.addAll(result.getTopArticle());
                if (mTopArticleList.size() > 0) {
                    mMyGalleryAdapter.notifyDataSetChanged();
                    mGallery.setVisibility(View.VISIBLE);
                    mPhotoTitleLayout.setVisibility(View.VISIBLE);
                    if (mTopArticleList.size() > 1) {
                        // Starts on a multiple of the headline count near the middle of the 500
                        // positions, so it shows headline 0 and can scroll both ways; with 3
                        // headlines 250 % 3 = 1, giving position 249, and 249 % 3 = 0.
                        mGallery.setSelection(250 - ( 250 % mTopArticleList.size()));
                        // Headlines that come while the screen shows turn from now on, as onResume
                        // would have them.
                        if (isResumed()) {
                            mGallery.startTimer();
                        }
                    } else {
                        mGallery.setSelection(0);
                    }
                    // Dots are rebuilt after the gallery so their count matches the new headline
                    // list.
                    getPointImage();
                }
               
            }

            if (result != null && result.getArticleList() != null && result.getArticleList().size() > 0) {
                if (isHeader) {
                    // A refresh clears before appending, so it replaces the rows, while bottom
                    // loads extend them.
                    mArticleList.clear();
                }
                mArticleList.addAll(result.getArticleList());
                mNewsListAdapter.notifyDataSetChanged();
                
                // getFooterViewsCount keeps the footer from being added twice.
                if (mNewsList.getFooterViewsCount() == 0) {
                    mNewsList.addFooterView(mFooter);
                }
                mFooter.reset();
            } else {
                // No rows, or a failed request, removes the footer, which stops bottom loads until
                // a later load returns rows and adds it back.
                mNewsList.removeFooterView(mFooter);
            }
            
            if (isHeader) {
                // Only a refresh ends the pull-to-refresh header state; bottom loads never started
                // it.
                mNewsList.onRefreshHeaderComplete();
            }

            // Clearing the reference lets getLoadCondition and isTaskRunning treat the next load
            // as allowed.
            mArticleTask = null;
        }
    }

    /**
     * Makes the headlines look endless by reporting many positions and folding each one back to a
     * headline index.
     */
    private class MyGalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            int count = 0;

            // More than one headline gives 500 positions to scroll through; exactly one gives a
            // single fixed position; none gives zero, so the gallery shows nothing.
            if (mTopArticleList != null && mTopArticleList.size() > 1) {

                count = 500;

            } else if (mTopArticleList != null && mTopArticleList.size() == 1) {

                count = 1;

            }

            return count;

        }

        @Override
        public Object getItem(int position) {

            // Returns the headline index, not the article; for example position 251 with 3
            // headlines gives 2, and positions below the count come back as they are.
            if (position > 0 && position >= mTopArticleList.size()) {

                if (mTopArticleList.size() > 0) {

                    position = position % mTopArticleList.size();

                }

            }

            return position;

        }

        @Override
        public long getItemId(int position) {

            // Folds the position the same way getItem does, so ids repeat once per headline cycle.
            if (position > 0 && position >= mTopArticleList.size()) {

                if (mTopArticleList.size() > 0) {

                    position = position % mTopArticleList.size();

                }

            }

            return position;

        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            ViewHolder viewHolder;

            if (v == null) {
                viewHolder = new ViewHolder();
                v = View.inflate(context, R.layout.new_co_hh, null);
                viewHolder.imageView = (ImageView) v.findViewById(R.id.topservice_image);
                viewHolder.text = (TextView) v.findViewById(R.id.headline_text);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            // The index comes back from getItem as a boxed int and is read through its string
            // form.
            Article article = mTopArticleList.get(Integer.parseInt(getItem(position).toString()));

            viewHolder.text.setText(article.getTitle());
            // The placeholder is set first so a recycled view does not show the previous
            // headline's picture while loading.
            viewHolder.imageView.setImageResource(R.drawable.default_image);

            // The callback gets the view handed to the loader and crops the bitmap to fill it.
            mImageLoader.loadImage(article.getImgSrc(), viewHolder.imageView, false, new OnLoadListener() {

                @Override
                public void onLoad(Bitmap bitmap, View v) {
                	ImageView image = (ImageView) v;
                	image.setImageBitmap(bitmap);
                	image.setScaleType(ScaleType.CENTER_CROP);
                }
            });
            return v;

        }

        class ViewHolder {

            // 文字
            public TextView text;
            // 图片
            ImageView imageView;

        }

    }
    
    /**
     * Rows for mArticleList plus, whenever headlines exist, the headline view as row 0; getCount,
     * getItem and getItemViewType all apply that one-row offset.
     */
    private class NewsListAdapter extends ArrayAdapter<Article> {

        public NewsListAdapter(Context context, List<Article> objects) {

            super(context, 0, objects);

        }

        @Override
        public int getCount() {

            // With headlines one row is added; for example 20 articles give 21 rows.
            int count = super.getCount();

            if (mTopArticleList.size() > 0) {

                count++;

            }

            return count;

        }

        @Override
        public int getViewTypeCount() {

            // Has to exceed every value getItemViewType returns, 0 to 7, for the list to recycle
            // views by type.
            return 9;

        }

        @Override
        public int getItemViewType(int position) {
        	
            // The first matching check picks the layout, so order matters: a type 3 article with
            // one image gives 0, and any article whose image list has a comma gives 3, even with
            // media type 6. getImgSrcs is read for every article row, so it must not be null.
            if (mTopArticleList.size() > 0 && position == 0) {

                return 2;

            } else if (getItem(position).getType() == 3 && getItem(position).getImgSrcs().indexOf(",") == -1) {

                return 0;
                
            } else if (getItem(position).getImgSrcs().length() > 0 && getItem(position).getImgSrcs().indexOf(",") != -1) {
                
                return 3;

            } else if (getItem(position).getType() == 2 && getItem(position).getMediaType() ==2&& getItem(position).getType() == 2) {

                // Article type 2 with media type 2 uses the pic_splayout row.
                return 4;

            }else if (getItem(position).getMediaType() == 6) {//音频

            	return 5;

            }else if (getItem(position).getType() == 7) {//专题

                return 6;

            } else if(getItem(position).getTypeValue()==15){  //广告列表
            	
            	return 7;
            }else{
                return 1;
            } 
        }

        @Override
        public Article getItem(int position) {
        	
            // When headlines exist, list position 0 is taken by the headline view, which carries no
            // article, so every other position is shifted down by one to reach mArticleList.
            // Example: position 5 reads element 4.
            if (mTopArticleList.size() > 0) {

                return position == 0 ? null : super.getItem(position - 1);

            }

            return super.getItem(position);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
            // The type is read before recycling, so convertView always comes from a row of the
            // same type.
            int type = getItemViewType(position);
            View view = convertView;
            
            // Row 0 always returns the one shared headline view and ignores convertView.
            if (type == 2) {
                //类型为2时即为头条显示的界面，它单独开辟一个界面并不会影响后面列表Item的显示。
                view = mHeadline;
            } else {
            	
                ViewHolder viewHolder;
                
                // A holder is built once per inflated view; fields its layout does not fill stay
                // null, and later steps check for that.
                if (view == null) {
                	viewHolder = new ViewHolder();

                    if (type == 0){
                	
                        view = View.inflate(context, R.layout.pic_news_item, null);//图片
                	
                        viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);

                        viewHolder.textamout = (TextView) view.findViewById(R.id.phto_imamout);
	
	                }else if(type == 3){
	                	view = View.inflate(context, R.layout.addnew_item, null);  //三图类型
	                	viewHolder.first_image = (ImageView) view.findViewById(R.id.suofirst_image);
	                	
	                	viewHolder.second_image = (ImageView) view.findViewById(R.id.susecond_image);
	                	
	                	viewHolder.thid_image = (ImageView) view.findViewById(R.id.thid_newsimg);
	                	
                        viewHolder.textamout = (TextView) view.findViewById(R.id.phto_imamout);

                        viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);
	                	
	                }else if(type == 4){
	                	
	                	view = View.inflate(context, R.layout.pic_splayout, null);
	                	
	                	viewHolder.textamout = (TextView) view.findViewById(R.id.phto_imamout);

	                }else if(type == 5){  //音频
	                	
	                	view = View.inflate(context, R.layout.yinpinitem_layout, null);
                        viewHolder.icon = (ImageView) view.findViewById(R.id.news_icon);

                        viewHolder.image = (ImageView) view.findViewById(R.id.news_image);

                        viewHolder.title = (TextView) view.findViewById(R.id.news_title);
                        
                        viewHolder.description = (TextView) view.findViewById(R.id.news_description);

                        viewHolder.textamout = (TextView) view.findViewById(R.id.text_imamout);

                        viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);

                        viewHolder.pulic_time = (TextView) view.findViewById(R.id.post_dtime);
	                	
	                }else if(type == 6){
	                	
                        view = View.inflate(context, R.layout.ztewitem_layout, null);

                        viewHolder.description = (TextView) view.findViewById(R.id.news_description);

                        viewHolder.pulic_time = (TextView) view.findViewById(R.id.post_dtime);

	                }else if(type == 7){//广告列表数据
                        view = View.inflate(context, R.layout.asd_detil, null); //广告类型
                        viewHolder.newad_image = (ImageView) view.findViewById(R.id.news_image);
                        
	                }else{//默认样式
	                	
                        view = View.inflate(context, R.layout.newitem_layout, null);

                        viewHolder.description = (TextView) view.findViewById(R.id.news_description);

                        viewHolder.textamout = (TextView) view.findViewById(R.id.text_imamout);

                        viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);

                        viewHolder.pulic_time = (TextView) view.findViewById(R.id.post_dtime);
	                	
	                }
                    
                    // Looked up for every layout after its own fields; findViewById returns null
                    // where a layout lacks the id.
                    viewHolder.icon = (ImageView) view.findViewById(R.id.news_icon);

                    viewHolder.image = (ImageView) view.findViewById(R.id.news_image);

                    viewHolder.title = (TextView) view.findViewById(R.id.news_title);

                    view.setTag(viewHolder);
                    
                } else {
                	viewHolder = (ViewHolder) view.getTag();
                }

                	final Article data = getItem(position);
                	
                	// Ad rows load their own picture into newad_image, which only the asd_detil
                	// layout provides.
                	if(getItem(position).getTypeValue()==15){//广告
                		
                		if(viewHolder.newad_image!=null){
                			 mImageLoader.loadImage(data.getImgSrc(), viewHolder.newad_image, false,
                		                new OnLoadListener() {
                		                    @Override
                		                    public void onLoad(Bitmap bitmap, View v) {
                		                    	ImageView imageView = (ImageView)v;
                		                    	imageView.setImageBitmap(bitmap);
                		                    }
                		                });
                		}
                	}

                    // Only types 6, 1 and 5 show a post time, and only when their layout has the
                    // view.
                    if((type == 6||type == 1||type == 5)&&viewHolder.pulic_time!=null){//发布时间
                    	String addTime=data.getPostDateTime();
                    	try {
                    		// Server times may put "T" between date and time; it is replaced by a
                    		// space so the pattern below can parse them.
                    		if(addTime.contains("T")){
                    			fortime=addTime.replace("T", " ");
                    		}else{
                    			fortime=addTime;
                    		}
                    		 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                              Date nowTime = new Date(System.currentTimeMillis());
                              // Formatting and parsing the current time again drops its
                              // milliseconds, so both times are compared to the second.
                              String NowDate = df.format(nowTime);
                            	Date d1;
            					Date d2;
            					d1 = df.parse(NowDate);
            					 d2 = df.parse(fortime);
            					 long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                                 // The difference is split into whole days, then hours left over,
                                 // then minutes left over, and only the largest non-zero unit is
                                 // shown: 1 day 3 hours ago shows days 1, and 90 minutes ago shows
                                 // hours 1.
                                 long days = diff / (1000 * 60 * 60 * 24);
                                 long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
                                 long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
                                 // Under one minute, like a time that fails to parse, hides the
                                 // time, so a recycled row does not keep another article's.
                                 if(days>0){
                                	 viewHolder.pulic_time.setVisibility(View.VISIBLE);
             						viewHolder.pulic_time.setText(days+getResources().getString(R.string.theday_qian));
                                 }else if(hours>0){
                                	 viewHolder.pulic_time.setVisibility(View.VISIBLE);
              						viewHolder.pulic_time.setText(hours+getResources().getString(R.string.thehour_qian));
                                 }else if(minutes>0){
                                	 viewHolder.pulic_time.setVisibility(View.VISIBLE);
               						viewHolder.pulic_time.setText(minutes+getResources().getString(R.string.minfu));  
                                 }else{
                                	 viewHolder.pulic_time.setVisibility(View.GONE);
                                 }
					} catch (Exception e) {
							// A null post time or a string that does not parse ends here and hides
							// the time.
							viewHolder.pulic_time.setVisibility(View.GONE);
							e.printStackTrace();
					}
                    }
                        
                    Log.d(LOG_TAG, data.getPostDateTime()+">>kkk");
                    Log.d(LOG_TAG, data.getIsShowSummary()+">>data.getIsShowSummary()");
                    Log.d(LOG_TAG, data.getTitle()+"----"+data.getImgSrc()+">>1");
                    Log.d(LOG_TAG, data.getTitle()+"----"+data.getImgSrcs()+">>1");
                    // With a summary the title keeps to one line; without one it may take two.
                    if(data.getIsShowSummary()==1){//显示摘要时标题单行
                    	viewHolder.title.setSingleLine(true);
                    	viewHolder.title.setText(data.getTitle());
                    }else if(data.getIsShowSummary()==0){//不显示摘要时标题最多两行
                    	viewHolder.title.setSingleLine(false);
                    	viewHolder.title.setMaxLines(2);
                    	viewHolder.title.setText(data.getTitle());
                    }
                    
                    // The description is emptied when hidden, so a recycled row does not keep
                    // another article's text.
                    if(viewHolder.description!=null){//描述显示否
                    	if(data.getIsShowSummary()==1){//显示描述
                    		viewHolder.description.setText(data.getDescription());
                    	}else if(data.getIsShowSummary()==0){//不显示描述
                    		viewHolder.description.setText("");
                    	}
                    }
            
                    if (viewHolder.textamout != null) {
                    	// Made visible first so a count hidden on a recycled row shows again.
                    	viewHolder.textamout.setVisibility(View.VISIBLE);
                    	
                        if (data.getCommentCount() > 0) {  //如果评论数大于0，显示
                        	
                        	// Counts below 10000 are shown as they are. Larger counts are divided
                        	// by 10000 and truncated, with the wpi suffix; for example 25000 shows
                        	// 2.
                        	if(data.getCommentCount()<10000){
                        		
                        		viewHolder.textamout.setText(data.getCommentCount()+getResources().getString(R.string.pi));
                        	}else{
                        		
                				int number=data.getCommentCount()/10000;
                            	viewHolder.textamout.setText(number+getResources().getString(R.string.wpi));
                            } 
                        } else {
                        	// A count of zero or below hides the field.
                        	viewHolder.textamout.setVisibility(View.GONE);
                        }
                    }
                    if (viewHolder.im_media == null) {
                    	// The video, subject and ad layouts have no media marker.
                    } else if (data.getMediaType() == 1) {
                    	// Media type 1 hides the marker but keeps its space.
                    	viewHolder.im_media.setVisibility(View.INVISIBLE);
                    } else if (data.getMediaType() == 5) {
                    	viewHolder.im_media.setVisibility(View.VISIBLE);
                    	viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.type_vistit));
                    }else{
                    	// Media type 2 shows the video marker only when the article type is not 2;
                    	// media types 3 and 6 always show their markers.
                    	switch (data.getMediaType()) {
                    	  case 2:
                  			if(data.getType()!=2){//如果不等于图文，则显示视频标示
                  				viewHolder.im_media.setVisibility(View.VISIBLE);
                  				viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.media_shipin));
                  			}
                        break;
                        case 3:
                			viewHolder.im_media.setVisibility(View.VISIBLE);
                			viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.tj_img));
                            break;
                        case 6:
                    		viewHolder.im_media.setVisibility(View.VISIBLE);
                    		viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.media_yinpin));
                        	break;
                    	}
                    }
                   
                    // Read articles get the read colour on title and description; unread ones get
                    // the normal colours back, which matters for recycled rows.
                    if(data.getIsReaded()==1){
                    	viewHolder.title.setTextColor(getResources().getColor(R.color.read_text));
                    	if(viewHolder.description!=null){
                    		viewHolder.description.setTextColor(getResources().getColor(R.color.read_text));//描述
                    	}
                    }else {
                    	viewHolder.title.setTextColor(getResources().getColor(R.color.black));
                    	if(viewHolder.description!=null){
                    		viewHolder.description.setTextColor(getResources().getColor(R.color.text_mtab));//描述
                    	}
                    }
                    
                    // Three-image rows split the comma list into separate image URLs.
                    if(type == 3&&data.getImgSrcs().indexOf(",")!=-1){
                    	
                    	String[] Img = data.getImgSrcs().split(",");
                    	
                    	// Images load only when the split gives exactly three parts; "a,b" gives
                    	// two and loads none.
                    	if(Img.length==3){
                    		
                    		mImageLoader.loadImage(Img[0], viewHolder.first_image, false,new OnLoadListener() {
    	                    public void onLoad(Bitmap bitmap, View v) {
    	                    	ImageView imageView = (ImageView)v;
    	                    	imageView.setImageBitmap(bitmap);
    	                    	}
    	                    });
                    		mImageLoader.loadImage(Img[1], viewHolder.second_image, false,
	                                new OnLoadListener() {
	                                    public void onLoad(Bitmap bitmap, View v) {
	                                    	ImageView imageView = (ImageView)v;
	                                    	imageView.setImageBitmap(bitmap);
	                                    }
	                                });
                    		mImageLoader.loadImage(Img[2], viewHolder.thid_image, false,
	                                new OnLoadListener() {
	                                    public void onLoad(Bitmap bitmap, View v) {
	                                    	ImageView imageView = (ImageView)v;
	                                    	imageView.setImageBitmap(bitmap);
	                                    }
	                                });
						}
                    }
                    
                	Log.d(LOG_TAG,data.getTitle()+"Q1>>"+"http://news-cms.example"+data.getImgSrc());
                	//缩略图
                	if(type !=3){
                		if (data.getImgSrc() != null && data.getImgSrc().length() > 0) {
        	                viewHolder.image.setVisibility(View.VISIBLE);
        	                // Placeholder first, so a recycled row does not show the old picture
        	                // while the new one loads.
        	                viewHolder.image.setImageResource(R.drawable.default_image);
        	                mImageLoader.loadImage(data.getImgSrc(), viewHolder.image, false,
        	                        new OnLoadListener() {
        	                            @Override
        	                            public void onLoad(Bitmap bitmap, View v) {
        	                            	ImageView imageView = (ImageView)v;
        	                            	imageView.setImageBitmap(bitmap);
        	                            	 Log.d(LOG_TAG,data.getTitle()+"Q2>>"+"http://news-cms.example"+data.getImgSrc());
        	                            }
        	                        });
        	            } else {
        	                // Without an image URL the thumbnail is removed from the layout.
        	                viewHolder.image.setVisibility(View.GONE);
        	            }
                	}
                    //小图标
                    if (getItem(position).getType()==7) {
                        // Article type 7 hides the small icon but keeps its space.
                        viewHolder.icon.setVisibility(View.INVISIBLE);
                    }else if (!TextUtils.isEmpty(data.getTag())) {
                        // The tag is loaded as an image URL, and the icon becomes visible only
                        // once its bitmap arrives.
                        mImageLoader.loadImage(data.getTag(), viewHolder.icon, false, new OnLoadListener() {
                            @Override
                            public void onLoad(Bitmap bitmap, View v) {
                            	ImageView imageView = (ImageView)v;
                            	imageView.setScaleType(ScaleType.FIT_XY);
                            	imageView.setImageBitmap(bitmap);
                            	imageView.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        // Without a tag the icon is removed from the layout.
                        viewHolder.icon.setVisibility(View.GONE);
                    }
            }
            
            return view;
        }

        /**
         * Holds the views of all row layouts together; each layout fills only the fields it has.
         */
        private class ViewHolder {
            // 小图标
            public ImageView icon;
            // 图片
            public ImageView image;
            // 文字标题
            public TextView title;
            // 描述
            public TextView description;
            
            public ImageView newad_image;
            
            public ImageView first_image;  //三张图的第一张图片

            public ImageView second_image;  //第二张图片
            
            public ImageView thid_image;
            
            public ImageView im_media;
            
            public ImageView img_tp;
            
            public ImageView firstim;
            
            public ImageView secondim;
            
            public ImageView thidim;
            
            public TextView textamout;
            
            public TextView phto_plshu;
            
            public TextView pulic_time;
            
        }
    }

    /**
     * Uses the same folding scheme as MyGalleryAdapter, but over 5000 positions with the
     * news_headline_item layout, and binds nothing when there are no headlines.
     */
    private class TopArticleAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            int count = 0;

            if (mTopArticleList != null && mTopArticleList.size() > 1) {

                // More than one headline gives 5000 positions, one gives a single position, none
                // gives zero.
                count = 5000;

            } else if (mTopArticleList != null && mTopArticleList.size() == 1) {

                count = 1;

            }

            return count;

        }

        @Override
        public Object getItem(int position) {

            // Same folding as the gallery adapter: position 7 with 3 headlines gives 1.
            if (position > 0 && position >= mTopArticleList.size()) {

                if (mTopArticleList.size() > 0) {

                    position = position % mTopArticleList.size();

                }

            }

            return position;

        }

        @Override
        public long getItemId(int position) {

            if (position > 0 && position >= mTopArticleList.size()) {

                if (mTopArticleList.size() > 0) {

                    position = position % mTopArticleList.size();

                }

            }

            return position;

        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {

            ViewHolder viewHolder;

            if (v == null) {
                v = View.inflate(context, R.layout.news_headline_item, null);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) v.findViewById(R.id.headline_image);
                viewHolder.text = (TextView) v.findViewById(R.id.headline_text);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            Log.e("index===", String.valueOf(position));

            // Guards the list read, so an empty headline list leaves the inflated view unbound.
            if (mTopArticleList != null && mTopArticleList.size() > 0) {

                // The folded index comes back as a boxed int and is parsed from its string form.
                Article data = mTopArticleList.get(Integer.parseInt(getItem(position).toString()));

                viewHolder.text.setText(data.getTitle());
                viewHolder.image.setImageResource(R.drawable.default_image);

                Log.e("NewsFragment TopArticleAdapter image url ==== ", data.getImgSrc());

                // The loaded bitmap is cropped to fill the headline image once it arrives.
                mImageLoader.loadImage(data.getImgSrc(), viewHolder.image, false, new OnLoadListener() {

                    @Override
                    public void onLoad(Bitmap bitmap, View v) {
                    	ImageView imageView = (ImageView) v;
                    	imageView.setImageBitmap(bitmap);
                    	imageView.setScaleType(ScaleType.CENTER_CROP);
                    }
                });
            }
            return v;

        }

        /**
         * Caches the image and title views of one headline item so recycling skips findViewById.
         */
        private class ViewHolder {
            // 图片
            public ImageView image;
            // 文字
            public TextView text;
        }

    }
}
