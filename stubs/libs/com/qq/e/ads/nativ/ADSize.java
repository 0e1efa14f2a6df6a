package com.qq.e.ads.nativ;

/** Stand-in for the Tencent GDT (qq.e) ad SDK (not served by any registry): the requested size of an express ad. */
public class ADSize {

    public ADSize(int width, int height) {
    }
}
