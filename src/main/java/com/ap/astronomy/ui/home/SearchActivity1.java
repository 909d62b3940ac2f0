/*
 * Runs the same home-screen search as SearchActivity but shows every result in one grid list. Each
 * successful response is flattened into the list field. For each non-empty section, a header entry
 * is added first (type 0, carrying the section name), followed by that section's entries with type
 * set to 1 for celestial bodies, 2 for observatories, 3 for information and 4 for activities. The
 * whole list is then handed to a single SearchAdapter1. The span lookup set in initViews makes
 * header rows span two columns and every other row one. Text edits and the IME search key both
 * call getData, which cancels the previous request through searchCall.
 */
package com.ap.astronomy.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.SearchEntity;
import com.ap.astronomy.entity.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity1 extends BaseActivity {
    @BindView(R.id.recycle_search)
    CommRecyclerView recyclerView;
    @BindView(R.id.ed_search)
    ClearEditText ed;
    private SearchAdapter1 searchAdapter;
    private List<SearchEntity> list;

    @Override
    public void initData() {
        // list is created both here and in initViews, and onSuccess clears and refills it, so it
        // must exist before the first response arrives.
        list = new ArrayList<>();
        getData("");
    }

    /**
     * The search in flight; the next one disposes it.
     */
    private BaseSubscriber<HttpResult<SearchResult>> searchCall;

    /**
     * Same request as SearchActivity. Each disposes the one before, so only the latest search
     * clears and refills the shared list.
     */
    private void getData(String kwod) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", kwod);
        String body = createAesBody(map);
        if (searchCall != null) searchCall.dispose();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(body), searchCall = new BaseSubscriber<HttpResult<SearchResult>>() {
            @Override
            protected void onSuccess(HttpResult<SearchResult> data, int code) {
                // Clearing first means that a null payload, or sections that are all empty, leave
                // an empty list, so the adapter is emptied rather than keeping old results.
                // Example: 3 celestial bodies, no observatories and 1 information entry give six
                // entries in this order: a header, three type-1 rows, a header and one type-3 row.
                list.clear();
                if (data.data != null) {
                    if (data.data.celestial_body != null && data.data.celestial_body.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "天体";
                        list.add(entity);
                        for (SearchEntity searchEntity : data.data.celestial_body) {
                            // The type is written onto the response objects themselves, which lets
                            // one adapter tell the sections apart within a single list.
                            searchEntity.type = 1;
                            list.add(searchEntity);
                        }
                    }
                    if (data.data.observatory != null && data.data.observatory.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "天文台";
                        list.add(entity);
                        for (SearchEntity observatory : data.data.observatory) {
                            observatory.type = 2;
                            list.add(observatory);
                        }
                    }
                    if (data != null && data.data.information != null && data.data.information.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "资讯";
                        list.add(entity);
                        for (SearchEntity information : data.data.information) {
                            information.type = 3;
                            list.add(information);
                        }
                    }
                    if (data != null && data.data.activity != null && data.data.activity.size() > 0) {
                        SearchEntity entity = new SearchEntity();
                        entity.type = 0;
                        entity.name = "活动";
                        list.add(entity);
                        for (SearchEntity activity : data.data.activity) {
                            activity.type = 4;
                            list.add(activity);
                        }
                    }
                }
                searchAdapter.replaceAll(list);
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                showToast(msg);
            }
        });
    }

    @Override
    public void initViews() {
        ed.setClearDrawable(R.drawable.ic_search_clear);
        list = new ArrayList<>();
        searchAdapter = new SearchAdapter1(this);
        recyclerView.setAdapter(searchAdapter);
        ((GridLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The cast above requires the inner RecyclerView to use a GridLayoutManager.
                // Header rows, recognised by the item_text_title view type, take 2 spans and all
                // other rows take 1.
                if (searchAdapter.getItemViewType(position) == R.layout.item_text_title) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This sends the untrimmed text on every edit, while the IME handler below sends
                // it trimmed.
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. The keyboard is hidden after the request has
                // started.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    getData(ed.getText().toString().trim());
                    //隐藏软键盘
                    AppUtil.hideInput(SearchActivity1.this,ed);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String res) {
        getData(res);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // The keyboard is hidden before the screen closes.
        AppUtil.hideInput(this,ed);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtil.hideInput(this,ed);
        finish();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_search1;
    }
}
