package com.selvatia.core;

public final class R$mipmap {
  /**
   * logo 2131492866 is 0x7F0C0002, entry 2 of type 0x0C.
   */
  public static final int logo = 2131492866;

  private R$mipmap() {}
}
