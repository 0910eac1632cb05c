/*
 * Gives the app writable directories and copies files into them. Each path request picks the
 * external cache or files directory when storage is mounted, falls back to internal storage
 * otherwise, appends a subdirectory name and creates any missing levels. The sound and image
 * helpers copy a file into subfolders of that cache path. The image-cache helpers measure or empty
 * the "cache_images" folder. getPathFromUri turns a file or media content Uri into a filesystem
 * path. The singleton holds no other state.
 */
package com.garvator.bluesharktv.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garvator.bluesharktv.BlueSharkApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCacheManager {

    private static FileCacheManager instance;

    /**
     * Lazy singleton; synchronized so that concurrent first calls still create one instance.
     */
    public synchronized static FileCacheManager getInstance() {
        if (null == instance) {
            instance = new FileCacheManager();
        }
        return instance;
    }

    /**
     * 返回应用专属缓存目录下的路径，路径意义不大，只要返回可写路径即可。
     *
     * @param dirname
     * @return 存储应用专属数据路径
     */
    public String getCachePath(Context context, String dirname) {
        String path = null;
        // Returns null when no base directory is available, since joinPath yields null for a null
        // dir and ensureDirectory ignores null. A trailing slash in dirname is kept in the result:
        // "sound/" gives ".../cache/sound/", which cacheSoundFile relies on when it appends the
        // file name.
        path = joinPath(getExternalCacheDirOrDefault(context), dirname);
        ensureDirectory(path);
        return path;
    }

    /**
     * 返回应用专属文件目录下的路径，路径意义不大，只要返回可写路径即可。
     *
     * @param dirname
     * @return 存储应用专属数据路径
     */
    public String getFilesPath(Context context, String dirname) {
        String path = null;
        path = joinPath(getExternalFilesDirOrDefault(context), dirname);
        ensureDirectory(path);
        return path;
    }

    /**
     * Strips one trailing slash, then, only if the target is missing, walks the path from the root
     * and calls mkdir on each level that does not exist. Empty segments from the leading or
     * doubled slashes are skipped. For example, "/a/b/" becomes "/a/b" and splits into "", "a",
     * "b", so "/a" and then "/a/b" are created. mkdir results are not checked, and the path is
     * treated as absolute.
     */
    private void ensureDirectory(String path) {
        if (path != null) {
            if (path.lastIndexOf('/') == path.length() - 1) {
                path = path.substring(0, path.lastIndexOf('/'));
            }
            File f = new File(path);
            if (!f.exists()) {
                String[] array = path.split("/");
                String temp = "";
                for (String item : array) {
                    if (item != null && item.length() > 0) {
                        temp += "/" + item;
                        f = new File(temp);
                        if (!f.exists()) {
                            f.mkdir();
                        }
                    }
                }
            }
        }
    }

    /**
     * A separator is added only when name does not already start with '/': dir "/x" with "sound/"
     * gives "/x/sound/", and with "/sound" gives "/x/sound". A null dir returns null, and a null
     * name returns the directory path alone.
     */
    private String joinPath(File dir, String name) {
        String path = null;
        if (dir != null) {
            path = dir.getAbsolutePath();
            if (name != null) {
                int k = name.indexOf('/');
                if (k == 0) {
                    path += name;
                } else {
                    path += ("/" + name);
                }
            }
        }
        return path;
    }

    /**
     * The external cache is used only when it is non-null and the storage state is MEDIA_MOUNTED;
     * otherwise the internal cache directory is returned. An exception from the state check is
     * printed, and the directory held at that point is returned.
     */
    private File getExternalCacheDirOrDefault(Context context) {
        File dir = context.getExternalCacheDir();
        try {
            if (dir == null || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dir = context.getCacheDir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Same selection as getExternalCacheDirOrDefault, applied to the external files directory
     * (null type) with the internal files directory as fallback.
     */
    private File getExternalFilesDirOrDefault(Context context) {
        File dir = context.getExternalFilesDir(null);
        try {
            if (dir == null || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dir = context.getFilesDir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * @param srcFile  源文件
     * @param fileName 最终名称
     */
    public void cacheSoundFile(File srcFile, String fileName) {
        // fileName is appended directly after the trailing slash that "sound/" leaves on the cache
        // path.
        copyFile(srcFile, getCachePath(BlueSharkApplication.getInstance(), "sound/") + fileName);
    }

    /**
     * @param srcFile  原图
     * @param fileName 最终名称
     */
    public void cacheImageFile(File srcFile, String fileName) {
        copyFile(srcFile, getCachePath(BlueSharkApplication.getInstance(), "images/") + fileName);
    }

    /**
     * 复制单个文件
     *
     * @param oldPath  String 原文件路径 如：c:/fqf.txt
     * @param newPath  String 复制后路径 如：f:/fqf.txt
     * @return boolean
     */
    public boolean copyFile(String oldPath, String newPath) {
        return copyFile(new File(oldPath), newPath);
    }

    /**
     * 复制单个文件
     *
     * @param oldfile
     * @param newPath String 复制后路径 如：f:/fqf.txt
     * @return true if success
     */
    public boolean copyFile(File oldfile, String newPath) {
        // Returns false only when opening, reading or writing throws. FileOutputStream overwrites
        // an existing destination and does not create parent folders, so the destination directory
        // must already exist. try-with-resources closes both streams even on failure.
        boolean ret = false;
        try {
            if (oldfile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldfile); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    int bytesum = 0;
                    int byteread = 0;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取图片缓存大小
     */
    public long getCacheSize(Context context) {
        // getCachePath also creates "cache_images" if it is missing. Only the lengths of the
        // entries directly inside the folder are summed; files inside subfolders are not counted.
        long cacheSize = 0;
        File cacheDir = new File(FileCacheManager.getInstance().getCachePath(context, "cache_images"));
        if (null != cacheDir && cacheDir.isDirectory()) {
            File[] array = cacheDir.listFiles();
            for (int i = 0; null != array && i < array.length; i++) {
                cacheSize += array[i].length();
            }
        }
        return cacheSize;
    }

    /**
     * 清除图片缓存
     */
    public long clearCache(Context context) {
        // Deletes each direct child, then deletes and recreates the folder itself. File.delete
        // does not remove non-empty subfolders. The returned value is always 0.
        long ret = 0;
        File cacheDir = new File(FileCacheManager.getInstance().getCachePath(context, "cache_images"));
        if (null != cacheDir && cacheDir.isDirectory()) {
            File[] array = cacheDir.listFiles();
            for (File f : array) {
                f.delete();
            }
        }
        cacheDir.delete();
        cacheDir.mkdir();
        return ret;
    }

    /**
     * 这个方法通过判断URI的scheme然后选取不同方法获取文件路径<br/>
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A null Uri gives null. A Uri with no scheme or the "file" scheme gives its path. A
        // "content" Uri is queried for the MediaStore DATA column of its first row, and the cursor
        // is closed after the read. Any other scheme gives null.
        String bm = null;
        String scheme = null;
        if (null != uri) {
            scheme = uri.getScheme();
            if (scheme == null)
                bm = uri.getPath();
            else if ("file".equals(scheme))
                bm = uri.getPath();
            else if ("content".equals(scheme)) {
                String[] proj = new String[]{MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) {
                            bm = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return bm;
    }

}
