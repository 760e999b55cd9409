package com.alsania;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.alsania.shalomConventMatricSchoolSalem";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "shalomConventMatricSchoolSalem";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.3";
}
