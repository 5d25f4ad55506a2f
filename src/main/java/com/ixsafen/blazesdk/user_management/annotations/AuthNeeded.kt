package com.ixsafen.blazesdk.user_management.annotations

/**
 * Annotation to mark API methods that require authentication
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthNeeded
