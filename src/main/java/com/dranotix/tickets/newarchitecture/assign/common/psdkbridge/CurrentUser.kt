/*
 * The bridge's signed-in user; only the first name is always present.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

data class CurrentUser(
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?
)
