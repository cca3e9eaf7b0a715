/*
 * Keeps in-memory lists of articles, topics and courses, plus a page number per feed, all in
 * static fields shared across the app. Callers fill and page through the lists directly via the
 * getters, which return the live lists rather than copies. getInstance builds an enum-keyed map
 * onto six of the article lists. clear empties every list in place and resets the page numbers to
 * 1, so the map and any held references stay valid.
 */
package com.hzy.android.lxj.module.common.manager;

import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.Topic;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DynamicManager {
    private static final List<Article> dynamicArticles = new LinkedList<>();
    private static final List<Topic> dynamicTopic = new LinkedList<>();

    private static final List<Article> parentArticles = new LinkedList<>();
    private static final List<Article> parentSquare = new LinkedList<>();

    private static final List<Article> orgArticles = new LinkedList<>();
    private static final List<Course> orgSquare = new LinkedList<>();

    private static final List<Article> teacherArticles = new LinkedList<>();
    private static final List<Article> teacherSquare = new LinkedList<>();

    /**
     * Filled only by the constructor, so it stays empty until getInstance is first called, even
     * though the static getters work before that.
     */
    private static final Map<ArticleCacheType, List<Article>> articlesMap = new HashMap<>();

    /**
     * Pages count from 1, and the setters store any value without checks.
     */
    private static int orgCoursePageNum = 1;//机构圈子课程pageNum
    private static int parentArticlePageNum = 1;//家长服务圈文章pageNum
    private static int orgArticlePageNum = 1;//机构服务文章pageNum
    private static int teacherArticlePageNum = 1;//老师服务文章pageNum
    private static int visitorArticlePageNum = 1;//游客服务文章pageNum
    private static int orgTopicPageNum = 1;//机构招生pageNum


    private static DynamicManager instance = null;

    /**
     * orgSquare holds Course, not Article, so it cannot go in this map; dynamicTopic has no entry
     * either.
     */
    private DynamicManager() {
        articlesMap.put(ArticleCacheType.PARENT_ARTICLE, parentArticles);
        articlesMap.put(ArticleCacheType.PARENT_SQUARE, parentSquare);

        articlesMap.put(ArticleCacheType.TEACHER_ARTICLE, teacherArticles);
        articlesMap.put(ArticleCacheType.TEACHER_SQUARE, teacherSquare);

        articlesMap.put(ArticleCacheType.ORG_ARTICLE, orgArticles);
        // Visitors share dynamicArticles, the same list getDynamicArticles returns.
        articlesMap.put(ArticleCacheType.VISITOR, dynamicArticles);
    }

    public static DynamicManager getInstance() {
        if (instance == null) {
            instance = new DynamicManager();
        }

        return instance;
    }

    /**
     * Returns the live map; writing to a list here changes the same list that the matching static
     * getter returns.
     */
    public Map<ArticleCacheType, List<Article>> getArticlesMap() {
        return articlesMap;
    }

    public static List<Article> getParentArticles() {
        return parentArticles;
    }

    public static List<Article> getParentSquare() {
        return parentSquare;
    }

    public static List<Article> getOrgArticles() {
        return orgArticles;
    }

    /**
     * A Course list, separate from both the Article lists and the map.
     */
    public static List<Course> getOrgSquare() {
        return orgSquare;
    }

    public static List<Article> getTeacherArticles() {
        return teacherArticles;
    }

    public static List<Article> getTeacherSquare() {
        return teacherSquare;
    }

    public static List<Article> getDynamicArticles() {
        return dynamicArticles;
    }

    public static List<Topic> getDynamicTopic() {
        return dynamicTopic;
    }

    public static int getOrgCoursePageNum() {
        return orgCoursePageNum;
    }

    /**
     * Static setters need no instance; getInstance is needed only for the map.
     */
    public static void setOrgCoursePageNum(int coursePageNum) {
        orgCoursePageNum = coursePageNum;
    }

    public static int getParentArticlePageNum() {
        return parentArticlePageNum;
    }

    public static void setParentArticlePageNum(int articlePageNum) {
        parentArticlePageNum = articlePageNum;
    }

    public static int getOrgArticlePageNum() {
        return orgArticlePageNum;
    }

    public static void setOrgArticlePageNum(int orgArticlePageNum) {
        DynamicManager.orgArticlePageNum = orgArticlePageNum;
    }

    public static int getTeacherArticlePageNum() {
        return teacherArticlePageNum;
    }

    public static void setTeacherArticlePageNum(int teacherArticlePageNum) {
        DynamicManager.teacherArticlePageNum = teacherArticlePageNum;
    }

    public static int getVisitorArticlePageNum() {
        return visitorArticlePageNum;
    }

    public static void setVisitorArticlePageNum(int visitorArticlePageNum) {
        DynamicManager.visitorArticlePageNum = visitorArticlePageNum;
    }

    public static int getOrgTopicPageNum() {
        return orgTopicPageNum;
    }

    public static void setOrgTopicPageNum(int orgTopicPageNum) {
        DynamicManager.orgTopicPageNum = orgTopicPageNum;
    }

    /**
     * The map itself is not cleared, so its keys keep pointing at these same, now-empty lists.
     */
    public static void clear() {
        dynamicArticles.clear();
        dynamicTopic.clear();

        parentArticles.clear();
        parentSquare.clear();

        orgArticles.clear();
        orgSquare.clear();

        teacherArticles.clear();
        teacherSquare.clear();

        orgCoursePageNum = 1;
        parentArticlePageNum = 1;
        orgArticlePageNum = 1;

        teacherArticlePageNum = 1;
        visitorArticlePageNum = 1;

        orgTopicPageNum = 1;
    }
}
