// Stand-in for the Salesforce Marketing Cloud SDK (not served): a proximity (beacon) message response.
package com.salesforce.marketingcloud.messages.proximity

class ProximityMessageResponse(val messages: List<String> = emptyList())
