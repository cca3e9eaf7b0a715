/*
 * Shows the message list under its own header, whose right text button marks every unread message
 * as read. Tapping an item marks that one message read and opens its article detail. Marking read
 * goes through setMsgRead: it reports the count to the home activity, changes item status on the
 * adapter's list through refreshList, and sends the modify-read-status request. The adapter is
 * created in getListViewBindingAdapter and stored in a field that initListener, refreshList and
 * the unread scan all use, so it must exist before initListener runs. A refresh also asks a home
 * activity host to refresh user info.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.IdBean;
import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.bean.enums.MsgStatusType;
import com.hzy.android.lxj.module.common.bean.request.MsgListRequest;
import com.hzy.android.lxj.module.common.bean.request.MsgModifyReadStatusRequest;
import com.hzy.android.lxj.module.common.ui.activity.AbstractHomeActivity;
import com.hzy.android.lxj.module.common.ui.binding.MsgBindingAdapter;
import com.hzy.android.lxj.toolkit.async.BaseSimpleTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractMsgListFragment extends SimpleBindingListFragment<Msg, MsgListRequest>
        implements BaseBindingListFragment.ListEmptyViewListener {
    private MsgViewHolder viewHolder;

    {
        viewHolder = new MsgViewHolder();
    }
    private MsgBindingAdapter bindingAdapter;

    /**
     * Leaves the activity title bar untouched, since initViewHead fills the header views held by
     * this fragment.
     */
    @Override
    public void initActivityTitle(TitleViewHolder viewHolder) {
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewContent() {
        super.initViewContent();

        initViewHead();
    }

    private void initViewHead() {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(viewHolder.tv_head_title, R.string.title_message);
        viewUtils.setInvisible(viewHolder.iv_nav_left);
        // The right image button is removed with GONE and the text button shown in its place,
        // labelled with the all-read tip.
        viewUtils.setVisibility(viewHolder.iv_nav_right, View.GONE);
        viewUtils.setVisible(viewHolder.tv_nav_right);
        viewUtils.setContent(viewHolder.tv_nav_right, R.string.tips_msg_all_read);
    }

    @Override
    protected SimpleListViewBindingAdapter<Msg, MsgListRequest> getListViewBindingAdapter(BaseActivity activity,
                                                                                          MyListView listView) {
        // The anonymous subclass keeps the base refresh and adds a user info refresh only when the
        // host is an AbstractHomeActivity. Other hosts get just the base refresh.
        bindingAdapter = new MsgBindingAdapter(activity, listView, this) {
            @Override
            public void onRefreshListener() {
                super.onRefreshListener();
                if (activity instanceof AbstractHomeActivity) {
                    ((AbstractHomeActivity) activity).refreshUserInfo();
                }
            }
        };

        return bindingAdapter;
    }

    @Override
    protected void initListener() {
        super.initListener();

        viewHolder.tv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids come from the adapter's current items. If none is unread, setMsgRead does
                // nothing and this callback never runs.
                setMsgRead(generateAllUnReadMsgIdList(), new CallBack() {
                    @Override
                    public void execute() {
                        // Every loaded message is set to read, not only the ones collected as
                        // unread. Items already read get the same value again.
                        List<Msg> list = bindingAdapter.getList();
                        for (Msg msg : list) {
                            msg.setStatus(MsgStatusType.READ.getTypeValue());
                        }
                    }
                });
            }
        });
        bindingAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<IdBean> list = new LinkedList<>();
                final Msg item = bindingAdapter.getItem(position);
                // Only an unread item starts a read request. The detail screen opens in both
                // cases, right after the request is started, without waiting for it.
                if (item.getStatus() == MsgStatusType.UNREAD
                        .getTypeValue()) {
                    list.add(new IdBean(item.getId()));
                    setMsgRead(list, new CallBack() {
                        @Override
                        public void execute() {
                            item.setStatus(MsgStatusType.READ.getTypeValue());
                        }
                    });
                }

                IntentUtil.getInstance()
                        .toArticleDetailFragment(activity, item);
            }
        });
    }

    /**
     * An empty list does nothing: no count goes to the home activity and no request is sent.
     * Otherwise the home activity receives the number of ids, for example 3 after marking three
     * unread messages.
     */
    protected void setMsgRead(List<IdBean> idList, CallBack callBack) {
        if (!EmptyUtils.isEmpty(idList)) {
            if (activity instanceof AbstractHomeActivity) {
                ((AbstractHomeActivity) activity).refreshMsg(idList.size());
            }
            sendSetMsgReadHttpTask(idList, callBack);
        }
    }

    private void sendSetMsgReadHttpTask(List<IdBean> idList, CallBack callBack) {
        // The local list is changed and redrawn before the request is sent, and the response
        // handler only runs the base handling. The local status therefore does not depend on the
        // server reply.
        refreshList(callBack);
        new BaseAsyncHttpTask<ResponseBean>(null) {
            @Override
            public void onNormal(ResponseBean responseBean, String responseJson) {
                super.onNormal(responseBean, responseJson);
            }
        }.send(getModifyReadStatusRequest(idList));
    }

    /**
     * The callback runs inside myDoInBackground, and notifyDataSetChanged runs in myOnPostExecute
     * after it returns, so the list redraws once all statuses have changed.
     */
    protected void refreshList(final CallBack callBack) {
        new BaseSimpleTask<Void>() {
            @Override
            protected Void myDoInBackground(Object... params) {
                callBack.execute();
                return null;
            }

            @Override
            protected void myOnPostExecute(Void result) {
                super.myOnPostExecute(result);
                bindingAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Subclasses can override this to build a different request body from the same id list.
     */
    protected RequestBean getModifyReadStatusRequest(List<IdBean> idList) {
        MsgModifyReadStatusRequest request = new MsgModifyReadStatusRequest();
        request.setIdList(idList);
        return request;
    }


    /**
     * Scans the adapter's items in list order. For example, statuses unread, read, unread yield
     * two ids, for the first and third messages.
     */
    private List<IdBean> generateAllUnReadMsgIdList() {
        List<IdBean> idBeanList = new LinkedList<>();
        for (Msg msg : bindingAdapter.getList()) {
            if (msg.getStatus() == MsgStatusType.UNREAD.getTypeValue()) {
                idBeanList.add(new IdBean(msg.getId()));
            }
        }

        return idBeanList;
    }

    /**
     * Empty-list callback from ListEmptyViewListener. It shows the article empty text instead of
     * an empty list.
     */
    @Override
    public void showListEmptyView() {
        showArticleEmptyText();
    }

    class MsgViewHolder extends FragmentListViewHolder {
        public View ly_head;
        public ImageButton iv_nav_left;
        public TextView tv_head_title; //nav_center
        public ImageButton iv_nav_right;
        public TextView tv_nav_right;
        public ImageButton iv_nav_right2;
    }
}
