package com.dradario.web2app.base;

public final class R {
  private R() {
  }
}
