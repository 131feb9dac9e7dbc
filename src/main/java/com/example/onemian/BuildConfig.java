package com.example.onemian;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
