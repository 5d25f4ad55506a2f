/*
 * Server environment a build targets; it is Parcelable so it can travel in Intent extras.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TMXDeploymentEnvironment : Parcelable {
    Production,
    Staging,
    StagingK8s,
    Preproduction,
    Development,
    Test
}
