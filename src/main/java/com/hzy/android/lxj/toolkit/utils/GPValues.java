/*
 * Collects shared constants as static fields of a class with no methods: Intent extra keys, paging
 * and list defaults, request codes, sync and timing values, storage directory names and
 * third-party login settings. The int request codes fall into separate ranges (1–5, 16–19, 32–37)
 * with no value used twice, so a single onActivityResult can tell them apart.
 */
package com.hzy.android.lxj.toolkit.utils;

/**
 * Android Global Parameters Values
 */
public class GPValues {
    /**
     * 用于解决PullToRefreshListView添加一个头view,导致在设置adapter时,增加一个条目的问题
     */
    public static final int LIST_VIEW_HEAD_SIZE = 1;
    /**
     * 默认的显示的子内容数量
     */
    public static final int DEFAULT_SUB_CONTENT = 30;
    /**
     * 默认编号
     */
    public static int DEFAULT_ID = -1;
    /**
     * 数据库中本地存储的键
     */
    public static final transient String LOCAL_ID_COLUMN = "LID";
    /**
     * This and the *_EXTRA strings below are Intent extra keys; the sender and the receiver must
     * both use the constant for the value to be found.
     */
    public static final String BOOLEAN_EXTRA = "boolean_extra";
    /**
     * 初始的默认页数
     */
    public static final int DEFAULT_START_PAGE_NUMBER = 1;
    /**
     * 默认的每页数据大小
     */
    public static final int DEFAULT_PAGE_COUNT = 10;
    /**
     * 分隔符
     */
    public static final String DIVIDER_STR = ",";
    public static final String STRING_EXTRA = "string_extra";
    public static final String BEAN_EXTRA = "bean_extra";
    public static final String LIST_EXTRA = "list_extra";
    public static final String SERIALIZABLE_ORG_BEAN = "serializable_org_bean";
    /**
     * Key under which BaseIntentUtils stores the fragment Class when starting
     * SimpleFragmentActivity or SimpleFragmentTitleActivity.
     */
    public static final String FRAGMENT_CLASS_EXTRA = "fragment_class_extra";
    public static final String INT_EXTRA = "int_extra";
    public static final String ID_EXTRA = "id_extra";
    public static final String ID2_EXTRA = "id2_extra";
    public static final String SERIALIZABLE_USER_BEAN = "serializable_user_bean";
    public static final String MENU_HOME_VISITOR = "visitor";
    public static final String MENU_HOME_ORG = "org";
    public static final String MENU_HOME_PARENT = "parent";
    public static final String DEFAULT_UNKNOWN = "未知";
    public static final String LOCAL_FILE_HEAD = "file://";
    //活动自动下次同步的时间
    public static final int NEXT_SYNC_TIME = 1000;
    //自动同步重复最大次数
    public static final int AUTO_SYNC_TIMES = 3;
    /**
     * Equals Message's default what value, so a Message sent without setting what also matches it.
     */
    public static final int MSG_WHAT_NORMAL = 0;
    //成功
    public static final int RESULT_OK = -1;
    /**
     * Request codes for screen results, kept apart from the media codes 1–5 and the navigation
     * codes 16–19.
     */
    public static final int PUBLISH_PARENT_LIST = 32;
    public static final int PUBLISH_COURSE_LIST = 33;
    public static final int EDIT_COURSE = 34;
    public static final int CONTACTS_LIST_FROM_TEACHER = 35;
    public static final int CONTACTS_LIST_FROM_PARENT = 36;
    public static final int TO_PASSWORD = 37;
    //登录键
    public static final String KEY_LOGIN_NAME = "login_key";
    public static final String XML_LOGIN_NAME = "login_xml";
    //文件存储根目录
    public static final String DIR_NAME = "/leXueJi";
    //话题缓存
    public static final String DIR_NAME_ARTICLE = "/articles";
    //背景图缓存
    public static final String DIR_NAME_BACKGROUND = "/background";
    //资料缓存
    public static final String DIR_NAME_PROFILE = "/profile";
    public static final String DIR_NAME_QXJ = "/qxj";
    //图片缓存
    public static final String DIR_NAME_ACTIVITY = "/activity";
    //视频缓存
    public static final String DIR_NAME_VEDIO = "/vedio";
    //课程缓存
    public static final String DIR_NAME_COURSE = "/course";
    public static final String DIR_NAME_ORG = "/org";
    /**
     * A file named .nomedia in a directory keeps Android's media scanner from indexing that
     * directory's files.
     */
    public static final String DIR_NAME_SALE_FILE = ".nomedia";
    /**
     * 默认轮播时间
     */
    public static final int DEFAULT_SHUFFLING_TIME = 3000;
    //获取图片、视频的请求码
    public static final int TO_CAMERA = 1;
    public static final int FROM_PHOTO = 2;
    public static final int TO_CROP = 3;
    public static final int FROM_VEDIO = 4;
    public static final int TAKE_VEDIO = 5;
    //新建新的任务
    public static final int TO_NEXT = 16;
    //跳转到详情
    public static final int TO_DETAILS = 17;
    //添加宝贝
    public static final int TO_ADD = 18;
    //跳转到编辑
    public static final int TO_EDIT = 19;

    public static final int SIZE = 1024;
    public static final String WORKUPLOAD = "workupload.jpg";
    public static final String DIR_NAME_TAKE_PHOTO_FILE = "video";
    // QQ第三方登录 * 需要申请，获取AppKey
    public static final String QQ_CHAT_APPID = "YOUR_QQ_APP_ID";
    public static final String QQ_CHAT_APP_SECRET = "YOUR_QQ_APP_SECRET";
    // 微信第三方登录 * 需要申请，获取AppKey
    public static final String WE_CHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static final String WE_CHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
