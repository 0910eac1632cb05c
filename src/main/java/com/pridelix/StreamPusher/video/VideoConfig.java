/*
 * Holds the capture and encoding settings read by VideoSource and its tasks. The no-argument
 * constructor keeps the field defaults. The other derives height and the bitrate range from the
 * resolution and width from the screen's aspect ratio, and copies frame rate, bitrate, camera and
 * focus options from the stream config.
 */
package com.pridelix.StreamPusher.video;

import android.content.Context;
import android.util.DisplayMetrics;

import com.pridelix.StreamPusher.config.StreamConfig;
import com.pridelix.StreamPusher.sdk.SPManager;

public final class VideoConfig {
    public byte[] dataBuffer;
    public byte[] dataBufferAux;
    /** 采集分辨率, 参见:{@link SPManager.VideoResolution} */
    public SPManager.VideoResolution resolution = SPManager.VideoResolution.VIDEO_RESOLUTION_540P;
    public int cropX = 0;
    public int cropY = 0;
    /** 视频宽 */
    public int width = 0;
    /** 视频高 */
    public int height = 0;
    /** 帧率 */
    public int frameRate = 15;
    /** 码率, 单位bps */
    public int bitRate = 1024*1024;
    /** 画面旋转角度 */
    public int rotation = 90;
    /** 摄像头: 1-前置, 0-后置 */
    public int cameraId = 0;
    /** 自适应码率开关 */
    public boolean autoBitrate = false;
    /** 是否手动对焦 */
    public boolean manualFocus;
    /** 最小码率 */
    public int minBitrate;
    /** 最大码率 */
    public int maxBitrate;

    public VideoConfig() {}

    public VideoConfig(Context ctx, StreamConfig cfg) {
        // Height comes from the resolution enum. The switch copies that resolution's bitrate
        // range, and any other value leaves minBitrate and maxBitrate at 0.
        this.height = cfg.videoResolution.getResolutionValue();
        switch (cfg.videoResolution) {
            case VIDEO_RESOLUTION_360P:
                minBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_360P.getMinBitrate();
                maxBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_360P.getMaxBitrate();
                break;
            case VIDEO_RESOLUTION_480P:
                minBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_480P.getMinBitrate();
                maxBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_480P.getMaxBitrate();
                break;
            case VIDEO_RESOLUTION_540P:
                minBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_540P.getMinBitrate();
                maxBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_540P.getMaxBitrate();
                break;
            case VIDEO_RESOLUTION_720P:
                minBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_720P.getMinBitrate();
                maxBitrate = SPManager.VideoResolution.VIDEO_RESOLUTION_720P.getMaxBitrate();
                break;
            default:
                break;
        }
        // Without a Context, width stays 0, which gives VideoSource zero plane sizes.
        this.width = 0;
        if (ctx != null) {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            // 宽度按屏幕长短边比例计算
            if (dm.heightPixels > dm.widthPixels) {
                // Example: height 540 on a 1080x2340 portrait screen gives 540*2340/1080 = 1170,
                // which the alignment below turns into 1168. Multiplying before dividing keeps
                // truncation to a single step.
                this.width = this.height * dm.heightPixels / dm.widthPixels;
            } else {
                this.width = this.height * dm.widthPixels / dm.heightPixels;
            }
            this.width = (this.width>>3)<<3; // 对齐到8的倍数
        }

        this.frameRate = cfg.frameRate;
        this.bitRate = cfg.bitRate;
        // Rotation is reset to 0 here, instead of the field default of 90.
        this.rotation = 0;
        this.cameraId = cfg.cameraId;
        this.manualFocus = cfg.videoManualFocus;
        this.autoBitrate = cfg.videoAutoBitrate;
    }

}
