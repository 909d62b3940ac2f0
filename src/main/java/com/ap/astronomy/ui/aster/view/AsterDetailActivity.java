/*
 * Shows the detail screen for one celestial body. initViews reads aster_id from the launching
 * intent and asks the presenter for the detail. When the detail arrives, getDetailSuccess fills
 * the title, HTML description, picture, collect checkbox and album list, then asks for the
 * comments. Presenter callbacks update the views, and user actions (collect toggle, posting a
 * comment, liking a comment, share, subscription) go back to the presenter or open other screens.
 * An aster_id of -1 means no id was given, and the four methods that send the id to the presenter
 * return early in that case.
 */
package com.ap.astronomy.ui.aster.view;

import android.os.Bundle;
import android.view.Gravity;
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
import com.ap.astronomy.entity.AsterDetailEntity;
import com.ap.astronomy.entity.ComCommentEntity;
import com.ap.astronomy.entity.CommentLikeEntity;
import com.ap.astronomy.entity.CommentViewEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.listener.CommentViewListener;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.aster.AsterContract;
import com.ap.astronomy.ui.aster.presenter.AsterDetailPresenter;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.data.WatchImageActivity;
import com.ap.astronomy.utils.CustomShareListener;
import com.ap.astronomy.utils.Helper;
import com.ap.astronomy.utils.ShareCallback;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.CommentView;
import com.ap.astronomy.widgets.pop.EditPop;
import com.ap.astronomy.widgets.pop.ImagesPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own collect-checkbox listener, comment-popup listener, presenter view and
 * comment-view listener, so every callback lands in this one instance.
 */
public class AsterDetailActivity extends BaseMvpActivity<AsterDetailPresenter> implements CompoundButton.OnCheckedChangeListener, EditPop.EditListener, AsterContract.AsterDetailView, CommentViewListener {
    /**
     * Holds the album image URLs rebuilt by getDetailSuccess; images() does nothing while this
     * list is empty.
     */
    private List<String> imageList;
    @BindView(R.id.image_aster)
    ImageView imageViewAster;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.aster_view)
    CommentView commentView;
    @BindView(R.id.include_tv)
    TextView tvTitle;
    @BindView(R.id.like_box)
    CheckBox box;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private ImagesPop imagesPop;
    private EditPop editPop;
    private UserEntity userEntity;

    /**
     * Stays -1 when the intent carries no "aster_id" extra.
     */
    private int aster_id = -1;
    /**
     * Nothing in this class changes offset, so every comment request asks from offset 0.
     */
    private int offset = 0;
    /**
     * Stays empty until a detail arrives, so an early tap on the picture opens the viewer with an
     * empty source.
     */
    private String asterBigImage = "";
    private String asterName = "";
    CustomShareListener customShareListener;

    String url;

    @Override
    protected AsterDetailPresenter createPresenter() {
        return new AsterDetailPresenter();
    }




    @Override
    public void initViews() {
        imageList=new ArrayList<>();
        // Read once here; its id is sent with every presenter request.
        userEntity = UserHelper.getUserInfo(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            aster_id = bundle.getInt("aster_id", -1);
        }

        // Type 3 is the same value allComment passes as "type" to CommentActivity.
        commentView.setObjectId(aster_id,3);
        commentView.setCommentViewListener(this);
        box.setOnCheckedChangeListener(this);
        getDetail();

        tvRight.setText("分享");
        // INVISIBLE hides the share button but keeps its layout space; it stays clickable only
        // through code that makes it visible.
        tvRight.setVisibility(View.INVISIBLE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground requests the detail again, and a successful detail
        // reloads the comments in turn.
        getDetail();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_aster_detail;
    }



    private void getDetail() {
        if (aster_id == -1)
            return;
        // Uses userEntity.id without a null check, so it relies on getUserInfo returning a user.
        mPresenter.getAsterDetail(userEntity.id, aster_id);
    }

    private void getComment() {
        if (aster_id == -1)
            return;
        mPresenter.getAsterComment(userEntity.id, aster_id, offset);
    }


    private void setDiscussion(List<CommentViewEntity> Data) {
        if (commentView == null)
            return;
        commentView.setData(Data);
    }

    private void setAsterInfo(AsterDetailEntity entity) {
        asterName = entity.name;
        tvTitle.setText(entity.name);
        if (tvContent != null) {
            tvContent.setHorizontalScrollBarEnabled(false);//水平不显示小方块
            tvContent.setVerticalScrollBarEnabled(false); //垂直不显示小方块
            tvContent.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
            // The HTML is taken as it is (no URL decoding, so % and # stay) and decoded as UTF-8
            // whatever the default encoding setting holds.
            tvContent.loadDataWithBaseURL(null, entity.describe, "text/html", "UTF-8", null);//这种写法可以正确解码
        }
        // The listener is off while the server's state is shown, so only the user's taps send a
        // collect or uncollect request.
        box.setOnCheckedChangeListener(null);
        // A collected value of 1 checks the box; any other value leaves it unchecked.
        box.setChecked(entity.collected == 1 ? true : false);
        box.setOnCheckedChangeListener(this);
        GlideUtils.getInstance().loadImage(this,imageViewAster,entity.src);
        // url and asterBigImage both keep the same source: one feeds the share card, the other the
        // full-screen viewer.
        url=entity.src;

        asterBigImage = entity.src;
    }

    @OnClick(R.id.tv_right)
    public void tvRight() {
        // Builds the share link from aster_id and the title from asterName. Both result callbacks
        // are empty, and the returned listener is kept so onPause can close the share dialog.
        customShareListener = Helper.getHelp().shareOpen(this, "http://www.astro-share.example/index/share/celestial.html?id=" + aster_id, "【趣拍星】" + asterName, "下载趣拍星APP，开启你的星空之旅", url,
                R.mipmap.ic_launcher,
                new ShareCallback() {
                    @Override
                    public void onShareType(String type) {

                    }

                    @Override
                    public void onShareResult(String str,int isSuccess) {

                    }
                });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes any open share dialog when the screen leaves the foreground.
        if (customShareListener != null)
            customShareListener.closeDis();
    }
    @OnClick(R.id.image_aster)
    public void imagesBig() {
        WatchImageActivity.start(this, asterBigImage,true);
    }

    @OnClick(R.id.image_more)
    public void images() {
        if (imageList == null || imageList.size() == 0)
            return;
        // The popup is built and given the list only on first use; later taps reuse the same
        // instance.
        if (imagesPop == null) {
            imagesPop = new ImagesPop(this);
            imagesPop.setData(imageList);
        }
        // Avoids showing the popup twice or over an activity that is closing.
        if (!imagesPop.isShowing() && !isFinishing())
            imagesPop.showPopupWindow(Gravity.CENTER);
    }


    @Override
    public void sendComment() {
        // Returns without opening the editor when isLogin reports false.
        if (!isLogin()) {
            return;
        }
        if (editPop == null) {
            editPop = new EditPop(this);
            editPop.setEditListener(this);
        }
        // Clears text left over from the previous comment before showing the editor again.
        editPop.setContent("");
        editPop.showPopupWindow();
    }

    @Override
    public void allComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", aster_id);
        bundle.putInt("type", 3);
        startActivity(CommentActivity.class, bundle);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        if (!isLogin())
            return;
        showToast("敬请期待");
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        if (!isLogin())
            return;
        Bundle bundle = new Bundle();
        // The id and name go into the bundle only when the id is nonzero and a name has arrived;
        // otherwise ChooseIdentityActivity receives an empty bundle.
        if (aster_id != 0 && !asterName.isEmpty()) {
            bundle.putInt("celestial_bodyId",aster_id);
            bundle.putString("name", asterName);
        }
        startActivity(ChooseIdentityActivity.class, bundle);
    }

    @Override
    public void like(CommentViewEntity entity, int position) {
        if (!isLogin())
            return;
        // A liked value of 1 sends an unlike and anything else sends a like. The position travels
        // with the request so likeCommentSuccess can update that same row.
        if (entity.liked == 1)
            mPresenter.unLikeAsterComment(userEntity.id, entity.id, position);
        else
            mPresenter.likeAsterComment(userEntity.id, entity.id, position);
    }

    @Override
    public void getDetailSuccess(AsterDetailEntity entity) {
        if (entity != null) {
            setAsterInfo(entity);
            // Clearing before refilling keeps repeated detail loads from duplicating album
            // entries.
            imageList.clear();
            if (entity.album != null && entity.album.size() > 0) {
                for (String image : entity.album) {
                    imageList.add(image);
                }
            }
            // Comments are requested only after a non-null detail arrives, so a failed detail
            // leaves the comment list as it was.
            getComment();
        }
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }

    @Override
    public void getCommentDataSuccess(ComCommentEntity entity) {
        if (entity != null) {
            // Sets the total before the list so the comment view has the count when it renders the
            // rows.
            commentView.setTotal(entity.total);
            setDiscussion(entity.list);
        }
    }

    @Override
    public void commentSuccess() {
        // Reloads the comments from offset 0 so the new comment appears.
        getComment();
    }

    @Override
    public void likeCommentSuccess(CommentLikeEntity entity, int position) {
        // Updates only the row at the given position with the liked state the server returned.
        commentView.notifyAdapterItem(position, entity.liked);
    }

    @Override
    public void sure(String content, int type) {
        if (aster_id == -1)
            return;
        // Posts the popup text for this aster under the current user's id.
        mPresenter.asterComment(userEntity.id, aster_id, -1, content);
    }

    /**
     * 收藏
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box sends a collect request and an unchecked box sends an uncollect request.
        if (isChecked) {
            if (aster_id == -1)
                return;
            mPresenter.scAster(userEntity.id, aster_id);
        } else {
            if (aster_id == -1)
                return;
            mPresenter.unScAster(userEntity.id, aster_id);
        }
    }
}
