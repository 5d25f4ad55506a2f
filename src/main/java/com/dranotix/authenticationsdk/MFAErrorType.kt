/*
 * Three kinds of failure an MFA step can be reported as.
 */
package com.dranotix.authenticationsdk

enum class MFAErrorType {
    Generic,
    UnauthorizedUserError,
    MaxAttemptsError
}
