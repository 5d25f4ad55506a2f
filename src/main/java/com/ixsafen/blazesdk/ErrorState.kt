package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

<<<<<<< HEAD
data class ErrorState internal constructor(val error: BlazeResult.Error) : BlazeWidgetStateHandler() {
=======
data class ErrorState internal constructor(val error: BlazeResult.Error) : DefaultsBase() {
>>>>>>> stories-players
    /**
     * Prints as Error(...) instead of the class name ErrorState.
     */
    override fun toString(): String = "Error(error=$error)"
}
