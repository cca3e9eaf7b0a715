/*
 * Binds a list of Article beans to list rows, choosing per row between a placeholder layout for
 * deleted articles and a full article layout, based on the article's delete status. The base
 * adapter asks getItemViewType for a row's type index, and getItemViewLayout and getItemViewHolder
 * turn that same index into a layout and a holder whose setData fills the views. The full holder
 * shows the publisher, time, text with an expand toggle, first image, first video cover and course
 * line. It also wires recommend, favorite and share-to-square clicks that send requests through
 * BaseAsyncHttpTask. Each reply updates the bound bean, the row's icons and counts, and the list
 * that DynamicManager keeps under this adapter's ArticleCacheType at the same position.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.dialog.ConfirmDialog;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.StringSplitUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.bean.enums.FavorType;
import com.hzy.android.lxj.module.common.bean.request.ActicleShareToSquareRequest;
import com.hzy.android.lxj.module.common.bean.request.FavoritesRequest;
import com.hzy.android.lxj.module.common.bean.request.RecommendRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.download.DownloadUtil;
import com.hzy.android.lxj.toolkit.utils.file.FileManager;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.dialog.GridViewDialog;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends AbstractAdapterForAddHead<Article> {
	
	/**
	 * Both holders use it for resources, display width, dialogs, async tasks and navigation.
	 */
	private BaseActivity activity;
	
	/**
	 * Cache key for this adapter's list. It picks which DynamicManager list the click replies
	 * update, and it enables the square-share and comment buttons for role 1 only when it is
	 * PARENT_ARTICLE. When it is FAVORITE_ARTICLE, a favorite reply removes the row.
	 */
	private ArticleCacheType index = ArticleCacheType.NONE;
	//是否显示选择框
	private boolean toShowCheckBox;
	
	/**
	 * The flag is read only when the holder's setCheckBox runs, so changing it here does not
	 * redraw rows already bound.
	 */
	public void setToShowCheckBox(boolean toShowCheckBox) {
		this.toShowCheckBox = toShowCheckBox;
	}

	public ArticleAdapter(Context context, List<Article> list,ArticleCacheType index) {
		super(context, list);
		// The context must be a BaseActivity; any other Context fails this cast with a
		// ClassCastException while the adapter is being built.
		activity = (BaseActivity)context;
		this.index = index;
	}

	@Override
	protected int getItemViewLayout(int itemViewType) {
		// Turns the type index back into a FavorType. Only DELETED gets the placeholder layout;
		// every other type falls to the article layout.
		FavorType type = FavorType.getTypeByIndex(itemViewType);
		int layout = R.layout.item_article;
		switch (type) {
		case DELETED:
			layout = R.layout.item_article_delete;
			break;
		default:
			layout = R.layout.item_article;
			break;
		}
		return layout;
	}
	
	/**
	 * 获取ListView一共有多少种类型的Item。这里不包含<code>getItemViewType()</code>返回值为
	 * {@link AdapterView#ITEM_VIEW_TYPE_IGNORE}与
	 * {@link AdapterView#ITEM_VIEW_TYPE_HEADER_OR_FOOTER}的条目。如果所有条目都是一种类型，则返回1。该方法仅在构建ListView的时候调用。
	 */
	@Override
	public int getViewTypeCount() {
		// Two types match the two layouts and holders chosen by the switches. ListView requires
		// every value from getItemViewType to lie from 0 to 1 here.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The row type comes from the article's delete status, converted through FavorType to its
		// type index. It must agree with the index that getItemViewLayout and getItemViewHolder
		// read back, so a row gets the holder that fits its layout.
		return FavorType.getType(getItemBean(position).getDeleteStatus()).getTypeIndex();
	}
	
	@Override
	public void remove(int position) {
		// Delegates to the base list removal; the favorites reply calls it through
		// ArticleAdapter.this when the adapter shows the favorites list.
		super.remove(position);
	}
	
	@Override
	protected BaseAdapterViewHolder<Article> getItemViewHolder(int itemViewType) {
		BaseAdapterViewHolder<Article> holder = null;
		// Uses the same FavorType switch as getItemViewLayout, so the placeholder holder always
		// meets the placeholder layout.
		FavorType type = FavorType.getTypeByIndex(itemViewType);
		switch (type) {
		case DELETED:
			holder = new DeleteAdapterViewHolder();
			break;
		default:
			// The holder takes the row count at the moment it is built, and that count sizes its
			// first expand flags.
			holder = new ArticleAdapterViewHolder(getCount());
			break;
		}
		return holder;
	}
	
	/**
	 * Holder for a deleted article. It fills only avatar, name and time, and sizes a placeholder
	 * block to half the screen height.
	 */
	class DeleteAdapterViewHolder extends BaseAdapterViewHolder<Article> {
		LinearLayout layout_item_delete;
		ImageView iv_profile;
		TextView tv_nick_name;
		TextView tv_publish_time;
		RelativeLayout delete_show;
		
		@Override
		public void setData(Article bean, int position) {
			ViewUtils viewUtils = ViewUtils.getInstance();
			initData(bean, viewUtils, position);
		}
		
		protected void initData(Article bean, ViewUtils viewUtils, int position) {
			// The background, texts and size are set again on every bind because ListView hands
			// recycled row views to setData.
			layout_item_delete.setBackgroundColor(activity.getResources().getColor(R.color.white));
			viewUtils.setContent(iv_profile, bean.getHead(), R.drawable.icon_profile);
			viewUtils.setContent(tv_nick_name, bean.getPublisheName());
			viewUtils.setContent(tv_publish_time, getPublishTime(bean));
			// The width is the full display width from Display.getWidth, and the block is half as
			// tall; for example, a 1080-pixel-wide display gives 1080 by 540.
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = width / 2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			delete_show.setLayoutParams(params);
		}
		
		private String getPublishTime(Article bean) {
			// A null bean yields an empty string instead of a formatted create time.
			return bean == null ? "": FormatUtils.DateFormatUtils.getString(bean.getCreatetime());
		}
	}
	
	/**
	 * Holder for a live article row. Its bind order is the one shown in initData, and the click
	 * listeners it sets capture the bean and position of the current bind.
	 */
	public class ArticleAdapterViewHolder extends BaseAdapterViewHolder<Article> {
		LinearLayout layout_item_article;
		ImageView iv_profile;
		TextView tv_nick_name;
		TextView tv_publish_time;
		CheckBox cb_select;
		ImageView iv_share;
		TextView tv_message;
		TextView tv_article_content;
		TextView tv_show_all;
		TextView tv_favor_count;
		TextView tv_image_num;
		TextView tv_delete;
		TextView tv_course;
		
		ImageView share_all;
		
		TextView tv_share;
		LinearLayout layout_share;
		
		TextView tv_recommended;
		ImageView ic_recommended;
		LinearLayout layout_recommended;
		
		TextView tv_favorites;
		ImageView ic_favorites;
		LinearLayout layout_favorites;
		
		ImageView iv_show_image;
		ImageView iv_show_video;
		ImageView iv_favor;
		ImageView iv_player;
		ImageView iv_comment;
		
		/**
		 * Collapsed line limit for the article text, applied on each bind and whenever the toggle
		 * collapses the text.
		 */
		private int mMaxLines = 2;
		
		/**
		 * Only the constructor reads it, to seed showAlls.
		 */
		private int mSize;
		
		/**
		 * Flags are kept per adapter position rather than per row view, so a recycled view finds
		 * the flag of the position it is now bound to.
		 */
		private List<Boolean> showAlls;
		
		/**
		 * One expand flag per row that existed when the holder was built, indexed by adapter
		 * position, all starting collapsed; setData adds a collapsed flag for each later position.
		 */
		public ArticleAdapterViewHolder(int size){
			mSize = size;
			showAlls = new ArrayList<Boolean>();
			for(int i = 0; i < mSize; i++){
				showAlls.add(false);
			}
		}
		
		@Override
		public void setData(Article bean, int position) {
			// Rows loaded after the holder was built get collapsed flags, so every position binds.
			while(showAlls.size() <= position){
				showAlls.add(false);
			}
			ViewUtils viewUtils = ViewUtils.getInstance();
			initData(bean, viewUtils, position);
		}

		protected void initData(Article bean, ViewUtils viewUtils, int position) {
			layout_item_article.setBackgroundColor(activity.getResources().getColor(R.color.white));
			viewUtils.setContent(iv_profile, bean.getHead(), R.drawable.icon_profile);
			viewUtils.setContent(tv_nick_name, bean.getPublisheName());
			viewUtils.setContent(tv_publish_time, getPublishTime(bean));
			viewUtils.setContent(tv_favor_count, StringUtils.getString(bean.getDofavorites()));
			
			// Role 1 gets the square-share button and the comment button only in the parent
			// article list, while roles 2 and 3 get the comment-count badge instead. In every
			// other case neither branch runs, and those views keep their layout default or the
			// visibility an earlier bind left on the recycled row.
			int role_id = AccountManager.getInstance().getUser().getUsertype();
			if(role_id == 1 && index.equals(ArticleCacheType.PARENT_ARTICLE)){
				setShare(bean, position);
				setComment(bean);
			}else if(role_id == 2 || role_id == 3){
				setMessage(bean);
			}
			
			// When the share dialog is clicked, it reads tv_course's text, which setCourse further
			// down writes during this same bind.
			setClickShare(bean);
			setClickFavorites(bean, position);
			setClickRecommend(bean, position);
			setContent(bean, position);
			setImageShow(bean, position, viewUtils);
			setVideoShow(bean, position, viewUtils);
			setCourse(bean, viewUtils);
			
		}

		private void setComment(final Article bean) {
			// Publisher type 1 hides the comment button. For other publishers, comment status 1
			// opens the parent comment screen, and any other status opens the comment list screen.
			if(bean.getPublisherType() != 1){
				iv_comment.setVisibility(View.VISIBLE);
				iv_comment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(bean.getCommentStatus() == 1){
							IntentUtil.getInstance().toParentCommentFragment(activity, bean.getArticlePublishId());
						}else{
							IntentUtil.getInstance().toParentCommentListFragment(activity, bean.getArticlePublishId());
						}
					}
				});
			}else{
				iv_comment.setVisibility(View.GONE);
			}
		}

		private void setMessage(final Article bean) {
			// Counts 1 to 9 show the number, counts of 10 or more show two dots, and zero or below
			// hide the badge; for example, 12 comments shows "..".
			if(bean.getCommentCount() > 0){
				tv_message.setVisibility(View.VISIBLE);
				if(bean.getCommentCount() < 10){
					tv_message.setText(""+bean.getCommentCount());
				}else{
					tv_message.setText("..");
				}
				tv_message.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						IntentUtil.getInstance().toParentCommentListFragment(activity, bean.getArticlePublishId());
					}
				});
			}else{
				tv_message.setVisibility(View.GONE);
			}
		}

		private void setVideoShow(final Article bean, final int position, ViewUtils viewUtils) {
			// The video cover uses the same full-width, half-height box as the image, for example
			// 1080 by 540.
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = width / 2;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			iv_show_video.setLongClickable(true);
			iv_show_video.setLayoutParams(params);
			final List<ImgVideo> imgVideos = bean.getVideos();
			// Only the first video is shown. Its cover image fills the view, and a click passes
			// that same entry to the player.
			if(imgVideos == null || imgVideos.size() <= 0){
				iv_show_video.setVisibility(View.GONE);
				iv_player.setVisibility(View.GONE);
			}else{
				iv_show_video.setVisibility(View.VISIBLE);
				iv_player.setVisibility(View.VISIBLE);
				viewUtils.setContent(iv_show_video, imgVideos.get(0).getImageUrl(), R.drawable.imagedefault);
				iv_show_video.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						toDownload(imgVideos.get(0));
					}
				});
			}
		}
		
		private void toDownload(final ImgVideo imgVideo) {
			// Opens the video play screen for the entry, with null as the second argument.
			IntentUtil.getInstance().toVideoPlayActivity(activity, null, imgVideo);
		}
		
		/**
		 * Builds a download descriptor whose file name is the text after the last slash of the
		 * video URL; for example, ".../v/clip.mp4" gives "clip.mp4". A URL with no slash gives
		 * lastIndexOf -1, so substring(0) keeps the whole URL.
		 */
		private DownloadUtil.DownloadFileBean getDownloadFileBean(ImgVideo imgVideo) {
			DownloadUtil.DownloadFileBean bean = new DownloadUtil.DownloadFileBean();
			bean.id = String.valueOf(imgVideo.getId());
			int index = imgVideo.getVideoUrl().lastIndexOf("/");
			bean.name = imgVideo.getVideoUrl().substring(index+1);
			bean.dir = FileManager.getInstance().getFileDir();
			bean.description = "";
			bean.url = imgVideo.getVideoUrl();
			return bean;
		}

		private void setCourse(final Article bean, ViewUtils viewUtils) {
			// The course line is hidden only when both the organisation name and the course name
			// are null or empty. Otherwise StringUtils.getShareContent builds the text from both,
			// and a click opens that course's detail.
			if((bean.getOrganizeName() == null || "".equals(bean.getOrganizeName())) && (bean.getCourseName() == null || "".equals(bean.getCourseName()))){
				tv_course.setVisibility(View.GONE);
			}else{
				String course = StringUtils.getShareContent(activity, bean.getOrganizeName(), bean.getCourseName());
				tv_course.setVisibility(View.VISIBLE);
				viewUtils.setContent(tv_course, course);
				viewUtils.setOnClickListeners(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						IntentUtil.getInstance().toCourseDetail(activity, bean.getCourseId(), true);
					}
				}, tv_course);
			}
		}

		private void setImageShow(Article bean, int position, ViewUtils viewUtils) {
			// getSplitString turns the imgs string into an array of URLs. Only the first URL is
			// loaded, and the count badge appears only for two or more; for example, three URLs
			// show "3".
			final String[] urls = getImageUrl(bean.getImgs());
			if(urls == null || "".equals(urls)){
				tv_image_num.setVisibility(View.GONE);
				iv_show_image.setVisibility(View.GONE);
			}else{
				tv_image_num.setVisibility(View.VISIBLE);
				if(urls.length == 1){
					tv_image_num.setVisibility(View.GONE);
				}else{
					tv_image_num.setVisibility(View.VISIBLE);
					tv_image_num.setText(""+urls.length);
				}
				iv_show_image.setVisibility(View.VISIBLE);
				// The default drawable is set first so a recycled row does not keep the previous
				// article's picture until urls[0] is applied.
				iv_show_image.setImageResource(R.drawable.imagedefault);
				iv_show_image.setLongClickable(true);
				int width = activity.getWindowManager().getDefaultDisplay().getWidth();
				int height = width / 2;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
				iv_show_image.setLayoutParams(params);
				viewUtils.setContent(iv_show_image, urls[0], R.drawable.imagedefault);
				iv_show_image.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The browser opens at index 0 with the whole URL array, so every image
						// can be reached from the first one.
						IntentUtil.getInstance().toImageBrowser(activity, 0, urls);
					}
				});
			}
		}
		
		private String[] getImageUrl(String imgs) {
			return StringSplitUtils.getSplitString(imgs);
		}

		/**
		 * 设置文章内容
		 * @param bean
		 * @param position 
		 */
		private void setContent(final Article bean, final int position) {
			tv_article_content.setText(bean.getContent());
			// Every bind starts collapsed at mMaxLines (2), and the flag for this position and the
			// label are reset to match.
			tv_article_content.setMaxLines(mMaxLines);
			showAlls.set(position, false);
			tv_show_all.setText("全文");
			// The 38-character test only decides whether the toggle shows and is not measured
			// against rendered lines. For example, a 40-character text shows the toggle even if it
			// fits within two lines.
			if(bean.getContent() != null && bean.getContent().length() > 38){
				tv_show_all.setVisibility(View.VISIBLE);
			}else{
				tv_show_all.setVisibility(View.GONE);
			}
			// The listener reads the position's flag at click time and flips it after acting. A
			// collapsed row expands to unlimited lines labelled 收起, and an expanded row returns to
			// mMaxLines labelled 全文.
			tv_show_all.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("click");
					if(showAlls.get(position)){
						tv_article_content.setMaxLines(mMaxLines);
						tv_show_all.setText("全文");
					}else{
						tv_article_content.setMaxLines(Integer.MAX_VALUE);
						tv_show_all.setText("收起");
					}
					showAlls.set(position, !showAlls.get(position));
				}
			});
		}

		/**
		 * 推荐onclick
		 * @param bean
		 */
		private void setClickRecommend(final Article bean, final int position) {
			// The count and icon come from the bean as bound; recommend status 1 shows the pressed
			// icon and any other value shows the normal one.
			tv_recommended.setText(bean.getRecommended() + "次");
			if (bean.getRecommendStatus() == 1) {
				ic_recommended
						.setImageResource(R.drawable.recommended_press);
			} else {
				ic_recommended
						.setImageResource(R.drawable.recommended_normal);
			}
			layout_recommended.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A logged-out user gets only a toast, and no request is sent.
					if(!AccountManager.getInstance().isLogin()){
						ToastUtil.showMessage("请先注册登录");
					}else{
						BaseAsyncHttpTask<Article> baseAsyncHttpTask = new BaseAsyncHttpTask<Article>(activity){
							@Override
							public void onNormal(Article t, String responseJson) {
								super.onNormal(t, responseJson);
								// The reply body is parsed again as a list of Article, apart from
								// the typed value t, and only the first element is used; a null or
								// empty list leaves the row as it was.
								List<Article> articles = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Article>>(){}.getType());
								if(articles == null || articles.size() <= 0){
									return;
								}
								Article result = articles.get(0);
								tv_recommended.setText(result.getRecommended() + "次");
								bean.setRecommended(result.getRecommended());
								bean.setRecommendStatus(result.getRecommendStatus());
								
								// The same position in the cached list for this index takes the
								// new values, so screens reading DynamicManager see them. The put
								// stores that same list back under the key.
								List<Article> articlePublishList =  DynamicManager.getInstance().getArticlesMap().get(index);
								if (articlePublishList != null) {
									articlePublishList.get(position).setRecommended(result.getRecommended());
									articlePublishList.get(position).setRecommendStatus(result.getRecommendStatus());
									DynamicManager.getInstance().getArticlesMap().put(index, articlePublishList);
								}
								
								if (bean.getRecommendStatus() == 1) {
									ic_recommended
											.setImageResource(R.drawable.recommended_press);
								} else {
									ic_recommended
											.setImageResource(R.drawable.recommended_normal);
								}
							}
						};
						baseAsyncHttpTask.send(getRecommendRequest(bean));
					}
				}
			});
			
		}
		
		private RecommendRequest getRecommendRequest(Article bean) {
			RecommendRequest requestBean = new RecommendRequest();
			requestBean.setArticleId(bean.getArticlePublishId());
			// Asks for the opposite state: status 1 sends 2, and any other status sends 1.
			requestBean.setRecommendStatus(bean.getRecommendStatus() == 1 ?2: 1);
			return requestBean;
		}

		/**
		 * 收藏onclick
		 * @param bean
		 */
		private void setClickFavorites(final Article bean, final int position) {
			tv_favorites.setText(StringUtils.getString(bean.getDofavorites()) + "次");
			if (bean.getCollectStatus() == 1) {
				ic_favorites
						.setImageResource(R.drawable.favorites_press);
			} else {
				ic_favorites
						.setImageResource(R.drawable.favorites_normal);
			}
			layout_favorites.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A logged-out user is sent to the register-or-login screen instead of getting
					// a toast, and no request is sent.
					if(!AccountManager.getInstance().isLogin()){
						IntentUtil.getInstance().toRegisterOrLoginActivity(activity);
					}else{
						BaseAsyncHttpTask<Article> baseAsyncHttpTask = new BaseAsyncHttpTask<Article>(activity){
							@Override
							public void onNormal(Article t, String responseJson) {
								super.onNormal(t, responseJson);
								List<Article> articles = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Article>>(){}.getType());
								if(articles == null || articles.size() <= 0){
									return;
								}
								Article result = articles.get(0);
								// In the favorites list the row at this position is removed from
								// the adapter first; the text, bean, cache and icon are then
								// updated as in other lists.
								if(index.equals(ArticleCacheType.FAVORITE_ARTICLE)){
									ArticleAdapter.this.remove(position);
								}
								tv_favorites.setText(result.getDofavorites() + "次");
								bean.setDofavorites(result.getDofavorites());
								bean.setCollectStatus(result.getCollectStatus());
								
								List<Article> articlePublishList =  DynamicManager.getInstance().getArticlesMap().get(index);
								if (articlePublishList != null) {
									articlePublishList.get(position).setDofavorites(result.getDofavorites());
									articlePublishList.get(position).setCollectStatus(result.getCollectStatus());
									DynamicManager.getInstance().getArticlesMap().put(index, articlePublishList);
								}
								
								if (bean.getCollectStatus() == 1) {
									ic_favorites
											.setImageResource(R.drawable.favorites_press);
								} else {
									ic_favorites
											.setImageResource(R.drawable.favorites_normal);
								}
							}
						};
						baseAsyncHttpTask.send(getFavoritesRequest(bean));
					}
				}
			});
		}
		
		private FavoritesRequest getFavoritesRequest(Article bean) {
			FavoritesRequest requestBean = new FavoritesRequest();
			requestBean.setArticleId(bean.getArticlePublishId());
			// Uses the same toggle rule as recommend, 1 becomes 2 and anything else becomes 1, and
			// also sends the publisher's id, role, organisation, avatar and name.
			requestBean.setCollectStatus(bean.getCollectStatus() == 1 ?2:1);
			requestBean.setFromUserId(bean.getPublisherId());
			requestBean.setFromRoleId(bean.getPublisherType());
			requestBean.setFromOrgId(bean.getOrganizeId());
			requestBean.setFromHead(bean.getHead());
			requestBean.setFromName(bean.getPublisheName());
			return requestBean;
		}

		private void setClickShare(final Article bean) {
			// Share status 1 shows the share block. Its button opens a grid dialog built from the
			// course line text, the article content and fxUrl.
			if(bean.getShareStatus() == 1){
				layout_share.setVisibility(View.VISIBLE);
				share_all.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Dialog dialog = GridViewDialog.getInstance().createAndShowDialog(activity, tv_course.getText().toString(), bean.getContent(), bean.getFxUrl());
						dialog.show();
					}
				});
			}else{
				layout_share.setVisibility(View.GONE);
			}
			
		}

		private String getPublishTime(Article bean) {
			return bean == null ? "": FormatUtils.DateFormatUtils.getString(bean.getCreatetime());
		}

		protected void setCheckBox() {
			// Shows the selection box only while toShowCheckBox is true.
			cb_select.setVisibility(toShowCheckBox ? View.VISIBLE: View.GONE);
		}
		
		protected void setShare(final Article bean, final int position) {
				// Published 0 shows the normal square icon, and any other value shows the pressed
				// one; the reply later applies the same rule.
				iv_share.setVisibility(View.VISIBLE);
				if(bean.getPublished() == 0){
					iv_share.setImageResource(R.drawable.share_square_normal);
				}else{
					iv_share.setImageResource(R.drawable.share_square_press);
				}
				iv_share.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The dialog is shown before its title, message and confirm listener are
						// set. Confirming dismisses it and sends the request, and cancelling sends
						// nothing.
						final ConfirmDialog dialog = new ConfirmDialog(activity);
						dialog.show();
						dialog.setCustomerTitle("温馨提示")
						.setCustomerMessage("是否发布到广场")
						.setConfirmClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								System.out.println("确定");
								BaseAsyncHttpTask<Article> baseAsyncHttpTask = new BaseAsyncHttpTask<Article>(activity){
									@Override
									public void onNormal(Article t, String responseJson) {
										super.onNormal(t, responseJson);
										List<Article> articles = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Article>>(){}.getType());
										if(articles == null || articles.size() <= 0){
											return;
										}
										Article result = articles.get(0);
										bean.setPublished(result.getPublished());
										
										List<Article> articlePublishList =  DynamicManager.getInstance().getArticlesMap().get(index);
										if (articlePublishList != null) {
											articlePublishList.get(position).setPublished(result.getPublished());
											DynamicManager.getInstance().getArticlesMap().put(index, articlePublishList);
										}
										
										if(bean.getPublished() == 0){
											iv_share.setImageResource(R.drawable.share_square_normal);
										}else{
											iv_share.setImageResource(R.drawable.share_square_press);
										}
									}
								};
								baseAsyncHttpTask.send(getActicleShareToSquareRequest(bean));
							}
						});
					}
				});
		}
		
		private ActicleShareToSquareRequest getActicleShareToSquareRequest(Article bean) {
			ActicleShareToSquareRequest requestBean = new ActicleShareToSquareRequest();
			// Only the article id is sent; the server's reply supplies the new published value.
			requestBean.setArticleId(bean.getArticlePublishId());
			return requestBean;
		}
		
		protected void setDelete(Article bean) {
			// The delete label shows only when the logged-in user's id equals the article's
			// publisher id.
			boolean toShow = AccountManager.getInstance().getUserId() == bean.getPublisherId() ?true: false;
			ViewUtils.getInstance().setVisibility(tv_delete, toShow ?View.VISIBLE: View.GONE);
			tv_delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
}
