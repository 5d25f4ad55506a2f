/*
 * Declares the app-facing name for the combined Marketing Cloud callback interfaces.
 */
package com.belravel.salesforce

interface SalesForeceApplication : SalesForeceApplicationInterface
