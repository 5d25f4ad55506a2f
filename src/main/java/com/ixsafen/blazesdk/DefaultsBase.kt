/*
 * Public abstract base built directly on BlazeWidgetStateHandler, taking an optional argument.
 */
package com.ixsafen.blazesdk

public abstract class DefaultsBase(marker: Any? = null) : BlazeWidgetStateHandler()
