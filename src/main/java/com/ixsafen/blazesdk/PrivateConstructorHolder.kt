/*
 * A class whose private constructor blocks instantiation from outside it.
 */
package com.ixsafen.blazesdk

internal class PrivateConstructorHolder private constructor()
