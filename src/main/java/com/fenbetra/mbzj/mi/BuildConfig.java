package com.fenbetra.mbzj.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
