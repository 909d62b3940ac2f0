/*
 * Shows one of two child pages in the container fl_sj and switches between them from a radio
 * group. initViews first removes any child fragments already in that container and builds the page
 * list, with the information page at index 0 and the activity page at index 1. It then shows index
 * 0. Each switch hides the current page and either shows the chosen page or adds it on its first
 * use, so pages are kept rather than recreated. A top-bar click, when isClickTwo() allows it,
 * scrolls the visible page back to its top.
 */
package com.ap.astronomy.ui.home.view;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpFragment;
import com.ap.astronomy.ui.home.HomeContract;
import com.ap.astronomy.ui.home.presenter.SubjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends BaseMvpFragment<SubjectPresenter> implements HomeContract.SubjectView, RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.rg_subject)
    RadioGroup rg;
    private List<Fragment> list;
    /**
     * Starts as a placeholder Fragment that is never added, so the first showFragment call still
     * has something to pass to hide.
     */
    private Fragment currentFragment;
    /**
     * Index into list. tolBar reads it to decide which page scrolls, so it must change together
     * with the shown page.
     */
    private int position=0;
    private ActivityFragment activityFragment;
    private InformationFragment informationFragment;
    @Override
    protected SubjectPresenter createPresenter() {
        return new SubjectPresenter();
    }

    @Override
    public void initViews() {
        rg.setOnCheckedChangeListener(this);
        initFragment();
        position=0;
        showFragment(position);
    }

    @OnClick(R.id.top_bar)
    public void tolBar(){
        // The top-bar click is ignored unless isClickTwo() returns true.
        if (!isClickTwo()) {
            return;
        }
        if (position==0) {
            if (informationFragment != null) {
                informationFragment.GoTop();
            }
        }else{
            if (activityFragment != null) {
                activityFragment.GoTop();
            }
        }


    }

    /**
     * A page is added once, tagged with its index as text (for example "1"), and only shown after
     * that. Choosing the page that is already visible hides and shows the same fragment in one
     * transaction.
     */
    private void showFragment(int position){
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        if(list.get(position).isAdded()){
            transaction.hide(currentFragment).show(list.get(position));
        }else {
            transaction.hide(currentFragment).add(R.id.fl_sj,list.get(position),""+position);
        }
        // Updated before commit, so the next switch hides the page chosen here.
        currentFragment=list.get(position);
        transaction.commit();
    }

    private  void initFragment(){
        // Tabs the child manager restored are dropped; the new ones below take their place.
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        for (Fragment old : getChildFragmentManager().getFragments()) {
            if (old.getId() == R.id.fl_sj) transaction.remove(old);
        }
        transaction.commit();
        list=new ArrayList<>();
        currentFragment=new Fragment();
        informationFragment=new InformationFragment();
        activityFragment=new ActivityFragment();
        // The insertion order sets the indices that onCheckedChanged maps rb1 and rb2 to.
        list.add(informationFragment);
        list.add(activityFragment);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb1:
                position=0;
                break;
            case R.id.rb2:
                position=1;
                break;
                // Any other id leaves position unchanged, so the current page is shown again.
                default:
        }
        showFragment(position);
    }

    @Override
    protected int createLayout(){return R.layout.fragment_subject;}
}
