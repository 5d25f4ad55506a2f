package com.ixsafen.blazesdk.features.compose

import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/**
 * Operations for changing a moments widget after it is created: its data source, ads config and
 * style overrides, plus forcing a UI refresh or a data reload. updateOverrideStyles defaults to
 * updating the UI, and reloadData defaults to a non-silent reload that shows the loader.
 */
interface WidgetMomentsContract {
    /**
     * Refresh Data Source (Placement ID) and re-fetch moments.
     * @param dataSourceType the new data source.
     */
    fun updateDataSource(
        dataSourceType: BlazeDataSourceType
    )

    /**
     * Updates the ads configuration type for moments and triggers a UI update.
     * @param momentsAdsConfigType new ads config type that is being used.
     */
    fun updateAdsConfigType(
        momentsAdsConfigType: BlazeMomentsAdsConfigType
    )

    /**
     * Updates the override styles for moments widgets list using mapping from widgets to styles and triggers a UI update or not.
     * @param perItemStyleOverrides mapping from widgets to styles.
     * @param shouldUpdateUi indicates whether the UI should be updated.
     */
    fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean = true,
    )

    /**
     * Refresh the path structure and cells content.
     */
    fun updateWidgetsUi()

    /**
     * Reload Widgets data.
     * @param isSilentRefresh If false, shows loader, If true, do not show loader and fetch new data under the hood and updates UI at the end. Optional
     */
    fun reloadData(isSilentRefresh: Boolean = false)
}
