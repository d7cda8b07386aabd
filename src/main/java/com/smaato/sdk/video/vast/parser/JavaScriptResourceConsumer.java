/*
 * Adds to a shared list according to the type code. Code 0 adds a ParseError, 1 a VastBeacon and 2
 * a String. Any other code passes an Exception to JavaScriptResourceParser to record as a parse
 * error.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class JavaScriptResourceConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public JavaScriptResourceConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  /**
   * The list is raw, so the differing element kinds across codes are not checked at compile time.
   */
  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        this.list.add((ParseError) value);
        return;
      case 1:
        this.list.add((VastBeacon) value);
        return;
      case 2:
        this.list.add((String) value);
        return;
      default:
        JavaScriptResourceParser.addParseError(this.list, (Exception) value);
        return;
    }
  }
}
