/*
 * Holds the server addresses and action names used to build requests, and maps each action to the
 * response bean class its reply is parsed into. The static block fills two maps. List actions
 * point to BaseListResponseBean and are also flagged in a second map, while other registered
 * actions point to their own bean class. findClass and isListResponse only read these maps, and
 * fall back to ResponseBean and false for any action that was never registered.
 */
package com.hzy.android.lxj.common.http.client;

import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.response.AuthCodeBean;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;

import java.util.HashMap;
import java.util.Map;

/***
 * 接口方法code
 * 
 */
public class GPActionCode
{
    /**
     * host
     */
    public static final String HOST = System.getProperty("lxj.server", "http://203.0.113.10:8780") + "/qxj.do";

    /**
     * Reads the same lxj.server system property as HOST, so both addresses change together.
     * Without the property, both use the built-in default server.
     */
    public static final String UPLOAD_HOST = System.getProperty("lxj.server", "http://203.0.113.10:8780") + "/upload/uploadImage.do";
    
    /***
     * media
     */
    public static final String MEDIA = "";

    /***
     * 成功返回码
     */
    public static final String RES_OK = "000000";

    /***
     * 图片预览
     */
    public static final String ORG_PREVIEW_IMAGE_LIST = "video.getPic";

    /***
     * 登录
     */
    public static final String USER_LOGIN = "user.login";

    /***
     * 注册
     */
    public static final String USER_REGISTER = "user.register";

    /***
     * 验证码
     */
    public static final String USER_AUTH_CODE = "authCode.sendAuthCode";

    /***
     * 忘记密码
     */
    public static final String USER_FORGET_PASSWORD = "user.forgetPassword";

    /***
     * 修改密码
     */
    public static final String USER_MODIFYPASSWORD = "user.modifyPassword";

    /***
     * 获取机构申请列表
     */
    public static final String ORG_GETORG_APPLY = "org.getOrgApply";

    /***
     * 获取班级的课程列表
     */
    public static final String COURSE_FIND_BY_ORG = "course.findByOrg";

    /***
     * 添加课程人员
     */
    public static final String COURSE_ADD_COURSE_USER = "course.addCourseUser";

    /***
     * 创建课程
     */
    public static final String COURSE_CREATE = "course.create";

    /***
     * 获取用户信息
     */
    public static final String USER_GET_USER_BYID = "user.getUserByid";

    /***
     * 用户修改
     */
    public static final String USER_MODIFY = "user.modify";

    /***
     * 获取心得和通知列表
     */
    public static final String ARTICLE_LIST = "article.list";

    /***
     * 机构注册
     */
    public static final String ORG_REGISTER = "org.create";

    /***
     * 创建小孩信息
     */
    public static final String BABY_CREATE = "baby.create";

    /***
     * 获取小孩信息
     */
    public static final String BABY_GET_BY_USER = "baby.getByUser";

    /***
     * 获取城市列表
     */
    public static final String CITY_FIND_ALL = "city.findAll";

    /***
     * 获取区域列表
     */
    public static final String CITY_AREA_FIND_BY_PARENT_ID = "cityArea.findByParentId";

    /***
     * 获取课程列表
     */
    public static final String COURSE_FIND_BY_ROLE_ID = "course.findByRoleId";

    /***
     * 获取家长列表
     */
    public static final String COURSEUSER_FIND_PARENT_BY_TEACHERUSERID = "courseUser.findParentByTeacherUserId";

    /***
     * 获取话题详情
     */
    public static final String TOPIC_FINDBYID = "topic.findById";

    /***
     * 创建信息
     */
    public static final String ARTICLE_CREATE = "article.create";

    /***
     * 删除信息
     */
    public static final String ARTICLE_DELETE_ARTICLE = "article.deleteArticle";

    /***
     * 发布
     */
    public static final String ARTICLE_PUBLISH_ARTICLE = "article.publishArticle";

    /***
     * 修改
     */
    public static final String ARTICLE_MODIFY_PUBLISH_ARTICLE = "article.modifyPublishArticle";

    /***
     * 赞信息
     */
    public static final String ARTICLE_ZAN_ARTICLE = "article.zanArticle";

    /***
     * 获取信息详情
     */
    public static final String ARTICLE_GETARTICLEBYID = "article.getArticleById";

    /***
     * 收藏信息
     */
    public static final String ARTICLE_COLLECT_ARTICLE = "article.collectArticle";

    /***
     * 获取信息列表
     */
    public static final String ARTICLE_LIST_USER_ID = "article.getArticalByUserid";

    /***
     * 机构修改
     */
    public static final String ORG_MODIFY = "org.modify";

    /**
     * 机构修改名称
     */
    public static final String ORG_MODIFYNAME = "org.modifyName";

    /***
     * 获取机构信息
     */
    public static final String ORG_FIND_BY_ID = "org.findById";

    /***
     * 修改小孩
     */
    public static final String BABY_MODIFY = "baby.modify";

    /***
     * 删除宝宝
     */
    public static final String BABY_DELETE = "baby.delete";

    /***
     * 上传图片
     */
    public static final String FILE_UPLOAD = "file.upload";

    /***
     * 获取课程信息
     */
    public static final String COURSE_FIND_BY_COURSE_ID = "course.findByCourseId";

    /***
     * 修改课程
     */
    public static final String COURSE_MODIFY = "course.modify";

    /***
     * 删除课程
     */
    public static final String COURSE_DELETECOURSE = "course.deleteCourse";

    /***
     * 添加老师到课程
     */
    public static final String COURSE_ADD_COURSE_TEACHER = "course.addCourseTeacher";

    /***
     * 修改教学点
     */
    public static final String ORG_MODIFYTEACHPOINT = "org.modifyTeachPoint";

    /***
     * 通话记录
     */
    public static final String COURSE_PHONECALLLOG = "course.phoneCallLog";

    /***
     * 创建班级关系
     */
    public static final String USER_ORGANIZE_CREATE = "userOrganize.create";

    /***
     * 获取班级人员
     */
    public static final String USER_ORGANIZE_FIND_USER_BY_ORG_ID = "userOrganize.findUserByOrgId";

    /***
     * 添加人员到班级
     */
    public static final String USER_ORGANIZE_ADD_LIST = "userOrganize.addList";

    /***
     * 获取图形验证码
     */
    public static final String USER_GET_CAPTCHA = "user.getCaptcha";

    /***
     * 获取评论列表
     */
    public static final String COMMENT_GETCOMMENT_BY_TARGETID = "comment.getCommentByTargetId";

    /***
     * 发布心得评论
     */
    public static final String COMMENT_CREATE = "comment.create";

    /***
     * 获取老师课表
     */
    public static final String TEACHER_GETDATELIST = "teacher.getDateList";

    /***
     * 修改老师课程
     */
    public static final String COURSE_MODIFY_COURSE_USER = "course.modifyCourseUser";

    /***
     * 修改老师课程为空
     */
    public static final String COURSE_DELETE_COURSE_USER = "course.deleteCourseUser";
    
    /**
     * Registered below as a list action, so findClass returns BaseListResponseBean for it and
     * isListResponse returns true.
     */
    public static final String ARTICLE_GETTEACHER_SEND_ARTICLE = "article.getTeacherSendArticle";
    
    /**
     * Also registered as a list action in the static block.
     */
    public static final String TOPIC_LIST = "topic.list";
    
    /**
     * Not registered in the static block, so findClass returns ResponseBean and isListResponse
     * returns false for it.
     */
    public static final String MESSAGE_DELETE = "message.delete";

    /**
     * Registered below as a list action.
     */
    public static final String MESSAGE_FIND_BY_USER_ROLE = "message.findByUserRole";
    
    /**
     * Unregistered like MESSAGE_DELETE, so its reply falls back to ResponseBean.
     */
    public static final String MESSAGE_MODIFY = "message.modify";
    
    /**
     * Not registered either, so isListResponse reports false and findClass gives ResponseBean.
     */
    public static final String ARTICLE_GET_ARTICLE_BY_USER_COLLECT = "article.getArticleByUserCollect";
    
    /**
     * Maps an action name to its response class. Both put methods write here, and a later put for
     * the same action replaces the earlier class.
     */
    private static final Map<String, Class<? extends ResponseBean>> RESPONSE_MAP = new HashMap<String, Class<? extends ResponseBean>>();
    
    /**
     * Only true is ever stored, and isListResponse checks only that a key is present. Both maps
     * are declared above the static block because static initializers run in source order; placed
     * below it, they would still be null when the block runs.
     */
    private static final Map<String, Boolean> listResponseMap = new HashMap<String, Boolean>();
    
    static {
    	
    	// Each list action gets BaseListResponseBean in RESPONSE_MAP plus a flag here. For
    	// example, CITY_FIND_ALL then yields BaseListResponseBean from findClass and true from
    	// isListResponse.
    	putListResponseToMap(CITY_FIND_ALL);
    	
    	putListResponseToMap(CITY_AREA_FIND_BY_PARENT_ID);
    	
    	putListResponseToMap(ARTICLE_LIST);
    	
    	putListResponseToMap(ARTICLE_LIST_USER_ID);
    	
    	putListResponseToMap(TOPIC_LIST);
    	
    	// TOPIC_FINDBYID is registered the same way, so its reply is also read through
    	// BaseListResponseBean.
    	putListResponseToMap(TOPIC_FINDBYID);
    	
    	putListResponseToMap(BABY_GET_BY_USER);
    	
    	putListResponseToMap(USER_ORGANIZE_ADD_LIST);
    	
    	putListResponseToMap(USER_ORGANIZE_FIND_USER_BY_ORG_ID);
    	
    	putListResponseToMap(COURSE_FIND_BY_ORG);
    	
    	putListResponseToMap(COURSE_FIND_BY_ROLE_ID);
    	
    	// The course and comment write actions that follow are registered as lists too, so their
    	// replies are parsed as BaseListResponseBean and flagged as lists.
    	putListResponseToMap(COURSE_MODIFY_COURSE_USER);
    	
    	putListResponseToMap(COURSE_DELETE_COURSE_USER);
    	
    	putListResponseToMap(COURSEUSER_FIND_PARENT_BY_TEACHERUSERID);
    	
    	putListResponseToMap(COMMENT_CREATE);
    	
    	putListResponseToMap(COMMENT_GETCOMMENT_BY_TARGETID);
    	
    	putListResponseToMap(TEACHER_GETDATELIST);
    	
    	putListResponseToMap(ARTICLE_GETTEACHER_SEND_ARTICLE);
    	
    	putListResponseToMap(ORG_GETORG_APPLY);
    	
    	putListResponseToMap(MESSAGE_FIND_BY_USER_ROLE);
    	
    	putListResponseToMap(ORG_PREVIEW_IMAGE_LIST);
    	
    	/**
    	 * User对象
    	 */
    	
    	putResponseToMap(USER_LOGIN, User.class);
    	
    	// Login, registration, password reset, profile fetch, profile modify and password modify
    	// replies all parse into User.
    	putResponseToMap(USER_REGISTER, User.class);
    	
    	putResponseToMap(USER_FORGET_PASSWORD, User.class);
    	
    	// The auth-code action is the one entry in this group mapped to AuthCodeBean rather than
    	// User.
    	putResponseToMap(USER_AUTH_CODE, AuthCodeBean.class);
    	
    	putResponseToMap(USER_GET_USER_BYID, User.class);
    	
    	putResponseToMap(USER_MODIFY, User.class);
    	
    	putResponseToMap(USER_MODIFYPASSWORD, User.class);
    	
    	/**
    	 * ResponseBean对象
    	 */
    	
    	putResponseToMap(ORG_REGISTER, ResponseBean.class);
    	
    	// Registering ResponseBean explicitly gives the same class findClass would return for an
    	// unregistered action, and isListResponse stays false either way.
    	putResponseToMap(USER_GET_CAPTCHA, ResponseBean.class);
    	
    	/**
    	 * Article对象
    	 */
    	
    	putResponseToMap(ARTICLE_COLLECT_ARTICLE, Article.class);
    	
    	// Every article action in this group, including delete and like, parses into Article.
    	putResponseToMap(ARTICLE_ZAN_ARTICLE, Article.class);
    	
    	putResponseToMap(ARTICLE_DELETE_ARTICLE, Article.class);
    	
    	putResponseToMap(ARTICLE_MODIFY_PUBLISH_ARTICLE, Article.class);
    	
    	putResponseToMap(ARTICLE_PUBLISH_ARTICLE, Article.class);
    	
    	putResponseToMap(ARTICLE_CREATE, Article.class);
    	
    	putResponseToMap(ARTICLE_GETARTICLEBYID, Article.class);
    	
    	/**
    	 * ORG对象
    	 */
    	
    	putResponseToMap(ORG_FIND_BY_ID, Org.class);
    	
    	// All four org actions in this group share Org.
    	putResponseToMap(ORG_MODIFY, Org.class);
    	
    	putResponseToMap(ORG_MODIFYNAME, Org.class);
    	
    	putResponseToMap(ORG_MODIFYTEACHPOINT, Org.class);
    	
    	/**
    	 * PHOTO对象
    	 */
    	
    	putResponseToMap(FILE_UPLOAD, Photo.class);
    	
    	/**
    	 * COURSE对象
    	 */
    	
    	putResponseToMap(COURSE_FIND_BY_COURSE_ID, Course.class);
    	
    	// Single-course actions map to Course. The course list actions registered earlier keep
    	// BaseListResponseBean, because none of them is put again here.
    	putResponseToMap(COURSE_CREATE, Course.class);
    	
    	putResponseToMap(COURSE_MODIFY, Course.class);
    	
    	putResponseToMap(COURSE_DELETECOURSE, Course.class);
    	
    	putResponseToMap(COURSE_ADD_COURSE_TEACHER, Course.class);
    	
    	putResponseToMap(COURSE_ADD_COURSE_USER, Course.class);
    	
    	/**
    	 * Baby对象
    	 */
    	
    	putResponseToMap(BABY_CREATE, Baby.class);
    	
    	// Baby create and modify parse into Baby, while BABY_GET_BY_USER was registered above as a
    	// list.
    	putResponseToMap(BABY_MODIFY, Baby.class);
    }
    
    /**
     * Public, so other code can register or override an action at runtime. It does not touch
     * listResponseMap, so overriding a list action this way still leaves isListResponse returning
     * true for it.
     */
    public static void putResponseToMap(String httpRequest, Class<? extends ResponseBean> clazz)
    {
    	RESPONSE_MAP.put(httpRequest, clazz);
    }
    
    /**
     * Marks an action as a list in both maps at once. Calling it twice for the same action leaves
     * the same state.
     */
    public static void putListResponseToMap(String httpRequest)
    {
    	RESPONSE_MAP.put(httpRequest, BaseListResponseBean.class);
    	listResponseMap.put(httpRequest, true);
    }
    
    /**
     * Unknown or null action names fall back to ResponseBean. For example, findClass("user.login")
     * returns User.class, while findClass("message.delete") returns ResponseBean.class.
     */
    public static Class<? extends ResponseBean> findClass(String httpRequest)
    {
    	Class<? extends ResponseBean> clazz = RESPONSE_MAP.get(httpRequest);
    	
    	if (clazz == null)
    		clazz = ResponseBean.class;
    	
    	return clazz;
    }
    
    /**
     * True only for names passed to putListResponseToMap. The stored Boolean is never read, only
     * whether an entry exists.
     */
    public static boolean isListResponse(String httpRequest)
    {
    	if (listResponseMap.get(httpRequest) != null)
    		return true;
    	else
    		return false;
    }
}
