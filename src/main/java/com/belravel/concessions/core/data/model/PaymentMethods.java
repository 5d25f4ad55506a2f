package com.belravel.concessions.core.data.model;

/**
 * The kinds of stored payment method the concessions server takes.
 */
public enum PaymentMethods { APPETIZE }
