/*
 * Exposes a custom permission name as a compile-time string constant.
 */
package com.valtetor.toys52;

public final class Manifest {
    public static final class permission {
        public static final String jpushMessagePermission = "com.valtetor.toys52.permission.JPUSH_MESSAGE";
    }
}
