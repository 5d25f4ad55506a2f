/*
 * Holds a timestamped player position for a game, made Parcelable for passing between Android
 * components. It can tell when the player is in the penalty box: off the playing surface and past
 * a fixed Y line. Parcel writes and the creator's reads must stay in the same field order.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class GamePlayerTracking(
  val gameId: String,
  override val entityId: String,
  val timestamp: Long,
  val locationX: Double,
  val locationY: Double,
  val onPlayingSurface: Boolean
) : Parcelable, TrackedEntity {

  override val id get() = entityId

  /**
   * Example: onPlayingSurface false, locationY 41.0 and entityId "7" gives true. At exactly 40.5
   * it gives false because the comparison is strict. entityId "1" is always false.
   */
  val isInPenaltyBox: Boolean
    get() = !onPlayingSurface && locationY > PENALTY_BOX_Y_COORDINATE && entityId != "1"

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(gameId)
    parcel.writeString(entityId)
    parcel.writeLong(timestamp)
    parcel.writeDouble(locationX)
    parcel.writeDouble(locationY)
    // Parcel has no boolean write here, so the flag goes out as 1 or 0 and is read back as any
    // nonzero value meaning true.
    parcel.writeInt(if (onPlayingSurface) 1 else 0)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<GamePlayerTracking> = GamePlayerTrackingCreator()

    /**
     * The Y threshold used by isInPenaltyBox.
     */
    private const val PENALTY_BOX_Y_COORDINATE = 40.5
  }

  class GamePlayerTrackingCreator : Parcelable.Creator<GamePlayerTracking> {
    override fun createFromParcel(parcel: Parcel): GamePlayerTracking {
      return GamePlayerTracking(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<GamePlayerTracking?> {
      return arrayOfNulls(size)
    }
  }
}
