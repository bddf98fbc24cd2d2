package com.selvatia.core;

public final class R$mipmap {
  /**
   * logo R.mipmap.logo is 0x7F0C0002, entry 2 of type 0x0C.
   */
  public static final int logo = R.mipmap.logo;

  private R$mipmap() {}
}
