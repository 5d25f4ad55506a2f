/*
 * A FeatureFlags subclass that holds a mutable reference to the Compose state handler of a moments
 * player container.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler;

public final class MomentsContainerState extends FeatureFlags {
    public BlazeMomentsPlayerContainerComposeStateHandler stateHandler;
}
