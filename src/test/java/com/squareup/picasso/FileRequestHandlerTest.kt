/*
 * Tests Picasso's file loading under Robolectric. First, the app's loadImage extension, given a
 * plain file path, shows the picture read from disk at full size. Second, FileRequestHandler
 * accepts only file URIs, returns the file's bytes and reads its EXIF orientation. Both tests use
 * a 60 by 84 PNG fixture, and the second also writes a small JPEG tagged with orientation 6.
 */
package com.squareup.picasso

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.syrorel.animeonline0220825.extension.loadImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class FileRequestHandlerTest {
    private val png = File("stubs/data/img/harbor-cats.png").absoluteFile // 60 x 84, no EXIF

    private fun request(uri: Uri) = Request.Builder(uri).build()

    @Test
    fun loadImageWithAFilePathShowsThePictureFromDisk() {
        // Registering the provider under this authority gives Picasso its context before loadImage
        // asks for an instance.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.syrorel.animeonline0220825.com.squareup.picasso")
        val view = ImageView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val copy = File.createTempFile("cover", ".png").also { png.copyTo(it, true) } // a path no cache knows
        view.loadImage(copy.path)
        // Polls for up to 250 rounds, each letting 100 ms of looper time pass, because decoding
        // runs on Picasso's threads and the result is delivered on the main looper.
        for (i in 0 until 250) {
            if (view.drawable != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val shown = view.drawable as PicassoDrawable
        // loadedFrom is private, so it is read by reflection.
        assertEquals(Picasso.LoadedFrom.DISK, PicassoDrawable::class.java.getDeclaredField("loadedFrom").also { it.isAccessible = true }.get(shown))
        assertEquals(60 to 84, shown.bitmap.width to shown.bitmap.height)
    }

    @Test
    fun handlesOnlyFileUrisAndReadsTheirExifOrientation() {
        val handler = FileRequestHandler(RuntimeEnvironment.getApplication())
        assertTrue(handler.canHandleRequest(request(Uri.fromFile(png))))
        assertFalse(handler.canHandleRequest(request(Uri.parse("content://media/external/images/1"))))
        val jpeg = File.createTempFile("rotated", ".jpg")
        ImageIO.write(BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpeg)
        ExifInterface(jpeg.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        val result = handler.load(request(Uri.fromFile(jpeg)), 0)!!
        assertEquals(6 to Picasso.LoadedFrom.DISK, result.exifOrientation to result.loadedFrom)
        assertEquals(jpeg.length(), result.source!!.let { okio.Okio.buffer(it).readByteArray().size.toLong() })
        // A PNG with no orientation tag reads as 1, the normal orientation.
        assertEquals(1, FileRequestHandler.getExifOrientation(Uri.fromFile(png)))
    }
}
