package app.koin

import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

object KoinBootstrap {

    /**
     * Both entry points go through KoinContextHolder rather than keeping a context here.
     */
    fun startKoinApp(appDeclaration: KoinAppDeclaration): KoinApplication {
        return KoinContextHolder.startKoin(appDeclaration)
    }

    fun loadModule(module: Module) {
        KoinContextHolder.loadModules(module)
    }
}
