package com.belrinor.droid.cooler.master.and.booster;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
