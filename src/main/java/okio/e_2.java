/*
 * Input interface that extends a0_2 and ReadableByteChannel. Besides getBuffer, it offers
 * fixed-width reads (readByte, readShort, readInt, readLong), readFully into a given array,
 * skipping by a long byte count, and peek, which returns another e_2. Every method except
 * getBuffer, peek and O5 declares IOException, so callers must handle read failures for nearly all
 * operations.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface e_2 extends a0_2, ReadableByteChannel {
  c_2 getBuffer();

  f_2 H4() throws IOException;

  byte[] C3() throws IOException;

  void readFully(byte[] sink) throws IOException;

  void N(c_2 sink, long byteCount) throws IOException;

  long N5() throws IOException;

  long t5(y_2 sink) throws IOException;

  String c2() throws IOException;

  boolean j0(long byteCount) throws IOException;

  void N2(long byteCount) throws IOException;

  byte readByte() throws IOException;

  short readShort() throws IOException;

  int readInt() throws IOException;

  long readLong() throws IOException;

  String s4(Charset charset) throws IOException;

  String S(long byteCount) throws IOException;

  int T5(q_2 options) throws IOException;

  long P(f_2 data) throws IOException;

  e_2 peek();

  InputStream O5();

  void skip(long byteCount) throws IOException;

  f_2 l3(long byteCount) throws IOException;

  byte[] n2(long byteCount) throws IOException;

  boolean d0(long offset, f_2 data) throws IOException;

  long U3() throws IOException;

  boolean G3() throws IOException;
}
