/*
 * Stand-in for the Brightcove IMA plug-in (not served by a registry): an ad service, not rebuilt; it keeps its
 * settings and plays no ad.
 */
package com.brightcove.ima;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

public class GoogleIMAComponent {
    private final boolean useAdRules;

    private GoogleIMAComponent(Builder b) {
        useAdRules = b.useAdRules;
    }

    public static class Builder {
        private boolean useAdRules;

        /**
         * The view and emitter are ignored, so no ad events ever reach the emitter, unlike the
         * Brightcove IMA plug-in.
         */
        public Builder(BrightcoveExoPlayerVideoView view, EventEmitter emitter) {
        }

        public Builder setUseAdRules(boolean useAdRules) {
            this.useAdRules = useAdRules;
            return this;
        }

        public GoogleIMAComponent build() {
            return new GoogleIMAComponent(this);
        }
    }
}
