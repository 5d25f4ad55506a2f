package com.belvolio.membershipportal.ui.components.video;

import com.belvolio.membershipportal.ui.components.core.StateViewModel;

/**
 * Holds the current Video as observable state.
 */
public final class VideoViewModel extends StateViewModel<Video> {
}
