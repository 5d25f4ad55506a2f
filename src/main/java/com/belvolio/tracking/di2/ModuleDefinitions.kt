/*
 * Registers sixteen view model definitions on the module it is invoked with. Fifteen go through
 * the factory objects of this package and one through an inline lambda. AppModule passes this
 * object to the module provider, which applies it to a module.
 */
package com.belvolio.tracking.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// This dependency injection module registers the view models of the view layer
internal object ModuleDefinitions: Function1<Module, Unit> {

    // Each view model is registered as a factory, without overriding an existing definition
    override fun invoke(module: Module) {
        // Each definition is keyed by its factory's return type. A second registration of any of
        // these view model classes would therefore collide with the first.
        module.viewModel(definition = DialogViewFactory)
        module.viewModel(definition = MarkerOverlayContextFactory)
        module.viewModel(definition = MarkerSelectionFactory)
        module.viewModel(definition = MatchTrackerSettingsFactory)
        module.viewModel(definition = MatchTrackerViewModelFactory)
        module.viewModel(definition = MatchTrackerPresenterFactory)
        module.viewModel(definition = MatchTrackerControllerFactory)
        module.viewModel(definition = MatchTrackerStoreFactory)
        module.viewModel(definition = MatchupViewModelFactory)
        module.viewModel(definition = PlayerListContextFactory)
        module.viewModel(definition = PlayerTrackerStateFactory)
        module.viewModel(definition = PlayerTrackerPresenterFactory)
        module.viewModel(definition = PlayerTrackerViewModelFactory)
        module.viewModel(definition = PlayerTrackerControllerFactory)
        module.viewModel(definition = PlayerListFactory)
        // The full name keeps this playertracker class apart from the playerlist
        // PlayerFilterViewModel that PlayerListContextFactory builds. This one takes no
        // dependencies.
        module.viewModel { com.belvolio.tracking.ui.playertracker.PlayerFilterViewModel() }
    }
}
