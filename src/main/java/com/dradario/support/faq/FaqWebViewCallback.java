/*
 * Loads an FAQ page into a WebView when a download finishes, falling back to an existing local
 * file or a bundled asset on failure.
 */
package com.dradario.support.faq;

import android.webkit.WebView;

import app.web.DownloadTask;

import java.io.File;

public final class FaqWebViewCallback implements DownloadTask.Callback {

  final BaseFaqActivity activity;
  final WebView webView;
  final String filePath;

  FaqWebViewCallback(BaseFaqActivity activity, WebView webView, String filePath) {
    this.activity = activity;
    this.webView = webView;
    this.filePath = filePath;
  }

  @Override
  public void onFailure() {
    // On failure, a file already present at filePath is shown; otherwise the bundled default page
    // loads.
    if (new File(filePath).exists()) {
      webView.loadUrl("file:///" + filePath);
    } else {
      webView.loadUrl("file:///android_asset/support_tools_default.htm");
    }
  }

  @Override
  public void onSuccess(String targetFile) {
    webView.loadUrl("file:///" + targetFile);
  }
}
