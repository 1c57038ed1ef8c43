package com.dravizo.xgggt;

public final class Manifest {
    
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dravizo.xgggt.permission.JPUSH_MESSAGE";
    }
}
