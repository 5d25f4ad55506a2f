/*
 * Exposes a PlayerView and calls to prepare with an ExoPlayerWrapper and to release.
 */
package com.ixsafen.blazesdk;

import androidx.media3.ui.PlayerView;

public interface PlayerHost {
    PlayerView getView();
    void prepare(ExoPlayerWrapper exoPlayerWrapper);
    void release();
}
