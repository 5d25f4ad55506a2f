package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class WebHostResolver() {
    fun getWebHost(environment: TMXDeploymentEnvironment): String {
        // This when has no else branch, so each environment value must be listed. Production,
        // Staging and StagingK8s share the same host.
        return when (environment) {
            TMXDeploymentEnvironment.Production,
            TMXDeploymentEnvironment.Staging,
            TMXDeploymentEnvironment.StagingK8s -> "auth.service.example"
            TMXDeploymentEnvironment.Preproduction -> "auth.preprod.service.example"
            TMXDeploymentEnvironment.Development,
            TMXDeploymentEnvironment.Test -> "auth-qa.nonprod.service.example"
        }
    }
}
