/*
 * Records 16-bit mono PCM from the microphone, collects it into 2048-byte frames, encodes each
 * full frame to AAC with a MediaCodec encoder, and hands each AAC packet to the outputSink
 * inherited from Encoder. start opens the recorder and codec, starts an AudioLoop that is fed the
 * raw PCM, then calls Encoder's start; stop reverses this. The encodeFrame override does one read
 * per call and keeps partial frames across calls in fillOffset. Failures are reported as
 * PushEvents 3371, 3372 or 3343, and EventHandler detaches the audio encoder on 3371/3372.
 */
package com.pridelix.StreamPusher.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.support.v4.content.PermissionChecker;

import com.pridelix.StreamPusher.Encoder;
import com.pridelix.StreamPusher.StreamManager;
import com.pridelix.StreamPusher.buffer.PacketBuffer;
import com.pridelix.StreamPusher.event.ConfigEventFactory;
import com.pridelix.StreamPusher.event.PushEvent;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Encode audio by MediaCodec if it's supported
 */
public final class AudioHwEncoder extends Encoder {
    /**
     * audio recorder
     */
    private AudioRecord audioRecord = null;
    /**
     * data encoder
     */
    private MediaCodec codec = null;
    /**
     * the sink stream
     */
    private AudioLoop sink = null;

    /**
     * save encoder out buffer info
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Supplies the sample rate, bit rate and channel count for both the recorder and the codec.
     */
    private AudioConfig config = null;
    /**
     * buffer fill offset
     */
    private int fillOffset = 0;
    /**
     * buffer size
     */
    private int frameSize = 0;
    /**
     * MediaCodec input buffers
     */
    private ByteBuffer[] inputBuffers = null;
    /**
     * MediaCodec output buffers
     */
    private ByteBuffer[] outputBuffers = null;
    /**
     * read data buffer
     */
    private byte[] frameBuffer = null;
    /**
     * dump file opened on start, never written to
     */
    private RandomAccessFile dumpFile = null;

    /**
     * Guards the creation and release of audioRecord and codec, so a probe, a start and a stop
     * cannot build or tear them down at the same time.
     */
    private final Object lock = new Object();

    /**
     * create a AudioHwEncoder object
     *
     * @param config audio param
     */
    public AudioHwEncoder(AudioConfig config) {
        this.config = config;
    }

    //创建录音器和音频编码器
    private void openEncoder() {
        //判断权限
        if (PermissionChecker.checkCallingOrSelfPermission(StreamManager.appContext, Manifest.permission
                .RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, 3371 is posted and the method returns with audioRecord
            // null, so encodeFrame reads nothing.
            ALog.e("AudioHwEncoder", "Without permission to open mic !");
            PushEvent event = ConfigEventFactory.create(3371);
            event.message = "Without permission to open mic !";
            event.post();
            return;
        }

        //初始化
        ALog.d("AudioHwEncoder", "sample_rate: " + config.sampleRate);
        // The platform minimum buffer is doubled; this size is used for the recorder and for the
        // interval below.
        int minBufSize = (AudioRecord.getMinBufferSize(config.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)) << 1;
        //buffer长度
        frameSize = 2048;
        // Example: with a bit rate of 64000 and a doubled buffer of 7104 bytes, 64000/7104 is
        // about 9.01, which rounds to 9, giving an interval of 1000/9, about 111.1.
        interval = 1000.0 / Math.round(config.bitRate * 1.0 / minBufSize);
        ALog.d("AudioHwEncoder", "audio interval: " + interval + ", round: " + config.bitRate * 1.0 / minBufSize);
        frameBuffer = new byte[frameSize];
        synchronized (lock) {
            // Creation happens only when neither object exists, so a repeated call does not open a
            // second recorder or codec.
            if (audioRecord == null && codec == null) {
                //创建audio recorder
                try {
                    audioRecord = new AudioRecord(audioSource.getSourceId(), config.sampleRate, AudioFormat
                            .CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufSize);
                    // A recorder that fails to initialize is released and nulled after 3372 is
                    // posted, so no half-built recorder is kept.
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        PushEvent event = ConfigEventFactory.create(3372);
                        event.message = "Mic authority failed";
                        event.post();
                        audioRecord.release();
                        audioRecord = null;

                        return;
                    }
                } catch (Exception e) {
                    ALog.e("AudioHwEncoder", "Exception: ", e);
                    PushEvent event = ConfigEventFactory.create(3372);
                    event.message = "Mic launch failed";
                    // A constructor exception sends 3372 after a 5-second delay instead of posting
                    // it at once.
                    event.delay(5 * 1000).dispatch();
                    return;
                }

                // Recording starts before the codec exists. If codec creation fails,
                // releaseEncoder stops and releases this recorder; it re-enters the same lock,
                // which Java monitors allow.
                audioRecord.startRecording();

                //创建编码器
                MediaFormat format = new MediaFormat();
                format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
                format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.channelCount);
                format.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.sampleRate);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // The maximum input size equals frameSize, so each 2048-byte frame fits in a
                // single input buffer.
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, frameSize);

                try {
                    codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                } catch (Exception e) {
                    ALog.e("AudioHwEncoder", "MediaCodec.createEncoderByType Exception ", e);
                    releaseEncoder();
                    PushEvent event = ConfigEventFactory.create(3343);
                    event.message = "create audio encoder exception";
                    event.post();
                    return;
                }
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();

                // The buffer arrays are indexed by the codec's buffer indices in encodeFrame.
                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
            }
        }
    }

    private void releaseEncoder() {
        synchronized (lock) {
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
                audioRecord = null;
            }
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        }
    }

    @Override
    //探测编码器
    public final boolean isAvailable() {
        // The probe only fails when an exception escapes openEncoder. Failures that openEncoder
        // reports by posting an event and returning still yield true.
        ALog.d("AudioHwEncoder", "probe ...");

        //判断手机是否支持MediaCodec
        try {
            // Looking up the class by name detects platforms that have no MediaCodec at all before
            // any codec call is made.
            Class.forName("android.media.MediaCodec");
        } catch (ClassNotFoundException e) {
            ALog.i("AudioHwEncoder", "Phone does not support the MediaCodec API");
            return false;
        }

        try {
            openEncoder();
            releaseEncoder();
            return true;
        } catch (Exception e) {
            ALog.e("AudioHwEncoder", "Exception ", e);
            releaseEncoder();
            return false;
        }
    }

    @Override
    public final void start() {
        ALog.d("AudioHwEncoder", "start ...");

        try {
            File file = new File(Environment.getExternalStorageDirectory(), "test.aac");
            ALog.d("AudioHwEncoder", "to open file " + file.getPath());
            // A failure to open the file is only logged, and start continues without it.
            dumpFile = new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            ALog.e("AudioHwEncoder", "open file exception ", e);
        }

        openEncoder();
        // The AudioLoop receives each raw PCM read from encodeFrame and is stopped and dropped in
        // stop.
        sink = AudioLoop.create(config);

        if (config != null) {
            sink.start();
        }

        // Encoder's start runs last, after the recorder, codec and sink are ready.
        super.start();
    }

    @Override
    public final void stop() {
        // Encoder's stop runs first, before the sink and the codec are released.
        super.stop();
        if (sink != null) {
            sink.stop();
            sink = null;
        }
        releaseEncoder();

        try {
            if (dumpFile != null) {
                dumpFile.close();
            }
            dumpFile = null;
        } catch (Exception e) {

        }

    }

    @Override
    protected final void encodeFrame() {
        if (audioRecord != null) {
            // Reads at most the bytes still missing from the current frame, starting at
            // fillOffset, so partial reads build up across calls.
            int ret = audioRecord.read(frameBuffer, fillOffset, frameSize - fillOffset);  //按字节读音频数据

            // A negative result is an AudioRecord error code. 3372 is dispatched after 5 seconds
            // and the thread sleeps 10 ms before returning, without advancing the offset.
            if (ret < 0) {
                ALog.e("AudioHwEncoder", "An error occured with the AudioRecord API !");
                PushEvent event = ConfigEventFactory.create(3372);
                event.message = "Mic launch failed";
                event.delay(5 * 1000).dispatch();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e1) {
                }
                return;
            }

            // A zero-byte read only schedules 3371 after 20 seconds; processing continues with
            // nothing added.
            if (ret == 0) {
                PushEvent event = ConfigEventFactory.create(3371);
                event.message = "Mic may be using by other app";
                event.delay(20 * 1000).dispatch();
            }

            if (sink != null) {
                // Raw PCM goes to the sink at the same offset before any encoding, whether or not
                // the frame is complete.
                sink.write(frameBuffer, fillOffset, ret);
            }

            fillOffset += ret;
            // Example: reads of 1500 and then 548 bytes bring fillOffset to 2048, which resets it
            // to 0 and encodes the frame.
            if (fillOffset >= frameSize) {
                fillOffset = 0;
                // The buffer is zeroed before it is copied to the codec, so with clearBuffer set
                // the codec encodes silence.
                if (clearBuffer) {
                    Arrays.fill(frameBuffer, (byte) 0);
                }

                //编码音频
                int inputBufferIndex = codec.dequeueInputBuffer(-1);
                // The dequeue above uses a timeout of -1 and blocks until an input buffer is free;
                // the buffer is cleared, then filled with the full frame.
                if (inputBufferIndex >= 0) {
                    inputBuffers[inputBufferIndex].clear();
                    inputBuffers[inputBufferIndex].put(frameBuffer, 0, frameSize);
                    // The codec timestamp is in microseconds from nanoTime. The packet timestamp
                    // comes separately from getTimestamp().
                    codec.queueInputBuffer(inputBufferIndex, 0, frameSize, System.nanoTime() / 1000, 0);
                }
                // One AAC frame a packet: the codec config output is left out (the pusher sends
                // its own audio header), and frames still in the codec go out with the next input.
                PacketBuffer packet = PacketBuffer.obtain(frameSize);
                // Encoded output is copied straight into the packet's array, which holds frameSize
                // bytes.
                byte[] data = packet.getData();
                int length = 0;
                // The first output dequeue blocks until the codec produces something.
                int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, -1);
                while (outputBufferIndex >= 0) {
                    ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.get(data, length, bufferInfo.size);
                        length += bufferInfo.size;
                    }
                    codec.releaseOutputBuffer(outputBufferIndex, false);
                    // While nothing has been copied, for example after a config-only buffer, the
                    // next buffer is polled without waiting. Once data is copied, TRY_AGAIN_LATER
                    // ends the loop, so a packet holds at most one data buffer.
                    outputBufferIndex = length == 0 ? codec.dequeueOutputBuffer(bufferInfo, 0) : MediaCodec.INFO_TRY_AGAIN_LATER;
                }


                // Buffer and format changes are noticed only when the loop ended on those codes. A
                // new buffer array is fetched; a format change is only logged.
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    ALog.e("AudioHwEncoder", codec.getOutputFormat().toString());
                }

                //build packet buffer
                packet.setSize(length);
                // A packet with no data is logged as a dropped frame and is never passed on.
                if (length == 0) {
                    ALog.e("AudioHwEncoder", "drop frame");
                } else {
                    // Audio packets are tagged with type 10 and stamped from Encoder's
                    // getTimestamp, not from the codec's presentation time.
                    packet.type = 10;
                    packet.timestamp = getTimestamp();
                    if (outputSink != null) {
                        outputSink.consume(packet);
                    }
                }
            }
        }
    }
}
