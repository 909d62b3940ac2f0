/*
 * Lists coupon names for the user to choose one. It reads the coupon list from the "entity" extra
 * and shows each coupon's name in a plain ArrayAdapter. A tap sends the tapped coupon back under
 * the same "entity" key with RESULT_OK and closes the screen. The caller must start it for a
 * result and read the Yh object from the returned intent.
 */
package com.ap.astronomy.ui.yh;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.entity.YhEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券: Bundle "entity" = the coupons; a tap returns "entity" = the chosen YhEntity.Yh.
 */
public class ChooseYhActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.lv_yh)
    ListView listView;

    @Override
    protected int createLayout() {
        return R.layout.activity_choose_yh;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        tvTitle.setText(getString(R.string.choose_yh_title));
        // The caller must put a serializable List of YhEntity.Yh under "entity", and the loop
        // below needs it to be non-null.
        List<YhEntity.Yh> list = (List<YhEntity.Yh>) getIntent().getSerializableExtra("entity");
        // names is built in list order, so a row position maps straight back to the same coupon in
        // list.
        List<String> names = new ArrayList<>();
        for (YhEntity.Yh yh : list) {
            names.add(yh.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The coupon is put back under "entity", the same key the caller used for the whole
            // list.
            intent.putExtra("entity", list.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
