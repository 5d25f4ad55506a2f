/*
 * A common contract for any type that exposes a string entityId.
 */
package com.belvolio.tracking.models

interface Identifiable {
    val entityId: String
}
