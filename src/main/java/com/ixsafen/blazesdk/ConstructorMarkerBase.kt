package com.ixsafen.blazesdk

/**
 * Abstract class with no members.
 */
internal abstract class ConstructorMarkerBase
