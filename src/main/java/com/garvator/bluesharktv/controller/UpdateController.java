/*
 * Downloads a new APK with a progress dialog when its view is clicked, then opens the system
 * package installer on the saved file. The file goes into the app's "download" files directory
 * under a timestamped name. Nothing starts unless the version URL is http or https. For a
 * mandatory version ("must" equal to 1) and a controller created with MAIN_ACTIVITY, finishing or
 * cancelling the download also finishes the hosting activity.
 */
package com.garvator.bluesharktv.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.entity.VersionEntity;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.io.File;

/**
 * <pre>
 *     类名称：UpdateController
 *     类描述： APK更新的控制器
 * </pre>
 */
public class UpdateController extends BaseController implements  View.OnClickListener {
    /**
     * Values for type; finishMainActivity acts only for MAIN_ACTIVITY.
     */
    public static final int MAIN_ACTIVITY = 0;
    public static final int OTHER_ACTIVITY = 1;
    private VersionEntity entity;
    ProgressBar progressBar;
    DialogBuilder.IDialogBuilder dialogBuilder;
    HttpHandler<File> downloadHandler;
    private int type ;//1 不是mainactivity  0 mainactivity
    /**
     * On success the dialog is dismissed, finishMainActivity applies, and ACTION_VIEW with the APK
     * MIME type hands the file to the installer. On failure the dialog is only dismissed.
     */
    protected RequestCallBack<File> requestCallBack = new RequestCallBack<File>() {
        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            showToast("下载完成");
            dialogBuilder.dismissDialog();
            finishMainActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(responseInfo.result),"application/vnd.android.package-archive");
            context.startActivity(intent);
        }

        @Override
        public void onFailure(HttpException e, String s) {
            showToast("下载失败");
            dialogBuilder.dismissDialog();
        }

        public void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
            // Percent in long arithmetic, e.g. 512 of 2048 bytes gives 25; a total of 0 makes this
            // division throw.
            progressBar.setProgress((int)((current*100)/total));
        }
    };
    /**
     * Cancelling stops the transfer and applies the same mandatory-update rule as a successful
     * download.
     */
    private View.OnClickListener cancleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(downloadHandler != null ) downloadHandler.cancel();
            finishMainActivity();
        }
    };

    public UpdateController(Context context, VersionEntity entity,int type) {
        super(context);
        this.entity = entity;
        this.type = type;
    }

    public void onClick(View v) {
        View progressView = View.inflate(context, R.layout.layout_upate_progress,null);
        progressBar = (ProgressBar) progressView.findViewById(R.id.update_progress);
        HttpUtils http = new HttpUtils();
        String path = FileCacheManager.getInstance().getFilesPath(context,"download");
        if(URLUtil.isHttpUrl(entity.getUrl())||URLUtil.isHttpsUrl(entity.getUrl())){
            downloadHandler = http.download(entity.getUrl(), new File(path,"lansha_"+System.currentTimeMillis()+".apk").getAbsolutePath(), true, true, requestCallBack);
            dialogBuilder = DialogFractory.createDialogStyle3(context,progressView,cancleClickListener);
        }
    }

    public void finishMainActivity(){
        // Finishes only when "must" parses to 1 and type is MAIN_ACTIVITY; a non-numeric "must"
        // makes parseInt throw. context must be an Activity for the cast.
        if(entity != null  && context !=null && Integer.parseInt(entity.getMust()) == 1 && type == MAIN_ACTIVITY){
            ((Activity)context).finish();
        }
    }
}
