/*
 * Collects parse errors into a shared list. Code 0 passes an Exception to CompanionParser to
 * record as a tracking parse error, and every other code adds a ParseError directly.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class TrackingErrorConsumer implements Consumer<Object> {
  public final int type;
  public final List list;

  public TrackingErrorConsumer(List list, int type) {
    this.type = type;
    this.list = list;
  }

  /**
   * The value is cast here, so a value of the wrong kind for the code throws ClassCastException
   * and adds nothing.
   */
  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        CompanionParser.addTrackingParseError(this.list, (Exception) value);
        return;
      case 1:
        this.list.add((ParseError) value);
        return;
      case 2:
        this.list.add((ParseError) value);
        return;
      default:
        this.list.add((ParseError) value);
        return;
    }
  }
}
