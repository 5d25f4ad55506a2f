// Stand-in for the Salesforce Marketing Cloud SDK's module entry (com.salesforce.marketingcloud.sfmcsdk, not served):
// configure keeps the push module's config and reports success.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig

class InitializationStatus(val status: Int) {
    override fun toString() = "InitializationStatus(status=$status)"

    companion object {
        const val SUCCESS = 0
        const val FAILURE = -1
    }
}

class SFMCSdkModuleConfig {
    var pushModuleConfig: MarketingCloudConfig? = null

    companion object {
        fun build(block: SFMCSdkModuleConfig.() -> Unit) = SFMCSdkModuleConfig().apply(block)
    }
}

class SFMCSdk {
    companion object {
        var config: SFMCSdkModuleConfig? = null
            private set

        fun track() {}

        /**
         * Answers at once, failing only with no push config or a blank application id; the SDK
         * initialises asynchronously.
         */
        fun configure(context: Context, config: SFMCSdkModuleConfig, onInit: (InitializationStatus) -> Unit) {
            this.config = config
            val push = config.pushModuleConfig
            onInit(InitializationStatus(if (push == null || push.applicationId.isBlank()) InitializationStatus.FAILURE
                else InitializationStatus.SUCCESS))
        }
    }
}
