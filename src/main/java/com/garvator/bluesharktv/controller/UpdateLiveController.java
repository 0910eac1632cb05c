/*
 * Downloads an APK from the entity's address when its view is clicked, shows progress in a dialog
 * and opens the system package installer on the saved file. The file is stored in the app's
 * "download" files directory under a timestamped name, and nothing starts unless the address is
 * http or https. Unlike UpdateController, neither success nor cancel finishes the hosting
 * activity.
 */
package com.garvator.bluesharktv.controller;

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
import com.garvator.bluesharktv.entity.VersionLiveEntity;
import com.garvator.bluesharktv.view.dialog.DialogBuilder;
import com.garvator.bluesharktv.view.dialog.DialogFractory;

import java.io.File;

/**
 * 主播端专属更新的Controller
 */
public class UpdateLiveController extends BaseController implements  View.OnClickListener {
    private VersionLiveEntity entity;
    ProgressBar progressBar;
    DialogBuilder.IDialogBuilder dialogBuilder;
    HttpHandler<File> downloadHandler;

    /**
     * Success dismisses the dialog and launches the installer through ACTION_VIEW with the APK
     * MIME type; failure just dismisses it.
     */
    protected RequestCallBack<File> requestCallBack = new RequestCallBack<File>() {
        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            showToast("下载完成");
            dialogBuilder.dismissDialog();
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
            // Percent from byte counts, e.g. 300 of 1200 gives 25; a total of 0 makes this
            // division throw.
            progressBar.setProgress((int)((current*100)/total));
        }
    };
    /**
     * Cancels only the HTTP transfer; downloadHandler is null until a valid address has been
     * clicked.
     */
    private View.OnClickListener cancleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(downloadHandler != null ) downloadHandler.cancel();
        }
    };

    public UpdateLiveController(Context context, VersionLiveEntity entity) {
        super(context);
        this.entity = entity;
    }

    public void onClick(View v) {
        View progressView = View.inflate(context, R.layout.layout_upate_progress,null);
        progressBar = (ProgressBar) progressView.findViewById(R.id.update_progress);
        HttpUtils http = new HttpUtils();
        String path = FileCacheManager.getInstance().getFilesPath(context,"download");
        if(URLUtil.isHttpUrl(entity.getAddress())||URLUtil.isHttpsUrl(entity.getAddress())){
            // The timestamp in the name keeps each download from overwriting an earlier file.
            downloadHandler = http.download(entity.getAddress(), new File(path,"lansha_"+System.currentTimeMillis()+".apk").getAbsolutePath(), true, true, requestCallBack);
            dialogBuilder = DialogFractory.createDialogStyle3(context,progressView,cancleClickListener);
        }
    }
}
