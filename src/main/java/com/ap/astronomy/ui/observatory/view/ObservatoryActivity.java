/*
 * Lists observatories page by page and offers a search box that filters them by keyword. Every
 * request goes through the presenter with a tag that tells getAllObservatorySuccess how to apply
 * the result: 1 for a search typed in the box, 2 for the first load and 3 for the next page. The
 * shared offset counts the items already shown and is sent as the start of the next page. Tapping
 * an item opens its detail page by id.
 */
package com.ap.astronomy.ui.observatory.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ObservatoryAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;
import com.ap.astronomy.ui.observatory.presenter.ObservatoryPresenter;
import com.ap.astronomy.utils.UserHelper;

/**
 * 天文台页面
 */
public class ObservatoryActivity extends BaseMvpActivity<ObservatoryPresenter> implements RefreshListener, ObservatoryContract.ObservatoryView, OnItemClickListener {
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText editText;

    private ObservatoryAdapter adapter;
    private UserEntity userEntity;
    /**
     * Number of items currently in the list. It is sent as the paging start and grows by the size
     * of each non-empty result.
     */
    private int offset = 0;
    private String keyWords = "";

    @Override
    protected ObservatoryPresenter createPresenter() {
        return new ObservatoryPresenter();
    }

    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        adapter = new ObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new keyword restarts paging from the first item, because the result will
                // replace the whole list.
                offset = 0;
                keyWords = s.toString();
                // This runs on every change, including clearing the box, which sends an empty
                // keyword just as the first load does.
                setData(1, keyWords); // 每输入一个词就去调接口获取天文台数据
            }
        });
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        if (isClickTwo())
            recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void initData() {
        // The recycler is put into its loading state before the first request is sent.
        recyclerView.loadStart();
        keyWords = "";
        setData(2, keyWords);
    }

    private void setData(int type, String words) {
        mPresenter.getAllObservatory(userEntity.id, offset, words, type);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        ObservatoryEntity entity = adapter.getItem(position);
        // Only the observatory id is passed on; the detail page fetches everything else itself.
        bundle.putInt("id", entity.id);
        startActivity(ObservatoryDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // keyWords still holds the last search, so further pages match the current filter.
        setData(3, keyWords);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void getAllObservatorySuccess(ObservatoryListEntity data, int tag) {
        if (null != data.list && data.list.size() > 0) {
            // Example: a first page of 10 items moves offset from 0 to 10, and a load-more
            // returning 5 items appends them and moves offset to 15.
            offset += data.list.size();
            switch (tag) {
                case 1:
                case 2:
                    // Tags 1 and 2 replace the list contents; only tag 3 appends.
                    adapter.replaceAll(data.list);
                    break;
                case 3:
                    adapter.addAll(data.list);
                    break;
            }
            recyclerView.loadSuccess(data.list, tag);
        } else {
            // An empty page on load-more ends paging. An empty search or first load still goes
            // through loadSuccess with the empty or null list.
            if (tag == 3) {
                if (null == data.list || data.list.size() == 0) {
                    recyclerView.loadMoreComplete();
                }
            } else {
                recyclerView.loadSuccess(data.list);
            }
        }
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory;
    }
}
