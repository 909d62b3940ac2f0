/*
 * Collects an email, a phone number and a chosen cooperation type, then asks the presenter to
 * submit them for the logged-in user. initViews loads the stored user, attaches the adapter and
 * requests the type list. The presenter answers through getCooperateTypeSuccess, which fills the
 * adapter, and commit later reads the chosen id back from that same adapter. Submission results
 * come back as commitSuccess or showFails, and each is shown only as a toast.
 */
package com.ap.astronomy.ui.cooperation;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.adapter.CooperationAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.widget.ClearEditText;
import com.ap.astronomy.entity.CooperateEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;

public class CooperationActivity extends BaseMvpActivity<CooperationPresenter> implements CooperationContract.View {

    @BindView(R.id.ed_email)
    ClearEditText edEmail;

    @BindView(R.id.ed_phone)
    ClearEditText edPhone;

    @BindView(R.id.recycle_cooperation)
    CommRecyclerView recyclerView;
    private UserEntity userEntity;
    private CooperationAdapter adapter;

    @Override
    protected CooperationPresenter createPresenter() {
        return new CooperationPresenter();
    }


    @Override
    protected int createLayout() {
        return R.layout.activity_cooperation;
    }

    @Override
    public void initViews() {

        // The stored user's id is read once here and reused both for the type request below and
        // for the later submission in commit.
        userEntity = UserHelper.getUserInfo(this);
        adapter = new CooperationAdapter(this);
        recyclerView.setAdapter(adapter);
        mPresenter.getCooperateType(userEntity.id);
    }


    /**
     * Returns the trimmed text, or null when the field is empty or holds only whitespace, so
     * callers need a single null check; getPhone follows the same rule.
     */
    private String getEmail() {
        if (edEmail.getText().toString().trim().isEmpty()) return null;
        return edEmail.getText().toString().trim();
    }

    private String getPhone() {
        if (edPhone.getText().toString().trim().isEmpty()) return null;
        return edPhone.getText().toString().trim();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // The checks run in the order email, phone, selection, so only the first missing value is
        // reported, and nothing is sent until all three are present.
        if (getEmail() == null) {
            showToast(getString(R.string.email_hint));
            return;
        }
        //手机号码
        if (getPhone() == null) {
            showToast(getString(R.string.input_phone));
            return;
        }

        String id = adapter.getSelectorId();
        if (id == null) { /* 未选择 */
            showToast(getString(R.string.fx_tips));
            return;
        }


        mPresenter.applyCooperate(userEntity.id, getEmail(), getPhone(), id);
    }


    @Override
    public void getCooperateTypeSuccess(CooperateEntity entity) {

        // The list is replaced rather than appended, so a repeated request shows only the latest
        // types.
        adapter.replaceAll(entity.list);
        recyclerView.loadSuccess(entity.list);
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void commitSuccess() {

        showToast(getString(R.string.apply_success));
    }
}
