/*
 * Routes one String to one of two static handlers, chosen by the stored type code. Code 0 goes to
 * the content view's web-view event handler, and any other code goes to the ad parser's
 * child-element handler.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

public final class AdParseConsumer implements Consumer<Object> {
  public final int type;
  public final Object owner;
  public final Object subject;
  public final Object sink;

  /**
   * The objects are cast only inside accept, so a mismatched type code fails with
   * ClassCastException when accept runs, not here.
   */
  public AdParseConsumer(Object owner, Object subject, Object sink, int type) {
    this.type = type;
    this.owner = owner;
    this.subject = subject;
    this.sink = sink;
  }

  public final void accept(Object value) {
    switch (this.type) {
      case 0:
        RichMediaAdContentView.onWebViewEvent((RichMediaAdContentView) this.owner, (RichMediaWebView) this.subject, (RichMediaAdContentView.Callback) this.sink, (String) value);
        return;
      default:
        AdParser.parseChildElement((RegistryXmlParser) this.owner, (Ad.Builder) this.subject, (List) this.sink, (String) value);
        return;
    }
  }
}
