package app.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

object KoinContextHolder : KoinContext {

    private var koinApplication: KoinApplication? = null

    private var koin: Koin? = null


    override fun loadModules(module: Module, createEagerInstances: Boolean) {
        // Locked on the holder so that module loading cannot interleave with a start.
        synchronized(this) {
            get().loadModules(listOf(module), createEagerInstances = createEagerInstances)
        }
    }

    override fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication {
        synchronized(this) {
            val app = KoinApplication.init()
            // Registering before the declaration runs makes a second start fail fast and lets the
            // declaration reach get().
            register(app)
            appDeclaration.invoke(app)
            app.createEagerInstances()
            return app
        }
    }

    override fun get(): Koin {
        // Throws IllegalStateException until startKoin has registered an application.
        return checkNotNull(koin) { "KoinApplication has not been started" }
    }

    fun register(app: KoinApplication) {
        if (this.koin != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        this.koinApplication = app
        this.koin = app.koin
        // Koin's own readers (KoinJavaComponent) read the same application.
        GlobalContext.startKoin(app)
    }

}
