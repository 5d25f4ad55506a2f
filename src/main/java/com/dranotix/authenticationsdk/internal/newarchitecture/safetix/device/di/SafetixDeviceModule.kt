/*
 * Koin module that only gathers the device remote and local modules, so one include brings in
 * both.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.SafetixDeviceLocalModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import org.koin.core.annotation.Module

@Module(includes = [SafetixDeviceRemoteModule::class, SafetixDeviceLocalModule::class])
class SafetixDeviceModule
