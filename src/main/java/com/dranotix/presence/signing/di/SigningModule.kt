/*
 * Koin module for signing that pulls in SigningLocalModule's key store provider.
 */
package com.dranotix.presence.signing.di

import com.dranotix.presence.signing.local.SigningLocalModule
import org.koin.core.annotation.Module

@Module(includes = [SigningLocalModule::class])
class SigningModule
