/*
 * Lets the user pick an observatory from a paged list and returns it as the activity result.
 * initViews reads the optional "aster_id" filter and wires ObservatoryAdapter, item clicks and
 * refresh; initData starts the first page. getData resets offset except when loading more, adds
 * celestial_body_id only when a filter is set, and on success adds showPage's return value to
 * offset. A tap puts the chosen item under "target_name" with RESULT_OK and closes the screen.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.ObservatoryAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.ObservatoryListEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;

/**
 * 选择天文台: Bundle "aster_id" (-1 all, else only those that can shoot it); a tap returns
 * "target_name" = the ObservatoryEntity.
 */
public class ChooseObservatoryActivity extends BaseActivity implements RefreshListener, OnItemClickListener {
    @BindView(R.id.include_tv)
    TextView         tvTitle;
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerView;

    private ObservatoryAdapter adapter;
    private UserEntity         userEntity;
    /**
     * -1 means no filter. Any other value is sent as celestial_body_id on every page request.
     */
    private int                aster_id = -1;
    /**
     * Offset of the next page. It is 0 after a refresh or first load and grows with each
     * successful page.
     */
    private int                offset   = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_observatory;
    }

    @Override
    public void initViews() {
        // Loaded before any request, because getData sends its id.
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            aster_id = bundle.getInt("aster_id", -1);
        }
        tvTitle.setText(getString(R.string.choose_observatory_title));
        adapter = new ObservatoryAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {
        recyclerView.loadStart();
        getData(2);
    }

    /**
     * @param tag 1 refresh, 2 first load, 3 load more
     */
    private void getData(int tag) {
        // Refresh and first load restart from offset 0. Load more (3) continues from the current
        // offset.
        if (tag != 3) {
            offset = 0;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userEntity.id);
        map.put("offset", offset);
        // For -1 the key is left out entirely rather than being sent as -1.
        if (aster_id != -1) {
            map.put("celestial_body_id", aster_id);
        }
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getObservatoryList(createAesBody(map)), new BaseSubscriber<HttpResult<ObservatoryListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ObservatoryListEntity> result, int code) {
                // Pages come from result.data.list. For example, a showPage return of 10 after the
                // first load makes the next load more send offset 10.
                offset += adapter.showPage(result.data.list, tag, recyclerView);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // On failure the list still leaves its loading state, and offset stays unchanged,
                // so a retry asks for the same page.
                recyclerView.loadSuccess();
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The key is "target_name", but it carries the whole adapter item, not just its name.
        intent.putExtra("target_name", adapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onLoadMore() {
        getData(3);
    }
}
