/*
 * Lets a loader read the same ByteBuffer again by moving its position back to zero. The nested
 * Factory wraps each buffer passed to build in a new rewinder and declares ByteBuffer as its data
 * class.
 */
package buffers;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import load.DataRewinder;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewind() throws IOException {
        ((Buffer) this.buffer).position(0);
        // Only the position is reset and the limit is left alone, so a second read covers the same
        // bytes as the first.
        return this.buffer;
    }

    @Override
    public void cleanup() {
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {
        public Factory() {
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
