/*
 * Lazily created single factory that hands out one shared instance of each dialog helper. Each
 * helper is built on the first request and the same object is returned afterwards. The normal
 * helper is built with the application instance as its context.
 */
package com.garvator.bluesharktv.message.view.dialog.impl;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.message.view.dialog.DialogFactory;

public class DialogFactoryImpl implements DialogFactory {

    private static DialogFactoryImpl dialogFactoryImplUtil;
    private NormalDialogImpl normalDialogImpl;
    private ActionSheetDialogImpl actionSheetDialog;

    public static DialogFactoryImpl getInstance() {
        if(dialogFactoryImplUtil == null) {
            dialogFactoryImplUtil = new DialogFactoryImpl();
        }
        return dialogFactoryImplUtil;
    }

    @Override
    public NormalDialogImpl getNormalDialogImpl() {
        if(normalDialogImpl == null) {
            normalDialogImpl = new NormalDialogImpl(BlueSharkApplication.getInstance());
        }
        return normalDialogImpl;
    }

    @Override
    public ActionSheetDialogImpl getActionSheetDialogImpl() {
        if(actionSheetDialog == null) {
            // Takes no context here; each show call supplies its own.
            actionSheetDialog = new ActionSheetDialogImpl();
        }
        return actionSheetDialog;
    }

}
