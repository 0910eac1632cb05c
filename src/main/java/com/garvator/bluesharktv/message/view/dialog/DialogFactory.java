/*
 * Contract for getting the normal dialog helper and the bottom action-sheet dialog helper.
 */
package com.garvator.bluesharktv.message.view.dialog;

import com.garvator.bluesharktv.message.view.dialog.impl.ActionSheetDialogImpl;
import com.garvator.bluesharktv.message.view.dialog.impl.NormalDialogImpl;

public interface DialogFactory {

    /**取得普通对话框实现
     */
    NormalDialogImpl getNormalDialogImpl();

    /**取得底部对话框实现
     */
    ActionSheetDialogImpl getActionSheetDialogImpl();
}
