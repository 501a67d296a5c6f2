/*
 * Creates image files in the app's external Pictures directory and hands out content URIs for them
 * through the androidx FileProvider. Callers can get a URI for a new empty JPEG, move an existing
 * file into that directory, or map a content URI back to its file there. Every file name comes
 * from one helper pairing a timestamp prefix with a random part, so names do not clash.
 */
package com.zenmebex.android.data.providers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileProvider extends androidx.core.content.FileProvider {

    /**
     * The empty file already exists on disk when the URI is returned, so a writer only has to fill
     * it.
     */
    public static Uri getUriForImageFile(Context context) throws IOException {
        return getUriForFile(context, getTempFileForImage(context));
    }

    public static Uri moveFileToPictures(Context context, Uri uri) throws IOException {
        // The URI path is used directly as a filesystem path, so only file-style URIs resolve to
        // the source file.
        String currentPath = uri.getPath();
        File source = new File(currentPath);

        if (!source.exists()) {
            throw new FileNotFoundException(currentPath);
        }

        // A path without a dot has no extension to keep.
        int dotIndex = currentPath.lastIndexOf('.');
        // For "/storage/IMG_1.png" the last dot gives suffix ".png"; with no dot the suffix is
        // empty.
        File dest = createPicturesTempFile(context, dotIndex < 0 ? "" : currentPath.substring(dotIndex));
        // Computed before the move; the destination path does not change on rename, so the URI
        // stays valid once the move succeeds.
        Uri result = getUriForFile(context, dest);

        // renameTo can fail across filesystems, and a failure is reported as an IOException, the
        // empty temp file removed.
        if (!source.renameTo(dest)) {
            dest.delete();
            throw new IOException("Could not move file into provider: " + currentPath);
        }

        return result;
    }

    private static File getTempFileForImage(Context context) throws IOException {
        return createPicturesTempFile(context, ".jpg");
    }

    private static Uri getUriForFile(Context context, File file) {
        // The authority must match the one declared for this provider, or getUriForFile rejects
        // the file.
        return getUriForFile(context, "net.laureate.gd.waldenuniversity.fileprovider", file);
    }

    /**
     * Resolves only by the URI's last path segment inside the Pictures directory, e.g. a URI
     * ending in GD_20240101_120000_123.jpg maps to that file name there.
     */
    public static File getImageFileForUri(Context context, Uri uri) throws FileNotFoundException {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(storageDir, uri.getLastPathSegment());
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        return file;
    }

    private static File createPicturesTempFile(Context context, String suffix) throws IOException {
        // Second-level timestamp in the default locale; createTempFile then adds random
        // characters, so two calls in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String prefix = "GD_" + timeStamp + "_";

        return createPicturesTempFile(context, prefix, suffix);
    }

    /**
     * File.createTempFile needs a prefix of at least three characters, which "GD_" always
     * satisfies, and it creates the empty file at once.
     */
    private static File createPicturesTempFile(Context context, String prefix, String suffix) throws IOException {
        return File.createTempFile(
                prefix,  /* prefix */
                suffix,  /* suffix */
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)  /* directory */
        );
    }

}
