/*
 * Forwards a value to one of two static calls, chosen by the type code. Code 0 passes it as a
 * Whatever to RichMediaAdContentView.notifyCallback, with the stored view and callback. Any other
 * code passes it as a List to VastEventTracker.trackUrls, with the stored tracker and player
 * state.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.List;

public final class DispatchConsumer implements Consumer<Object> {
  public final int type;
  public final Object owner;
  public final Object subject;

  public DispatchConsumer(Object owner, Object subject, int type) {
    this.type = type;
    this.owner = owner;
    this.subject = subject;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        RichMediaAdContentView.notifyCallback((RichMediaAdContentView) this.owner, (RichMediaAdContentView.Callback) this.subject, (Whatever) value);
        return;
      default:
        VastEventTracker.trackUrls((VastEventTracker) this.owner, (PlayerState) this.subject, (List) value);
        return;
    }
  }
}
