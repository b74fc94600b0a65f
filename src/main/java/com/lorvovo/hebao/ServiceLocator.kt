package com.lorvovo.hebao

import app.network.ApiClient

/**
 * The app's API service, built once by ApiClient on the config's API URL.
 */
object ServiceLocator {
    val service: HebaoApi by lazy { ApiClient().createService(HebaoApi::class.java) as HebaoApi }
}
