/*
 * Declares an entity with its own id and a separate entityId.
 */
package com.belvolio.tracking.models

interface TrackedEntity {
    val id: String
    val entityId: String
}
