/*
 * Plays voice chat messages one after another and switches the audio mode by proximity sensor.
 * startPlaying(T) stops any current message first. It then plays a local path directly, or
 * downloads an http(s) URL into the sound cache and plays the file from the xUtils callback. On
 * completion the message is stopped and the listener is asked for the next one, so playback
 * continues until onSoundNext returns null. initView must run before initListener or any playback,
 * because it creates the player and registers the sensor.
 */
package com.garvator.bluesharktv.message.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.base.controller.BaseController;
import com.garvator.bluesharktv.common.util.FileCacheManager;
import com.garvator.bluesharktv.common.util.NetworkUtils;
import com.garvator.bluesharktv.api.ErrorMessageUtil;
import com.garvator.bluesharktv.listener.OnErrorListener;
import com.garvator.bluesharktv.message.chat.e.AudioPlayer;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgExtend;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChatPlaySoundController<T extends ChatMsgExtend> extends BaseController implements SensorEventListener {
    private ChatPlaySoundControllerListener<T> onChatPlaySoundControllerListener;

    public void setOnChatPlaySoundControllerListener(ChatPlaySoundControllerListener<T> onChatPlaySoundControllerListener) {
        this.onChatPlaySoundControllerListener = onChatPlaySoundControllerListener;
    }

    /**
     * These forwarders drop events when the message or the listener is null. onSoundNext then
     * returns null, which ends auto-advance.
     */
    private void onSoundPlay(T msg) {
        if (msg != null) {
            if (onChatPlaySoundControllerListener != null) {
                onChatPlaySoundControllerListener.onSoundPlay(msg);
            }
        }
    }

    private void onSoundStop(T msg) {
        if (msg != null) {
            if (onChatPlaySoundControllerListener != null) {
                onChatPlaySoundControllerListener.onSoundStop(msg);
            }
        }
    }

    private T onSoundNext(T msg) {
        if (msg != null) {
            if (onChatPlaySoundControllerListener != null) {
                return onChatPlaySoundControllerListener.onSoundNext(msg);
            }
        }
        return null;
    }

    final void onError(Throwable msg) {
        if (onChatPlaySoundControllerListener != null) {
            onChatPlaySoundControllerListener.onError(msg);
        }
    }

    /**
     * onSoundNext returns the message to play after the given one, or null to stop the chain.
     */
    public interface ChatPlaySoundControllerListener<T> extends OnErrorListener {
        public void onSoundPlay(T msg);

        public void onSoundStop(T msg);

        public T onSoundNext(T msg);
    }

    private AudioPlayer playSound;
    /**
     * File of the current message, set directly for local paths or by the download callback.
     */
    private File nativeAmrFile;
    /**
     * Handle of the last started download, cancelled by stopPlaying.
     */
    private Callback.Cancelable cancelable;
    private T currentSoundMsg;
    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor sensor;

    public ChatPlaySoundController(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        // playSound is created here, so initListener and every playback method depend on initView
        // having run.
        playSound = new AudioPlayer();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The sensor stays registered until unRegisterSensor, which onDestroy calls; pausing does
        // not unregister it.
        registerSensor();
    }

    @Override
    public void initListener() {
        super.initListener();
        playSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The finished message is reported as stopped before nextPlaying looks up and
                // starts the following one.
                stopPlaying();
                nextPlaying();
            }
        });
        playSound.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // A player error only stops playback and sends onSoundStop; the listener's onError
                // is not called here.
                stopPlaying();
                return false;
            }
        });
    }

    public void startPlaying(T entity) {
        // Stopping the old message also cancels a pending download and sends onSoundStop for it.
        if (this.currentSoundMsg != null) {
            stopPlaying();
        }
        if (entity != null) {
            this.currentSoundMsg = entity;
            if (entity.getContent().indexOf("http://") != 0 && entity.getContent().indexOf("https://") != 0) {//非网络文件
                nativeAmrFile = new File(currentSoundMsg.getContent());
                startPlaying();
            } else {
                startDownload();
            }
        }
    }

    public void setNativeAmrFile(File file) {
        this.nativeAmrFile = file;
    }

    final void nextPlaying() {
        T msg = onSoundNext(currentSoundMsg);
        if (msg != null) {
            startPlaying(msg);
        }
    }


    /**
     * Plays the saved file on success and reports failures to the listener; cancellation and
     * finish need no action.
     */
    private Callback.CommonCallback<File> requestCallBack  = new Callback.CommonCallback<File>() {
        @Override
        public void onSuccess(File result) {
            setNativeAmrFile(result);
            startPlaying();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ChatPlaySoundController.this.onError(ex);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };


    /**
     * When offline, reports error code 1002 to the listener and returns false, so startDownload
     * issues no request.
     */
    protected boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(BlueSharkApplication.getInstance())) {
            ErrorMessageUtil errorMessageUtil = new ErrorMessageUtil(1002, "Network is not available!");
            onError(errorMessageUtil);
            return false;
        }
        return true;
    }

    final void startPlaying() {
        // onSoundPlay is sent before playback. If AudioPlayer.play returns false, the message is
        // stopped at once, so the listener sees a play followed by a stop.
        onSoundPlay(currentSoundMsg);
        if (!playSound.play(nativeAmrFile.getAbsolutePath())) {
            stopPlaying();
        }
    }

    public void stopPlaying() {
        if (cancelable != null) {
            cancelable.cancel();
        }
        onSoundStop(currentSoundMsg);
        playSound.stop();
    }


    private void startDownload() {
        if (checkNetwork()) {
            RequestParams params = new RequestParams(currentSoundMsg.getContent());
            params.setSaveFilePath(getFilePath(currentSoundMsg.getContent()));
            cancelable = x.http().get(params, requestCallBack);
        }
    }

    private String getFilePath(String url) {
        String savePath = FileCacheManager.getInstance().getCachePath(context, "sound");
        // Downloads are cached under the "sound" cache path and named by the URL's hashCode, so
        // the same URL maps to the same file name.
        return savePath + "/" + url.hashCode();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    private float currentdis;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[0] is the proximity distance. A reading equal to the sensor's maximum range
        // selects MODE_NORMAL, and any other reading selects MODE_IN_CALL.
        currentdis = sensorEvent.values[0];
        if (currentdis == sensor.getMaximumRange()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }


    public void registerSensor() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensor() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onDestroy() {
        unRegisterSensor();
        stopPlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
