/*
 * Builds the tracker's entry screen: the four connection values are packed into an AwsConfig,
 * which is passed as the "aws_config" argument of a NavHostFragment that hosts the main navigation
 * graph.
 */
package com.belvolio.tracking

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belvolio.tracking.aws.AwsConfig

object PPTConfiguration {

    @JvmStatic
    fun initTracker(apiUrl: String, region: String,
                    apiKey: String, clientDatabasePrefix: String): Fragment {


        val awsConfig = AwsConfig(apiUrl, region, apiKey, clientDatabasePrefix)
        val position = NavHostFragment.create(R.navigation.main_nav_graph, bundleOf("aws_config" to awsConfig))

        return position

    }


}
