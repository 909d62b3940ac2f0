/*
 * Shows the telescopes of one observatory in a plain ListView and returns the tapped one. initData
 * sends "observatory_id" and the subscription type from the bundle, and keeps the loading
 * indicator up until either answer arrives. On success the list field takes the server's list, and
 * the names from it feed an ArrayAdapter. The click listener indexes into that same list, so rows
 * and items line up by position.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.TelescopeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择望远镜: Bundle "observatory_id" and "typeSub" (1 personal, 2 professional); a tap returns
 * "telescope" = the TelescopeEntity.ListBean.
 */
public class ChooseTelescopeActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.lv_telescope)
    ListView listView;

    /**
     * Starts empty, so a response without a list still produces an empty adapter. A non-null
     * server list replaces it wholesale.
     */
    private List<TelescopeEntity.ListBean> list = new ArrayList<>();

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_telescope;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.choose_telescope_title));
        // position indexes list directly, which works because the adapter's names were built from
        // list in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("telescope", list.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        HashMap<String, Object> map = new HashMap<>();
        // -1 when the extra is missing. The "typeSub" extra is sent under the key "type" and
        // defaults to 1 (personal).
        map.put("observatory_id", bundle.getInt("observatory_id", -1));
        map.put("type", bundle.getInt("typeSub", 1));
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getTelescopes(createAesBody(map)), new BaseSubscriber<HttpResult<TelescopeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeEntity> result, int code) {
                hideBaseLoading();
                // A null list keeps the previous contents (initially empty), so the adapter below
                // is still set.
                if (result.data.list != null) {
                    list = result.data.list;
                }
                // Names follow the list's order; for example, list [A, B] gives rows A and B, and
                // tapping row 1 returns B.
                List<String> names = new ArrayList<>();
                for (TelescopeEntity.ListBean bean : list) {
                    names.add(bean.name);
                }
                // simple_list_item_1 shows each name as a single text row, and a new adapter
                // replaces any earlier one.
                listView.setAdapter(new ArrayAdapter<>(ChooseTelescopeActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // On failure the list keeps whatever it had before, and no adapter is set.
                hideBaseLoading();
                showToast(message);
            }
        });
    }
}
