package com.dalletix.adjust;

public final class R {
  private R() {}
}
