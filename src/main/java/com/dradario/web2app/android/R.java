package com.dradario.web2app.android;

public final class R {
  private R() {
  }
}
