/*
 * Builds one Koin module per ModuleProvider by running its factory lambda as the receiver of the
 * module DSL.
 */
package com.belvolio.tracking.di3

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModules(vararg moduleProvider: ModuleProvider): List<Module> = moduleProvider.map {
  module {
    it.moduleFactory(this)
  }
}

/**
 * Does the same mapping as createModules and registers the resulting modules on this application.
 */
fun KoinApplication.loadModules(vararg moduleProvider: ModuleProvider) {
  modules(moduleProvider.map {
    module {
      it.moduleFactory(this)
    }
  })
}
