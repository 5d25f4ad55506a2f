/*
 * Empty class that has only its implicit default constructor and no members.
 */
package com.ixsafen.blazesdk

class DefaultCtorHolder
