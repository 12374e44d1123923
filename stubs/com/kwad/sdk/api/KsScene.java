// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): an ad request: position id and count.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;
    int adNum = 1;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            // The width is ignored here; the SDK uses it to size the ads it returns.
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
