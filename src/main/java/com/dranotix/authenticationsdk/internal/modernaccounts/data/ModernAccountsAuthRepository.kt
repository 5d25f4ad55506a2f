package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

/**
 * Auth repository that persists its data in the shared preferences file of the given name.
 */
internal class ModernAccountsAuthRepository @Inject constructor(
    applicationContext: Context,
    @Qualifiers.MASharedPreferences
    private val sharedPrefFileName: String
) : AuthRepository by AuthRepository.AuthRepositoryImpl(applicationContext, sharedPrefFileName)
