/*
 * Receives an activity result and, when the host's onResult function is set, calls it with true.
 * The result's code and data are never read, so every result reports true.
 */
package com.ixsafen.blazesdk;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

public final class ActivityResultLauncherCallback implements ActivityResultCallback<ActivityResult> {
  public final ResultLauncherHost host;

  public ActivityResultLauncherCallback(ResultLauncherHost host) {
    super();
    this.host = host;
  }

  @Override
  public void onActivityResult(final ActivityResult result) {
    final Function1 cb = this.host.onResult;
    if (cb != null) {
      cb.invoke(Boolean.TRUE);
    }
  }
}
