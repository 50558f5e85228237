/*
 * Serves requests whose URI scheme is "file" by wrapping the input stream from the parent class in
 * an Okio source, marking the result as loaded from disk and attaching the EXIF orientation read
 * from the file path.
 */
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import okio.Okio;

class FileRequestHandler extends ContentStreamRequestHandler {
    FileRequestHandler(Context context) {
        super(context);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return "file".equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        return new RequestHandler.Result(null, Okio.source(getInputStream(request)), Picasso.LoadedFrom.DISK, getExifOrientation(request.uri));
    }

    static int getExifOrientation(Uri uri) throws IOException {
        // A missing orientation tag yields ORIENTATION_NORMAL, and Math.max raises any smaller
        // stored value, such as 0 for undefined, to ORIENTATION_NORMAL.
        return Math.max(ExifInterface.ORIENTATION_NORMAL, new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
    }
}
