package com.belvolio.tracking.di2

import com.belvolio.tracking.di3.ModuleProvider

// Hands the view model definitions of the app to the module provider.
object AppModule: ModuleProvider(ModuleDefinitions)
