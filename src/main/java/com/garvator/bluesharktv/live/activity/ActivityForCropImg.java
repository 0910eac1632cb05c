package com.garvator.bluesharktv.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.garvator.bluesharktv.common.util.FileCacheManager;

import java.io.File;

/**
 * Takes a cover photo for the live show: opens the camera, then the system crop at the asked size,
 * and returns the cropped image's file uri as the result data. It has no screen of its own.
 * The caller gets the result with request code 3 (RESULT_CANCELED when the user backs out).
 */
public class ActivityForCropImg extends Activity {

    private static final int REQUEST_CODE = 3;

    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;

    private File captureFile;
    private File cropFile;
    private int outputX;
    private int outputY;

    public static void openActivityForResult(Activity activity, int outputX, int outputY) {
        Intent intent = new Intent(activity, ActivityForCropImg.class);
        intent.putExtra("output_x", outputX);
        intent.putExtra("output_y", outputY);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputX = getIntent().getIntExtra("output_x", 0);
        outputY = getIntent().getIntExtra("output_y", 0);
        File dir = new File(FileCacheManager.getInstance().getCachePath(this, "camera"));
        if (!dir.exists() && !dir.mkdirs()) {
            cancel();
            return;
        }
        captureFile = new File(dir, "cover_capture.jpg");
        cropFile = new File(dir, "cover_crop.jpg");
        // Recreated while the camera or the crop was open: wait for their result.
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            startActivityForResult(capture, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
        } else if (requestCode == REQUEST_CAPTURE) {
            crop(Uri.fromFile(captureFile));
        } else if (requestCode == REQUEST_CROP) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(cropFile)));
            finish();
        }
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("aspectX", outputX);
            intent.putExtra("aspectY", outputY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
