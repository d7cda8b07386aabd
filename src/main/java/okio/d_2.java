/*
 * Output interface that extends y_2 and WritableByteChannel. Its write, writeByte, writeShort and
 * writeInt methods return d_2, which allows chained calls. Every member except getBuffer declares
 * IOException.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface d_2 extends y_2, WritableByteChannel {
  c_2 getBuffer();

  d_2 I() throws IOException;

  d_2 Q() throws IOException;

  d_2 write(byte[] source) throws IOException;

  d_2 write(byte[] source, int offset, int byteCount) throws IOException;

  long h0(a0_2 source) throws IOException;

  d_2 g5(f_2 data) throws IOException;

  d_2 Z(String string) throws IOException;

  d_2 writeByte(int b) throws IOException;

  d_2 writeShort(int s) throws IOException;

  d_2 writeInt(int i) throws IOException;

  d_2 E4(long value) throws IOException;

  d_2 U2(long value) throws IOException;

  @Override
  void flush() throws IOException;
}
