/* Stand-in for Matisse 0.5 (com.zhihu.matisse): image picker over the system document picker (and camera), handing the picked files back as paths; written from its callers in this project. */
package com.zhihu.matisse.internal.entity;

/**
 * Where a camera shot goes: authority is the app's FileProvider, isPublic puts the photo in the
 * shared Pictures folder instead of the app's own.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
