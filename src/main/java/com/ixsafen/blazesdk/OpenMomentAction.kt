/*
 * Moment action asking to open the moment identified by momentId.
 */
package com.ixsafen.blazesdk

internal class OpenMomentAction(
    val momentId: String
) : MomentAction()
