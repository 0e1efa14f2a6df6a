package com.kwad.sdk.api;

/** Stand-in for the Kuaishou (kwad) ad SDK (not served by any registry): an ad request; nothing is ever served for it. */
public class KsScene {

    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
