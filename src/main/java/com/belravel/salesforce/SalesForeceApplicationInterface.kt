/*
 * Bundles the SDK's registration, proximity, geofence and notification-builder callbacks into one
 * interface, so a single class can implement all four.
 */
package com.belravel.salesforce

import com.salesforce.marketingcloud.messages.RegionMessageManager
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.registration.RegistrationManager

interface SalesForeceApplicationInterface :
    RegistrationManager.RegistrationEventListener,
    RegionMessageManager.ProximityMessageResponseListener,
    RegionMessageManager.GeofenceMessageResponseListener,
    NotificationManager.NotificationBuilder
