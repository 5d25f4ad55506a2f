/*
 * Empty holder class whose only member is an empty internal companion object.
 */
package com.ixsafen.blazesdk

internal class Defaults {

    internal companion object

}
