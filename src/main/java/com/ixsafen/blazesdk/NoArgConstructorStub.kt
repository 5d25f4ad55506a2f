/*
 * Empty public class with no members, constructor parameters or state.
 */
package com.ixsafen.blazesdk

class NoArgConstructorStub
