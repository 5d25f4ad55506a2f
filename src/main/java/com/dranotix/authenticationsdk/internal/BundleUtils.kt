/*
 * Converts between string-valued Bundles and maps. A round trip keeps each non-null value only as
 * its toString text.
 */
package com.dranotix.authenticationsdk.internal

import android.os.Bundle

/**
 * Puts the map's values into the bundle as strings; null values are left out.
 */
internal fun bundleFromMap(bundle: Bundle, map: Map<String, Any?>) {
    map.forEach { (key, value) -> value?.let { bundle.putString(key, it.toString()) } }
}

/**
 * getString gives null for values that are not Strings, so those keys are dropped.
 */
internal fun Bundle.toMap(): Map<String, Any> =
    keySet().mapNotNull { key -> getString(key)?.let { key to it } }.toMap()
