/*
 * Holds one entity's per-game leader statistics and makes them Parcelable so they can be passed in
 * a Bundle or Intent. writeToParcel and GameLeaderCreator must handle the fields in the same order
 * and with the same types, because a Parcel carries no field names. The entity's id comes from
 * entityId through TrackedEntity.
 */
package com.belvolio.tracking.models

import android.os.Parcel
import android.os.Parcelable

data class GameLeader(
  val gameId: String,
  override val entityId: String,
  val totalDistance: Double,
  val hardestShot: Double,
  val totalPass: Int,
  val possessionTime: Int,
  val totalShot: Int,
  val maxSpeed: Double,
  val categoryName: String = ""
) : Parcelable, TrackedEntity {

  override val id: String get() = entityId

  override fun describeContents(): Int = 0

  /**
   * The write order here defines the order createFromParcel reads in. Adding or reordering a field
   * means changing both places.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(gameId)
    parcel.writeString(entityId)
    parcel.writeDouble(totalDistance)
    parcel.writeDouble(hardestShot)
    parcel.writeInt(totalPass)
    parcel.writeInt(possessionTime)
    parcel.writeInt(totalShot)
    parcel.writeDouble(maxSpeed)
    parcel.writeString(categoryName)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GameLeader> = GameLeaderCreator()
  }

  class GameLeaderCreator : Parcelable.Creator<GameLeader> {
    /**
     * The string reads use !!, so a parcel holding a null string fails here with an exception.
     */
    override fun createFromParcel(parcel: Parcel): GameLeader =
      GameLeader(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!
      )

    override fun newArray(size: Int): Array<GameLeader?> = arrayOfNulls(size)
  }
}
