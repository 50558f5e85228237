/*
 * Loads an image with Picasso: strings starting with "http" (case-sensitive) load as URLs, others
 * as file paths, and null is skipped.
 */
package com.syrorel.animeonline0220825.extension

import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.io.File

fun ImageView.loadImage(url: String?) {
    if (url == null) return
    if (url.startsWith("http", false)) {
        Picasso.get().load(url).into(this)
    } else {
        Picasso.get().load(File(url)).into(this)
    }
}
