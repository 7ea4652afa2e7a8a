/*
 * Shows one news column as a pull-to-refresh list that loads a page at a time, with a looping
 * gallery of top articles as the list's first row. GetArticleTask fetches a page of 20 for
 * column_id on a background thread. Its onPostExecute fills mTopArticleList and mArticleList,
 * which the gallery adapter, the list adapter and the dot indicators all read, and it shows or
 * removes the MoreFooter. The refresh header reloads the first page and replaces the list, while
 * stopping the scroll at the last row appends the next page. Taps on the gallery or the list go to
 * a subject screen, an ad screen or a web news screen, and URLs marked "#IsLogin" take a round
 * trip through LoginActivity first.
 */
package com.raltetix.news.pizhourb.page;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.pizhourb.AheadNews2Application;
import com.raltetix.news.pizhourb.R;
import com.raltetix.news.pizhourb.app.AdtailWebView;
import com.raltetix.news.pizhourb.app.LoginActivity;
import com.raltetix.news.pizhourb.app.PhotoNewsActivity;
import com.raltetix.news.pizhourb.app.WebNewsActivity;
import com.raltetix.news.pizhourb.common.AppContents;
import com.raltetix.news.pizhourb.data.Article;
import com.raltetix.news.pizhourb.data.GetArticleListResult;
import com.raltetix.news.pizhourb.net.data.GetArticleListParam;
import com.raltetix.news.pizhourb.util.CacheImageLoader;
import com.raltetix.news.pizhourb.util.ImageLoader;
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

@SuppressWarnings("unused")
public class NetOnNewFragment  extends Fragment {

  public static final String LOG_TAG = "LianwanNewFragment";

  public static final String TAG = "LianwanNewFragment";

  private Context context;
  /**
   * Top articles for the gallery, in server order. The gallery adapter, the list adapter's row-0
   * shift, the dot indicators and onResume all read this list. It is replaced only when a response
   * carries a non-empty top list.
   */
  private List<Article> mTopArticleList = new ArrayList<Article>();
  /**
   * The backing list handed to NewsListAdapter. ArrayAdapter keeps this same list, so adding to it
   * and calling notifyDataSetChanged updates the rows.
   */
  private List<Article> mArticleList = new ArrayList<Article>();

  /**
   * Zero-based count of pages loaded so far. The request sends mPageIndex + 1, so the first page
   * asked for is page 1.
   */
  private int mPageIndex = 0;
  private NewsListAdapter mNewsListAdapter;
  private MoreFooter mFooter;
  /**
   * Boxed, so it stays null when there are no arguments. It is sent as the classify index of every
   * article request.
   */
  private Long column_id;
  private String column_name;
  private MyGallery mGallery;
  private MyGalleryAdapter mMyGalleryAdapter;
  private MyRefreshListView mNewsList;
  private LinearLayout mPointPhotoLayout;
  private RelativeLayout mPhotoTitleLayout;
  private int mScreenWidth;
  private float mScreenDensity;
  /**
   * One dot per top article, in the same order as mTopArticleList, so a gallery index picks its
   * dot directly. getPointImage rebuilds this list.
   */
  private List<ImageView> mPointImageList = new ArrayList<ImageView>();
  /**
   * The fetch in flight. It is set to null once a result is applied, so null means no task.
   */
  private GetArticleTask mArticleTask;
  /**
   * Set only between a login-gated tap and the login result. onActivityResult clears it.
   */
  private Article mVoteArticle;  //正在操作的投票文章
  protected AheadNews2Application mApplication;
  private View mHeadline;//头部GoogleGallery
  /**
   * Created in onCreateView and shared by the gallery adapters and the list adapter for
   * asynchronous image loads.
   */
  private CacheImageLoader mImageLoader;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, column_id and column_name stay null.
    if (getArguments() != null) {
      // Bundle.getLong gives 0 when the key is missing from a present bundle, so column_id is null
      // only when there are no arguments at all.
      column_id = getArguments().getLong("columngetId");
      column_name = getArguments().getString("titlename");

    }

    // Screen width and density are read from the host activity's default display.
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    mScreenWidth = dm.widthPixels;
    mScreenDensity = dm.density;

  }
	
	
	
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    mTopArticleList.clear();
    mArticleList.clear();
    context = this.getActivity();
    mFooter = new MoreFooter(context);
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mImageLoader = new CacheImageLoader(context);
    View view = inflater.inflate(R.layout.news_fragment, container, false);
    mApplication = new AheadNews2Application();
    findViews(view);

    initViews(inflater);
    return view;
  }

  private void findViews(View view) {

    mNewsList = (MyRefreshListView) view.findViewById(R.id.create_newlist);
    initHeadlineView(view);
  }

  @Override
  public void onPause() {
    mGallery.stopTimer();
    super.onPause();
  }

  @Override
  public void onResume() {
    if ((mTopArticleList != null) && (mTopArticleList.size() > 1)) {
      mGallery.startTimer();
    }
    super.onResume();
  }

  private void initHeadlineView(View _view) {
    // The headline is inflated once and is not attached here. NewsListAdapter returns this same
    // view as row 0 whenever there are top articles.
    mHeadline = View.inflate(context, R.layout.headview_item, null);
    mPhotoTitleLayout = (RelativeLayout) mHeadline.findViewById(R.id.photo_title_layoutt);
    mPointPhotoLayout = (LinearLayout) mHeadline.findViewById(R.id.point_image_layoutt);
    mGallery = (MyGallery) mHeadline.findViewById(R.id.service_galleryt);
    mMyGalleryAdapter = new MyGalleryAdapter();
    mGallery.setAdapter(mMyGalleryAdapter);

    mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> _arg0, View _arg1, int _position, long _id) {
        // With more than one article the gallery has 500 positions, and the modulo maps a position
        // back to an article. For example, position 252 with 4 articles becomes index 0, which
        // lights the first dot and dims the others.
        if (_position >= mTopArticleList.size()) {
          _position = _position % mTopArticleList.size();
        }

        for (int i = 0; i < mPointImageList.size(); i++) {
          if (i == _position) {
            mPointImageList.get(i).setBackgroundResource(R.drawable.point_selected);
          } else {
            mPointImageList.get(i).setBackgroundResource(R.drawable.point_unselected);
          }
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> _arg0) {
      }

    });

    mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
        // Uses the same modulo mapping as selection. For example, position 251 with 4 articles
        // opens article 3.
        if (_position >= mTopArticleList.size()) {
          _position = _position % mTopArticleList.size();
        }
        Article article = mTopArticleList.get(_position);

        // The routing order matches the list's click handler: media type 7 first, then type value
        // 15, and only then the type switch in gotoNextActivity.
        if (article.getMediaType() == 7) {
          Intent intent = new Intent(context, ZhuangTiNew.class);
          // The id goes through a string into an int, so it must fit an int or parseInt throws
          // NumberFormatException.
          intent.putExtra("SubjectId", Integer.parseInt(String.valueOf(mTopArticleList.get(_position).getId())));
          startActivity(intent);
        } else if (mTopArticleList.get(_position).getTypeValue() == 15) {
          //广告
          Intent intent_adt = new Intent(context, AdtailWebView.class);

          Bundle bundle = new Bundle();
          bundle.putSerializable("NEWS_DATA_LIST", mTopArticleList.get(_position));
          intent_adt.putExtras(bundle);
          startActivity(intent_adt);

        } else {
          gotoNextActivity(mTopArticleList.get(_position));
        }
      }

    });
  }

  /**
   * 启动新闻
   */
  private void gotoNextActivity(Article _article) {
    // Type 2 opens WebNewsActivity directly, with no login check. Types 1 and 3 to 6 go through
    // gotoWebNewsActivity, where a login check can apply. Type 7, and any type not listed, starts
    // nothing.
    switch (_article.getType()) {
      case 1:// 图文新闻
        gotoWebNewsActivity(_article, false);
        break;
      case 2:// 图集新闻
        Intent intent = new Intent();
        intent.setClass(context, WebNewsActivity.class);
        intent.putExtra("INTENT_COLUMN_NAME", column_name);
        intent.putExtra("INTENT_COLUMN_ID", column_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_DATA_LIST", _article);
        intent.putExtras(bundle);
        startActivity(intent);
        break;
      case 3:// 直播新闻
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
      case 7:
    	  break;

    }
  }

  /**
   * 启动某种news
   */
  private void gotoWebNewsActivity(Article _article, boolean _isPhoto) {
	  boolean isGoto = true;
	  
    Intent intent = new Intent();
    intent.putExtra("CommentCount",_article.getCommentCount());
    intent.putExtra("ZambiaCount",_article.getZambiaCount());
    if (_isPhoto) {
      intent.setClass(context, PhotoNewsActivity.class);
    } else {
      // A URL carrying "#IsLogin" opens only when there is a session. Otherwise the article is
      // kept in mVoteArticle, to open once signed in, and nothing is started here, because
      // isLogin has already launched LoginActivity.
      if (_article.getUrl().indexOf("#IsLogin") != -1) {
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
   * 判断用户是否已登录
   */
  private boolean isLogin() {
	  boolean isLogin = false;
	  if(AppContents.getUserInfo().getSessionId() != null && 
			  AppContents.getUserInfo().getSessionId().length() > 0){
		  isLogin = true;
	  }else{
		  Intent it = new Intent(context, LoginActivity.class);
		  this.startActivityForResult(it, 0);
		  this.getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	  }
	  return isLogin;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 0 && resultCode == Activity.RESULT_OK && mVoteArticle != null) {
      Article article = mVoteArticle;
      mVoteArticle = null;
      gotoWebNewsActivity(article, false);
    }
  }

  /**
   * Clears both lists again before wiring the list, so the first fetch starts from empty data.
   */
  private void initViews(LayoutInflater _infalter) {
    mTopArticleList.clear();
    mArticleList.clear();

    initListView();
  }

  private void initListView() {
    mNewsList.setOnRefreshHeaderListener(new OnRefreshListener() {
      /**
       * 头部刷新
       */
      @Override
      public void onRefresh(boolean... _isRefresh) {
        // A running fetch is cancelled so that the refresh wins. A cancelled AsyncTask does not
        // run onPostExecute, so its result never lands, and the new header task resets mPageIndex
        // to 0 in onPreExecute.
        if (isTaskRunning()) {
          mArticleTask.cancel(true);
        }
        mArticleTask = new GetArticleTask(true);
        mArticleTask.execute();
      }
    });

    mNewsList.setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView _view, int _scrollState) {
        // The next page loads only once scrolling stops and the last visible position is the final
        // row counted by the list view's adapter.
        if (_scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
          if (_view.getLastVisiblePosition() + 1 == _view.getAdapter().getCount()) {
            // 列表滑动到底部
            if (getLoadCondition()) {
              // The footer's presence acts as the "more pages" flag. onPostExecute removes it
              // after an empty or failed page, which stops paging until a header refresh brings
              // results and adds it back.
              if (mNewsList.getFooterViewsCount() > 0) {
                if (isTaskRunning()) {
                  mArticleTask.cancel(true);
                }
                mArticleTask = new GetArticleTask(false);
                mArticleTask.execute();
              }
            }

          }
        }
      }

      @Override
      public void onScroll(AbsListView _view, int _firstVisibleItem, int _visibleItemCount, int _totalItemCount) {

      }
    });
    mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
        // The null check skips rows that carry no article, such as the footer and the headline row.
        Article article = (Article) _parent.getItemAtPosition(_position);
        if (article != null) {
          // Marks the article read in memory only. getView greys its text on the next redraw.
          article.setIsReaded(1);
          if (article.getMediaType() == 7) {// 附属专题页
            Intent intent = new Intent(context, ZhuangTiNew.class);
            // The id must fit an int here too, or parseInt throws.
            intent.putExtra("SubjectId", Integer.parseInt(String.valueOf(article.getId())));
            startActivity(intent);
          } else if (article.getTypeValue() == 15) { //type==15模板广告的一种
            //广告
            Intent intent_adt = new Intent(context, AdtailWebView.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", article);
            intent_adt.putExtras(bundle);
            startActivity(intent_adt);

          } else {
            gotoNextActivity(article);
          }

        }
      }

    });
    mNewsListAdapter = new NewsListAdapter(context, mArticleList);
    mNewsList.setAdapter(mNewsListAdapter);

    mNewsList.instantLoad(context);
  }

  /**
   * Returns true when there is no task, or when the task is pending or finished. It is the exact
   * opposite of isTaskRunning.
   */
  private boolean getLoadCondition() {
    return mArticleTask == null || mArticleTask.getStatus() != AsyncTask.Status.RUNNING;
  }

  private boolean isTaskRunning() {
    return mArticleTask != null && mArticleTask.getStatus() == AsyncTask.Status.RUNNING;
  }

  /**
   * 获取文章数据Task
   */
  private class GetArticleTask extends AsyncTask<Void, Void, GetArticleListResult> {
    private boolean isHeader;
    private JSONAccessor mJsonAccessor;

    public GetArticleTask(boolean _isHeader) {
      super();
      isHeader = _isHeader;
    }

    @Override
    protected void onPreExecute() {
      if (isHeader) {
        // Runs on the main thread before doInBackground reads mPageIndex. After a refresh the
        // index is 0 and page 1 is requested; the next scroll load raises it to 1 and requests
        // page 2.
        mPageIndex = 0;
      } else {
        mPageIndex++;
        mFooter.loading();
      }
    }

    @Override
    protected GetArticleListResult doInBackground(Void... _param) {
      GetArticleListParam param = new GetArticleListParam();
      param.setClassifyIdx(column_id);
      param.setClassifyType(4L);
      param.setPageIndex(mPageIndex + 1);
      param.setPageSize(20);
      mJsonAccessor = new JSONAccessor(context, 2);
      GetArticleListResult resultArr = mJsonAccessor.execute("http://api.news-portal.example/api/Article/List", param, GetArticleListResult.class);
      mJsonAccessor = null;
      return resultArr;

    }

    @Override
    protected void onPostExecute(GetArticleListResult _result) {
      // A missing or empty top list keeps the current gallery and dots as they are.
      if (_result != null && (_result.getTopArticle() != null) && (_result.getTopArticle().size() > 0)) {
        mTopArticleList.clear();
        mTopArticleList.addAll(_result.getTopArticle());
        if (mTopArticleList.size() > 0) {
          mMyGalleryAdapter.notifyDataSetChanged();
          mGallery.setVisibility(View.VISIBLE);
          mPhotoTitleLayout.setVisibility(View.VISIBLE);
          if (mTopArticleList.size() > 1) {
            // This starts the gallery at the first article near the middle of its 500 positions,
            // so the user can swipe either way. For example, with 3 articles it is 250 - 1 = 249,
            // and 249 % 3 = 0.
            mGallery.setSelection(250 - 250 % mTopArticleList.size());
            // Top articles that come while the screen shows turn from now on, as onResume would
            // have them.
            if (isResumed()) {
              mGallery.startTimer();
            }
          } else {
            mGallery.setSelection(0);
          }
          // Rebuilds the dots with the first one selected, which matches the selection set just
          // above.
          getPointImage();
        }

      }
      // A header load replaces the rows and a page load appends them. The footer is added only
      // once and then reset from its loading state.
      if (_result != null && (_result.getArticleList() != null) && (_result.getArticleList().size() > 0)) {
        if (isHeader) {
          mArticleList.clear();
        }
        mArticleList.addAll(_result.getArticleList());
        mNewsListAdapter.notifyDataSetChanged();
        if (mNewsList.getFooterViewsCount() == 0) {
          mNewsList.addFooterView(mFooter);
        }
        mFooter.reset();
      } else {
        // An empty or failed page removes the footer, which ends paging.
        mNewsList.removeFooterView(mFooter);
      }
      // Only header loads close the pull-to-refresh header.
      if (isHeader) {
        mNewsList.onRefreshHeaderComplete();
      }
      // Cleared so that getLoadCondition and isTaskRunning see no running task.
      mArticleTask = null;

    }

  }

  /**
   * The resource id is 0 because getView inflates its own layout for each view type.
   */
  private class NewsListAdapter extends ArrayAdapter<Article> {

    public NewsListAdapter(Context _context, List<Article> _objects) {
      super(_context, 0, _objects);
    }

    @Override
    public int getCount() {
      // While there are top articles, row 0 is the headline gallery, so the count grows by one.
      return mTopArticleList.size() > 0 ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public int getViewTypeCount() {
      // Android requires every view type to be below this count. getItemViewType returns values
      // from 0 to 7, so 9 leaves room.
      return 9;
    }

    @Override
    public int getItemViewType(int position) {
      // The first matching rule wins. Row 0 is the headline (2). A type-3 article with no comma in
      // its image list gets 0. Any comma-separated image list gets 3. Type 2 with media type 2
      // gets 4, media type 6 gets 5, type 7 gets 6, type value 15 gets 7, and everything else gets
      // 1. For example, a type-3 article with "a.jpg,b.jpg" fails the first test and becomes 3.
      if (mTopArticleList.size() > 0 && position == 0) {
        return 2;
      } else {
        if ((getItem(position).getType() == 3) && (getItem(position).getImgSrcs().indexOf(",") == -1)) {
          return 0;
        } else if (getItem(position).getImgSrcs().length() > 0 && (getItem(position).getImgSrcs().indexOf(",") != -1)) {
          return 3;
        } else if (getItem(position).getType() == 2 && (getItem(position).getMediaType() == 2) && (getItem(position).getType() == 2)) {
          return 4;
        } else if (getItem(position).getMediaType() == 6) {

          return 5;
        }else if(getItem(position).getType() == 7){
        	return 6;
        } else if(getItem(position).getTypeValue() ==15){
          return 7;
        }else{
        	return 1;

        }

      }

    }

    @Override
    public Article getItem(int position) {
      // Shifts by one while there are top articles, because adapter row 0 is the headline, which
      // carries no article, and row 1 holds the first entry of mArticleList.
      if (mTopArticleList.size() > 0) {
        return position == 0 ? null : super.getItem(position - 1);
      }
      return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view;
      ViewHolder viewHolder;
      int itemtype = getItemViewType(position);
      // The headline row always returns the shared mHeadline and ignores convertView.
      if (itemtype == 2) {
        view = mHeadline;
      } else {

        // ListView only recycles a view into a row of the same view type, so a holder taken from
        // the tag always matches its layout.
        if (convertView == null) {
          viewHolder = new ViewHolder();
          if (itemtype == 0) {
            view = View.inflate(context, R.layout.pic_news_item, null);
            viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);
            viewHolder.textamout = (TextView) view.findViewById(R.id.phto_imamout);
          } else if (itemtype == 3) {
            view = View.inflate(context, R.layout.addnew_item, null);
            viewHolder.first_image = (ImageView) view.findViewById(R.id.suofirst_image);
            viewHolder.second_image = (ImageView) view.findViewById(R.id.susecond_image);
            viewHolder.thid_image = (ImageView) view.findViewById(R.id.thid_newsimg);
            viewHolder.textamout = (TextView) view.findViewById(R.id.phto_imamout);
            viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);
          } else if (itemtype == 4) {
            view = View.inflate(context, R.layout.pic_splayout, null);
            viewHolder.textamout = (TextView) view.findViewById(R.id.phto_imamout);
          } else if (itemtype == 5) {
            view = View.inflate(context, R.layout.yinpinitem_layout, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.news_icon);
            viewHolder.image = (ImageView) view.findViewById(R.id.news_image);
            viewHolder.title = (TextView) view.findViewById(R.id.news_title);
            viewHolder.description = (TextView) view.findViewById(R.id.news_description);
            viewHolder.textamout = (TextView) view.findViewById(R.id.text_imamout);
            viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);
            viewHolder.pulic_time = (TextView) view.findViewById(R.id.post_dtime);

          } else if(itemtype == 6){
        	  view = View.inflate(context, R.layout.ztewitem_layout, null);
				viewHolder.description = (TextView) view.findViewById(R.id.news_description);
				viewHolder.pulic_time = (TextView) view.findViewById(R.id.post_dtime);
          } else if (itemtype == 7) {
            view = View.inflate(context, R.layout.asd_detil, null);
           viewHolder.newad_image = (ImageView) view.findViewById(R.id.news_image);

          }else{
        	  view = View.inflate(context, R.layout.newitem_layout, null);
				viewHolder.description = (TextView) view.findViewById(R.id.news_description);
				viewHolder.textamout = (TextView) view.findViewById(R.id.text_imamout);
				viewHolder.im_media = (ImageView) view.findViewById(R.id.media_type);
				viewHolder.pulic_time = (TextView) view.findViewById(R.id.post_dtime);
          }
          // These shared lookups run after the type-specific ones. Any id a layout lacks leaves
          // its field null, which is why the later steps check for null. In the type-7 layout the
          // same image view fills both newad_image and image.
          viewHolder.icon = (ImageView) view.findViewById(R.id.news_icon);
          viewHolder.image = (ImageView) view.findViewById(R.id.news_image);
          viewHolder.title = (TextView) view.findViewById(R.id.news_title);
          view.setTag(viewHolder);
        } else {
          viewHolder = (ViewHolder) convertView.getTag();
          view = convertView;
        }
        final Article data = getItem(position);
        // Only the type-7 layout sets newad_image, so ad images load only into ad rows.
        if(getItem(position).getTypeValue() == 15){
        if(viewHolder.newad_image != null){
          mImageLoader.loadImage(data.getImgSrc(), viewHolder.newad_image, false, new ImageLoader.OnLoadListener() {
            @Override
            public void onLoad(final Bitmap bitmap, final View targetView) {
              ImageView imageView = (ImageView) targetView;
              imageView.setImageBitmap(bitmap);
            }
          });
        }
        }
        if( viewHolder.pulic_time != null){
        // Relative post time is shown only for view types 1, 5 and 6.
        if(itemtype == 6 || itemtype == 1 || itemtype == 5){
            String addTime=data.getPostDateTime();
            try {
                // Turns an ISO-style "T" separator into a space so the text fits the "yyyy-MM-dd
                // HH:mm:ss" pattern below.
                if (addTime.contains("T")) {
                    fortime = addTime.replace("T", " ");

                } else {
                    fortime = addTime;
                }
                // Now is formatted and parsed again so that both times drop milliseconds and are
                // read in the same default time zone.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 转换格式
                Date nowTime = new Date(System.currentTimeMillis());
                String NowDate = df.format(nowTime);
                Date d1 = df.parse(NowDate);
                Date d2 = df.parse(fortime);
                long diff = d1.getTime() - d2.getTime();
                // Only the largest unit is shown. For example, a diff of 90,061,000 ms gives days
                // = 1, hours = 1 and minutes = 1, and the row shows "1" with the day suffix.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                // A gap under one minute, a post time in the future, or a parse failure caught
                // below hides the time, so a recycled view does not keep another article's.
                if (days > 0) {
                    viewHolder.pulic_time.setVisibility(View.VISIBLE);
                    viewHolder.pulic_time.setText(days+getResources().getString(R.string.theday_qian));
                } else if (hours > 0) {
                    viewHolder.pulic_time.setVisibility(View.VISIBLE);
                    viewHolder.pulic_time.setText(hours+getResources().getString(R.string.thehour_qian));

                } else if (minutes > 0) {
                	 viewHolder.pulic_time.setVisibility(View.VISIBLE);
                     viewHolder.pulic_time.setText(minutes+getResources().getString(R.string.minfu));

                } else {
                    viewHolder.pulic_time.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                viewHolder.pulic_time.setVisibility(View.GONE);
                e.printStackTrace();
            }
          
        } 
        }
       
        
        Log.d(TAG, data.getPostDateTime()+">>kkk");
        Log.d(TAG, data.getIsShowSummary()+">>data.getIsShowSummary()");
        Log.d(TAG, data.getTitle()+"----"+data.getImgSrc()+">>1");
        Log.d(TAG, data.getTitle()+"----"+data.getImgSrcs()+">>1");
        // A value of 1 gives a single-line title with the description shown. A value of 0 gives a
        // title of up to two lines with the description blanked. Any other value leaves the
        // recycled view's earlier title state in place.
        if(data.getIsShowSummary()==1){
        	viewHolder.title.setSingleLine(true);
        	viewHolder.title.setText(data.getTitle());
        }else if(data.getIsShowSummary()==0){
        	viewHolder.title.setSingleLine(false);
        	viewHolder.title.setMaxLines(2);
        	viewHolder.title.setText(data.getTitle());
        }
        if (viewHolder.description != null) {
        	
        	if(data.getIsShowSummary()==1){
              viewHolder.description.setText(data.getDescription());
        	}else if(data.getIsShowSummary()==0){
        		viewHolder.description.setText("");
        	}
        }
        if (viewHolder.textamout != null) {
          viewHolder.textamout.setVisibility(View.VISIBLE);
          // Counts of zero or less hide the label. Smaller counts are shown as they are. From 10000
          // up, the count is divided by 10000 and truncated, so 25,300 shows 2 with the
          // R.string.wpi suffix.
          if(data.getCommentCount()>0){
            if(data.getCommentCount()<10000){
                  viewHolder.textamout.setText(data.getCommentCount()+getResources().getString(R.string.pi));
            }else{
              int number=(data.getCommentCount())/10000;
              viewHolder.textamout.setText(number+getResources().getString(R.string.wpi));

            }
            
          }else{
        	  viewHolder.textamout.setVisibility(View.GONE);
          }
        }
        if (viewHolder.im_media == null) {
          // The video, subject and ad layouts have no media marker.
        } else if (data.getMediaType() == 1) {
          viewHolder.im_media.setVisibility(View.INVISIBLE);
        } else if (data.getMediaType() == 5) {// 视觉
          viewHolder.im_media.setVisibility(View.VISIBLE);
          viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.type_vistit));
        } else {
          switch (data.getMediaType()) {
            case 2:// 视频
              if (data.getType() != 2) {
                viewHolder.im_media.setVisibility(View.VISIBLE);
                viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.media_shipin));
              }
              break;
            case 3:// 专题
            viewHolder.im_media.setVisibility(View.VISIBLE);
            viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.tj_img));
              break;
            case 6:// 音频
              viewHolder.im_media.setVisibility(View.VISIBLE);
            viewHolder.im_media.setImageDrawable(getResources().getDrawable(R.drawable.media_yinpin));
              break;
          }
        }
        // Read articles get the read colour. Unread ones get black titles and the tab text colour
        // for descriptions.
        if (data.getIsReaded() == 1) {
          viewHolder.title.setTextColor(getResources().getColor(R.color.read_text));
          if (viewHolder.description != null) {
            viewHolder.description.setTextColor(getResources().getColor(R.color.read_text));
          }
        } else {
          viewHolder.title.setTextColor(getResources().getColor(R.color.black));
          if (viewHolder.description != null) {
            viewHolder.description.setTextColor(getResources().getColor(R.color.text_mtab));
          }	
        }
        // Images load only when there are exactly three comma-separated URLs. "a,b" splits into
        // two and loads nothing, and split drops trailing empty parts, so "a,b,c," still counts as
        // three.
        if (itemtype == 3) {
          if (data.getImgSrcs().indexOf(",") != -1) {
            String[] Img = data.getImgSrcs().split(",");
            if (Img.length == 3) {
              mImageLoader.loadImage(Img[0], viewHolder.first_image, false, new ImageLoader.OnLoadListener() {
                @Override
                public void onLoad(final Bitmap bitmap, final View targetView) {
                  ImageView imageView = (ImageView) targetView;
                  imageView.setImageBitmap(bitmap);
                }
              });
              mImageLoader.loadImage(Img[1], viewHolder.second_image, false, new ImageLoader.OnLoadListener() {
                @Override
                public void onLoad(final Bitmap bitmap, final View targetView) {
                  ImageView imageView = (ImageView) targetView;
                  imageView.setImageBitmap(bitmap);
                }
              });
              mImageLoader.loadImage(Img[2], viewHolder.thid_image, false, new ImageLoader.OnLoadListener() {
                @Override
                public void onLoad(final Bitmap bitmap, final View targetView) {
                  ImageView imageView = (ImageView) targetView;
                  imageView.setImageBitmap(bitmap);
                }
              });
            }
          }
        }
        Log.d(TAG, data.getTitle()+"Q1>>"+"http://api.news-portal.example"+data.getImgSrc());
        // The placeholder is set before the asynchronous load, so a recycled row does not show the
        // previous article's bitmap. A row with no image URL hides its image.
        if (itemtype != 3) {
          if (data.getImgSrc() != null && data.getImgSrc().length() > 0) {
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.image.setImageResource(R.drawable.default_image);
            mImageLoader.loadImage(data.getImgSrc(), viewHolder.image, false, new ImageLoader.OnLoadListener() {
              @Override
              public void onLoad(final Bitmap bitmap, final View targetView) {
                ImageView imageView = (ImageView) targetView;
                imageView.setImageBitmap(bitmap);
                Log.d(TAG, data.getTitle()+"Q2>>"+"http://api.news-portal.example"+data.getImgSrc());
              }
            });

          } else {
            viewHolder.image.setVisibility(View.GONE);
          }
        }
        // Type-7 rows hide the icon but keep its space. Otherwise a non-empty tag is loaded as the
        // icon image, and an empty tag removes the icon.
        if (getItem(position).getType()==7) {// 专题
			viewHolder.icon.setVisibility(View.INVISIBLE);
		}else if (!TextUtils.isEmpty(data.getTag()))
          mImageLoader.loadImage(data.getTag(), viewHolder.icon, false, new ImageLoader.OnLoadListener() {
                    @Override
                    public void onLoad(final Bitmap bitmap, final View targetView) {
                      ImageView imageView = (ImageView) targetView;
                      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                      imageView.setImageBitmap(bitmap);
                      imageView.setVisibility(View.VISIBLE);
                    }
					
				});
			else
				viewHolder.icon.setVisibility(View.GONE);
				}
				return view;
			}
			/**
			 * Holds the normalized post time between steps of one getView call. It is shared by
			 * all rows but only read within the call that set it.
			 */
			private String fortime;
			/**
			 * One holder per recycled row view. Fields the row's layout lacks stay null.
			 */
			private class ViewHolder{
				public ImageView im_media,first_image,second_image,thid_image,firstim,secondim,thidim,img_tp,newad_image;
				public TextView textamout,title,description,phto_plshu,pulic_time;
       ImageView icon;
       ImageView image;//图片1
	}
}

	/**
	 * Drives the headline gallery. With more than one article it reports 500 positions so swiping
	 * appears endless, and it maps each position back to an article index. getItem returns that
	 * index rather than the article.
	 */
	private class MyGalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if(mTopArticleList != null && mTopArticleList.size()>1){
				return 500; // 使图片循环滚动
			} else if(mTopArticleList != null && mTopArticleList.size() == 1){
				return 1;
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Positions below the list size come back unchanged, and larger ones wrap. For
			// example, position 7 with 3 articles gives 1.
			return  position>0 && position >= mTopArticleList.size() && mTopArticleList.size() > 0 ? 
					position%mTopArticleList.size() : position;
		}

		@Override
		public long getItemId(int position) {
			return position>0 && position >= mTopArticleList.size() && mTopArticleList.size() > 0 ? 
					position%mTopArticleList.size() : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(context, R.layout.new_co_hh, null);
				viewHolder.imageView = 
						(ImageView) convertView.findViewById(R.id.topservice_image);
				viewHolder.text = (TextView) convertView.findViewById(R.id.headline_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// getItem yields a boxed index, so toString and parseInt recover it as an int.
			Article top = mTopArticleList.get(Integer.parseInt(getItem(position).toString()));
			viewHolder.text.setText(top.getTitle());
			// The placeholder goes in first so that a recycled page never shows another article's
			// picture while loading.
			viewHolder.imageView.setImageResource(R.drawable.default_image);
			mImageLoader.loadImage(top.getImgSrc(), viewHolder.imageView, false, new ImageLoader.OnLoadListener() {
						@Override
						public void onLoad(final Bitmap bitmap, final View targetView) {
							ImageView imageView = (ImageView) targetView;
							imageView.setImageBitmap(bitmap);
			                // Crop scaling is applied only once a real bitmap arrives.
			                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					});
			return convertView;
	}
		
		class ViewHolder {
			public TextView text;
			ImageView imageView;
		}
	}

	/**
	 * Uses the same wrap-around mapping as MyGalleryAdapter but reports 5000 positions and uses
	 * the news_headline_item layout.
	 */
	private class TopArticleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if(mTopArticleList != null && mTopArticleList.size()>1){
				return 5000; 	// 使图片循环滚动
			} else if(mTopArticleList != null && mTopArticleList.size() == 1){
				return 1;
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return  position>0 && position >= mTopArticleList.size() && mTopArticleList.size() > 0 ? 
					position%mTopArticleList.size() : position;
		}

		@Override
		public long getItemId(int position) {
			return position>0 && position >= mTopArticleList.size() && mTopArticleList.size() > 0 ? 
					position%mTopArticleList.size() : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.news_headline_item, null);
				viewHolder = new ViewHolder();
				viewHolder.image = 
						(ImageView) convertView.findViewById(R.id.headline_image);
				viewHolder.text = (TextView) convertView.findViewById(R.id.headline_text);
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			Log.e("index===", String.valueOf(position));
			// With no top articles the recycled view is returned without new content.
			if(mTopArticleList != null && mTopArticleList.size()>0){
				Article data = mTopArticleList.get(Integer.parseInt(getItem(position).toString()));
				viewHolder.text.setText(data.getTitle());
				viewHolder.image.setImageResource(R.drawable.default_image);
				Log.e("NewsFragment TopArticleAdapter image url ==== ", data.getImgSrc());
                mImageLoader.loadImage(data.getImgSrc(), viewHolder.image, false, new ImageLoader.OnLoadListener() {
                    @Override
                    public void onLoad(final Bitmap bitmap, final View targetView) {
                      ImageView imageView = (ImageView) targetView;
                      imageView.setImageBitmap(bitmap);
                      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                  });
			}

			return convertView;
		}

		private class ViewHolder {
			public ImageView image;
			public TextView text;
		}
	}
	
	/**
	 * Builds one dot per top article, sized with DensityUtils.dp2px from 8 with side margins from
	 * 3, with the first dot selected. All old dots are removed first, so the count always matches
	 * mTopArticleList.
	 */
	private void getPointImage(){
		mPointImageList.clear();
		mPointPhotoLayout.removeAllViews();
		for (int i = 0; i < mTopArticleList.size(); i++) {
			ImageView imageView = new ImageView(context);
			int singleImageWidthAndHeight = DensityUtils.dp2px(context, 8.0F);
			int singleImageMargins = DensityUtils.dp2px(context, 3.0F);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(singleImageWidthAndHeight, singleImageWidthAndHeight);
			params.setMargins(singleImageMargins, 0, singleImageMargins, 0);
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.point_selected);
			} else {
				imageView.setBackgroundResource(R.drawable.point_unselected);
			}
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setLayoutParams(params);
			mPointPhotoLayout.addView(imageView);
			mPointImageList.add(imageView);
		}
	}
}
