/*
 * Action-sheet item handler: on click it has the PhotoPicker singleton open the image gallery for
 * the activity given at construction. It ignores the position and which arguments.
 */
package com.garvator.bluesharktv.navigation;

import android.app.Activity;

import com.garvator.bluesharktv.view.dialog.ActionSheetDialog;

class GalleryClickListener implements ActionSheetDialog.OnSheetItemClickListener {
    final PhotoPicker picker;
    final Activity activity;

    GalleryClickListener(PhotoPicker picker, Activity activity) {
        this.picker = picker;
        this.activity = activity;
    }

    @Override
    public void onClick(int position, int which) {
        PhotoPicker.getInstance().openGallery(activity);
    }
}
