package com.syrorel.animeonline0220825.loader

import org.json.JSONObject
import org.jsoup.Connection
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.net.URLEncoder

/**
 * Network reads; call off the main thread. Failures give an empty document, null or an empty JSON
 * object, so callers go on with nothing loaded.
 */
object RemoteDataLoader {

    /** User-data endpoints under rests/ApiClient's backend. */
    private const val USER_DATA_URL = "https://functions.backend.example/app/userdata/"

    /** GET of an HTML page; with a query, the page is asked for it as "?keyword=". */
    fun fetchDocument(url: String?, query: String? = null): Document {
        return try {
            val connection = Jsoup.connect(url!!)
            if (query != null) connection.data("keyword", query)
            connection.get()
        } catch (e: Exception) {
            e.printStackTrace()
            Document(url ?: "")
        }
    }

    /** The JSON object served at url, or null when nothing usable came. */
    fun fetchJson(url: String?): JSONObject? {
        return try {
            JSONObject(request(url!!, null) ?: return null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun fetchJsonOrEmpty(url: String?): JSONObject {
        return fetchJson(url) ?: JSONObject()
    }

    /** The stored user data as JSON text: {"success":1,"data":...,"total_epi_watched":...}. */
    fun getUserData(deviceId: String): String? {
        return request(USER_DATA_URL + "get?device_id=" + URLEncoder.encode(deviceId, "UTF-8"), null)
    }

    fun postUserData(deviceId: String, favorites: String, totalEpisodesWatched: Int): String? {
        val body = JSONObject()
            .put("device_id", deviceId)
            .put("data", favorites)
            .put("total_epi_watched", totalEpisodesWatched)
        return request(USER_DATA_URL + "post", body.toString())
    }

    /** GET, or POST of a JSON body; the reply's text when the status is 200, else null. */
    private fun request(url: String, body: String?): String? {
        return try {
            val connection = Jsoup.connect(url).ignoreContentType(true)
            if (body != null) {
                connection.method(Connection.Method.POST).requestBody(body).header("Content-Type", "application/json")
            }
            val response = connection.execute()
            if (response.statusCode() != 200) null else response.body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
