package com.belravel.common.android.integrations;

import com.belravel.common.android.util.AbstractYcUrlResolver;

/**
 * A resolver an outside integration brings; registered with addIntegrationResolver.
 */
public abstract class IntegrationYCUrlResolver extends AbstractYcUrlResolver {
}
