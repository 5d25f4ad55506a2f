package com.belvolio.tracking.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// This dependency injection module registers the view models of the view layer
internal object ModuleDefinitions: Function1<Module, Unit> {

    // Each view model is registered as a factory, without overriding an existing definition
    override fun invoke(p1: Module) {
        // Koin keys each definition by its view model type, so no two factories here may return
        // the same class. Every factory resolves its dependencies from the calling scope each time
        // a view model is created.
        p1.viewModel(definition = DialogViewFactory)
        p1.viewModel(definition = MarkerOverlayContextFactory)
        p1.viewModel(definition = MarkerSelectionFactory)
        p1.viewModel(definition = MatchTrackerSettingsFactory)
        p1.viewModel(definition = MatchTrackerViewModelFactory)
        p1.viewModel(definition = MatchTrackerPresenterFactory)
        p1.viewModel(definition = MatchTrackerControllerFactory)
        p1.viewModel(definition = MatchTrackerStoreFactory)
        p1.viewModel(definition = MatchupViewModelFactory)
        p1.viewModel(definition = PlayerListContextFactory)
        p1.viewModel(definition = PlayerTrackerStateFactory)
        p1.viewModel(definition = PlayerTrackerPresenterFactory)
        p1.viewModel(definition = PlayerTrackerViewModelFactory)
        p1.viewModel(definition = PlayerTrackerControllerFactory)
        p1.viewModel(definition = PlayerListFactory)
        p1.viewModel { com.belvolio.tracking.ui.playertracker.PlayerFilterViewModel() }
    }
}
