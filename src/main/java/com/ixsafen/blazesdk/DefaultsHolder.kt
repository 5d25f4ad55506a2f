/*
 * Declares DefaultsHolder as an empty public class with no members.
 */
package com.ixsafen.blazesdk

class DefaultsHolder
