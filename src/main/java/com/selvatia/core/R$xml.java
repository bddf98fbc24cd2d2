package com.selvatia.core;

public final class R$xml {
  /**
   * access_config R.xml.access_config is 0x7F100000, entry 0 of type 0x10.
   */
  public static final int access_config = R.xml.access_config;

  private R$xml() {}
}
