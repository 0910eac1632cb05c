/*
 * Shows a dialog anchored to the bottom of the screen. The inherited initDialog sets the dialog
 * up, then its window gravity is switched to bottom before it is shown.
 */
package com.garvator.bluesharktv.message.view.dialog.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.util.ScreenUtils;

public class ActionSheetDialogImpl extends BaseDialogImpl {

    /**显示底部弹出对话框
     */
    public void showActionSheetDialog (Context context, boolean cancleable, View view) {
        // Defaults are the DialogBottom style, a dim amount of 0.5 and a width equal to the screen
        // width.
        showActionSheetDialog(context, R.style.DialogBottom, cancleable, 0.5f, ScreenUtils.getScreenWidth(context), view);
    }

    public void showActionSheetDialog (Context context, int styleRes, boolean cancleable, float dimAmount, int dialogWidth, View view) {
        initDialog(context, styleRes, cancleable, dimAmount, dialogWidth, view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();  //获取dialog布局的参数
        params.gravity = Gravity.BOTTOM;   //设置对话框底部显示
        window.setAttributes(params);      //将属性设置给窗体
        show();//显示对话框
    }
}
