package com.qq.e.comm.pi;

/**
 * Stand-in for the GDT ad SDK's ad data (no ad service here): the pattern of an ad, 1 for an image
 * ad, 2 for a video ad.
 */
public interface AdData {
    int getAdPatternType();
}
