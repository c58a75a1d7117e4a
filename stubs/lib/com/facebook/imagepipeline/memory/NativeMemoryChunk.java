/*
 * Stand-in for Fresco's NativeMemoryChunk (com.facebook.fresco:imagepipeline 1.10.0), the pooled
 * buffer that holds fetched image bytes in memory that Fresco's Android native library allocates.
 * That library can't load on this host (Robolectric on the JVM), where the real class fails in its
 * static initializer and every image fetch stalls. This one keeps the bytes in a Java array, with
 * the real class's public API.
 */
package com.facebook.imagepipeline.memory;

import java.io.Closeable;

public class NativeMemoryChunk implements Closeable {

    private final byte[] bytes;
    private boolean closed;

    public NativeMemoryChunk(int size) {
        bytes = new byte[size];
    }

    public NativeMemoryChunk() {
        bytes = new byte[0];
        closed = true;
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public int getSize() {
        return bytes.length;
    }

    public synchronized int write(int offset, byte[] source, int sourceOffset, int count) {
        int copied = Math.min(Math.max(0, bytes.length - offset), count);
        System.arraycopy(source, sourceOffset, bytes, offset, copied);
        return copied;
    }

    public synchronized int read(int offset, byte[] target, int targetOffset, int count) {
        int copied = Math.min(Math.max(0, bytes.length - offset), count);
        System.arraycopy(bytes, offset, target, targetOffset, copied);
        return copied;
    }

    public synchronized byte read(int offset) {
        return bytes[offset];
    }

    public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        other.write(otherOffset, bytes, offset, Math.min(count, bytes.length - offset));
    }

    public long getNativePtr() {
        return 0;
    }
}
