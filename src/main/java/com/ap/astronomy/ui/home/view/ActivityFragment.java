package com.ap.astronomy.ui.home.view;

import android.content.Intent;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.ActivityDetailEntity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 专题 - 活动: paged list; a tap opens ActivityDetailActivity ("activity_id").
 */
public class ActivityFragment extends PagedListFragment<ActivityDetailEntity> {
    @Override
    protected int createLayout() {
        return R.layout.fragment_activity;
    }

    @Override
    protected BaseRecyclerAdapter<ActivityDetailEntity> createAdapter() {
        // Rows look like the information rows (item_information): image, title, time.
        return new BaseRecyclerAdapter<ActivityDetailEntity>(getContext(), R.layout.item_information) {
            @Override
            protected void bind(Holder holder, ActivityDetailEntity item, int position) {
                GlideUtils.getInstance().loadImage(context, holder.get(R.id.image_information), item.src, R.drawable.ic_image_default);
                ((TextView) holder.get(R.id.tv_title)).setText(item.title);
                ((TextView) holder.get(R.id.tv_time)).setText(item.hold_time);
            }
        };
    }

    @Override
    protected Flowable<HttpResult<List<ActivityDetailEntity>>> page(String body) {
        return RetrofitHelper.createApi(ComApi.class).getActivityList(body);
    }

    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(getContext(), ActivityDetailActivity.class).putExtra("activity_id", adapter.getItem(position).id));
    }
}
