/*
 * Takes frames queued in pendingFrames by a LatestFrameListener and feeds them to the first
 * MediaCodec AVC encoder that acceptsCodec allows, then hands each encoded packet to outputSink.
 * startEncoding installs the listener on frameSource, and stopEncoding removes it and frees any
 * frames still queued. encodeFrame depends on createCodec having run, because it uses codec and
 * the buffer arrays that createCodec sets. Each encodeFrame call applies a pending bitrate change,
 * queues at most one frame, and drains all ready output.
 */
package com.pridelix.StreamPusher.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;

import com.pridelix.StreamPusher.Encoder;
import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * H.264 encoder fed with I420 frames: the video source converts each frame to bytes for a sink
 * that is not enabled (LatestFrameListener), and the frames are encoded by Android's software AVC
 * encoder (OMX.google / c2.android). Output packets are Annex-B; codec config (SPS/PPS) goes out
 * as a packet of its own.
 */
public class VideoSwEncoder extends Encoder {

    private static final String MIME = "video/avc";

    /** frames waiting to be encoded; LatestFrameListener keeps at most two */
    final ConcurrentLinkedQueue<PacketBuffer> pendingFrames = new ConcurrentLinkedQueue<PacketBuffer>();

    /**
     * Shared with the caller. createCodec reads the size, bit rate and frame rate from it, and
     * onBitrateChange writes the new rate back into it.
     */
    protected final VideoConfig config;
    private final String tag = getClass().getSimpleName();
    private MediaCodec codec = null;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ByteBuffer[] inputBuffers = null;
    private ByteBuffer[] outputBuffers = null;
    /**
     * Set by createCodec when the codec lists no planar YUV 420 format; each frame is then
     * rearranged to NV12 before it is queued.
     */
    private boolean semiPlanar = false;
    /**
     * Reused for every conversion and grown only when a frame is larger than it, so a steady
     * stream allocates it once.
     */
    private byte[] convertBuffer = null;

    public VideoSwEncoder(VideoConfig config) {
        this.config = config;
    }

    /**
     * @return whether the encoder of the given name may be used
     */
    protected boolean acceptsCodec(String name) {
        // Only Android's own software encoders pass this check; VideoMediaCodecEncoder overrides
        // it to accept any encoder.
        return name.startsWith("OMX.google.") || name.startsWith("c2.android.");
    }

    @Override
    public boolean isAvailable() {
        return findCodec() != null;
    }

    private MediaCodecInfo findCodec() {
        // Codecs are scanned in list order. The first encoder that passes acceptsCodec and lists
        // video/avc, compared without regard to case, wins.
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder() || !acceptsCodec(info.getName())) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (MIME.equalsIgnoreCase(type)) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public synchronized void startEncoding() {
        if (frameSource != null) {
            frameSource.setSink(new LatestFrameListener(this));
        }
        super.startEncoding();
    }

    @Override
    public synchronized void stopEncoding() {
        super.stopEncoding();
        if (frameSource != null) {
            frameSource.setSink(null);
        }
        // Frames still queued once the sink is removed are each released here rather than left in
        // the queue.
        PacketBuffer frame;
        while ((frame = pendingFrames.poll()) != null) {
            frame.release();
        }
    }

    @Override
    protected void createCodec() {
        MediaCodecInfo info = findCodec();
        if (info == null) {
            throw new IllegalStateException("no H.264 encoder for " + tag);
        }
        // I420 when the codec takes it, NV12 otherwise.
        int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        // NV12 is assumed until the capability list shows planar support. For example, a codec
        // listing only COLOR_FormatYUV420SemiPlanar leaves semiPlanar true.
        semiPlanar = true;
        for (int format : info.getCapabilitiesForType(MIME).colorFormats) {
            if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                semiPlanar = false;
                break;
            }
        }
        if (semiPlanar) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        MediaFormat format = MediaFormat.createVideoFormat(MIME, config.width, config.height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        // Asks for a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            codec = MediaCodec.createByCodecName(info.getName());
        } catch (IOException e) {
            throw new IllegalStateException("cannot create " + info.getName(), e);
        }
        // The buffer arrays are fetched only after start. The output array may be replaced later
        // when the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        ALog.d(tag, "encoder " + info.getName() + " " + config.width + "x" + config.height
                + (semiPlanar ? " NV12" : " I420"));
    }

    @Override
    protected void releaseCodec() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }

    @Override
    protected void encodeFrame() {
        // A change flagged through markBitrateChanged is applied here on the encoding thread.
        // Before KitKat the flag is only cleared, and the new rate stored in config takes effect
        // only when the codec is created again.
        if (bitrateChanged) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, config.bitRate);
                codec.setParameters(params);
            }
            bitrateChanged = false;
        }

        PacketBuffer frame = pendingFrames.poll();
        if (frame != null) {
            // Waits up to 10 ms for an input buffer. If none frees up, the frame is skipped, since
            // it is released below either way.
            int index = codec.dequeueInputBuffer(10000);
            if (index >= 0) {
                int size = frame.getSize();
                // put copies size bytes into the codec's buffer, so the frame can be released
                // right after queuing.
                ByteBuffer input = inputBuffers[index];
                input.clear();
                if (semiPlanar) {
                    input.put(toNv12(frame.getData(), size), 0, size);
                } else {
                    input.put(frame.getData(), 0, size);
                }
                // The frame timestamp is the camera's, in nanoseconds.
                codec.queueInputBuffer(index, 0, size, frame.timestamp / 1000, 0);
            }
            frame.release();
        }
        // Sleeps 5 ms only when there was no frame to feed and no output came out, so an idle loop
        // does not spin.
        if (!drainOutput() && frame == null) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Passes every finished output buffer to outputSink.
     *
     * @return whether anything came out
     */
    private boolean drainOutput() {
        boolean any = false;
        while (true) {
            // A timeout of 0 polls without waiting, and the loop keeps going until the codec has
            // nothing ready.
            int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.getOutputBuffers();
                continue;
            }
            if (index < 0) {
                // INFO_TRY_AGAIN_LATER, or INFO_OUTPUT_FORMAT_CHANGED (the config also comes as a buffer)
                return any;
            }
            any = true;
            boolean codecConfig = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            boolean key = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
            // The first sync frame clears waitingForKeyFrame. Until then only codec config buffers
            // pass and other frames are dropped, so the stream starts at a decodable point.
            if (key) {
                waitingForKeyFrame = false;
            }
            if (bufferInfo.size > 0 && (codecConfig || !waitingForKeyFrame)) {
                PacketBuffer packet = PacketBuffer.obtain(bufferInfo.size);
                ByteBuffer output = outputBuffers[index];
                output.position(bufferInfo.offset);
                output.get(packet.getData(), 0, bufferInfo.size);
                packet.setSize(bufferInfo.size);
                // Config buffers are marked as key frames too, so SPS/PPS packets are flagged like
                // the start of a group.
                packet.keyFrame = (key || codecConfig) ? 1 : 0;
                // The timestamp comes from getTimestamp, not from bufferInfo.presentationTimeUs.
                packet.timestamp = getTimestamp();
                if (outputSink != null) {
                    outputSink.consume(packet);
                } else {
                    packet.release();
                }
            }
            // Every dequeued buffer goes back to the codec, whether or not it was copied out.
            codec.releaseOutputBuffer(index, false);
        }
    }

    /** I420 (Y, U, V planes) to NV12 (Y plane, interleaved UV) */
    private byte[] toNv12(byte[] i420, int size) {
        if (convertBuffer == null || convertBuffer.length < size) {
            convertBuffer = new byte[size];
        }
        // Example: at 640x480, ySize is 307200 and chromaSize is 76800. U bytes starting at 307200
        // and V bytes starting at 384000 are interleaved as U,V pairs from offset 307200.
        int ySize = config.width * config.height;
        int chromaSize = ySize / 4;
        System.arraycopy(i420, 0, convertBuffer, 0, ySize);
        for (int i = 0; i < chromaSize; i++) {
            convertBuffer[ySize + 2 * i] = i420[ySize + i];
            convertBuffer[ySize + 2 * i + 1] = i420[ySize + chromaSize + i];
        }
        return convertBuffer;
    }

    @Override
    protected void onBitrateChange(int bitrate) {
        super.onBitrateChange(bitrate);
        // Storing the rate in config means a later createCodec uses it as well.
        config.bitRate = bitrate;
        markBitrateChanged();
    }
}
