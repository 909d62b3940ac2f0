/*
 * Shows the signed-in user's avatar, nickname, cache size and app version, and lets the user
 * change avatar or nickname, open password reset, clear the cache or log out. initViews() must
 * load userEntity first, since the display and upload calls read its fields. An avatar change goes
 * from a permission request to the image picker, then back through onActivityResult to the
 * presenter. A nickname change round-trips through ChangeNameActivity the same way. The presenter
 * answers through upDateImageSuccess, upDateNameSuccess or showFails, and each success posts
 * UpDataUserEvent on EventBus for any subscribers.
 */
package com.ap.astronomy.ui.userinfo.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.App;
import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.permission.PermissionsChecker;
import com.ap.astronomy.base.utils.AppUtil;
import com.ap.astronomy.base.utils.DataCleanManager;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.LogOutEvent;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.ui.account.view.ForgetActivity;
import com.ap.astronomy.ui.userinfo.InfoEditContract;
import com.ap.astronomy.ui.userinfo.presenter.InfoPresenter;
import com.ap.astronomy.utils.UserHelper;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  个人设置
 */

public class SettingActivity extends BaseMvpActivity<InfoPresenter>
        implements InfoEditContract.View {

    /**
     * Requested together; the avatar flow continues only when all three are granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private RxPermissions rxPermissions;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int PICK_IMAGE_CODE = 102;
    /**
     * Request code for ChangeNameActivity; equal to the result code that activity sets on save.
     */
    public static final int CHANGE_NAME = 103;
    @BindView(R.id.image_avatar) ImageView imageAvatar;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_cache) TextView tvCache;
    @BindView(R.id.tv_version) TextView tvVersion;
    private UserEntity userEntity;

    /**
     * Both dialog builders are created on the first tap and reused for later taps.
     */
    private androidx.appcompat.app.AlertDialog.Builder builder;

    private androidx.appcompat.app.AlertDialog.Builder outBuilder;

    /**
     * Passed to the picker as its selection list and cleared before each launch.
     */
    private List<MediaEntity> pickedMediaList;

    @Override
    protected InfoPresenter createPresenter() {
        return new InfoPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_info;
    }

    @Override
    public void initViews() {
        // Loaded before setUserInfo(), which dereferences its fields.
        userEntity = UserHelper.getUserInfo(this);
        pickedMediaList = new ArrayList<>();
        rxPermissions = new RxPermissions(this);
        setUserInfo();
        setCache();
    }


    private void setCache() {
        // Computing the size may throw; the failure is only printed and the label keeps its
        // previous text.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUserInfo() {
        GlideUtils.getInstance().loadImage(this, imageAvatar, userEntity.headimg,
                R.drawable.avatar_normal);
        tvName.setText(userEntity.nickname);
        tvVersion.setText(AppUtil.getVersionName(this));
    }

    @OnClick(R.id.ll_avatar)
    public void changeAvatar() {
        permissions();
    }

    @OnClick(R.id.ll_name)
    public void changeName() {
        startActivityForResult(ChangeNameActivity.class, null, CHANGE_NAME);
    }

    @OnClick(R.id.ll_psd)
    public void changePsd() {
        startActivity(ForgetActivity.class);
    }

    @OnClick(R.id.ll_clear)
    public void clearCache() {
        // The builder and its button listeners are built once; the message is set again on every
        // tap before showing.
        if (builder == null) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // After clearing, the size is read again so the label shows what
                            // remains.
                            DataCleanManager.clearAllCache(SettingActivity.this);
                            try {
                                tvCache.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        }
        builder.setMessage(getString(R.string.clear_cache_tips));
        builder.create();
        // No dialog is shown once the activity is finishing, as its window may no longer accept
        // one.
        if (!isFinishing()) {
            builder.show();
        }
    }

    @OnClick(R.id.ll_version)
    public void version() {
    }

    @OnClick(R.id.ll_about)
    public void about() {
    }

    @OnClick(R.id.tv_out)
    public void logOut() {
        if (outBuilder == null) {
            outBuilder = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showToast("退出登陆");
                            // Stored user data is cleared, then LogOutEvent is posted, then this
                            // screen closes.
                            UserHelper.clear(SettingActivity.this);
                            dialogInterface.dismiss();
                            EventBus.getDefault().post(new LogOutEvent());
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        }
        outBuilder.setMessage(getString(R.string.log_out_tips));
        outBuilder.create();
        if (!isFinishing()) {
            outBuilder.show();
        }
    }

    private Disposable disposable;

    private void permissions() {
        // With several permissions, RxPermissions emits one Boolean that is true only if every one
        // was granted. The subscription is kept so onDestroy() can dispose it.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            album();
                        } else {
                            // On denial, a dialog about the missing permissions is shown instead
                            // of the picker.
                            new PermissionsChecker(SettingActivity.this, App.getInstance().getPackage()).
                                    showMissingPermissionDialog(SettingActivity.this);
                        }
                    }
                });
    }

    private void album() {
        // Cleared so the picker opens with nothing preselected; the picker is limited to one
        // image.
        pickedMediaList.clear();
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片+视频
                .maxPickNumber(1)//最大选择数量
                .minPickNumber(1)//最小选择数量
                .spanCount(4)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(true)//是否开启拍照
                .recordVideoTime(30)//录制视频时长
                .enableAnimation(true)//选择界面图片点击效果
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(100)//多少kb以下不压缩
                .thumbnailHeight(160)//选择界面图片高度
                .thumbnailWidth(160)//选择界面图片宽度
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(pickedMediaList)//已选图片数据
                .start(this, 1, PICK_IMAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image result counts only with RESULT_OK and a non-null intent; a null or empty result
        // list ends here with no change.
        if (requestCode == PICK_IMAGE_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<MediaEntity> result = Phoenix.result(data);
                if (result == null || result.size() == 0) {
                    return;
                }
                // Only the first entry is used, matching the one-image limit set in album(). The
                // avatar is shown at once, before the presenter reports the upload result.
                String path = result.get(0).getFinalPath();
                GlideUtils.getInstance().loadImageRound(this, imageAvatar,
                        path, R.drawable.avatar_normal);
                mPresenter.upDateImage(userEntity.id, path);
            }
        } else if (requestCode == CHANGE_NAME && data != null) {
            // The label is updated locally first, then the presenter sends the name; a failure
            // comes back through showFails.
            tvName.setText(data.getStringExtra("newName"));
            goToChangeName(data.getStringExtra("newName"));
        }
    }

    private void goToChangeName(String newName) {
        mPresenter.upDateName(userEntity.id, newName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the permission callback from calling album() or showing a dialog after
        // destruction.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void upDateImageSuccess() {
        // Clears the app cache, the same call the clear-cache dialog uses, before confirming and
        // broadcasting the change.
        DataCleanManager.clearAllCache(this);
        showToast(getString(R.string.change_success));
        EventBus.getDefault().post(new UpDataUserEvent());
    }

    @Override
    public void upDateNameSuccess() {
        showToast(getString(R.string.change_success));
        EventBus.getDefault().post(new UpDataUserEvent());
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
    }
}
