/*
 * Builds the home screen from one home-data response: a banner, up to five popular celestial
 * bodies, observatory places, the user's orders as swipeable pages, and information items. A
 * pull-to-refresh reads the stored user and asks the presenter for that user's data.
 * getHomeDataSuccess then passes each part of the result to its own setter. Fixed image and text
 * views are gathered into lists in initViews, so a setter can fill slot i from item i. Banner
 * auto-play stops in onStop and starts again in onResume.
 */
package com.ap.astronomy.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.HomeObservatoryAdapter;
import com.ap.astronomy.adapter.InformationAdapter;
import com.ap.astronomy.adapter.MainOrderAdapter;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.AsterEntity;
import com.ap.astronomy.entity.HomeEntity;
import com.ap.astronomy.entity.InformationEntity;
import com.ap.astronomy.entity.ObservatoryEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.ui.home.SearchActivity;
import com.ap.astronomy.ui.home.presenter.HomePresenter;
import com.ap.astronomy.ui.observatory.view.ObservatoryActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.order.view.OrderActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.ap.astronomy.ui.web.ComWebActivity;
import com.ap.astronomy.utils.GlideImageLoader;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.utils.VpTranform;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的界面
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {

    //订单
    @BindView(R.id.page)
    ViewPager pager;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.scroll)
    NestedScrollView scrollView;

    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerViewObservatory;

    @BindView(R.id.recycle_information)
    CommRecyclerView recyclerViewInformation;

    @BindView(R.id.ll_info_top)
    LinearLayout llInfoTop;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.image1)
    ImageView image1;

    @BindView(R.id.image2)
    ImageView image2;

    @BindView(R.id.image3)
    ImageView image3;

    @BindView(R.id.ll_info_title)
    LinearLayout llInfoTitle;

    @BindView(R.id.image_aster1)
    ImageView imageAster1;

    @BindView(R.id.image_aster2)
    ImageView imageAster2;

    @BindView(R.id.image_aster3)
    ImageView imageAster3;

    @BindView(R.id.image_aster4)
    ImageView imageAster4;

    @BindView(R.id.image_aster5)
    ImageView imageAster5;

    @BindView(R.id.tv_aster1)
    TextView tvAster1;

    @BindView(R.id.tv_aster2)
    TextView tvAster2;

    @BindView(R.id.tv_aster3)
    TextView tvAster3;

    @BindView(R.id.tv_aster4)
    TextView tvAster4;

    @BindView(R.id.tv_aster5)
    TextView tvAster5;

    @BindView(R.id.tv_empty)
    TextView orderEmpty;

    @BindView(R.id.flayout_ptr)
    RefreshLayout refreshLayout;

    /**
     * Slot lists: the index in each list is the index of the response item shown there. The
     * information lists have three slots and the aster lists have five.
     */
    private List<ImageView> listInformation;

    private List<ImageView> listImageAster;

    private List<TextView> listTvInformation;

    private List<TextView> listTvAster;

    private HomeObservatoryAdapter observatoryAdapter;

    private InformationAdapter informationAdapter;

    private List<String> imageList;

    private List<String> imageUrlList;

    private UserEntity userEntity;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initViews() {
        // The order of these adds fixes which item goes into which on-screen slot. Reordering them
        // shifts which entry fills and opens from each view.
        listInformation = new ArrayList<>();
        listInformation.add(image1);
        listInformation.add(image2);
        listInformation.add(image3);

        listTvInformation = new ArrayList<>();
        listTvInformation.add(tv1);
        listTvInformation.add(tv2);
        listTvInformation.add(tv3);

        listTvAster = new ArrayList<>();
        listTvAster.add(tvAster1);
        listTvAster.add(tvAster2);
        listTvAster.add(tvAster3);
        listTvAster.add(tvAster4);
        listTvAster.add(tvAster5);

        listImageAster = new ArrayList<>();
        listImageAster.add(imageAster1);
        listImageAster.add(imageAster2);
        listImageAster.add(imageAster3);
        listImageAster.add(imageAster4);
        listImageAster.add(imageAster5);

        //配置观星地点
        observatoryAdapter = new HomeObservatoryAdapter(getContext());
        recyclerViewObservatory.setAdapter(observatoryAdapter);
        //配置平台资讯
        informationAdapter = new InformationAdapter(getContext());
        recyclerViewInformation.setAdapter(informationAdapter);

        //启动刷新
        refreshLayout.autoRefresh();
        // Each refresh runs upDataUI, which reads the stored user again before requesting data.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                upDataUI();
            }
        });
    }

    //刷新
    private void upDataUI() {
        // With no stored user no request is sent, so neither getHomeDataSuccess nor showFails
        // runs.
        userEntity = UserHelper.getUserInfo(getContext());
        if (userEntity != null) {
            mPresenter.getHomeData(userEntity.id);
        }
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        // The page scrolls back to the top only when isClickTwo returns true.
        if (isClickTwo()) {
            //跳到顶部
            scrollView.scrollTo(0, 0);
        }
    }

    //资讯全部
    @OnClick(R.id.body_more)
    public void allInformation() {
        // The host activity must be MainActivity; the cast throws ClassCastException under any
        // other host.
        MainActivity activity = (MainActivity) getActivity();
        activity.goToAllInformation();
    }

    //投放资讯
    private void setInformation(final List<InformationEntity> information) {
        // Nested scrolling is turned off so the outer NestedScrollView scrolls this list along
        // with the rest of the page.
        recyclerViewInformation.getRecyclerView().setHasFixedSize(true);
        recyclerViewInformation.getRecyclerView().setNestedScrollingEnabled(false);
        //判断是否有资讯
        if (information == null || information.size() == 0) {
            llInfoTitle.setVisibility(View.GONE);
            //顶部资讯
            llInfoTop.setVisibility(View.GONE);
            //下方资讯
            recyclerViewInformation.setVisibility(View.GONE);
            return;
        }else {
            llInfoTitle.setVisibility(View.VISIBLE);
            //下方资讯
            recyclerViewInformation.setVisibility(View.VISIBLE);
        }
        // The top strip appears only with more than three items. Example: with 5 items, items 0 to
        // 2 fill image1 to image3 and their texts; with exactly 3 items the strip stays hidden.
        if (information.size() > 3){
            llInfoTop.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                GlideUtils.getInstance().loadImage(getContext(), listInformation.get(i), information.get(i).src);
                listTvInformation.get(i).setText(information.get(i).subtitle);
                // The index is copied into a final local so the anonymous listener can use it. The
                // listener reads the captured list when tapped, so each view opens the item shown
                // in its slot.
                final int finalI = i;
                listInformation.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("inForId",information.get(finalI).id);
                        startActivity(InForDetailActivity.class, bundle);
                    }
                });
            }
        }else {
            llInfoTop.setVisibility(View.GONE);
        }

        // Rows already shown in the top strip are left out of the list below. Example: 5 items put
        // items 3 and 4 in the list; 3 or fewer put every item there.
        if (information.size() > 3){
            //前三条已在顶部展示
            List<InformationEntity> list = new ArrayList<>();
            for (int i = 3; i < information.size(); i++) {
                list.add(information.get(i));
            }
            informationAdapter.replaceAll(list);
        }else {
            informationAdapter.replaceAll(information);
        }
        // The click reads the id from the adapter's current items, so it stays correct after later
        // replaceAll calls.
        informationAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId",informationAdapter.getItem(position).id);
                startActivity(InForDetailActivity.class, bundle);
            }
        });
    }

    //投放订单
    private void setOrder(List<HomeEntity.OrderBean> order) {
        // With no orders the pager is hidden and the empty text is shown instead; otherwise the
        // two swap.
        if (order == null || order.size() == 0) {
            pager.setVisibility(View.GONE);
            orderEmpty.setVisibility(View.VISIBLE);
            return;
        }
        pager.setVisibility(View.VISIBLE);
        orderEmpty.setVisibility(View.GONE);
        // A new adapter is built on every successful load, and bindView fills one page's image,
        // name, status and time from its order.
        MainOrderAdapter pagerAdapter = new MainOrderAdapter<HomeEntity.OrderBean>(getContext(), R.layout.item_order_page, order) {
            @Override
            public void bindView(View view, HomeEntity.OrderBean item, int position) {
                ImageView imageOrder = view.findViewById(R.id.image_order);
                GlideUtils.getInstance().loadImageRound(HomeFragment.this.getContext(), imageOrder, item.target_src, R.drawable.ic_image_default);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(item.target_name);
                TextView tvStutas = view.findViewById(R.id.tv_type);
                tvStutas.setText(item.status_name);
                TextView tvTime = view.findViewById(R.id.tv_time);
                tvTime.setText("预约时间:" + item.view_time);
            }
        };
        // Keeps up to four pages on each side of the current one alive, and the pager returns to
        // the first page after each load.
        pager.setOffscreenPageLimit(4);
        pager.setPageTransformer(false, new VpTranform());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    //观星地点
    private void setObservatory(List<ObservatoryEntity> observatory) {
        recyclerViewObservatory.getRecyclerView().setHasFixedSize(true);
        recyclerViewObservatory.getRecyclerView().setNestedScrollingEnabled(false);
        //判断是否为空
        if (observatory == null || observatory.size() == 0) return;
        observatoryAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", observatoryAdapter.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class, bundle);
            }
        });
        observatoryAdapter.replaceAll(observatory);

    }

    //热门天体
    private void setImageHot(final List<AsterEntity> celestial_body) {
        //判断是否为空
        if (celestial_body == null || celestial_body.size() == 0) return;
        // The count is capped at the five slots. Example: 8 bodies fill all five slots, and 3
        // bodies fill slots 0 to 2 while slots 3 and 4 keep their earlier image, text and
        // listener.
        int size = 5;
        if (celestial_body.size() > 5) {
            size = 5;
        } else {
            size = celestial_body.size();
        }
        for (int i = 0; i < size; i++) {
            GlideUtils.getInstance().loadImage(getContext(), listImageAster.get(i), celestial_body.get(i).src);
            listTvAster.get(i).setText(celestial_body.get(i).name);
            final int finalI = i;
            listImageAster.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("aster_id", celestial_body.get(finalI).id);
                    startActivity(AsterDetailActivity.class, bundle);
                }
            });
        }
    }

    //Banner
    private void setBanner(List<HomeEntity.BannerBean> dataList) {
        //判断是否为空
        if (dataList == null || dataList.size() == 0) return;
        // Both lists are rebuilt together, so index i holds the image and the link of the same
        // banner entry.
        imageList = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            imageList.add(dataList.get(i).src);
            imageUrlList.add(dataList.get(i).url);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes the link list built alongside the image list, opening
                // that entry's page.
                ComWebActivity.start(getContext(), imageUrlList.get(position), true);
            }
        });
        banner.start();
    }

    //搜索
    @OnClick(R.id.search)
    public void search() {
        startActivity(SearchActivity.class);
    }

    //热门更多
    @OnClick(R.id.hot_more)
    public void hotAll() {
        startActivity(AsterActivity.class);
    }

    //观星地点
    @OnClick(R.id.observatory_more)
    public void observatory() {
        startActivity(ObservatoryActivity.class);
    }

    @OnClick(R.id.order_more)
    public void order(){startActivity(OrderActivity.class);}

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers calls made while the bound view field is not set.
        if (banner != null){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // start is also called by setBanner after data arrives; here it resumes the banner when
        // the fragment returns to the foreground.
        if (banner != null){
            banner.start();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void getHomeDataSuccess(HomeEntity data) {
        // Each setter handles its own null or empty part, so one missing section does not stop the
        // others from updating.
        setBanner(data.banner);
        setImageHot(data.celestial_body);
        setObservatory(data.observatory);
        setOrder(data.order);
        setInformation(data.information);

        // The refresh is finished on success here and on failure in showFails.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showFails(String message) {
        showToast(message);
        refreshLayout.finishRefresh();
    }
}
