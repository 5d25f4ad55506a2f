/*
 * Deployment region that Builder passes into Koin; it stays US unless region() is called.
 */
package com.dranotix.authenticationsdk

enum class TMXDeploymentRegion {
    US,
    UK
}
