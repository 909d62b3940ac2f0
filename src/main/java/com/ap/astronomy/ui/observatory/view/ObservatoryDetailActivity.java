/*
 * Shows one observatory, passed in by id, with its picture, name, address, HTML introduction,
 * favourite state and comments. Every onResume asks the presenter for the detail again, and
 * getDetailSuccess fills the views; a successful comment from the edit popup triggers the same
 * reload. Toggling the favourite box sends a favourite or unfavourite request. A like in the
 * comment view is sent together with the row position so that row can be updated afterwards.
 */
package com.ap.astronomy.ui.observatory.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.base.widget.RoundImageView;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.entity.ObservatoryDetailEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.CommentViewListener;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.ui.observatory.ObservatoryContract;
import com.ap.astronomy.ui.observatory.presenter.ObservatoryDetailPresenter;
import com.ap.astronomy.utils.CustomShareListener;
import com.ap.astronomy.utils.Helper;
import com.ap.astronomy.utils.ShareCallback;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.CommentView;
import com.ap.astronomy.widgets.pop.EditPop;

import java.util.List;

/**
 * 天文台详情页面
 */
public class ObservatoryDetailActivity extends BaseMvpActivity<ObservatoryDetailPresenter> implements CompoundButton.OnCheckedChangeListener, EditPop.EditListener, ObservatoryContract.ObservatoryDetailView, CommentViewListener {
    @BindView(R.id.CommentView_observatory)
    CommentView commentView;
    @BindView(R.id.tv_introduce)
    WebView tvIntroduce;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.image)
    RoundImageView image;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.sc_box)
    CheckBox box;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private EditPop editPop;
    private int observatoryId = 0;
    /**
     * Address of the large picture; it stays empty until the detail has loaded, so imageBig before
     * then opens the viewer with an empty address.
     */
    private String observatoryBigImage = "";
    private UserEntity userEntity;
    /**
     * Share handle from the last tvRight tap, kept so onPause can close its dialog.
     */
    CustomShareListener customShareListener;
    /**
     * url and name hold the picture address and the name from the last detail load and are used as
     * share content.
     */
    String url;
    String name;

    @Override
    protected ObservatoryDetailPresenter createPresenter() {
        return new ObservatoryDetailPresenter();
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the id stays 0, which sub() treats as no observatory chosen.
            observatoryId = extras.getInt("id");
        }
        userEntity = UserHelper.getUserInfo(this);
        // Type 1 marks the comments as belonging to an observatory; allComment passes the same
        // type to the comment list page.
        commentView.setObjectId(observatoryId, 1);
        commentView.setCommentViewListener(this);
        box.setOnCheckedChangeListener(this);
        tvRight.setText("分享");
        // The share label is laid out but invisible.
        tvRight.setVisibility(View.INVISIBLE);
    }

    private void setObservatory() {
        // Called from onResume and after each successful comment, so the page shows the server's
        // latest state every time.
        mPresenter.getObservatoryDetail(String.valueOf(observatoryId), userEntity.id);
    }

    private void setDiscussion(List<CommentViewEntity> data) {
        // The view may already be unbound when a late response arrives.
        if (commentView == null) return;
        commentView.setData(data);
    }

    @Override
    public void sendComment() {
        if (isLogin()) {
            if (editPop == null) {
                editPop = new EditPop(this);
                editPop.setEditListener(this);
            }
            // The popup is created once and reused; its text is cleared before each show so that
            // an earlier comment does not reappear.
            editPop.setContent("");
            editPop.showPopupWindow();
        }
    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", observatoryId);
        bundle.putInt("type", 1);
        startActivity(CommentActivity.class, bundle);
    }


    @OnClick(R.id.tv_share)
    public void share() {
        if (isLogin()) {
            showToast("敬请期待");
        }
    }

    @OnClick(R.id.image_tq)
    public void tq() {
        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatoryId);
        startActivity(TqActivity.class, bundle);
    }

    @OnClick(R.id.image)
    public void imageBig() {
        WatchImageActivity.start(this, observatoryBigImage, true);
    }

    @OnClick(R.id.tv_right)
    public void tvRight() {
        // Opens sharing for this observatory's web page, using the name and picture from the last
        // detail load as title and image.
        customShareListener = Helper.getHelp().shareOpen(this, "http://www.app.example/index/share/observatory.html?id=" + observatoryId, "【示例应用】" + name, "下载示例应用APP，开启你的星空之旅", url, R.mipmap.ic_launcher, new ShareCallback() {
            @Override
            public void onShareResult(String data, int tag) {
            }

            @Override
            public void onShareType(String data) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open share dialog when the page leaves the foreground.
        if (customShareListener != null)
            customShareListener.closeDis();
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        if (isLogin()) {
            Bundle bundle = new Bundle();
            // The observatory is preselected on the next page only when there is both an id and a
            // loaded name; otherwise an empty bundle is passed.
            if (observatoryId != 0 && !tvName.getText().toString().trim().isEmpty()) {
                bundle.putInt("observatoryId", observatoryId);
                bundle.putString("name", tvName.getText().toString().trim());
            }
            startActivity(ChooseIdentityActivity.class, bundle);
        }
    }


    @Override
    public void like(CommentViewEntity entity, int itemPosition) {
        if (isLogin()) {
            // The row position travels with the request and comes back in likeSuccess, so only
            // that row is updated.
            mPresenter.like(entity.id, userEntity.id, itemPosition);
        }
    }

    @Override
    public void getDetailSuccess(ObservatoryDetailEntity data) {
        // The null checks cover a response that arrives after the views have been unbound.
        if (null != tvName) {
            name = data.item.name;
            tvName.setText(name);
        }
        if (null != tvAddress)
            tvAddress.setText(data.item.address);
        if (null != image) {
            GlideUtils.getInstance().loadImage(this, image, data.item.src);
            url = data.item.src;
            observatoryBigImage = data.item.src;
        }

        if (null != tvIntroduce) {
            tvIntroduce.setHorizontalScrollBarEnabled(false);
            tvIntroduce.setVerticalScrollBarEnabled(false);
            tvIntroduce.getSettings().setDefaultTextEncodingName("UTF-8");
            // loadDataWithBaseURL takes the HTML as it is (no URL decoding, so % and # stay) and
            // decodes it as UTF-8.
            tvIntroduce.loadDataWithBaseURL(null, data.item.describe, "text/html", "UTF-8", null);
        }
        // The listener is off while the state the server returned is shown, so only the user's
        // taps send a favourite or unfavourite request.
        box.setOnCheckedChangeListener(null);
        // collected equal to 1 means the observatory is a favourite; any other value shows the box
        // unchecked.
        if (data.item.collected == 1)
            box.setChecked(true);
        else
            box.setChecked(false);
        box.setOnCheckedChangeListener(this);
        commentView.setTotal(data.item.comment.total);
        // Only the comment list that comes with the detail response is shown here; the full list
        // is on the page opened by allComment.
        setDiscussion(data.item.comment.list);
    }

    @Override
    public void observatoryCommentSuccess() {
        setObservatory();
        showToast(getString(R.string.comment_success));
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }

    @Override
    public void likeSuccess(CommentLikeEntity entity, int itemPosition) {
        // entity.liked carries the new like state for the row at itemPosition.
        commentView.notifyAdapterItem(itemPosition, entity.liked);
    }

    @Override
    public void sure(String data, int tag) {
        // The text entered in the popup is posted as a comment on this observatory. Success
        // arrives in observatoryCommentSuccess, which reloads the detail.
        mPresenter.observatoryComment(observatoryId, userEntity.id, null, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setObservatory();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends a favourite request and unchecked cancels it. The box already shows the
        // new state before the server answers.
        if (isChecked) {
            mPresenter.sc(observatoryId, userEntity.id);
        } else {
            mPresenter.cancelSc(observatoryId, userEntity.id);
        }
    }

    @Override
    public void cancelScSuccess() {
    }

    @Override
    public void scSuccess() {

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_observatory_detail;
    }
}
