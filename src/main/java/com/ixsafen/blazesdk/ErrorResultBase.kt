package com.ixsafen.blazesdk

/**
 * The errorCode parameter is not stored as a property, only message and cause are kept.
 */
internal abstract class ErrorResultBase(errorCode: Int? = null, open val message: String? = null, open val cause: Exception? = null) : EmptyAbstractBaseA()
