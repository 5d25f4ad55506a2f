/*
 * Gives MarketingCloudSdk a shorter name visible only within this file.
 */
package com.belravel.salesforce

private typealias MarketingCloud = com.salesforce.marketingcloud.MarketingCloudSdk
