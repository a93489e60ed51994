/* Stand-in for OkGo 3.0 (com.lzy.okgo): file download handed on to okhttp, with progress and result delivered on the main thread; written from its callers in this project. */
package com.lzy.okgo.model;

/**
 * How far a download has got, in bytes; totalSize is -1 when the server sends no length.
 */
public class Progress {

    public long totalSize = -1;
    /**
     * OkGo's Progress also tracks fraction and speed; this stub doesn't.
     */
    public long currentSize;
}
