package com.elritor.alwayssilent;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
