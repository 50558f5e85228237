/*
 * Builds the Retrofit service for the backend. Each createApi call makes a fresh OkHttpClient with
 * fixed timeouts and no response cache, then a Retrofit instance that converts JSON with Gson.
 */
package com.syrorel.animeonline0220825.rests

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    /**
     * Retrofit requires a base URL ending in a slash; relative request URLs resolve against it.
     */
    private val baseUrl = "https://functions.backend.example/app/"

    fun createApi(): ApiInterface {

        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(40, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .cache(null)
            .build()

        val retrofit: Retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).client(httpClient).build()

        return retrofit.create(ApiInterface::class.java)
    }


}
