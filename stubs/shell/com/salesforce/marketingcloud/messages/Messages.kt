// Stand-in for the Salesforce Marketing Cloud SDK's region messages (not served): the listener types the app implements.
package com.salesforce.marketingcloud.messages

import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse

interface RegionMessageManager {
    interface ProximityMessageResponseListener {
        fun onProximityMessageResponse(proximityMessageResponse: ProximityMessageResponse)
    }

    interface GeofenceMessageResponseListener {
        fun onGeofenceMessageResponse(geofenceMessageResponse: GeofenceMessageResponse)
    }
}
