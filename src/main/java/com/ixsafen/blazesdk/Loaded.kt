/*
 * A data class that holds a loaded item list as a DefaultsBase value.
 */
package com.ixsafen.blazesdk

internal data class Loaded(val items: List<Any>) : DefaultsBase()
