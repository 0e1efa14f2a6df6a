package com.qq.e.ads.cfg;

/** Stand-in for the Tencent GDT (qq.e) ad SDK (not served by any registry): video play options; no video is ever played. */
public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
