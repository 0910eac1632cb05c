/*
 * Records 16-bit mono PCM from the microphone and encodes it with a native encoder reached through
 * JNI. The native encoder is identified by the handle that initAudio returns. The frame size comes
 * from the encoder's required input size, and each full frame becomes one packet for Encoder's
 * outputSink. The raw PCM is also written to an AudioLoop. Lifecycle and error events (3371, 3372)
 * follow the same pattern as the MediaCodec path; the lock guards the recorder and the handle.
 */
package com.pridelix.StreamPusher.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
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
import java.util.Arrays;

/**
 * the audio encoder by native encode methods
 */
public class AudioSwEncoder extends Encoder {
    /**
     * the recorder handle
     */
    private AudioRecord audioRecord = null;

    /**
     * Supplies the sample rate, channel count and bit rate to both the native encoder and the
     * recorder.
     */
    private AudioConfig config = null;
    /**
     * the sink stream
     */
    private AudioLoop sink = null;
    /**
     * current buffer offset
     */
    private int fillOffset = 0;
    /**
     * read buffer size for once
     */
    private int frameSize = 0;
    /**
     * native encoder handle
     */
    private long handle = 0;
    /**
     * read data buffer
     */
    private byte[] buffer = null;
    /**
     * dump file opened on start, never written to
     */
    private RandomAccessFile dumpFile = null;

    /**
     * Serializes openRecorder and closeRecorder, so the recorder and native handle are created or
     * released by one caller at a time.
     */
    private final Object lock = new Object();

    /**
     * create a AudioSwEncoder object
     *
     * @param config audio param
     */
    public AudioSwEncoder(AudioConfig config) {
        this.config = config;
    }

    private void openRecorder() {
        synchronized (lock) {
            // Setup runs only when both the recorder and handle are absent; a handle of 0 means no
            // native encoder.
            if (audioRecord == null && handle == 0) {
                // The permission check comes before native initialization, so a refusal leaves the
                // handle at 0 and posts 3371.
                if (PermissionChecker.checkCallingOrSelfPermission(StreamManager.appContext, Manifest.permission
                        .RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ALog.e("AudioSwEncoder", "Without permission to open mic !");
                    PushEvent event = ConfigEventFactory.create(3371);
                    event.message = "Without permission to open mic !";
                    event.post();
                    return;
                }
                int minBufSize = (AudioRecord.getMinBufferSize(config.sampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)) << 1;
                // The handle comes from initAudio and is passed to every later native call until
                // uninitAudio is called in closeRecorder.
                handle = initAudio(config.sampleRate, config.channelCount, config.bitRate);
                int inputSize = getInputSize(handle);
                ALog.d("AudioSwEncoder", "mHandle:" + handle + ", minBufSize:" + minBufSize + ", inputSize:" + inputSize);

                // The frame size is whatever the encoder asks for per call, so each full buffer
                // matches exactly one encodeAudio call.
                frameSize = inputSize;
                // Example: with a bit rate of 64000 and a doubled buffer of 8000 bytes, the ratio
                // is 8, so the interval is 1000/8, or 125.
                interval = 1000.0 / Math.round(config.bitRate * 1.0 / minBufSize);
                ALog.d("AudioSwEncoder", "audio interval: " + interval + ", round: " + config.bitRate * 1.0 / minBufSize);
                buffer = new byte[frameSize];
                try {
                    ALog.d("AudioSwEncoder", "sample_rate: " + config.sampleRate);
                    audioRecord = new AudioRecord(audioSource.getSourceId(), config.sampleRate, AudioFormat
                            .CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufSize);
                    // An uninitialized recorder is released and nulled, so encodeFrame skips reading.
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        // The native handle stays open here, so later openRecorder calls skip
                        // setup until closeRecorder releases it.
                        audioRecord.release();
                        audioRecord = null;
                        PushEvent event = ConfigEventFactory.create(3371);
                        event.message = "Mic authority error";
                        event.post();
                        return;
                    }
                } catch (Exception e) {
                    ALog.e("AudioSwEncoder", "Exception: ", e);
                    PushEvent event = ConfigEventFactory.create(3372);
                    event.message = "Mic launch failed";
                    // An exception in the constructor sends 3372 after a 5-second delay, the same
                    // as a read error.
                    event.delay(5 * 1000).dispatch();
                    return;
                }
                audioRecord.startRecording();
            }
        }

    }

    private void closeRecorder() {
        synchronized (lock) {
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
                audioRecord = null;
            }
            if (handle != 0) {
                // The native encoder is released and the handle reset to 0, so the next
                // openRecorder initializes a fresh one.
                uninitAudio(handle);
                handle = 0;
            }
        }
    }

    @Override
    public final boolean isAvailable() {
        try {
            // Returns false only when openRecorder or closeRecorder throws. Failures reported
            // through events still return true.
            openRecorder();
            closeRecorder();
            return true;
        } catch (Exception e) {
            ALog.e("AudioSwEncoder", "Exception ", e);
            return false;
        }
    }

    @Override
    public final void start() {
        ALog.d("AudioSwEncoder", "start ...");

        try {
            File file = new File(Environment.getExternalStorageDirectory(), "test.aac");
            ALog.d("AudioSwEncoder", "to open file " + file.getPath());
            dumpFile = new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            ALog.e("AudioSwEncoder", "open file exception ", e);
        }

        // The recorder and native encoder are opened before the AudioLoop and before Encoder's
        // start, so frames can be read as soon as encoding begins.
        openRecorder();
        sink = AudioLoop.create(config);

        if (config != null) {
            sink.start();
        }

        super.start();

    }

    @Override
    public final void stop() {
        // Encoder's stop runs first, then the sink is stopped, then the recorder and native
        // encoder are released.
        super.stop();
        if (sink != null) {
            sink.stop();
            sink = null;
        }

        closeRecorder();

        try {
            if (dumpFile != null) {
                dumpFile.close();
            }
            dumpFile = null;
        } catch (Exception e) {

        }

    }

    /**
     * Native methods. hd is the handle returned by initAudio, and encodeAudio's return value is
     * used as the byte count of the output.
     */
    public native long initAudio(int sample_rate, int channel, int bitrate);

    public native int getInputSize(long hd);

    public native int encodeAudio(long hd, byte[] in, int inputSize, byte[] out);

    public native void uninitAudio(long hd);

    @Override
    protected final void encodeFrame() {
        if (audioRecord != null) {
            // Fills only the bytes still missing from the current frame, starting at fillOffset,
            // so a frame may take several reads.
            int ret = audioRecord.read(buffer, fillOffset, frameSize - fillOffset);
            // A negative result is an error code. 3372 is dispatched after 5 seconds and the
            // thread sleeps 10 ms, leaving the offset unchanged.
            if (ret < 0) {
                ALog.e("AudioSwEncoder", "An error occured with the AudioRecord API !");
                PushEvent event = ConfigEventFactory.create(3372);
                event.message = "Mic launch failed";
                event.delay(5 * 1000).dispatch();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e1) {
                }
                return;
            }

            // Zero bytes schedules 3371 after 20 seconds, but the frame logic still runs with
            // nothing added.
            if (ret == 0) {
                PushEvent event = ConfigEventFactory.create(3371);
                event.message = "Mic may be using by other app";
                event.delay(20 * 1000).dispatch();
            }

            if (sink != null) {
                // Raw PCM is copied to the sink before encoding, for partial frames too.
                sink.write(buffer, fillOffset, ret);
            }

            fillOffset += ret;
            // Example: with an input size of 4096, reads of 2048 and 2048 reach 4096, which resets
            // the offset and encodes the frame.
            if (fillOffset >= frameSize) {
                fillOffset = 0;
                if (clearBuffer) {
                    // Zeroing happens before encodeAudio, so a cleared frame encodes silence.
                    Arrays.fill(buffer, (byte) 0);
                }
                PacketBuffer packet = PacketBuffer.obtain(frameSize);
                // The native encoder writes into the packet's own array, and the returned count
                // becomes the packet size.
                ret = encodeAudio(handle, buffer, frameSize, packet.getData());
                packet.setSize(ret);

                // A result of 0 means no output, so the packet is not passed on.
                if (ret == 0) {
                    ALog.e("AudioSwEncoder", "drop frame");
                } else {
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
