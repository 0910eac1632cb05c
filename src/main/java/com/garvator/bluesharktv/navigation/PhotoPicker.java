/*
 * Process-wide singleton that starts image capture or gallery picking for an activity and
 * remembers the output file Uri it asked for. showPickDialog offers both choices in an action
 * sheet, and each item's handler calls back into the singleton. Each launch first builds a
 * timestamped file path in the "camera" cache directory and stores its Uri. It then starts the
 * activity with request code 1 for the camera or 0 for the gallery. A later getImageUri call
 * returns the Uri of the most recent launch.
 */
package com.garvator.bluesharktv.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.view.dialog.ActionSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPicker {
    private static PhotoPicker instance;
    private Uri imageUri;   // 用于拍照选择完毕后输出文件

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PhotoPicker getInstance() {
        if (instance == null) instance = new PhotoPicker();
        return instance;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // imageUri is overwritten on every launch, so only the Uri from the latest request is
        // kept.
        imageUri = Uri.fromFile(createImageFile(activity));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 0);
    }

    public void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = Uri.fromFile(createImageFile(activity));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Returns null when the cache directory is missing and can't be created. Otherwise it returns
     * a File path; the file itself is not created on disk here.
     */
    private File createImageFile(Context context) {
        File storageDir = new File(FileCacheManager.getInstance().getCachePath(context, "camera"));
        File image = null;
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return null;
            }
        }
        // The timestamp has one-second resolution, so two launches within the same second produce
        // the same file name, IMG_<timestamp>.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        image = new File(storageDir.getPath() + File.separator + imageFileName);
        return image;
    }

    public Uri getImageUri() {
        return imageUri;
    }


    /**
     * Both items are added with the Black color and 0 as their last argument; tapping outside the
     * sheet or pressing back dismisses it.
     */
    public void showPickDialog(final Activity activity) {
        new ActionSheetDialog(activity).builder()
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new CameraClickListener(this, activity), 0)
            .addSheetItem("去相册选择图片", ActionSheetDialog.SheetItemColor.Black, new GalleryClickListener(this, activity), 0).show();
    }

}
