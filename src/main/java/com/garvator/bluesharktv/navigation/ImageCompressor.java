/*
 * Shrinks an image file to a JPEG under a byte limit. Sources within the limit are copied as they
 * are. Larger ones are decoded, saved and re-saved at falling quality. The result is then rotated
 * to match the source's EXIF orientation. Decoding falls back to a sample size when memory runs
 * out, and an out-of-memory decode posts an OversizeImageNotifier toast to the main thread.
 */
package com.garvator.bluesharktv.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.ImageUtils;
import com.garvator.bluesharktv.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageCompressor {

    private int maxWidth = 1080;
    private int maxHeight = 1920;
    private int defaultQuality = 50;
    /**
     * 250 KiB, i.e. 256000 bytes; compressFile passes this with defaultQuality.
     */
    private int maxBytes = 1024 * 250;
    /**
     * With the default quality of 50, the saves use 50, 40, 30 and 20.
     */
    private int maxRetries = 4;


    /**
     * 计算缩放的尺寸
     */
    private int calculateSampleSize(int width, int height) {
        int n = 1;
        // Integer ratio on the shorter side, e.g. 3000x4000 gives 3000/1080 = 2 and 4000x2000
        // gives 2000/1920 = 1; square images keep 1.
        if (width < height && width > maxWidth) {
            n = width / maxWidth;
        } else if (height < width && height > maxHeight) {
            n = height / maxHeight;
        }
        return n;
    }

    /**
     * 获取文件的大小
     */
    private long getFileSize(String srcImage) {
        File file = new File(srcImage);
        if (file.exists()) {
            return file.length();
        }
        // A missing file reads as size 0.
        return 0;
    }

    /**
     * 解码生成Bitmap对象
     */
    private Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError error) {
            // The toast goes through a main-looper Handler, so it is shown on the UI thread
            // whichever thread decodes; null tells the caller to retry with sampling.
            new Handler(Looper.getMainLooper()).post(new OversizeImageNotifier(this));
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 保存图片
     */
    private long saveBitmap(Bitmap bitmap, int quality, String filePath) {
        File targetFile = new File(filePath);
        long fileSize;
        try {
            if (targetFile.exists()) {
                targetFile.delete();
            }

            FileOutputStream fos = new FileOutputStream(targetFile);
            try {
                // If bitmap is null or compress fails, the new file stays empty and 0 is returned,
                // which compressFileWithLimit treats as failure.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
            fileSize = targetFile.length();
        } catch (IOException e) {
            e.printStackTrace();
            // 0 also signals an I/O failure.
            fileSize = 0;
        }
        return fileSize;
    }

    /**
     * 压缩
     * @param src 原图片路径
     * @param dstPath 保存的路径
     */
    public boolean compressFile(String src, String dstPath) {
        return compressFileWithLimit(src, dstPath, maxBytes, defaultQuality);
    }

    public boolean compressFileWithLimit(String src, String dstPath, int maxBytes, int quality) {
        if (src == null) {
            return false;
        }

        long srcFileSize = getFileSize(src);
        if (srcFileSize > 0) {
            // Orientation is read from the source up front; the file written below is rotated by
            // it at the end.
            int orientation = ImageUtils.getExifRotation(src);
            Bitmap bitmap;
            if (srcFileSize > maxBytes) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without loading pixels;
                // calculateSampleSize needs them if the full decode fails.
                options.inJustDecodeBounds = true;
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                BitmapFactory.decodeFile(src, options);
                options.inJustDecodeBounds = false;
                // The first full decode is at the original size.
                bitmap = decodeBitmap(src, options);
                if (bitmap == null) {
                    // Reduced-size retry, reached only after an out-of-memory decode returned
                    // null.
                    options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
                    bitmap = decodeBitmap(src, options);
                }
                if (bitmap == null) {
                    return false;
                }

                if (bitmap != null) {
                    bitmap.getByteCount();
                    long outLen;
                    // lower the quality step by step until the file fits
                    for (int i = 0; i < maxRetries; i++) {
                        // Each pass overwrites dstPath; a result of 0 bytes aborts with false.
                        outLen = saveBitmap(bitmap, quality, dstPath);
                        if (outLen <= 0) {
                            return false;
                        }
                        // The loop ends after maxRetries saves, so the last file stays even if it
                        // is still above the limit, and the method goes on to return true.
                        if (outLen <= maxBytes) {
                            break;
                        }
                        quality -= 10;
                        // Re-decodes the JPEG just written with the same options, so any sample
                        // size set earlier applies again before the lower-quality save.
                        bitmap = decodeBitmap(dstPath, options);
                    }
                }
            } else if (srcFileSize == 0 || !FileCacheManager.getInstance().copyFile(src, dstPath)) {
                // Reached when the source is within the limit and copying it to dstPath failed.
                return false;
            }

            if (orientation != 0) {
                // The output is decoded again, rotated by the EXIF angle and saved over itself;
                // this holds for both compressed and copied files.
                Bitmap bm = ImageUtils.decodeScaledBitmap(dstPath);
                ImageUtils.saveBitmap(ImageUtils.rotateBitmap(bm, orientation), dstPath);
            }
        }

        Logger.logInfo("src=>size: " + getFileSize(src) + " crop=>size: " + getFileSize(dstPath));
        return true;
    }
}
