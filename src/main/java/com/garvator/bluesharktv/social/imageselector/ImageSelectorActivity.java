/*
 * Shows a grid of the device's pictures and returns the chosen paths to the activity that started
 * it. initData reads the options ImageSelector put in the intent, fills images from MediaStore and
 * labels the done button. The grid listener sends the camera tile to PhotoPicker and every other
 * tile to toggle. selected is the one list shared by the adapter's checkmarks, the done label and
 * the result. It keeps whatever entries the caller passed in, including a "" placeholder that
 * countImages and updateDoneButton leave out of their counts.
 */
package com.garvator.bluesharktv.social.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;
import com.garvator.bluesharktv.navigation.PhotoPicker;
import com.garvator.bluesharktv.social.util.DisplayOptionsCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures (newest first, from MediaStore), started by ImageSelector. Taps
 * tick pictures up to the maximum; "完成" (rightText) returns the list. The optional camera tile
 * takes a photo and returns it at once.
 */
public class ImageSelectorActivity extends BaseActivity {

    /** PhotoPicker.openCamera reports with this request code. */
    private static final int REQUEST_CAMERA = 1;

    private GridView gridView;
    /**
     * Paths of device pictures in grid order, newest first; only loadImages fills it.
     */
    private final List<String> images = new ArrayList<String>();
    /**
     * Starts as the caller's list and is handed back as the result, so it holds the caller's
     * entries first and then the pictures in the order they were ticked.
     */
    private ArrayList<String> selected;
    private boolean showCamera;
    private boolean multiSelect;
    private int maxCount;
    private ImageAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("选择图片");
        gridView = (GridView) findViewById(R.id.grid);
        adapter = new ImageAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(ImageSelector.EXTRA_SHOW_CAMERA, false);
        multiSelect = intent.getBooleanExtra(ImageSelector.EXTRA_MULTI_SELECT, false);
        // Falls back to 9, the same default ImageSelector holds, when the extra is absent.
        maxCount = intent.getIntExtra(ImageSelector.EXTRA_MAX_COUNT, 9);
        selected = intent.getStringArrayListExtra(ImageSelector.EXTRA_SELECTED);
        // A missing extra yields null; an empty list keeps the later contains and size calls from
        // failing.
        if (selected == null) {
            selected = new ArrayList<String>();
        }
        // Runs after the options are read, because the adapter's count and positions depend on
        // showCamera.
        loadImages();
        updateDoneButton();
    }

    @Override
    protected void initListener() {
        super.initListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The limit is checked before opening the camera because a taken photo is added to
                // selected and returned at once, with no further check.
                if (showCamera && position == 0) {
                    if (selected.size() >= maxCount) {
                        showToast("最多只能选择" + countImages(maxCount) + "张图片");
                    } else {
                        PhotoPicker.getInstance().openCamera(ImageSelectorActivity.this);
                    }
                } else {
                    // With the camera tile shown, grid positions are one ahead of images, and
                    // getItem undoes that shift.
                    toggle(adapter.getItem(position));
                }
            }
        });
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        }
    }

    private void loadImages() {
        images.clear();
        // Reads only the DATA column (the file path), skips rows whose size is zero and sorts
        // newest first by DATE_ADDED. A null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    final void toggle(String path) {
        // A ticked picture is unticked in either mode. In single mode an unticked picture is added
        // and returned at once without the maximum check. In multi mode it is added only while
        // selected is below maxCount; for example, with maxCount 9 and nine entries including "",
        // the toast reads 最多只能选择8张图片.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (!multiSelect) {
            selected.add(path);
            finishWithResult();
            return;
        } else if (selected.size() >= maxCount) {
            showToast("最多只能选择" + countImages(maxCount) + "张图片");
            return;
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    /**
     * Pictures that fit in a list of size n, not counting the "" placeholder the caller may keep
     * in it.
     */
    private int countImages(int n) {
        // Example: maxCount 9 with "" in selected gives 8, the number of real pictures that still
        // fit alongside the placeholder.
        return selected.contains("") ? n - 1 : n;
    }

    private void updateDoneButton() {
        if (rightText != null) {
            // Example: selected ["", a, b] with maxCount 9 shows 完成(2/8).
            int ticked = selected.contains("") ? selected.size() - 1 : selected.size();
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("完成(" + ticked + "/" + countImages(maxCount) + ")");
        }
    }

    final void finishWithResult() {
        Intent data = new Intent();
        // The same list object goes into the result, so its order is the caller's entries followed
        // by the new picks.
        data.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, selected);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera return is taken. The path comes from the Uri PhotoPicker kept
        // when it opened the camera, not from the data intent.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            Uri uri = PhotoPicker.getInstance().getImageUri();
            if (uri != null && uri.getPath() != null) {
                selected.add(uri.getPath());
                finishWithResult();
            }
        }
    }

    /**
     * The camera tile (when shown) comes first, then the pictures.
     */
    class ImageAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The extra cell is the camera tile at position 0.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            return images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_image_selector, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            View checkmark = convertView.findViewById(R.id.checkmark);
            if (showCamera && position == 0) {
                // Stops any picture load started while this recycled view showed a photo, so that
                // load cannot overwrite the camera icon.
                ImageLoader.getInstance().cancelDisplayTask(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                checkmark.setVisibility(View.GONE);
            } else {
                String path = getItem(position);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage("file://" + path, image,
                        DisplayOptionsCache.getInstance().getDynamicThumbOptions());
                // The checkmark is shown only in multi-select mode. Its selected state mirrors
                // membership in selected, so notifyDataSetChanged after toggle refreshes it.
                checkmark.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
                checkmark.setSelected(selected.contains(path));
            }
            return convertView;
        }
    }
}
