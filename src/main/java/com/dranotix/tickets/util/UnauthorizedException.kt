/*
 * An exception whose message is optional and null by default.
 */
package com.dranotix.tickets.util

class UnauthorizedException(message: String? = null) : Exception(message)
