package com.fenrivo.BubbleSeaSaga;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
