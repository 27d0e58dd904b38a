package com.dalletix;

public final class R {
  private R() {}
}
