/*
 * Lists asters with search, sort and type filters and paged loading. initViews reads the launch
 * options and asks AsterPresenter for the type list, and the first page loads only when
 * getAsterTypeSuccess arrives. Every later query goes through setData, which sends the shared
 * offset, sort index, typeId and keyWords. Typing, sort and type picks, and pull-to-refresh reset
 * offset and reload, while load-more keeps the state. A row tap either returns the row to the
 * caller or opens its detail page, depending on activityType.
 */
package com.ap.astronomy.ui.aster.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.AsterAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.listener.RefreshListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.AsterListEntity;
import com.ap.astronomy.entity.AsterPopEntity;
import com.ap.astronomy.entity.AsterTypeEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.aster.AsterContract;
import com.ap.astronomy.ui.aster.presenter.AsterPresenter;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.AsterPop;

import java.util.ArrayList;
import java.util.List;

public class AsterActivity extends BaseMvpActivity<AsterPresenter> implements RefreshListener, AsterContract.AsterView, OnItemClickListener {
    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText editText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.include_tv)
    TextView include_tv;
    private AsterPop allPop;//全部
    private AsterPop defaultPop;//综合排序
    private AsterAdapter adapter;
    private UserEntity userEntity;

    /**
     * Number of rows already received; it is sent as the paging start and reset to 0 whenever the
     * query changes.
     */
    private int offset = 0;
    private String keyWords;
    /**
     * Sort keys indexed by defaultPosition; index 0 holds the default empty key.
     */
    private String[] sort = {"", "size", "transit_height", "transit_time"};
    private String typeId;
    private int defaultPosition = 0;
    /**
     * A value of 1 makes a row tap return the row to the caller instead of opening its details.
     */
    private int activityType = 0;
    private int observatory_id = -1;
    private int check = 0;

    @Override
    protected AsterPresenter createPresenter() {
        return new AsterPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_aster;
    }

    @Override
    public void initViews() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            activityType = data.getInt("activityType");
            observatory_id = data.getInt("observatory_id", -1);
            check = data.getInt("check", 0);
        }
        userEntity = UserHelper.getUserInfo(this);
        // The aster list is not requested here; it loads from getAsterTypeSuccess once the types
        // arrive.
        mPresenter.getAsterTye(userEntity.id);
        allPop = new AsterPop(this);
        adapter = new AsterAdapter(this);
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
                // Each edit starts a new query: paging, the type filter and the sort are reset,
                // and the list reloads as a refresh with the new text.
                keyWords = s.toString();
                offset = 0;
                typeId = "";
                defaultPosition = 0;
                setData(1, keyWords);
            }
        });
    }

    // loadType: 1 refresh, 2 initial load, 3 load more
    private void setData(int loadType, String keyWords) {
        mPresenter.getAster(userEntity.id, offset, sort[defaultPosition], typeId, keyWords, loadType, observatory_id, check);
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        if (isClickTwo()) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
    }

    @OnClick(R.id.ll_default)
    public void defaultSort() {
        if (defaultPop == null) {
            defaultPop = new AsterPop(this);
            String[] defaultArray = getResources().getStringArray(R.array.default_aster);
            List<AsterPopEntity> data = new ArrayList<>();
            for (int i = 0; i < defaultArray.length; i++) {
                AsterPopEntity entity = new AsterPopEntity();
                entity.name = defaultArray[i];
                data.add(entity);
            }
            defaultPop.setData(data);
        }
        // The listener is set again on every click. The picked position indexes sort, so a
        // position of 4 or more would fall outside that array.
        defaultPop.setGetSelectListener(new AsterPop.GetSelectListener() {
            @Override
            public void getItem(int position, AsterPopEntity entity) {
                defaultPosition = position;
                offset = 0;
                setData(1, keyWords);
            }
        });
        if (!defaultPop.isShowing() && !isFinishing()) {
            defaultPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow(llTitle);
        }
    }

    @OnClick(R.id.ll_all)
    public void allAster() {
        // allPop is created in initViews, so this guard applies only before that has run.
        if (allPop == null) {
            return;
        }
        allPop.setGetSelectListener(new AsterPop.GetSelectListener() {
            @Override
            public void getItem(int position, AsterPopEntity entity) {
                // Choosing the leading entry added in getAsterTypeSuccess sets typeId to the same
                // value the resets use, which drops the type filter.
                typeId = entity.id;
                offset = 0;
                setData(1, keyWords);
            }
        });
        if (!allPop.isShowing() && !isFinishing()) {
            allPop.setPopupGravity(Gravity.BOTTOM).showPopupWindow(llTitle);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (activityType == 1) {
            Intent intent = new Intent();
            intent.putExtra("aster", adapter.getItem(position));
            // Result code 104 carries the chosen aster back to the caller.
            setResult(104, intent);
            finish();
        } else {
            Bundle data = new Bundle();
            data.putInt("aster_id", adapter.getItem(position).id);
            startActivity(AsterDetailActivity.class, data);
        }

    }

    @Override
    public void onRefresh() {
        defaultPosition = 0;
        typeId = "";
        offset = 0;
        // Pull-to-refresh keeps the keyword of the search box, so a later load-more pages the same
        // list.
        setData(1, keyWords);
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps every filter and uses the current offset, so it continues from the last
        // row received.
        setData(3, keyWords);
    }

    @Override
    public void getAsterTypeSuccess(AsterTypeEntity entity) {
        if (allPop != null) {
            // The leading entry is added only when at least one type came back; otherwise allPop
            // gets no data.
            if (entity.list != null && entity.list.size() > 0) {
                AsterPopEntity asterPopEntity = new AsterPopEntity();
                asterPopEntity.id = "";
                asterPopEntity.name = "全部";
                entity.list.add(0, asterPopEntity);
                allPop.setData(entity.list);
            }
        }
        // Resets the whole query state, including keyWords, before the initial load of type 2.
        recyclerView.loadStart();
        typeId = "";
        offset = 0;
        keyWords = "";
        setData(2, keyWords);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getAsterSuccess(AsterListEntity entity, int loadType) {
        if (entity.list != null && entity.list.size() > 0) {
            // offset is reset to 0 before every refresh, so it grows by the page size: a first
            // page of 20 rows gives 20, and a following load-more of 20 gives 40.
            offset += entity.list.size();
            if (loadType == 1 || loadType == 2) {
                adapter.replaceAll(entity.list);
            } else if (loadType == 3) {
                adapter.addAll(entity.list);
            }
            recyclerView.loadSuccess(entity.list, loadType);
        } else {
            // An empty load-more only ends the loading footer and leaves the adapter alone, while
            // an empty refresh or initial load still goes to loadSuccess.
            if (loadType == 3) {
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.loadSuccess(entity.list, loadType);
            }
        }
    }
}
