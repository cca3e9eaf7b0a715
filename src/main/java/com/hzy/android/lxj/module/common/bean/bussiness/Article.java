/*
 * Data holder for one article: its text, image string and video list, publisher and organization
 * details, linked course, share link, and a set of int status and count fields. It holds no logic.
 * Every field has a plain getter and setter, and nothing is checked or derived, so values stay
 * exactly as set. Fields and accessors are interleaved, so fields such as articleLogId,
 * deleteStatus and organizeId sit below their own accessors.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Implements Serializable, so every object it holds must also be serializable. Date is; the
 * ImgVideo elements in videos must be too, or writing the object throws NotSerializableException.
 */
public class Article extends ResponseBean implements Serializable  {

    private int id;
    private String title;
    private String content;
    /**
     * A single String, unlike videos, which is a list.
     */
    private String imgs;
    private int publisherType;
    private int publisherId;
    /**
     * Both modifytime and createtime are java.util.Date, which is mutable; the getters hand out
     * the held instance itself.
     */
    private Date modifytime;
    /**
     * Boxed Integer, so it stays null when never set, while the int fields default to 0; unboxing
     * it into an int without a null check throws NullPointerException.
     */
    private Integer articlePublishId;

    public Integer getArticlePublishId() {
        return articlePublishId;
    }

    public void setArticlePublishId(Integer articlePublishId) {
        this.articlePublishId = articlePublishId;
    }

    public int getArticleLogId() {
        return articleLogId;
    }

    public void setArticleLogId(int articleLogId) {
        this.articleLogId = articleLogId;
    }

    /**
     * Primitive int, so an article never given a log id reads as 0, not null.
     */
    private int articleLogId;

    public Integer getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(Integer shareStatus) {
        this.shareStatus = shareStatus;
    }

    /**
     * Boxed like articlePublishId, so null means unset, and callers must check before unboxing.
     */
    private Integer shareStatus;    //分享状态
    private int courseId;
    private String courseName;

    /**
     * These status fields are plain ints with no constants here; 0 is both the default and
     * whatever the reading code takes it to mean.
     */
    private int recommended;
    private int collectStatus;
    private int recommendStatus;

    private int commentStatus;
    private int commentUnreadStatus;
    /**
     * A plain count with no bounds check; any int, including a negative one, is accepted.
     */
    private int commentCount;

    /**
     * The same int pattern as the status fields above, with default 0 when unset.
     */
    private int dofavorites;
    private int visited;
    private int published;

    /**
     * Text fields for the publisher's display, kept under these names as they stand.
     */
    private String head;
    private String publisheName;
    private Date createtime;
    /**
     * A boolean, so its getter takes the isMonthPoint form and reads false until set.
     */
    private boolean monthPoint;
    private String organizeName;
    private String organizeHead;
    private String fxUrl;  //分享链接
    /**
     * Null until set, so code looping over the videos must handle null as well as an empty list.
     */
    private List<ImgVideo> videos;


    public String getFxUrl() {
        return fxUrl;
    }

    public void setFxUrl(String fxUrl) {
        this.fxUrl = fxUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    /**
     * Another int status, declared below its accessors; its position has no effect in Java.
     */
    private int deleteStatus;

    public int getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(int organizeId) {
        this.organizeId = organizeId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    /**
     * Declared after its accessors; it defaults to 0 when unset, like the other int ids.
     */
    private int organizeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(int publisherType) {
        this.publisherType = publisherType;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisheName() {
        return publisheName;
    }

    public void setPublisheName(String publisheName) {
        this.publisheName = publisheName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Date getModifytime() {
        return modifytime;
    }

    public void setModifytime(Date modifytime) {
        this.modifytime = modifytime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    public int getDofavorites() {
        return dofavorites;
    }

    public void setDofavorites(int dofavorites) {
        this.dofavorites = dofavorites;
    }

    public int getVisited() {
        return visited;
    }

    public void setVisited(int visited) {
        this.visited = visited;
    }

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public List<ImgVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<ImgVideo> videos) {
        this.videos = videos;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getCommentUnreadStatus() {
        return commentUnreadStatus;
    }

    public void setCommentUnreadStatus(int commentUnreadStatus) {
        this.commentUnreadStatus = commentUnreadStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isMonthPoint() {
        return monthPoint;
    }

    public void setMonthPoint(boolean monthPoint) {
        this.monthPoint = monthPoint;
    }

    public String getOrganizeHead() {
        return organizeHead;
    }

    public void setOrganizeHead(String organizeHead) {
        this.organizeHead = organizeHead;
    }
}
