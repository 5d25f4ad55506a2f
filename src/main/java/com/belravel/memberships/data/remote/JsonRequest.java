package com.belravel.memberships.data.remote;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker used on the {@link MembershipsCreditsService} methods that post a request body:
 * {@link MembershipsCreditsService#getAccount(PostRequestBody)}
 * {@link MembershipsCreditsService#getCustomer(PostRequestBody)}
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsonRequest {
}
