package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's express ad size (no ad service here): width and height, either of
 * which may be MATCH_PARENT or WRAP_CONTENT.
 */
public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
