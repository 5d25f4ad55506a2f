/*
 * Declares a TrackingTag implementation built from a GameRepository data source.
 */
package com.belvolio.tracking.repository3

import com.belvolio.tracking.repository2.GameRepository
import com.belvolio.tracking.repository.TrackingTag

class TrackingRepositoryImpl(dataSource : GameRepository) : TrackingTag
