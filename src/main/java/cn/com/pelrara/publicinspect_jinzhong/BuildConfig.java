package cn.com.pelrara.publicinspect_jinzhong;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
