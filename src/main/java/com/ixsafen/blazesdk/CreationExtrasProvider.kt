/*
 * Builds a lambda that calls the producer each time it runs and falls back to the activity's
 * default extras when there is no producer or it returns null.
 */
package com.ixsafen.blazesdk

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private fun CreationExtrasProvider(
    factoryProducer: (() -> CreationExtras?)?,
    activity: ComponentActivity,
): () -> CreationExtras = {
    factoryProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
