/*
 * A screen for writing a post made of text and either up to nine images or one video. Adding media
 * opens a two-item dialog. Each choice requests permissions and then launches the Phoenix picker
 * for images or for video. The pick comes back through onActivityResult, which fills the adapter
 * and sets sendVideo. On commit, images are sent as a file array with the text, a video is first
 * compressed on a background thread and then published from the UI thread, and a post with no
 * media is sent only if its text is not blank. On success the screen posts UpDataFoundEvent,
 * clears the cache and closes.
 */
package com.ap.astronomy.ui.issue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.App;
import com.ap.astronomy.R;
import com.ap.astronomy.adapter.MediaAdapter;
import com.ap.astronomy.base.BaseMvpActivity;
import com.ap.astronomy.base.permission.PermissionsChecker;
import com.ap.astronomy.base.utils.DataCleanManager;
import com.ap.astronomy.base.utils.FileUtil;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataFoundEvent;
import com.ap.astronomy.utils.UserHelper;
import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.iceteck.silicompressorr.SiliCompressor;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IssueActivity extends BaseMvpActivity<IssuePresenter> implements IssueContract.View, MediaAdapter.OnAddMediaListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Both pickers pass CHOOSE_PHOTO as the last argument to start, and onActivityResult acts only
     * on request code CHOOSE_PHOTO.
     */
    private static final int CHOOSE_Video = 1;
    private static final int CHOOSE_PHOTO = 2;
    @BindView(R.id.ed_content)
    EditText edContent;
    private MediaAdapter mMediaAdapter;
    private RxPermissions rxPermissions;
    /**
     * Requested together. RxPermissions emits a single true only when every one of them is
     * granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private Disposable disposable;
    private UserEntity userEntity;
    /**
     * Set in onActivityResult. add reads it to pick the compress-and-send-video path over the
     * image upload.
     */
    private boolean sendVideo = false;

    @Override
    protected IssuePresenter createPresenter() {
        return new IssuePresenter();
    }

    @Override
    public void initViews() {
        // The user's id is sent with every publish call.
        userEntity = UserHelper.getUserInfo(this);
        rxPermissions = new RxPermissions(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mMediaAdapter = new MediaAdapter(this);
        recyclerView.setAdapter(mMediaAdapter);
        mMediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Tapping a tile reopens Phoenix with the current selection, but only when the
                // adapter holds at least one item.
                if (mMediaAdapter.getData().size() > 0) {
                    Phoenix.with()
                            .pickedMediaList(mMediaAdapter.getData())
                            .start(IssueActivity.this, 3, 0);
                }
            }
        });
    }

    /**
     * position is the dialog index: 0 opens the image picker, 1 the video picker, and any other
     * value does nothing.
     */
    private void permissions(final int position) {
        // Stored so onDestroy can dispose it. Each call replaces the previous subscription.
        disposable = rxPermissions.request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    switch (position) {
                        case 0:
                            album();
                            break;
                        case 1:
                            video();
                            break;
                    }
                } else {
                    // If any permission is refused, a missing-permission dialog is shown instead
                    // of a picker.
                    new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage()).showMissingPermissionDialog(IssueActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void back() {
        DataCleanManager.clearAllCache(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DataCleanManager.clearAllCache(this);
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void add() {
        // Sized for the nine-image maximum of the album picker; slots past the picked count stay
        // null.
        File[] files = new File[9];
        if (mMediaAdapter.getData().size() > 0) {
            for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                files[i] = new File(mMediaAdapter.getData().get(i).getFinalPath());
            }
            // In video mode only the first adapter item is used, and the file array is not sent.
            if (sendVideo) {
                if (files.length>0) {
                    comPressVideo(mMediaAdapter.getData().get(0).getFinalPath());
                }
            }else{
                // In image mode the files go out with the trimmed text, which may be empty.
                if (files.length>0)
                    mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), files,null);
            }
        } else {
            // With no media the text must be non-blank; otherwise a toast asks for content and
            // nothing is sent.
            if (edContent.getText().toString().trim().isEmpty()) {
                showToast("内容不能为空");
            } else
                mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), null,null);
        }
    }

    /**
     * Compression runs on a new thread so the UI thread is not blocked. The loading indicator is
     * shown first, and publish or the failure toast returns to the UI thread through
     * runOnUiThread.
     */
    private void comPressVideo(final String path){
        showBaseLoading();
        new Thread(){
            @Override
            public void run() {
                super.run();
                String compressedPath;
                try {
                    // Creates the output directory if needed; mkdir creates only the last path
                    // level.
                    File file = new File(FileUtil.APP_DIR);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(path);
                    // Width, height and rotation come from the file's metadata and are handed to
                    // the compressor, so the output keeps the source's size and rotation (0 when the
                    // file gives none).
                    int VIDEO_WIDTH = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int VIDEO_HEIGHT = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    // The retriever is released once its metadata has been read, before
                    // compression starts.
                    mmr.release();
                    compressedPath = SiliCompressor.with(IssueActivity.this).compressVideo(path, FileUtil.APP_DIR,VIDEO_WIDTH,VIDEO_HEIGHT,rotation == null ? 0 : Integer.valueOf(rotation));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Publishes the text with no image array and the compressed video file
                            // as the last argument.
                            mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), null,new File(compressedPath));
                        }
                    });
                } catch (URISyntaxException | IOException e) {
                    e.printStackTrace();
                    // Nothing is published: the loading indicator goes and the user is told.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideBaseLoading();
                            showToast("视频压缩失败");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The dialog's selected index goes to permissions, so item order must match its switch: first
     * item images, second item video.
     */
    private void showSelectPictureDialog() {
        // 提示选择的图片
        String titles[] = new String[]{
                getString(R.string.item2),
                getString(R.string.item3)
        };
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(titles, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissions(which);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Picks exactly one video and can record up to 10 seconds. The current selection is handed in
     * so the picker opens with it.
     */
    private void video() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .recordVideoTime(10)//视频最长秒数
                .enablePreview(true)// 是否打开预览选项
                .enableCamera(true)// 是否打开相机选项
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否打开压缩选项
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否打开点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片数据
                .videoFilterTime(11)//视频过滤时间
                .start(this,CHOOSE_Video,CHOOSE_PHOTO);
    }

    /**
     * Picks one to nine images. The current selection is handed in so the picker opens with it.
     */
    private void album() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(9)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .enableCamera(true)// 是否打开相机选项
                .recordVideoTime(30)//视频秒数
                .spanCount(4)// 每行显示个数
                .enablePreview(true)// 是否打开预览选项
                .enableAnimation(true)// 选择界面图片点击效果
                .enableCompress(true)// 是否打开压缩选项
                .compressPictureFilterSize(1)//多少kb以下不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否打开点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片数据
                .start(this,CHOOSE_Video,CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the adapter and sendVideo unchanged.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<MediaEntity> mediaEntities = Phoenix.result(data);
            List<MediaEntity> videoEntities=new ArrayList<>();
            boolean isVideo = false;
            // If any picked item is a video, only the videos are kept; for example, two images and
            // one video leave one video in the adapter, with sendVideo true.
            for (MediaEntity entity : mediaEntities) {
                if (entity.getFileType() == MimeType.ofVideo()) {
                    isVideo = true;
                    videoEntities.add(entity);
                }
            }
            if (!isVideo){
                sendVideo =false;
                mMediaAdapter.setData(mediaEntities);
            }else{
                sendVideo = true;
                mMediaAdapter.setData(videoEntities);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending permission callback from reaching a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onAddMedia() {
        // Called from the adapter's add slot.
        showSelectPictureDialog();
    }

    @Override
    public void publishSuccess() {
        // Subscribers to UpDataFoundEvent are notified before the cache is cleared and the screen
        // closes.
        EventBus.getDefault().post(new UpDataFoundEvent());
        DataCleanManager.clearAllCache(this);
        finish();
    }

    @Override
    public void showFails(String msg) {
        // The presenter's failure message is shown as a toast.
        showToast(msg);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_issue;
    }
}
