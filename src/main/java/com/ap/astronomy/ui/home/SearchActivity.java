/*
 * Runs a home-screen search and shows the results in four separate sections (celestial bodies,
 * observatories, information, activities), each made of a title and its own list. initViews builds
 * one SearchAdapter per section, sends item clicks to the matching detail screen, and hooks the
 * search box so that every text edit and every IME search key press calls getData. initData then
 * starts one search with an empty keyword. getData posts the keyword as a single encoded body and,
 * on success, shows or hides each title/list pair depending on whether that section came back with
 * items. The searchCall field is shared across calls so that each new search can cancel the
 * previous one.
 */
package com.ap.astronomy.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.SearchAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.listener.OnItemClickListener;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.SearchEntity;
import com.ap.astronomy.entity.SearchResult;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    ClearEditText ed;
    @BindView(R.id.recycle_aster)
    CommRecyclerView recyclerViewAster;
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerViewObservatory;
    @BindView(R.id.recycle_subject)
    CommRecyclerView recyclerViewSubject;
    @BindView(R.id.recycle_subject2)
    CommRecyclerView recyclerViewSubject2;
    private List<SearchEntity> list;
    private SearchAdapter searchAdapterObservatory;
    private SearchAdapter searchAdapterSub1;
    private SearchAdapter searchAdapterSub2;

    private SearchAdapter searchAdapterAster;
    @BindView(R.id.tv_title_observatory)
    TextView tvObservatoryTitle;

    @BindView(R.id.tv_title_subject)
    TextView tvSubjectTitle;

    @BindView(R.id.tv_title_subject2)
    TextView tvSubjectTitle2;

    @BindView(R.id.tv_aster_title)
    TextView tvAsterTitle;

    @Override
    public void initData() {
        // The success callback writes to the four adapters created in initViews, so this first
        // request relies on them existing by the time its response arrives.
        getData("");
    }

    /**
     * The search in flight; the next one disposes it.
     */
    private BaseSubscriber<HttpResult<SearchResult>> searchCall;

    /**
     * Every call sends a new request. Typing fires one per edit and the IME search key fires
     * another; each disposes the one before, so a slower older response cannot overwrite a newer
     * one.
     */
    private void getData(String kwod) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", kwod);
        // createAesBody turns the map into the single string that searchHome takes as its body,
        // and the keyword is its only entry.
        String body = createAesBody(map);
        if (searchCall != null) searchCall.dispose();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).searchHome(body), searchCall = new BaseSubscriber<HttpResult<SearchResult>>() {
            @Override
            protected void onSuccess(HttpResult<SearchResult> data, int code) {
                // A null payload hides all four sections in the else branch. Otherwise each
                // section is judged on its own: a non-null, non-empty list shows its title and
                // list and replaces that adapter's items, and anything else hides both. For
                // example, 3 celestial bodies and an empty observatory list show the celestial
                // title with 3 rows and hide the observatory pair.
                if (data.data != null) {
                    if (data.data.celestial_body != null && data.data.celestial_body.size() > 0) {
                        tvAsterTitle.setVisibility(View.VISIBLE);
                        recyclerViewAster.setVisibility(View.VISIBLE);
                        searchAdapterAster.replaceAll(data.data.celestial_body);
                    } else {
                        // Hiding a section does not clear its adapter, so the previous items stay
                        // in it until the next non-empty result for this section replaces them.
                        tvAsterTitle.setVisibility(View.GONE);
                        recyclerViewAster.setVisibility(View.GONE);
                    }

                    if (data.data.observatory != null && data.data.observatory.size() > 0) {
                        tvObservatoryTitle.setVisibility(View.VISIBLE);
                        recyclerViewObservatory.setVisibility(View.VISIBLE);
                        searchAdapterObservatory.replaceAll(data.data.observatory);
                    } else {
                        tvObservatoryTitle.setVisibility(View.GONE);
                        recyclerViewObservatory.setVisibility(View.GONE);
                    }
                    if (data != null && data.data.information != null && data.data.information.size() > 0) {
                        tvSubjectTitle.setVisibility(View.VISIBLE);
                        recyclerViewSubject.setVisibility(View.VISIBLE);
                        searchAdapterSub1.replaceAll(data.data.information);
                    } else {
                        tvSubjectTitle.setVisibility(View.GONE);
                        recyclerViewSubject.setVisibility(View.GONE);
                    }
                    if (data != null && data.data.activity != null && data.data.activity.size() > 0) {
                        tvSubjectTitle2.setVisibility(View.VISIBLE);
                        recyclerViewSubject2.setVisibility(View.VISIBLE);
                        searchAdapterSub2.replaceAll(data.data.activity);
                    } else {
                        tvSubjectTitle2.setVisibility(View.GONE);
                        recyclerViewSubject2.setVisibility(View.GONE);
                    }
                } else {

                    tvObservatoryTitle.setVisibility(View.GONE);
                    recyclerViewObservatory.setVisibility(View.GONE);
                    tvAsterTitle.setVisibility(View.GONE);
                    recyclerViewAster.setVisibility(View.GONE);
                    tvSubjectTitle.setVisibility(View.GONE);
                    recyclerViewSubject.setVisibility(View.GONE);
                    tvSubjectTitle2.setVisibility(View.GONE);
                    recyclerViewSubject2.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                // A failed request only shows the message, so every section keeps the visibility
                // and items that the last success left it with.
                showToast(msg);
            }
        });
    }

    @Override
    public void initViews() {
        // All four sections are set up the same way; only the adapter, the target detail screen
        // and the bundle key differ from one section to the next.
        ed.setClearDrawable(R.drawable.ic_search_clear);
        list = new ArrayList<>();
        searchAdapterAster = new SearchAdapter(this);
        searchAdapterObservatory = new SearchAdapter(this);
        searchAdapterSub1 = new SearchAdapter(this);
        searchAdapterSub2 = new SearchAdapter(this);
        recyclerViewAster.setAdapter(searchAdapterAster);
        recyclerViewObservatory.setAdapter(searchAdapterObservatory);
        recyclerViewSubject.setAdapter(searchAdapterSub1);
        recyclerViewSubject2.setAdapter(searchAdapterSub2);
        // Nested scrolling is turned off on each inner RecyclerView, so none of them hands its
        // scroll events on to an enclosing scrolling parent.
        recyclerViewAster.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewObservatory.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerViewSubject2.getRecyclerView().setNestedScrollingEnabled(false);

        // Each click looks up the tapped entry in its own adapter and passes that entry's id under
        // the key the target screen reads. The keys are "id" for observatories, "aster_id" for
        // celestial bodies, "inForId" for information and "activity_id" for activities.
        searchAdapterObservatory.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", searchAdapterObservatory.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class, bundle);
            }
        });
        searchAdapterAster.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("aster_id", searchAdapterAster.getItem(position).id);
                startActivity(AsterDetailActivity.class, bundle);
            }
        });
        searchAdapterSub1.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId", searchAdapterSub1.getItem(position).id);
                startActivity(InForDetailActivity.class, bundle);
            }
        });
        searchAdapterSub2.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_id", searchAdapterSub2.getItem(position).id);
                startActivity(ActivityDetailActivity.class, bundle);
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
                // This runs on every edit and sends the text untrimmed. Each keystroke therefore
                // starts a new request, which disposes the one before it through getData.
                search(s.toString());
            }
        });
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key sends the current text again, trimmed this time, and then
                // hides the keyboard. Returning true marks the search action as handled; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    getData(ed.getText().toString().trim());
                    //隐藏软键盘
                    AppUtil.hideInput(SearchActivity.this, ed);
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
        // The keyboard is hidden before finishing so it does not stay open once the screen closes.
        AppUtil.hideInput(this, ed);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling, the same way back() does it.
        AppUtil.hideInput(this, ed);
        finish();
    }

    @Override
    protected int createLayout() {
        // This layout must hold the search box, the four lists and the four titles bound above.
        return R.layout.activity_search;
    }
}
