// Stand-in for Fresco 1.3's NativeMemoryChunk, whose memory lives in Fresco's native library (built for
// Android devices only, so the JVM the app runs on cannot load it, and every network image fetched through
// Fresco stayed blank): the same members over a Java array.
package com.facebook.imagepipeline.memory;

import java.io.Closeable;

public class NativeMemoryChunk implements Closeable {
    private byte[] data;
    private final int size;

    public NativeMemoryChunk(int size) {
        this.size = size;
        this.data = new byte[size];
    }

    public NativeMemoryChunk() {
        this(0);
    }

    @Override
    public synchronized void close() {
        data = null;
    }

    public synchronized boolean isClosed() {
        return data == null;
    }

    public int getSize() {
        return size;
    }

    /** Writes at most what fits from offset on and returns how many bytes it wrote. */
    public synchronized int write(int offset, byte[] from, int fromOffset, int count) {
        int n = Math.min(Math.max(0, size - offset), count);
        System.arraycopy(from, fromOffset, data, offset, n);
        return n;
    }

    /** Reads at most what lies from offset on and returns how many bytes it read. */
    public synchronized int read(int offset, byte[] to, int toOffset, int count) {
        int n = Math.min(Math.max(0, size - offset), count);
        System.arraycopy(data, offset, to, toOffset, n);
        return n;
    }

    public synchronized byte read(int offset) {
        return data[offset];
    }

    public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        byte[] bytes = new byte[Math.min(Math.max(0, size - offset), count)];
        other.write(otherOffset, bytes, 0, read(offset, bytes, 0, bytes.length));
    }

    public long getNativePtr() {
        return System.identityHashCode(this);
    }
}
