package com.belvolio.membershipportal.data.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

/**
 * Static helper that registers a Koin definition as a factory, so each lookup builds a new
 * instance.
 */
public final class FactoryRegistration {
        // Wraps the definition in a factory and indexes it in the module
        public static FactoryInstanceFactory registerFactory(
            BeanDefinition definition,
            Module module
        ) {
            // A factory instance produces a fresh object per request instead of caching one.
            FactoryInstanceFactory factory = new FactoryInstanceFactory<>(definition);
            // Indexing makes the definition resolvable by its primary type; skipping it leaves the
            // factory unreachable from the module.
            module.indexPrimaryType(factory);
            // The factory is returned so the caller can add further bindings to it.
            return factory;
        }
    }
