/*
 * Shows the result images for the signed-in user's orders in a three-column grid. initViews sets
 * up the grid and its adapter, and initData fetches the list of image URLs and replaces the
 * adapter's contents. Each cell is just an image, and a tap opens WatchImageActivity on that URL.
 * A loading overlay covers the screen from the start of the request until it succeeds or fails.
 */
package com.ap.astronomy.ui.data;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.api.OrderApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.utils.UserHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 拍摄结果: the result images of the user's orders in a grid; a tap opens the big image with saving on.
 */
public class DataActivity extends BaseActivity {
    @BindView(R.id.include_tv)
    TextView     tvTitle;
    @BindView(R.id.recycle_data)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<String> adapter;

    @Override
    protected int createLayout() {
        return R.layout.activity_data;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.data_title));
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseRecyclerAdapter<String>(this, R.layout.item_data) {
            @Override
            protected void bind(Holder holder, String item, int position) {
                // The item_data layout's root is the ImageView itself, so itemView is cast
                // directly instead of looked up by id.
                GlideUtils.getInstance().loadImage(context, (ImageView) holder.itemView, item);
            }
        };
        // The URL is read from the adapter when the tap happens, so it matches the current list
        // after replaceAll.
        adapter.setItemClickListener(position -> WatchImageActivity.start(this, adapter.getItem(position), true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showBaseLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", UserHelper.getUserInfo(this).id);
        addSubscriber(RetrofitHelper.createApi(OrderApi.class).getOrderData(createAesBody(map)), new BaseSubscriber<HttpResult<List<String>>>() {
            @Override
            protected void onSuccess(HttpResult<List<String>> result, int code) {
                hideBaseLoading();
                // The whole list is swapped for the server's list; a null data value is passed
                // straight to replaceAll.
                adapter.replaceAll(result.data);
            }

            @Override
            protected void onFail(String message, int code, Object data) {
                // The overlay is hidden on both paths, so a failed request does not leave it on
                // screen.
                hideBaseLoading();
                showToast(message);
            }
        });
    }
}
