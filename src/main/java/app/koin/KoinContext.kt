/*
 * Declares access to the Koin instance: starting it from an app declaration, and loading more
 * modules into it afterwards.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

/**
 * Holds the app's one started Koin.
 */
interface KoinContext {
    fun get(): Koin

    fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication

    fun loadModules(module: Module, createEagerInstances: Boolean = false)
}
