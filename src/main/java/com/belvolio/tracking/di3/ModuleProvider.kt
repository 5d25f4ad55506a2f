/*
 * Holds a Koin module-definition lambda that the di3 helpers run inside a module builder.
 */
package com.belvolio.tracking.di3

import org.koin.core.module.Module

open class ModuleProvider(val moduleFactory: Module.() -> Unit)
