/*
 * Koin definitions for the binding server's Retrofit client.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import okhttp3.OkHttpClient
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SafetixDeviceRemoteModule {
    /**
     * The binding server of the environment and region, under the accounts server setting.
     */
    @Single
    fun retrofitBuilder(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): Retrofit.Builder {
        // The Context comes from the SDK's own Koin context, not from this module's parameters.
        val serverUrl = AuthSdkKoinContext.koin.get<Context>().getString(R.string.tickets_auth_server_url)
        // The setting must end in a slash, because the path is appended directly. Each enum name
        // is lower-cased into a path segment, giving a base URL ending in
        // safetix/<environment>/<region>/, and Retrofit requires that trailing slash.
        return Retrofit.Builder()
            .baseUrl("${serverUrl}safetix/${environment.name.lowercase()}/${region.name.lowercase()}/")
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * The builder is a singleton, so the data source is built from it once per container.
     */
    @Single
    internal fun safetixDeviceBindingRemoteDataSource(builder: Retrofit.Builder): SafetixDeviceBindingRemoteDataSource =
        builder.build().create(SafetixDeviceBindingRemoteDataSource::class.java)
}
