/*
 * Declares the single backend call: a suspending POST whose target URL is given per call and whose
 * body is sent as Gson-encoded JSON.
 */
package com.syrorel.animeonline0220825.rests

import com.syrorel.animeonline0220825.model.callback.ReponseAnimeVideo
import com.syrorel.animeonline0220825.model.callback.SourceAnimeVideo

import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiInterface {

    @Headers(
        "Cache-Control: max-age=0",
        "Content-Type: application/json"
    )
    /**
     * The Response wrapper means HTTP error codes come back instead of throwing, so the caller
     * must check isSuccessful before reading the body.
     */
    @POST
    suspend fun postAnimeVideo(@Url url: String, @retrofit2.http.Body body: SourceAnimeVideo): Response<ReponseAnimeVideo>

}
