/*
 * Pairs a tracked item with an Identifiable entity; `out T` makes the pair covariant in the item's
 * type.
 */
package com.belvolio.tracking.models

class EntityItem<out T: TrackedEntity>(val item: T, val entity: Identifiable)
