package app.network

import retrofit2.converter.gson.GsonConverterFactory
import initializer.AppInitializer
import netconfig.NetworkConfig

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

class ApiClient {

    fun createService(clazz: Class<*>): Any? {
        return retrofit.create(clazz)
    }

    /**
     * Built once when the client is constructed, so later config changes are not picked up.
     */
    private val retrofit: Retrofit = run {
        val config = AppInitializer.networkConfig()
        var baseUrl = config.baseUrl() ?: ""
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        Retrofit.Builder().baseUrl(baseUrl).client(buildHttpClient(config))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun buildHttpClient(config: NetworkConfig): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        // Interceptors are added, and run, in list order; a null list adds none.
        config.interceptors()?.forEach {
            httpClientBuilder.addInterceptor(it)
        }
        return httpClientBuilder.connectTimeout(10L, TimeUnit.SECONDS).build()
    }


}
