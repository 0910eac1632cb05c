/*
 * Encodes texture frames to H.264 with a MediaCodec that takes its input from a Surface.
 * startEncoding attaches an EncodedFrameForwarder to the frame source, so packets collect in
 * frameQueue. Each encodeFrame call takes one packet, draws its texture into the codec's input
 * surface through EGL, and returns the frame to FramePool. It then drains the codec's output into
 * a new packet and passes that to outputSink once SPS, PPS or an IDR frame has been seen.
 * createCodec builds the codec, EGL core and input surface, and releaseCodec tears them down, both
 * under the same lock.
 */
package com.pridelix.StreamPusher.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.pridelix.StreamPusher.Encoder;
import com.pridelix.StreamPusher.StreamController.DataSink;
import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.webrtc.EglAttributes;
import com.pridelix.StreamPusher.webrtc.EglCore;
import com.pridelix.StreamPusher.webrtc.FramePool;
import com.pridelix.StreamPusher.webrtc.RenderHelper;
import com.pridelix.StreamPusher.webrtc.TextureFrame;
import com.pridelix.StreamPusher.webrtc.TextureHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class VideoSurfaceEncoder extends Encoder {

    private static final String TAG = "VideoSurfaceEncoder";

    private EglCore eglCore;
    private TextureHelper textureHelper;

    private VideoConfig config;
    private MediaCodec codec = null;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ByteBuffer[] outputBuffers = null;
    /**
     * Guards creating and tearing down the codec and its GL objects; encodeFrame does not take it.
     */
    private Object lock = new Object();
    private SPSurfaceView surfaceView = null;
    private Surface inputSurface;
    private FrameDrawer frameDrawer = null;

    /**
     * Holds PacketBuffers whose payload is a TextureFrame. The forwarder offers to it, and
     * encodeFrame and stopEncoding take from it.
     */
    protected ConcurrentLinkedQueue frameQueue = null;

    public VideoSurfaceEncoder(VideoConfig config, SPSurfaceView surfaceView) {
        this.config = config;
        this.surfaceView = surfaceView;
        this.frameQueue = new ConcurrentLinkedQueue();
    }

    @Override
    public synchronized boolean isAvailable() {
        // Availability is judged by asking a VideoMediaCodecEncoder built from the same config; no
        // codec is created here.
        return new VideoMediaCodecEncoder(config).isAvailable();
    }

    @Override
    public synchronized void startEncoding() {
        ALog.d(TAG, "start ...");
        // The forwarder is attached only when a frame source is set; without one, frameQueue stays
        // empty and encodeFrame just sleeps.
        DataSink fowarder = new EncodedFrameForwarder(this);
        if (frameSource != null) {
            fowarder.enabled = true;
            frameSource.setSink(fowarder);
        }
        super.startEncoding();
    }

    @Override
    public synchronized void stopEncoding() {
        super.stopEncoding();
        if (frameSource != null) {
            // The sink is detached before the queue is drained, so the forwarder adds no new
            // packets during the drain.
            frameSource.setSink((DataSink) null);
        }
        // Each leftover frame goes back to FramePool and its packet is released, so nothing queued
        // is left held.
        Iterator iterator = this.frameQueue.iterator();
        while (iterator.hasNext()) {
            PacketBuffer packet = (PacketBuffer) iterator.next();
            iterator.remove();
            FramePool.SHARED.release((TextureFrame) packet.payload);
            packet.release();
        }
    }

    @Override
    protected void createCodec() {
        ALog.d(TAG, "createCodec ...");
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", config.width, config.height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        // COLOR_FormatSurface makes the codec read frames from createInputSurface instead of input
        // buffers. KEY_I_FRAME_INTERVAL 1 asks for a key frame every second.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        synchronized (lock) {
            if (codec == null) {
                try {
                    codec = MediaCodec.createEncoderByType("video/avc");
                } catch (Exception e) {
                    ALog.e(TAG, "MediaCodec.createEncoderByType Exception ", e);
                    PushEvent event = ConfigEventFactory.create(3343);
                    event.message = "create video encoder exception";
                    event.report();
                    // Returns with codec still null after reporting the event, so a later
                    // createCodec call tries again.
                    return;
                }

                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                eglCore = new EglCore(surfaceView.getEglContext(), EglAttributes.ENCODER_CONFIG);
                // MediaCodec requires createInputSurface after configure and before start. The EGL
                // window surface is then made on that input surface.
                inputSurface = codec.createInputSurface();
                eglCore.createSurface(inputSurface);
                textureHelper = new TextureHelper();

                codec.start();
                codec.getInputBuffers();
                // This array is cached and refreshed when dequeueOutputBuffer reports
                // INFO_OUTPUT_BUFFERS_CHANGED.
                outputBuffers = codec.getOutputBuffers();
            }
        }
    }

    @Override
    protected void releaseCodec() {
        ALog.d(TAG, "releaseCodec ...");

        synchronized (lock) {
            // Each object is nulled after release, so a repeated call skips it and createCodec can
            // rebuild from scratch.
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }

            if (frameDrawer != null) {
                frameDrawer.release();
                frameDrawer = null;
            }

            if (textureHelper != null) {
                textureHelper.release();
                textureHelper = null;
            }

            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }

            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
        }
    }

    @Override
    protected void encodeFrame() {

        // A rate set by onBitrateChange is applied here, on the encoding path. Below API 19 it is
        // only logged, and the flag is still cleared, so it is not retried.
        if (bitrateChanged) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, config.bitRate);
                codec.setParameters(params);
            } else {
                ALog.i(TAG, "Ignore adjust video bitrate,This functionality is only available on Android API 19+");
            }
            bitrateChanged = false;
        }

        PacketBuffer packet = (PacketBuffer) frameQueue.poll();
        // On an empty queue the loop waits 1 ms and returns instead of spinning; an interrupt is
        // ignored.
        if (packet == null) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            return;
        }

        TextureFrame frame = (TextureFrame) packet.payload;
        // The encoder's EGL surface must be current before any GL call. frameDrawer is created
        // lazily here, so its setup runs with this context current.
        eglCore.makeCurrent();
        if (frameDrawer == null) {
            frameDrawer = new FrameDrawer(config);
            frameDrawer.init();
        }

        frameDrawer.setViewport(config.width, config.height, config.width, config.height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        final float[] matrix;
        // Combines the frame's texture transform with its rotation before drawing.
        matrix = RenderHelper.rotateMatrix(frame.transformMatrix, frame.rotation);
        frameDrawer.drawTexture(frame.textureId, matrix);
        // Swapping buffers hands the drawn frame to the codec through its input surface.
        eglCore.swapBuffers();

        // The texture has been drawn, so the frame and its packet are given back right away.
        FramePool.SHARED.release(frame);
        packet.release();

        // Sized at width*height bytes; for example, 1280x720 gives 921600. All output drained
        // below is copied into this one packet.
        PacketBuffer result = PacketBuffer.obtain(config.width * config.height);
        byte[] buffer = result.getData();
        // The first dequeue waits up to 10 ms for output, as this thread is the one that feeds the
        // encoder. Later ones use timeout 0 and append whatever else is ready into the same packet.
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);

        int len = 0;
        // Each ready buffer's bytes, from offset for size bytes, are appended at len. For example,
        // outputs of 30 and 5000 bytes give len 5030.
        while (outputBufferIndex >= 0) {
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            ((Buffer) outputBuffer).position(bufferInfo.offset);
            outputBuffer.get(buffer, len, bufferInfo.size);
            len += bufferInfo.size;
            codec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        }
        // The loop ends on a negative code. A buffer change refreshes the cached array, and a
        // format change is only logged.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            outputBuffers = codec.getOutputBuffers();
        } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat mediaFormat = codec.getOutputFormat();
            ALog.e(TAG, mediaFormat.toString());
        }
        result.setSize(len);

        // Nothing was drained for this frame, so nothing is passed on.
        if (len == 0) {
            ALog.e(TAG, "drop frame");
            return;
        }

        int startCodeLen = 0;
        // search '00 00 00 01'
        if (buffer[0] == 0x00 && buffer[1] == 0x00 && buffer[2] == 0x00 && buffer[3] == 0x01) {
            startCodeLen = 4;
        } else {
            ALog.e(TAG, "NAL units are not preceeded by 0x00000001");
            PushEvent event = ConfigEventFactory.create(3345);
            event.message = "Video encoding failed";
            event.report();
            return;
        }
        // In H.264, the low 5 bits of the NAL header give its type: 7 is SPS, 8 is PPS, and 5 is
        // an IDR slice.
        byte spsOrPpsOrIframe = (byte) (buffer[startCodeLen] & 0x1F);
        // Packets that begin with SPS or PPS carry the codec config, the first one followed by the
        // IDR frame. They are forwarded, so the sink can build the decoder configuration.
        if ((spsOrPpsOrIframe == 7) || (spsOrPpsOrIframe == 8)) {
            ALog.d(TAG, "SPS or PPS present in the stream.");
            waitingForKeyFrame = false;
        } else if (spsOrPpsOrIframe == 5) {
            waitingForKeyFrame = false;
        }

        // Until one of those types has appeared, packets are discarded, so the sink's first packet
        // is config or key-frame data.
        if (waitingForKeyFrame) {
            ALog.d(TAG, "waiting key frame");
            return;
        }

        result.keyFrame = (spsOrPpsOrIframe == 5 || spsOrPpsOrIframe == 7 || spsOrPpsOrIframe == 8 ? 1 : 0);
        // The timestamp comes from getTimestamp when output is ready, not from the frame's own
        // timestamp.
        result.timestamp = getTimestamp();
        if (null != outputSink) {
            outputSink.consume(result);
        }
    }

    @Override
    protected void onBitrateChange(int bitrate) {
        super.onBitrateChange(bitrate);
        // Only the new rate is stored and flagged here; the codec gets it on the next encodeFrame
        // call.
        config.bitRate = bitrate;
        markBitrateChanged();
    }
}
