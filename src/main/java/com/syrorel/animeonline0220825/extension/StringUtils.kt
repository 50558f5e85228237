/*
 * Groups URL and HTML helpers in one object. normalizeUrl collapses doubled slashes after the
 * scheme. toAbsoluteUrl, stripHost and rebaseUrl build on it to prefix a domain, drop the host or
 * move a path to another domain.
 */
package com.syrorel.animeonline0220825.extension

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Base64

object StringUtils {
fun normalizeUrl(url: String?): String {
    if (url == null) return ""
    return try {
        val host = url.substring(0, url.indexOf("//") + 2)
        val articleTitle = url.substring(url.indexOf("//") + 2)
        host + articleTitle.replace("//", "/")
    } catch (e: Exception) {
        e.printStackTrace()
        url
    }
}

fun orEmpty(s: String?): String {
    return s ?: ""
}

fun String?.containsAllWords(words: Array<String>): Boolean {
    if (this == null) return false
    for (word in words) {
        if (!this.contains(word)) return false
    }
    return true
}

fun String?.toAbsoluteUrl(domain: String): String {
    var innerNormalizedString = normalizeUrl(this)
    if (!innerNormalizedString.startsWith("http", true)) {
        innerNormalizedString = domain + innerNormalizedString
    }
    return normalizeUrl(innerNormalizedString)
}

fun String?.encodeBase64 (): String {
    if (this == null) return ""
    val data: ByteArray = this.toByteArray(Charsets.UTF_8)
    return Base64.encodeToString(data, Base64.DEFAULT)
}

fun toSpanned(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

fun stripHost(url: String?): String {
    val normalizedUrl = normalizeUrl(url)
    if (!normalizedUrl.startsWith("http", ignoreCase = true)) {
        return normalizedUrl
    }

    val pathStart = normalizedUrl.indexOf("/", 9, ignoreCase = true)
    // A bare host such as "https://site.example" has no path: its root is "/".
    return if (pathStart < 0) "/" else normalizedUrl.substring(pathStart)
}

fun rebaseUrl(url: String?, domain: String): String {
    return stripHost(url).toAbsoluteUrl(domain)
}
}
