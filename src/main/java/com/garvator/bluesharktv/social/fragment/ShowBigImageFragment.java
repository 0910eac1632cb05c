package com.garvator.bluesharktv.social.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.message.view.dialog.impl.DialogFactoryEntityImpl;
import com.garvator.bluesharktv.social.photo.PhotoView;
import com.garvator.bluesharktv.social.photo.PhotoViewAttacher;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.garvator.bluesharktv.view.MyProgressView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 大图查看
 */
public class ShowBigImageFragment extends BaseFragment implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {

    @BindView(R.id.imv_big)
    protected PhotoView imv_big;
    @BindView(R.id.view_progress)
    protected MyProgressView view_progress;

    /**
     * Read from the IMG_BIG_INDEX argument and returned unchanged in the tap result.
     */
    private int imageIndex;

    /**
     * Implements every ImageLoadingListener callback as a no-op, so the anonymous listeners below
     * override only the callbacks they need.
     */
    class DefaultImageLoadingListener implements ImageLoadingListener{

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fm_showbigimage;
    }

    @Override
    protected void initView() {
        super.initView();
        //获取传递过来的参数
        String imgSmallUrl = getArguments().getString("IMGS_BIG");
        // getInt returns 0 when the key is absent.
        imageIndex = getArguments().getInt("IMG_BIG_INDEX");
        // Stays visible until the full-size load's completion callback hides it.
        view_progress.setVisibility(View.VISIBLE);
        // CENTER_INSIDE is used while the thumbnail or placeholder is shown; it switches to
        // FIT_CENTER once the full-size image arrives.
        imv_big.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // replace changes every occurrence of "small", e.g. ".../small/a.jpg" becomes
        // ".../big/a.jpg"; a string without "small" is left as it is.
        final String imgBigUrl = imgSmallUrl.replace("small", "big");

        //不是网络图片时按本地文件加载
        String url = (imgBigUrl.indexOf("http://") == -1 && imgBigUrl.indexOf("https://") == -1) ? "file://" + imgBigUrl : imgBigUrl;
        final String loadUrl = url;

        //如果有缓存则先加载缓存中的小图,加载完成后再加载大图
        File cache = ImageLoader.getInstance().getDiskCache().get(imgSmallUrl);
        // The disk cache is looked up under the original, unreplaced URL, and a missing or
        // zero-length file counts as no cache.
        if(cache == null || !cache.exists() || cache.length() <= 0){
            //如果没有缓存加载大图前先展示默认图
            imv_big.setImageResource(R.mipmap.icon_default_dynamic);
            loadBigImage(loadUrl);
        }else{
            // The full-size load starts only from onLoadingComplete, that is, after the thumbnail
            // has finished loading.
            ImageLoader.getInstance().displayImage(imgSmallUrl, imv_big, new DefaultImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    loadBigImage(loadUrl);
                }
            });
        }
    }

    final void loadBigImage(String url){
        // Uses the shared default display options, unlike the thumbnail load above.
        ImageLoader.getInstance().displayImage(url, imv_big, DisplayOptionsCache.getInstance().getDefaultOptions(), new DefaultImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                view_progress.setVisibility(View.GONE);
                imv_big.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Long press is attached only after a completed full-size load, so save acts on
                // the full-size bitmap.
                imv_big.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        View actionSheetView = LayoutInflater.from(getActivity()).inflate(R.layout.ly_actionsheet_dialog, null);
                        TextView save_image = (TextView) actionSheetView.findViewById(R.id.tv_save_image);
                        save_image.setOnClickListener(ShowBigImageFragment.this);
                        TextView cancel = (TextView) actionSheetView.findViewById(R.id.tv_cancel);
                        cancel.setOnClickListener(ShowBigImageFragment.this);
                        // Both entries in the sheet send their clicks to this fragment's onClick.
                        DialogFactoryEntityImpl.getActionSheetDialog().showActionSheetDialog(getActivity(), true, actionSheetView);
                        return true;
                    }
                });
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // On failure the placeholder replaces whatever is shown, and no long-press handler
                // is attached.
                imv_big.setImageResource(R.mipmap.icon_default_dynamic);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        imv_big.setOnViewTapListener(this);
    }

    private void saveImage(Bitmap bitmap) {
        // A null bitmap makes the method return without writing anything or showing a message.
        if (bitmap != null) {
            String savePath = FileCacheManager.getInstance().getCachePath(context, "image");
            File fileFolder = new File(savePath);
            if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
                // mkdir creates only the last folder level of the cache path.
                fileFolder.mkdir();
            }
            // The file name is the current time in milliseconds plus ".jpg".
            String imgName = System.currentTimeMillis() + ".jpg";
            File file = new File(fileFolder, imgName);

            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                // Compresses as JPEG at quality 100, whatever format the source image had.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // An error returns early, before the scan broadcast, the media store insert and
                // the toast, so the user sees no message.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //发送广播通知更新文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            // The scan broadcast, the media store insert and the toast run only after the file has
            // been written.
            context.sendBroadcast(intent);
            update(imgName, file.getAbsolutePath(), bitmap);
            showToast("保存成功");
        }
    }

    /**
     * Inserts a row for the saved file into the external images table, with TITLE and DATE_TAKEN
     * both set to the current milliseconds and the size taken from the bitmap.
     */
    private void update(String name, String path, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
        values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // The broadcast is sent only when the insert returned a row URI.
                Intent intent = new Intent("com.android.camera.NEW_PICTURE", uri);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so saveImage still shows its success toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        //将当前图片索引作为结果返回
        Intent intent = new Intent();
        intent.putExtra("IMG_BIG_INDEX", imageIndex);
        // Skips setting the result and finishing when the fragment has no activity or the activity
        // is already finishing.
        if(getActivity() != null && !getActivity().isFinishing()){
            getActivity().setResult(9, intent);
            getActivity().finish();
            // Called right after finish so that the closing uses the fade-out animations.
            getActivity().overridePendingTransition(R.anim.alpha_stay, R.anim.alpha_out);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_save_image:
                // Only BitmapDrawable content is saved; other drawables skip the save, and the
                // sheet is still dismissed.
                if(imv_big.getDrawable() instanceof BitmapDrawable){
                    saveImage(((BitmapDrawable) imv_big.getDrawable()).getBitmap());
                }
                break;
        }
        // Runs for every click, so both the save entry and the cancel entry close the sheet.
        DialogFactoryEntityImpl.getActionSheetDialog().dismiss();
    }
}
