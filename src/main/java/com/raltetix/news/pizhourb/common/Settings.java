/*
 * Holds the app's configuration as static fields of one class: fixed service addresses, a debug
 * flag, two size limits, and mutable storage paths and screen metrics that start empty or zero.
 * Most addresses are joined at class load from a few base hosts (BASE_URL, BASE_SQUARE_URL,
 * BASE_ORDER_URL, SILDER_BASICURL, TAOCHENG_BASICURL, BAOLIAO_URL) plus NID, so editing a base
 * moves every address built on it. Nothing here sends requests or checks values. Callers read the
 * constants and add ids, path segments or query values after the trailing '/', '=', '-' or '?' an
 * address ends with.
 */
package com.raltetix.news.pizhourb.common;

/**
 * Only static members are declared and no constructor, so the compiler supplies a public
 * no-argument one. An instance holds no state of its own.
 */
public class Settings {
	
	/**
	 * A compile-time constant, so its value is copied into each class that reads it when that
	 * class is compiled. Code guarded by if (Settings.DEBUG) is settled at that point, and
	 * changing the flag needs a rebuild of every reader, not only this file.
	 */
	public static final boolean DEBUG = true;
	
	/**
	 * Same text as NID, but a separate constant: changing one leaves the other and every address
	 * built from NID untouched.
	 */
	public static final String RENT_CODE = "8861";
	
	//图片后缀名
	public static final String PICTURE_TEMP_EXTENSION = ".tmp";
	/**
	 * Unlike the final constants, these path fields are plain mutable statics that start as empty
	 * strings. They are not compile-time constants, so each reader sees whatever value was last
	 * assigned when it reads.
	 */
	public static String TEMP_PATH = "";
    public static String CACHE_PATH = "";
    public static String RESERVE_PATH = "";
    
    /**
     * Kept with MIN below MAX (100 < 200). This class only stores the two bounds and applies
     * neither.
     */
    public static final int SAVE_SIZE_MAX = 200;
    public static final int SAVE_SIZE_MIN = 100;
    
	/**
	 * Also a mutable empty string, like the path fields above, and not inlined into readers.
	 */
	public static String APK_SAVE = "";
    public static String DOWNLOAD_PATH = "";
    
    //屏幕尺寸与状态栏高度，运行时赋值
    public static int DISPLAY_WIDTH;
    /**
     * Like DISPLAY_WIDTH, these int fields default to 0, so a reader that runs before assignment
     * gets zero.
     */
    public static int DISPLAY_HEIGHT;
    public static int STATUS_BAR_HEIGHT;
    
    /**
     * This base ends with '/', unlike most bases here, so a path appended to it must not begin
     * with one.
     */
    public static final String REQUEST_ORDER_BASEURL="http://articles.portal.example/";
    
    //活动基地址
    public static final String SILDER_BASICURL="http://events.portal.example/";
    public static final String SILDER_URL=SILDER_BASICURL+"api/SilderActivity";
    public static final String HOTACTIVITY_URL=SILDER_BASICURL+"api/HotActivity";
    public static final String CITY_ACTIVITY=SILDER_BASICURL+"api/CityActivity";
    public static final String MYCOLLCTIONACTIVITY_URL=SILDER_BASICURL+"api/MyColleActivity";
    public static final String PARTACTIVITYP_URL=SILDER_BASICURL+"api/MyParActivity";
    public static final String SIGNPOST_URL=SILDER_BASICURL+"Activity/SignActivityPost";
    //淘城
    public static final String TAOCHENG_BASICURL = "http://mall.portal.example";

    
    /**
     * The only base with an explicit port (9008). The site addresses built on it add either a .xml
     * file name or ?format=xml.
     */
    public static final String BASE_URL="http://site.portal.example:9008";
    public static final String BASE_SQUARE_URL = "http://square.portal.example";
    //爆料基地址
    public static final String BAOLIAO_URL="http://tips.portal.example";
    //最新订单基地址
    public static final String BASE_ORDER_URL="http://mall.portal.example";
    //获取用户信息根基地址
    public static final String BASE_USERINFO_URL = "http://square.portal.example";
    //点点通相关用户相关的基地址
    public static final String TBASE_USERINFO_URL="http://content.portal.example";
    public static final String TBASE_USERITT_URL="http://articles.portal.example";
    //最气预报的基地址
    public static final String WEATHER_URL ="http://weather.51wnl.com/weatherinfo/GetMoreWeather?weatherType=0&cityCode=";
    
    public static final String ACTION_URL = "http://track.portal.example:85/Action";
    
    public static final String DEFAULT_IMAGE_DOWLOAD_URL = "http://content.portal.example";
    public static final String DEFAULT_CITY = "邳州";// 默认城市
    /**
     * Appended to WEATHER_URL, whose text ends with cityCode=, this gives an address ending in
     * cityCode=101190805.
     */
    public static final String DEFAULT_CITY_CODE = "101190805";//默认城市的天气代码
    
    /**
     * Joined at class load into ABOUT_URL, COLUMNS_URL and GET_PRO_VER_URL. Because those are
     * constants too, changing NID needs a rebuild of every class that reads them.
     */
    public static final String NID = "8861";
    
    //Google 逆地理编码接口
    public static final String MAP_GOOGLE_URL="http://maps.googleapis.com/maps/api/geocode/json";
    //==================================首页相关===========================================
    	//点点通，我的后台  关于 目录 列表栏目 
    public static final String ABOUT_URL = BASE_URL+"/UserData/"+NID+"/Site.xml"; 
    public static final String COLUMNS_URL = BASE_URL+"/UserData/"+NID+"/Column.xml";
    public static final String SERVICE_COLUMN_URL = BASE_URL+"/api/ServiceColumn?format=xml";
    	//栏目列表
    public static final String NEWCOLUMN_URL = "http://articles.portal.example/api/Article/Classify";
    
    /**
     * COLUMN_NEWS_URL and LOADING_NEWS_URL hold identical text. Identical compile-time string
     * constants are interned, so the two even compare equal with ==.
     */
    public static final String COLUMN_NEWS_URL = BASE_URL+"/api/Column?format=xml";
    	//栏目新闻列表
    public static final String NEW_LIST_DATA="http://articles.portal.example/api/Article/List";
    /**
     * Has the same /api/Article/List path as NEW_LIST_DATA but uses the content host instead of
     * the articles host, so the two reach different servers.
     */
    public static final String ARTICLE_LIST_GET = "http://content.portal.example/api/Article/List";
    public static final String LOADING_NEWS_URL = BASE_URL+"/api/Column?format=xml";
    public static final String NEWS_CONTENT_OR_PHOTO_URL = "http://content.portal.example";
    	//获取评论
    public static final String ARTICLE_COMMENTS_GET = "http://content.portal.example/api/CommentApi/GetComments/";
    /**
     * Both comment addresses end with '/', so an identifier is appended directly, as in
     * ARTICLE_COMMENTS_GET + id. Adding another slash would produce a double slash.
     */
    public static final String ARTICLE_COMMENTS_COUNT_GET = "http://content.portal.example/api/CommentApi/GetCommentsCount/";
    public static final String ARTICLE_CLASSIFY_GET = "http://articles.portal.example/api/Article/Classify";
    //栏目的分类
    public static final String SQUARE_CLASSIFY_GET = "http://mall.portal.example/api/Classify/QueryClassify";
    //头条
    public static final String ARTICLE_TOUCHNEWS_GET = "http://content.portal.example/api/Article/TouchNews";
    //爆料
    public static final String ARTICLE_APPLY = BAOLIAO_URL+"/api/Article/ApplyArticle";
    //评论
    public static final String ARTICLE_COMMENT_POST = "http://articles.portal.example/api/Article/Comment";
    /**
     * Has the GetComments path of ARTICLE_COMMENTS_GET, but on the articles host.
     */
    public static final String COMMENTAPI_URL = "http://articles.portal.example/api/CommentApi/GetComments/";
    public static final String COMMENTWITHME_URL = BASE_ORDER_URL+"/api/User/QueryCommentWithMe/";
    public static final String GET_MYCOMMENT_URL = BASE_ORDER_URL+"/api/Merchant/QueryCommentsByUser";
    public static final String GET_OTHER_MYCOMMENT_URL = "http://content.portal.example/api/CommentApi/GetOtherForMyComment";
    //推文
    public static final String ARTICLE_IMAGES = "http://content.portal.example/api/Article/GetArticleForImages";
    //排行榜相关接口
    public static final String APILIST = "http://articles.portal.example/api/GovWindowLinkApi/GetGovList";
    public static final String LINKAPI_URL = "http://articles.portal.example/api/GovWindowLinkApi/GetGovWindowTypeList";
    public static final String SERVICELINK = "http://articles.portal.example/api/ServiceLinkApi/GetServiceLinkTypeList";
    public static final String SUBJECTLIST_URL = "http://articles.portal.example/api/Article/SubjectList";
    public static final String SUBCOMMENT_NEWURL = "http://articles.portal.example/api/Article/Comment";
    public static final String SERVICE_URL = "http://content.portal.example/api/ServiceLinkApi/GetService";
    
    //活动规则地址字段
    public static final String ACTIVITYRULE_URL="http://content.portal.example/Activity/rules/";
    //评论分享
    public static final String POSTSHARE_URL = "http://articles.portal.example/api/Article/PostShare";
    //赞数据
    public static final String PRAISE__URL = "http://articles.portal.example/api/Article/PostArticleZambia";
    public static final String USERCOLLECTION_URL = "http://articles.portal.example/api/Article/QueryUserCollection";
    
    
    public static final String COLLECTION_URL = "http://articles.portal.example/api/Article/PostCollection";
    /*有感*/
    public static final String AUTHORIZED_URL = BASE_SQUARE_URL+"/api/BindAccount";
    public static final String REGISTER_URL = "http://mall.portal.example/api/User/Register";  //注册
    /**
     * Holds exactly the text of REGISTER_URL. Both names reach the same endpoint, yet editing one
     * does not change the other.
     */
    public static final String RESIGIST_URL = "http://mall.portal.example/api/User/Register";
    
    public static final String REGISTER_STEP2 = "http://mall.portal.example/api/User/CheckPhoneCode";//验证手机号码
    
    public static final String REGISTER_REG = "http://mall.portal.example/api/User/GetRegisterPhoneCode";//发送验证短信
    
    public static final String APPLYINVITE_URL = "http://mall.portal.example/api/User/ApplyInviteCode";
    
    public static final String FEEDBACK_URL_POST ="http://square.portal.example/api/Feedback";//意见反馈
       /*有感 获取朋友信息*/
    public static final String USER_TONS_URL=BASE_SQUARE_URL+"/api/User/GetCheckUid";
    /*有感 分享*/
    public static final String SHOP_SHARE = "http://share.portal.example/shop-view-";
    public static final String INFO_SHARE="http://share.portal.example/ClassifiedAds-view-";
    /*广场*/
    //获取所有的地区信息
    public static final String SQUARE_CITY_LIST_URL = BASE_SQUARE_URL+"/api/Region/GetAll";
    //获取栏目信息
    public static final String SQUARE_COLIMN_URL = BASE_SQUARE_URL + "/api/Classify/GetClassify";
    //通过地区名字获取一个地区信息
    public static final String SQUARE_CITYNAME_URL = BASE_SQUARE_URL+"/api/Region/Get?address=";
    
    /**
     * SHOP_SEARCH and SHOP_NEARBY below hold this exact address. The constants themselves do not
     * tell those uses apart.
     */
    public static final String SQUARE_SHOP_LIST_URL = "http://mall.portal.example/api/Merchant/QueryMerchants";
    
    //获取所有信息列表
    public static final String SQUARE_INFO_LIST_URL = "http://mall.portal.example/api/ClassifiedAds/QueryPage";
    //分类信息详情
    public static final String INFO_DATA_ITEM_URL = "http://mall.portal.example/api/ClassifiedAds/GetClassifiedDetail";
    //分类信息搜索
     public static final String SHOP_SEARCH = "http://mall.portal.example/api/Merchant/QueryMerchants";
    //附近商户
     public static final String SHOP_NEARBY = "http://mall.portal.example/api/Merchant/QueryMerchants";
    //获取分享信息
    public static final String SQUARE_INFO_LIST_URLPP = BASE_SQUARE_URL+"/api/ClassifiedAds/GetPage";
    //获取优惠抢购列表数据
    public static final String TAOCITY_URL = TAOCHENG_BASICURL+"/api/Merchant/Index";
    
    /*优惠券*/
    public static final String SHOP_COUPON_URL = BASE_SQUARE_URL+"/api/Merchant/GetSalesPromotion";
    //用户获取优惠券
    public static final String SHOP_COUPON_GET_URL = BASE_SQUARE_URL+"/api/Merchant/PostCoupon/";
    /**
     * Ends with '/' so that an id can be appended, like SHOP_COUPON_GET_URL above.
     */
    public static final String SHOP_USER_COUPON_URL = BASE_SQUARE_URL+"/api/Merchant/GetSalesPromotionById/";
    public static final String SHOP_USER_SALES_COUPON_URL = BASE_SQUARE_URL+"/api/Merchant/GetUserSalesPromotion";
    //获取优惠券数量
    public static final String COUPON_COUNT_URL = BASE_SQUARE_URL+"/api/Merchant/GetEnshrineCountBySalesPromotion";
    //获取优惠券数量1
    public static final String SHOP_COUNT_URL ="http://mall.portal.example/api/Merchant/GetEnshrineCount";
    /*分类信息*/
    //getMyshouCang
    public static final String SHOP_GET_URL = "http://mall.portal.example/api/Merchant/Enshrine/";
    /**
     * Identical to SHOP_GET_URL. SHOP_DELETE_LIST_URL below adds /delete under the same path.
     */
    public static final String SHOP_SET_URL = "http://mall.portal.example/api/Merchant/Enshrine/";
    public static final String SHOP_DATA_URL = "http://mall.portal.example/api/Merchant/GetMerchantsByUser";
    //获取商户信息详情
    public static final String SHOP_DATA_ITEM_URL = "http://mall.portal.example/api/Merchant/GetMerchantDetail";
    
    /*用户相关*/
    public static final String COUPON_DATA_URL = BASE_SQUARE_URL+"/api/Merchant/GetCoupon";
    /**
     * Ends with '/', so an id is appended after it.
     */
    public static final String COUPON_DELETE_LIST_URL = BASE_SQUARE_URL+"/api/Merchant/CanecelCoupon/";
    public static final String COUPON_COUNT_LIST_URL = BASE_ORDER_URL+"/api/Pay/QueryUserOrders";
    public static final String SHOP_DELETE_LIST_URL = "http://mall.portal.example/api/Merchant/Enshrine/delete";
    public static final String SHOP_PHOTO_LIST_URL = "http://mall.portal.example/api/Merchant/QueryShowImages";
    	//点点通列表
    public static final String TOUCHNEW_URL = "http://articles.portal.example/api/Article/TouchNews";
    
    public static final String COUPON_COMMENT_URL = BASE_SQUARE_URL+"/api/Merchant/GetCommentsCount";
    public static final String COUPON_COMMENT_USER_URL = "http://content.portal.example/api/CommentApi/GetCommentsCountByUser";
    /*分类查询*/
   public static final String SORTCLAIFY_URL = BASE_ORDER_URL+"/api/Classify/QueryClassify";
   public static final String SORTLISTBY_URL = BASE_ORDER_URL+"/api/ClassifiedAds/QueryPage";
   /* 发布信息相关*/
   public static final String PUBLISH_COMMENT_URL =  BASE_ORDER_URL+"/api/Merchant/Comment/";
   public static final String PUBLISH_MYCOMMENT_URL =  BASE_SQUARE_URL+"/api/Merchant/GetComments";
   /**
    * The trailing /1 is part of the constant, so this address always requests that fixed segment.
    * PUBLISH_MYCOMMENT_URL above is the same path without it.
    */
   public static final String PUBLISH_COMMENTLIST_URL = BASE_SQUARE_URL+"/api/Merchant/GetComments/1";//获取其他人的评论
   //新版本的评论地址
   public static final String ADDCOMMENT_URL =  BASE_ORDER_URL+"/api/Merchant/Comment/";
   /**
    * Resolves to the same address as GET_MYCOMMENT_URL, since both are built from BASE_ORDER_URL
    * with /api/Merchant/QueryCommentsByUser.
    */
   public static final String MOREPINLUN_URL = BASE_ORDER_URL+"/api/Merchant/QueryCommentsByUser";
   public static final String FEEDBACKS_URL = BASE_SQUARE_URL+"/api/Device/Post";//意见 反馈
    //忘记密码
   public static final String FIND_PASSWORD_URL = BASE_ORDER_URL+"/api/User/ForgetPassword";
   //获取发送验证短信接口
   public static final String VERIFICATIONCODE_URL = BASE_SQUARE_URL+"/api/GetCaptcha";
   public static final String LOGOUT_URL = BASE_SQUARE_URL+"/api/LoginOut"; //退出登录接口
   /**
    * Written with https on the mall host, as are the password addresses below. BASE_ORDER_URL
    * names the same host with http, so every address built from that base uses http.
    */
   public static final String LOGIN_URL = "https://mall.portal.example/api/Auth/CheckUserPWD";
   public static final String USERUPDATE_URL = "http://mall.portal.example/api/User/Update";
   public static final String USERAVATAR_URL = BASE_ORDER_URL+"/api/User/UploadUserAvatar";
   /*发布活动*/
   public static final String APPLYBACK_URL= BASE_ORDER_URL+"/api/Pay/Order/";//支付宝支付后返回路径
   public static final String PREPAY_URL= BASE_ORDER_URL+"/api/Pay/PrePay";
   //美通卡 双卡支付时候 返回的订单信息
   public static final String PAYDETAIL_URL = BASE_ORDER_URL+"/api/Pay/GetOrderPayDetail";
   //修改密码
   public static final String UPDATEPASSWORD_URL ="https://mall.portal.example/api/User/UpdatePassword";
   /**
    * Identical to UPDATEPASSWORD_URL.
    */
   public static final String MDOIFY_PASSWORD_URL="https://mall.portal.example/api/User/UpdatePassword";
   /**
    * Identical to PAYDETAIL_URL.
    */
   public static final String ORDERPAYDETAIL_URL = BASE_ORDER_URL+"/api/Pay/GetOrderPayDetail";
   
   //忘记密码
   public static final String MDOIFY_GETCHAHGEPASSWORD_URL=BASE_ORDER_URL+"/api/User/CheckPhoneCode";
   //修改密码
   public static final String MDOIFY_CHAHGEPASSWORD_URL="https://mall.portal.example/api/User/ChangePassword";
  
   public static final String ORDERID_URL = BASE_ORDER_URL+"/api/Pay/GenerateOrders";//创建订单时候返回的订单号
   
   /**
    * Identical to USERUPDATE_URL.
    */
   public static final String PERSONAL_URL = "http://mall.portal.example/api/User/Update";
   
   public static final String FEEDBACK_URL = BASE_SQUARE_URL+"/api/PostFeedBack";
   public static final String IMGSIGN_URL = BASE_ORDER_URL+"/api/User/SignIn";//签到
   
   //查询
   public static final String QIANG_CITY_URL = BASE_ORDER_URL+"/api/Merchant/GrabProducts";
   //热门商户
   public static final String HOTMENSD_URL = BASE_ORDER_URL+"/api/Merchant/GetHotRecommend";
   //收藏
   public static final String QUERYFAVOURITEMWECHANT_URL= BASE_ORDER_URL+"/api/Merchant/QueryFavoriteMerchants";
   public static final String GET_USER_URL = BASE_ORDER_URL+"/api/User/GetUserinfoByToken";
   
   public static final String QUERYFAVITEPRO_URL = BASE_ORDER_URL+"/api/Merchant/QueryFavoriteProduct";
   //创建联系地址
   public static final String CREATERESS_URL = BASE_ORDER_URL+"/api/User/Address/";
   
   /**
    * Identical to COMMENTWITHME_URL, including the trailing '/'.
    */
   public static final String QUERYCOMMENTOTHER_URL = BASE_ORDER_URL+"/api/User/QueryCommentWithMe/";
   
   public static final String QUERY_COMMENTURL = BASE_ORDER_URL+"/api/Merchant/QueryComments";
   /**
    * Identical to QUERY_COMMENTURL. SHANGHU_GET below holds the same address as well.
    */
   public static final String METHOD_CHANTURL=BASE_ORDER_URL+"/api/Merchant/QueryComments";
   
   //获取订单
   public static final String DINGDAN_URL = BASE_ORDER_URL+"/api/Merchant/GetSalesPromotionsDetail";
   
   //查询商圈信息
   public static final String SHANGHU_GET = BASE_ORDER_URL+"/api/Merchant/QueryComments";
   
   public static final String TAOSEACHCITY_URL=BASE_ORDER_URL+"/api/Merchant/SercherHistorys";
   
   public static final String TAO_TSMAIL_HLIFE_XCH_URL=BASE_ORDER_URL+"/api/Merchant/GetSujectsDatail";
   
   /*客户反馈*/
   public static final String INTERACTIVE_SUBMIT_UPDATA = BASE_SQUARE_URL+"/api/User/UpdateFact";
   /**
    * The host and port 9005 are written out in full rather than taken from BASE_URL (port 9008),
    * so changing BASE_URL does not move this address.
    */
   public static final String INTERACTIVE_SUBMIT_WRIGHT = "http://site.portal.example:9005/api/Mobile/SubmitDraft?format=xml";
   public static final String FILE_UPLOAD_URL = BASE_URL+"/api/FileService/FileUpload?format=xml";
   public static final String FEEDBAK_URL_POST =BASE_SQUARE_URL+"/api/Feedback"; 
   public static final String GET_PRO_VER_URL = BASE_SQUARE_URL+"/api/Newspaper/Get/"+NID+"?JSON=TRUE";
   
   //动漫淘城细目页面
   public static final String TAOSHLIST_URL=BASE_ORDER_URL+"/api/Merchant/QueryProductsSeach";
   
   //搜索
   public static final String TAOSHOP_URL=BASE_ORDER_URL+"/api/Merchant/QueryMerchantsNew";
   
   //搜索
   public static final String TAOSHOP_SO=BASE_ORDER_URL+"/api/Merchant/QueryProductsSeach";
   /**
    * Identical to TAOSHOP_URL, just as TAOSHOP_SO matches TAOSHLIST_URL.
    */
   public static final String MERCHANTNEW_URL=BASE_ORDER_URL+"/api/Merchant/QueryMerchantsNew";
   
  //第一次进入客户端抢优惠
   public static final String FIRSTGrabProd_URL=BASE_ORDER_URL+"/api/Merchant/GrabProducts";
   
   //积分
   public static final String TODAYINTEGRAL_URL=BASE_ORDER_URL+"/api/User/GetUserToDayIntegral";
   
   public static final String GERINTREGERORDER_URL=BASE_ORDER_URL+"/api/User/GenerateIntegralOrders";
  //积分宝贝
   public static final String INTEGRALORDER_URL=BASE_ORDER_URL+"/api/User/QueryMyIntegralOrders";
   
   //积分商品
   public static final String INTEGRAL_URL=BASE_ORDER_URL+"/api/User/QueryIntegralCommodity";
   
   /**
    * Uses the same GetOrderDetail path with no query. GETORDETDETA_URL at the end adds
    * ?Token={Token}&OrderIdx={OrderIdx}. Those braces are literal text that nothing in this class
    * replaces, so a caller must substitute both placeholders before sending.
    */
   public static final String DUIHUANG_DETAIL=BASE_ORDER_URL+"/api/User/GetOrderDetail";
   
   public static final String QUERYADDRESS_URL = BASE_ORDER_URL+"/api/User/QueryAddress";
   
   public static final String RES_URL=BASE_ORDER_URL+"/api/Pay/GetOrderPayResult";
   /**
    * Ends with '/' on the content host under Activity/, so a value is appended after it, as with
    * ACTIVITYRULE_URL.
    */
   public static final String USERCOINTASK_URL="http://content.portal.example/Activity/UserCoinDetails/";
   
   //兑完宝贝积分，用户的信息
   public static final String DITYDETAIL_URL=BASE_ORDER_URL+"/api/User/GetIntegralCommodityDetail";
   
   public static final String SHOP_PayDetail_URL=BASE_ORDER_URL+"/api/Pay/QueryPayOrderPayDetailsByUserID";
   
   //获取积分评论人有效数量
   public static final String USERCOLLECT_URL=BASE_ORDER_URL+"/api/User/GetUserCollectCount";
   
  //通过订单id获得订单详情
   public static final String GETORDETDETA_URL=BASE_ORDER_URL+"/api/User/GetOrderDetail?Token={Token}&OrderIdx={OrderIdx}";
   
}
