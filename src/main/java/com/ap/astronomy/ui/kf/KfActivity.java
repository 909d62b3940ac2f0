/*
 * Shows the customer-service QR code and lets the user save it to the device gallery. initData
 * asks the server for the image address, sending an encrypted empty request body, and loads the
 * image into the bound ImageView. Tapping the save label copies that ImageView into a bitmap and
 * writes it as a JPEG under an "image" folder in external storage. It then registers the file with
 * the media store and asks the media scanner to index it.
 */
package com.ap.astronomy.ui.kf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.base.BaseSubscriber;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.base.utils.GlideUtils;
import com.ap.astronomy.entity.KfEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 客服界面
 */
public class KfActivity extends BaseActivity {
    @BindView(R.id.image_qr)
    ImageView imageQR;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected int createLayout() {
        return R.layout.activity_kf;
    }


    @Override
    public void initData() {
        // The loading indicator is hidden in both the success and the failure callback, so either
        // outcome of the request ends it.
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(ComApi.class).getCustomerService(createAesBody(new HashMap<>())), new BaseSubscriber<HttpResult<KfEntity>>() {
            @Override
            protected void onSuccess(HttpResult<KfEntity> data, int tag) {
                hideBaseLoading();
                // data.data.img is the image address returned by the server; Glide loads it into
                // imageQR asynchronously, so the view may still be empty for a moment after this
                // returns.
                GlideUtils.getInstance().loadImage(KfActivity.this, imageQR, data.data.img);
            }

            @Override
            protected void onFail(String message, int tag, Object data) {
                hideBaseLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // The bitmap passed on is taken from what imageQR shows at the moment of the tap.
        saveImageToGallery2(this, getBitmap(imageQR));
    }

    /**
     * 加载显示到屏幕上的view为bitmap
     */
    private Bitmap getBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // createBitmap copies the cache, so the returned bitmap stays usable after the cache is
        // destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 保存图片到相册方法2
     */
    public void saveImageToGallery2(Context context, Bitmap bmp) {
        // A null bitmap shows the "creating QR code" message and writes nothing.
        if (bmp == null) {
            showToast(context.getString(R.string.creating_qr_code));
            return;
        } else {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "image");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // A millisecond timestamp as the name keeps repeated saves from overwriting one
            // another.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // JPEG at quality 100; the stream is closed whether or not the write succeeds, and
                // a failed write ends the save with a message.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                showToast(context.getString(R.string.save_image_fail));
                return;
            }
            // 把文件插入到系统图库
            try {
                // insertImage adds the JPEG to the media store with fileName as its title; the
                // success message appears only if this call does not throw FileNotFoundException.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                showToast(context.getString(R.string.tip_saved_qr_code));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
    }
}
