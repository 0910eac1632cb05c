/*
 * Drives the hold-to-talk voice recorder and its popup. start creates a fresh file and begins
 * recording, move toggles the cancel display, finish hands the recording to the abstract
 * sendMessage, and cancel discards it. onChildViewClick maps the event codes 30000 to 30003 onto
 * these four calls. While recording, onDelayed reposts itself every 200 ms to update the elapsed
 * seconds, the progress bar and the volume icon, and it ends the recording at MAX_SECOND. The
 * popup views are bound from the host Activity's layout_record container.
 */
package com.garvator.bluesharktv.message.controller;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.message.chat.e.AudioRecorder;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;

import java.io.File;
import java.util.UUID;

public abstract class ChatRecordSoundController extends BaseController {
    /**
     * finish discards recordings shorter than MIN_SECOND; onDelayed calls finish automatically
     * once MAX_SECOND is reached.
     */
    public static final int MIN_SECOND = 1;
    public static final int MAX_SECOND = 60;
    private AudioRecorder recordSound = new AudioRecorder();
    private File recordSoundFile;
    /**
     * Also stops onDelayed from updating the volume icon while the cancel view is shown.
     */
    private boolean isCancel = false;//用于记录是否取消录音状态
    @Nullable
    @BindView(R.id.layout_record)
    RelativeLayout record_pop;
    @Nullable
    @BindView(R.id.iv_record)
    ImageView iv_record;
    @Nullable
    @BindView(R.id.tv_voice_tips)
    TextView tv_voice_tips;
    @Nullable
    @BindView(R.id.voice_record_progressbar)
    ProgressBar voice_record_progressbar;
    @Nullable
    @BindView(R.id.voice_record_time)
    TextView voice_record_time;
    @Nullable
    @BindView(R.id.iv_record_layout)
    RelativeLayout iv_record_layout;
    @Nullable
    @BindView(R.id.iv_cancel_layout)
    RelativeLayout iv_cancel_layout;


    /**
     * context must be an Activity whose layout contains layout_record. The cast and findViewById
     * run here, and the other views are bound inside that container.
     */
    public ChatRecordSoundController(Context context) {
        super(context);
        record_pop = (RelativeLayout) ((Activity) context).findViewById(R.id.layout_record);
        ButterKnife.bind(this, record_pop);
    }

    private void createFile() {
        // Each recording gets a random UUID name in the files path, and any existing file with
        // that name is removed.
        recordSoundFile = new File(FileCacheManager.getInstance().getFilesPath(context, null), UUID.randomUUID().toString() + "");
        deleteSoundFile();
    }


    public File getRecordSoundFile() {
        return recordSoundFile;
    }

    /**
     * Resets the cancel flag and the progress before showing the popup. A failure to start the
     * recorder is only logged, and onDelayed starts polling either way.
     */
    public void start() {
        isCancel = false;
        createFile();
        voice_record_progressbar.setProgress(0);
        initRecorderView();
        record_pop.setVisibility(View.VISIBLE);
        try {
            recordSound.start(recordSoundFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        onDelayed();
    }


    /**
     * Releases the recorder and deletes the file whatever isCancel holds.
     */
    public void cancel() {
        recordSound.release();
        deleteSoundFile();
        record_pop.setVisibility(View.GONE);
    }


    private void initRecorderView() {
        tv_voice_tips.setText("手指上滑，取消发送");
        tv_voice_tips.setBackgroundColor(0x00ffffff);
        iv_record_layout.setVisibility(View.VISIBLE);
        iv_cancel_layout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tv_voice_tips.getLayoutParams();
        rl.addRule(RelativeLayout.BELOW, R.id.iv_record_layout);
        tv_voice_tips.setLayoutParams(rl);

    }

    /**
     * When true, swaps the recording icon for the cancel layout and anchors the tips below it;
     * false restores the default view through initRecorderView.
     */
    public void move(boolean isCancel) {
        this.isCancel = isCancel;
        if (isCancel) {
            tv_voice_tips.setText("松开手指，取消发送");
            tv_voice_tips.setBackgroundColor(0xaaff8080);
            iv_record_layout.setVisibility(View.GONE);
            iv_cancel_layout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tv_voice_tips.getLayoutParams();
            rl.addRule(RelativeLayout.BELOW, R.id.iv_cancel_layout);
            tv_voice_tips.setLayoutParams(rl);

        } else {
            initRecorderView();
        }
    }

    public void finish() {
        try {
            // When the recorder is not running, this only hides the popup. Seconds are read before
            // release: at 0 seconds, below MIN_SECOND, the file is deleted, the existence check
            // fails and nothing is sent; at 5 seconds the path is sent with extend "5".
            if (recordSound.isRecording()) {
                long time = recordSound.getRecordSeconds();
                recordSound.release();
                if (time < MIN_SECOND) {
                    ToastUtils.showLong("");
                    deleteSoundFile();
                }
                if (recordSoundFile.exists() && recordSoundFile.length() > 0) {
                    sendMessage(ChatMsgType.Sound, recordSoundFile.getAbsolutePath(), time+"");
                }
            }
            record_pop.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Implemented by the host to deliver the recording: msgType is ChatMsgType.Sound, content is
     * the file path and extend is the length in seconds.
     */
    protected abstract void sendMessage(int msgType, String content, String extend);


    /**
     * Requires start to have created recordSoundFile.
     */
    private void deleteSoundFile() {
        if (recordSoundFile.exists()) {
            recordSoundFile.delete();
        }
    }


    private void upRecordVolume() {
        int iconID;
        // The amplitude is divided by 600 in integer math, converted to 20·log10 for ratios above
        // 1 and bucketed in steps of 6. For example, amplitude 6000 gives ratio 10, db 20, bucket
        // 3 and voice_3. Amplitudes below 1200 give ratio 0 or 1 and show voice_1, as does any
        // bucket above 5.
        int ratio = recordSound.getMaxAmplitude() / 600;
        int db = 0;// 分贝
        if (ratio > 1) {
            db = (int) (20 * Math.log10(ratio));
        }
        switch (db / 6) {
            case 0:
                iconID = R.mipmap.voice_1;
                break;
            case 1:
                iconID = R.mipmap.voice_1;
                break;
            case 2:
                iconID = R.mipmap.voice_2;
                break;
            case 3:
                iconID = R.mipmap.voice_3;
                break;
            case 4:
                iconID = R.mipmap.voice_4;
                break;
            case 5:
                iconID = R.mipmap.voice_5;
                break;
            default:
                iconID = R.mipmap.voice_1;
                break;
        }
        iv_record.setBackgroundResource(iconID);
    }


    final void onDelayed() {
        // At MAX_SECOND this finishes and does not repost. Otherwise it refreshes the display and
        // reposts on iv_record every 200 ms while the recorder reports recording, so polling ends
        // once the recorder stops.
        if (recordSound.getRecordSeconds() >= MAX_SECOND) {
            finish();
            ToastUtils.showLong("录音时间超长!");
        } else {
            if(!isCancel){
                upRecordVolume();
            }
            voice_record_time.setText(recordSound.getRecordSeconds() + "");
            voice_record_progressbar.setProgress(recordSound.getRecordSeconds());
            if (recordSound.isRecording()) {
                iv_record.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDelayed();
                    }
                }, 200);
            }
        }
    }

    public void onChildViewClick(View view, int msgType, Object data) {
        switch (msgType) {
            case 30000:
                start();
                break;
            case 30001:
                finish();
                break;
            case 30002:
                cancel();
                break;
            case 30003:
                // For 30003, data must be a Boolean; a null fails when unboxed.
                move((Boolean) data);
                break;
        }
    }


}
