/*
 * Exit listener for a moments player: a swipe exit closes the player with the SWIPE trigger, while
 * onDismissed does nothing.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger;

public final class SwipeExitHandler implements ExitListener {

    public final MomentsPlayerFragment controller;

    public SwipeExitHandler(MomentsPlayerFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onSwipeExit() {
        // Throws NullPointerException first if the fragment has no view model.
        this.controller.getPlayerViewModel().getClass();
        this.controller.exitWithTrigger(EventExitTrigger.SWIPE);
    }

    @Override
    public final void onDismissed() {
    }
}
