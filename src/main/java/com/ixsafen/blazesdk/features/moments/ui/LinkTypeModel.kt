/*
 * Maps a link type name to its enum constant by exact, case-sensitive match on typeName.
 */
package com.ixsafen.blazesdk.features.moments.ui

internal enum class LinkTypeModel(val typeName: String) {
    DEEPLINK("Deeplink"),
    WEB("Web");

    companion object {
        fun typeFromString(type: String): LinkTypeModel? {
            LinkTypeModel.values().forEach {
                if (it.typeName == type) {
                    return it
                }
            }
            // Unknown names, including ones differing only in case, give null.
            return null
        }
    }
}
