package com.garvator.bluesharktv.social.imageselector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens the picture picker (ImageSelectorActivity) for a result. The options are set on the shared
 * instance before each start. The result intent carries the chosen paths under EXTRA_RESULT, in
 * the order of the list given to setSelected (entries already in it, such as the "" add-tile
 * placeholder, are kept and count towards the maximum) followed by the newly chosen pictures.
 */
public class ImageSelector {

    /** ArrayList<String> of picture paths in the result intent. */
    public static final String EXTRA_RESULT = "select_result";

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_MAX_COUNT = "max_select_count";
    static final String EXTRA_MULTI_SELECT = "multi_select";
    static final String EXTRA_SELECTED = "default_list";

    private static ImageSelector instance;

    private boolean showCamera;
    private int maxCount = 9;
    private boolean multiSelect;
    private ArrayList<String> selected;

    public static synchronized ImageSelector getInstance() {
        if (instance == null) {
            instance = new ImageSelector();
        }
        return instance;
    }

    private ImageSelector() {
    }

    /**
     * Whether the first tile takes a photo with the camera.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Largest size of the result list.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Lets several pictures be ticked before confirming; otherwise the first tap returns.
     */
    public void enableMultiSelect() {
        this.multiSelect = true;
    }

    /**
     * Paths the result starts from; pictures among them show ticked.
     */
    public void setSelected(ArrayList<String> selected) {
        this.selected = selected;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MULTI_SELECT, multiSelect);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected != null ? new ArrayList<String>(selected) : new ArrayList<String>());
        activity.startActivityForResult(intent, requestCode);
    }
}
