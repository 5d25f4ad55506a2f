/*
 * Runs the source's own checks before the launch-source rule, so a malformed source fails first.
 * Both kinds of failure throw IllegalArgumentException from require.
 */
package com.ixsafen.blazesdk.data_source

import com.ixsafen.blazesdk.LaunchSource

/**
 * Checks a data source before a widget or player uses it; recommendations only feed widgets.
 */
internal object DataSourceValidator {
    fun validate(dataSource: BlazeDataSourceType, launchSource: LaunchSource) {
        dataSource.validate()
        require(dataSource !is BlazeDataSourceType.Recommendations || launchSource == LaunchSource.WIDGET) {
            "Recommendations are available in widgets only"
        }
    }
}
