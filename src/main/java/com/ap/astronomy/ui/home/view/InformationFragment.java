package com.ap.astronomy.ui.home.view;

import android.content.Intent;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.BaseRecyclerAdapter;
import com.ap.astronomy.adapter.InformationAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.InformationEntity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;

import java.util.List;

import io.reactivex.Flowable;

/**
 * 专题 - 资讯: paged list; a tap opens InForDetailActivity ("inForId").
 */
public class InformationFragment extends PagedListFragment<InformationEntity> {
    @Override
    protected int createLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected BaseRecyclerAdapter<InformationEntity> createAdapter() {
        return new InformationAdapter(getContext());
    }

    @Override
    protected Flowable<HttpResult<List<InformationEntity>>> page(String body) {
        return RetrofitHelper.createApi(ComApi.class).getInformationList(body);
    }

    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(getContext(), InForDetailActivity.class).putExtra("inForId", adapter.getItem(position).id));
    }
}
