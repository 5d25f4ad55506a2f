package com.belravel.salesforce

import java.util.HashMap

private const val SALESFORCE_CUSTOM_ATTRIBUTE_ID_KEY = "salesforce_id"

/**
 * Returns null when the map has no "salesforce_id" entry; callers must handle the missing case.
 */
val HashMap<String, String>.salesForceId: String?
    get() = this[SALESFORCE_CUSTOM_ATTRIBUTE_ID_KEY]
