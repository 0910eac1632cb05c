/*
 * Static shortcut to the shared factory's single action-sheet helper.
 */
package com.garvator.bluesharktv.message.view.dialog.impl;

public class DialogFactoryEntityImpl {

    public static ActionSheetDialogImpl getActionSheetDialog() {
        return DialogFactoryImpl.getInstance().getActionSheetDialogImpl();
    }

}
