package com.pridelix.StreamPusher.buffer;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One packet moving through the pipeline: encoded bytes in data (the first size bytes are valid),
 * or a frame object in payload. obtain() reuses released packets whose array is large enough, the
 * way Message.obtain does.
 */
public final class PacketBuffer {

    private static final int POOL_LIMIT = 16;
    private static final ConcurrentLinkedQueue<PacketBuffer> POOL = new ConcurrentLinkedQueue<PacketBuffer>();

    private byte[] data;
    private int size = 0;

    /** 1 for a key frame, 0 otherwise */
    public int keyFrame = 0;
    /** milliseconds since the encoders' common start time */
    public long timestamp = 0;
    /** FLV codec id of the data: 7 AVC video, 10 AAC audio */
    public int type = 0;
    /** an unencoded frame (a TextureFrame) instead of bytes */
    public Object payload = null;

    private PacketBuffer(int capacity) {
        data = new byte[capacity];
    }

    /**
     * @param capacity the number of bytes the packet must be able to hold
     */
    public static PacketBuffer obtain(int capacity) {
        // Takes pooled packets until one is large enough; smaller ones are dropped for the GC.
        PacketBuffer buffer;
        while ((buffer = POOL.poll()) != null) {
            if (buffer.data.length >= capacity) {
                return buffer;
            }
        }
        return new PacketBuffer(capacity);
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Clears the packet and hands it back to the pool. It must not be used afterwards.
     */
    public void release() {
        size = 0;
        keyFrame = 0;
        timestamp = 0;
        type = 0;
        payload = null;
        if (POOL.size() < POOL_LIMIT) {
            POOL.offer(this);
        }
    }
}
