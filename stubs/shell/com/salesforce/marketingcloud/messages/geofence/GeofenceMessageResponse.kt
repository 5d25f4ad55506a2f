// Stand-in for the Salesforce Marketing Cloud SDK (not served): a geofence message response.
package com.salesforce.marketingcloud.messages.geofence

class GeofenceMessageResponse(val messages: List<String> = emptyList())
