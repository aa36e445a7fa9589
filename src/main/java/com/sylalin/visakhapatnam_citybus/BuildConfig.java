package com.sylalin.visakhapatnam_citybus;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
