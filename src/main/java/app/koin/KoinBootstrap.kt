package app.koin

import declaration.KoinAppDeclaration
import modules.Module

import org.koin.core.KoinApplication
import org.koin.mp.b_2

object KoinBootstrap {

    /**
     * Both entry points go through b_2.a() rather than keeping a context here.
     */
    fun startKoinApp(appDeclaration: KoinAppDeclaration): KoinApplication {
        return b_2.a().startKoin(appDeclaration)
    }

    fun loadModule(module: Module) {
        b_2.a().loadModules(module)
    }
}
