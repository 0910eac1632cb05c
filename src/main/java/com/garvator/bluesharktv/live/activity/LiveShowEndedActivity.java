/*
 * Shows the screen after a broadcast ends, with a background picture handed over as a file.
 * initData reads the user id and the picture path from the intent. It decodes the file with
 * getLoacalBitmap, sets the result as the main layout's background, and then deletes the file. The
 * two buttons lead to the main screen or to that user's space, and each closes this screen.
 */
package com.garvator.bluesharktv.live.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LiveShowEndedActivity extends BaseActivity {
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    private String mUserIdInt;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_show_ended;
    }

    @OnClick({2131624190, 2131624189})
    protected void handleClick(View v) {
        if (v.getId() == R.id.btn_main_page) {
            ActivityNavigator.openMain(null, true);
            finish();
        } else if (v.getId() == R.id.btn_personal_space) {
            ActivityNavigator.openMySpace(this.mUserIdInt);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the flag is already false while the base class's
        // creation runs.
        isSetBlack = false;
        super.onCreate(savedInstanceState);
        isMoveBack();
    }

    private void isMoveBack() {
        // When the isBack extra is true, the whole task is sent to the background right after
        // creation; a missing intent or extra leaves it in front.
        if (getIntent() != null && getIntent().getBooleanExtra("isBack", false)) {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        this.mUserIdInt = intent.getStringExtra("user_id_int");
        String bitmapPath = intent.getStringExtra("bitmap");
        if (bitmapPath != null) {
            // setBackground exists from API 16; older devices get the same drawable through the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.mMainLayout.setBackground(new BitmapDrawable(getResources(), getLoacalBitmap(bitmapPath)));
            } else {
                this.mMainLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), getLoacalBitmap(bitmapPath)));
            }
            // The file is removed after decoding, whether or not a bitmap came out of it, so it
            // does not outlive this screen.
            File file = new File(bitmapPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Opens the file at url, decodes it, and closes the stream in finally on every path. A missing
     * file logs the exception and returns null, and a file that BitmapFactory cannot decode also
     * yields null.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(in);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
