// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): video play settings (nothing plays).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            // Ignored here, as nothing plays; the SDK plays the video with or without sound by it.
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
