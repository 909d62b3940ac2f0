/*
 * Shows a paged feed of posts in a refreshable list, lets a logged-in user like or unlike entries,
 * and opens a post's detail page on tap. Every load goes through setData, which asks the presenter
 * for a page by user id, offset and a type code. The presenter answers through getFoundSuccess,
 * likeSuccess or showFails. The offset and the current user are shared state read by every
 * request. Refresh gestures, load-more and two EventBus events all funnel back into setData.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.FoundAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.FoundEntity;
import com.ap.astronomy.entity.FoundListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataFoundEvent;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.ui.comment.view.PublishDetailActivity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.FoundPresenter;
import com.ap.astronomy.ui.issue.IssueActivity;
import com.ap.astronomy.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class FoundFragment extends BaseMvpFragment<FoundPresenter> implements HomeContract.FoundView, FoundAdapter.PublishLikeListener, RefreshListener, OnItemClickListener {

    /**
     * List wrapper that holds the adapter and receives the refresh and load-more callbacks; its
     * inner RecyclerView is reached through getRecyclerView when the list must scroll.
     */
    @BindView(R.id.recycle_found)
    CommRecyclerView recyclerView;

    private UserEntity userEntity;

    private FoundAdapter adapter;

    /**
     * Number of items already shown, sent as the start of the next page; it grows only in
     * getFoundSuccess and is zeroed by setData for types 1 and 2.
     */
    private int offset = 0;

    @Override
    protected FoundPresenter createPresenter() {
        return new FoundPresenter();
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // The list jumps to its first item only when isClickTwo returns true; otherwise the tap
        // does nothing.
        if (isClickTwo()) {
            //跳到顶部
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }


    /**
     * Registering here must stay paired with the unregister in onDestroy. The user is read here
     * and again when the user-changed event arrives; requests use the id read last.
     */
    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        userEntity = UserHelper.getUserInfo(getContext());
        adapter = new FoundAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setItemClickListener(this);
        adapter.setPublishLikeListener(this);
        recyclerView.loadStart();
        setData(2);
    }

    //加载数据，1和2从头开始，3加载更多
    private void setData(int type){
        // Types 1 and 2 start again from the first item, so the offset is cleared before the
        // request; type 3 keeps the offset so the next page follows the rows already loaded.
        if (type == 2 || type == 1){
            offset = 0;
        }
        // The type is passed through unchanged so getFoundSuccess can choose between replacing and
        // appending the rows.
        mPresenter.getFound(userEntity.id,offset,type);
    }

    @OnClick(R.id.float_btn)
    public void sendFound() {
        if (!isLogin()){
            return;
        }
        startActivity(IssueActivity.class);
    }

    @Override
    public void getFoundSuccess(FoundListEntity found,int type) {
        //判断是否为空
        if (found.list != null && found.list.size() > 0){
            // Example: a first load of 10 items sets offset to 10, a load-more of 5 raises it to
            // 15, and a refresh resets it to 0 before its request. An empty page leaves the offset
            // as it was.
            offset += found.list.size();
            if (type == 1 || type == 2){
                adapter.replaceAll(found.list);
            }else if (type == 3){
                adapter.addAll(found.list);
            }
            recyclerView.loadSuccess(found.list,type);
        }else {
            // An empty or null page on load-more only ends the load-more state. On a first load or
            // refresh the empty or null list still goes to loadSuccess, and the adapter keeps its
            // old rows.
            if (type == 3){
                recyclerView.loadMoreComplete();
            }else {
                recyclerView.loadSuccess(found.list,type);
            }
        }
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

    @Override
    public void likeSuccess(CommentLikeEntity data, int position) {
        // The server's liked flag is copied, then the count moves one step to match it. Example:
        // like_total 4 with liked 1 becomes 5; with any other value it becomes 3.
        adapter.getItem(position).liked = data.liked;
        if (data.liked == 1){
            adapter.getItem(position).like_total += 1;
        }else {
            adapter.getItem(position).like_total -= 1;
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        FoundEntity entity = adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The detail screen receives the post id under the key "foundId".
        bundle.putSerializable("foundId",entity.id);
        startActivity(PublishDetailActivity.class,bundle);
    }

    @Override
    public void onRefresh() {
        setData(1);
    }

    @Override
    public void onLoadMore() {
        setData(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataFound(UpDataFoundEvent event) {
        // A posts-changed event reloads from the first item.
        if (event != null){
            setData(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataUser(UpDataUserEvent event) {
        if (event != null){
            // The user is read again before reloading, so this request and every later one use the
            // new id.
            userEntity = UserHelper.getUserInfo(getContext());
            setData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_found;
    }

    @Override
    public void like(int position) {
        if (!isLogin()){
            return;
        }
        // The row's current liked flag picks the call: 1 sends an unlike, any other value sends a
        // like. The position travels with the request, so likeSuccess updates the same row.
        if (adapter.getItem(position).liked == 1) {
            mPresenter.unLikePublish(userEntity.id,adapter.getItem(position).id,position);
        }else {
            mPresenter.likePublish(userEntity.id,adapter.getItem(position).id,position);
        }
    }
}
