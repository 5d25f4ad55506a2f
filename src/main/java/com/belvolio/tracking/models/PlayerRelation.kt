/*
 * Pairs a tracked item with a player. Two relations are equal when both the item and the player
 * are equal.
 */
package com.belvolio.tracking.models

/**
 * Because T is covariant, a relation over a subtype can be used where
 * PlayerRelation<TrackedEntity> is expected.
 */
class PlayerRelation<out T : TrackedEntity>(val item: T, val player: Player) {
    override fun equals(other: Any?): Boolean {
        // Checks against PlayerRelation<*>, since the type argument is erased at runtime.
        return if (this === other) true else other is PlayerRelation<*>
                && item == other.item
                && player == other.player
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + player.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayerRelation(item=$item, player=$player)"
    }
}
