package com.ixsafen.blazesdk.user_management.annotations

/**
 * Annotation to mark API methods that are auth refresh calls.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRefreshCall
