/*
 * Turns a picked image or video content Uri into bitmaps and uploads it to an S3 bucket taken from
 * the app configuration. An ImageComposition or VideoComposition supplies the bitmap.
 * SocialMediaUploadTask, run as an AsyncTask, compresses that bitmap to JPEG and uploads it, and
 * for a video also the original stream, under a random name. It writes the resulting URLs and the
 * image byte length back into the composition. The composition is the shared state: the task fills
 * mediaUrl in doInBackground and hands the same object, with the result code, to
 * SocialComposeActivity.uploadCompleted.
 */
package com.zenmebex.android.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.VideoColumns;

import androidx.exifinterface.media.ExifInterface;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.zenmebex.android.Activity;
import com.zenmebex.android.activities.SocialComposeActivity;
import com.zenmebex.android.data.configuration.MediaUpload;
import com.zenmebex.android.util.Log;
import com.zenmebex.android.util.UI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

public class SocialMediaUpload {

    /**
     * Holds the source Uri plus values the upload task reads or fills; subclasses set mediaType in
     * their constructors and supply the full image and the thumbnail.
     */
    public abstract static class MediaComposition {
        Uri uri;
        public MediaUrl mediaUrl;
        /**
         * Set by the upload task to the compressed JPEG length just before uploadImage copies it
         * into the S3 metadata.
         */
        long imageContentLength;
        /**
         * Filled only by VideoComposition.loadVideoProperties from the media store SIZE column;
         * stays 0 for images.
         */
        long videoContentLength;
        String fileName;
        /**
         * IMAGE_TYPE or VIDEO_TYPE; the upload task branches on it, and any other value uploads
         * nothing and fails.
         */
        int mediaType;

        static final int IMAGE_TYPE = 1;
        static final int VIDEO_TYPE = 2;

        public MediaComposition(Uri uri) {
            this.uri = uri;
        }

        private String getFilename() {
            // Generated once and reused, so an image and a video from one composition share a base
            // name (the same UUID followed by .jpg and by .mp4); each new composition gets its own
            // random name.
            if (fileName == null) {
                fileName = UUID.randomUUID().toString();
            }
            return fileName;
        }

        public String getImageFilename() {
            return getFilename() + ".jpg";
        }

        public String getVideoFilename() {
            return getFilename() + ".mp4";
        }

        public String getImageMimeType() {
            return "image/jpeg";
        }

        public String getVideoMimeType() {
            return "video/mp4";
        }

        public long getImageContentLength() {
            return imageContentLength;
        }

        public long getVideoContentLength() {
            return videoContentLength;
        }

        public byte[] getCompressedImageBytes(Bitmap bitmap) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Always JPEG at quality 40 of 100, matching the .jpg name and image/jpeg type used
            // for the upload whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
            return stream.toByteArray();
        }

        public abstract Bitmap getImage(Context context);

        public abstract Bitmap getThumbnail(Context context);
    }

    /**
     * Reads the picked image through the content resolver, opening a new stream for each read
     * because EXIF parsing and decoding each consume one.
     */
    public static class ImageComposition extends MediaComposition {
        public ImageComposition(Uri uri) {
            super(uri);
            mediaType = IMAGE_TYPE;
        }

        @Override
        public Bitmap getThumbnail(Context context) {
            ExifInterface exif = getExifInterface(context);
            return generateThumbnail(context, exif);
        }

        public Bitmap getImage(Context context) {
            ExifInterface exif = getExifInterface(context);
            // Stays 0 when EXIF cannot be read, and is then passed to UI.rotateBitmap as is.
            int orientation = 0;
            if (exif != null) {
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            }

            // A second stream is needed because getExifInterface closed the one it read.
            try (InputStream mediaStream = context.getContentResolver().openInputStream(uri)) {
                if (mediaStream != null) {
                    Bitmap bitmap = UI.decodeStream(mediaStream, null);
                    bitmap = UI.rotateBitmap(bitmap, orientation);
                    return bitmap;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached when the resolver gives no stream or opening or reading fails; the upload
            // task treats a null image as a failed upload.
            return null;
        }

        //<editor-fold desc="ImageComposition:Helpers">
        private ExifInterface getExifInterface(Context context) {
            // Returns null when the Uri cannot be opened, and callers then use orientation 0.
            try (InputStream mediaStream = context.getContentResolver().openInputStream(uri)) {
                if (mediaStream != null) {
                    return new ExifInterface(mediaStream);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Decodes the image at 1/8 of its size in each dimension and rotates it
         * according to the EXIF orientation.
         */
        private Bitmap generateThumbnail(Context context, ExifInterface exif) {
            int orientation = 0;
            if (exif != null) {
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            }

            try (InputStream mediaStream = context.getContentResolver().openInputStream(uri)) {
                if (mediaStream != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes every eighth pixel in each direction, so a 4000x3000 photo becomes
                    // 500x375, about 1/64 of the full decode's pixels.
                    options.inSampleSize = 8;
                    Bitmap bitmap = BitmapFactory.decodeStream(mediaStream, null, options);
                    bitmap = UI.rotateBitmap(bitmap, orientation);
                    return bitmap;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
        //</editor-fold>
    }

    /**
     * Uses one decoded frame of the video as both its image and its thumbnail; create is the path
     * that also loads videoContentLength.
     */
    public static class VideoComposition extends MediaComposition {
        public VideoComposition(Uri uri) {
            super(uri);
            mediaType = VIDEO_TYPE;
        }

        public static VideoComposition create(Context context, Uri uri) {
            try {
                // Returns null instead of a composition when the media store has no row for the
                // Uri.
                VideoComposition composition = new VideoComposition(uri);
                composition.loadVideoProperties(context);
                return composition;

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public Bitmap getThumbnail(Context context) {
            return getUploadVideoKeyframe(context);
        }

        public Bitmap getImage(Context context) {
            return getUploadVideoKeyframe(context);
        }

        //<editor-fold desc="VideoComposition:Helpers">
        private void loadVideoProperties(Context context) throws FileNotFoundException {
            // The projection order makes column 0 the size in bytes; MIME_TYPE is requested but
            // not read.
            String[] properties = {VideoColumns.SIZE, VideoColumns.MIME_TYPE};

            try (Cursor cursor = context.getContentResolver().query(uri, properties, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    videoContentLength = cursor.getLong(0);
                    cursor.close();

                } else {
                    // Also thrown when the resolver returns no cursor; create turns it into a null
                    // result.
                    throw new FileNotFoundException(this.uri.toString());
                }
            }
        }

        private Bitmap getUploadVideoKeyframe(Context context) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            // With no time given, the retriever picks the frame itself; the returned bitmap
            // remains usable after release below.
            Bitmap bitmap = retriever.getFrameAtTime();
            try { retriever.release(); } catch (IOException e) { Log.printStackTrace(e); }

            return bitmap;
        }
        //</editor-fold>
    }

    /**
     * Both keys image_url and video_url exist from construction on, holding null until set.
     */
    public static class MediaUrl extends HashMap<String, String> {
        MediaUrl(String imageUrl, String videoUrl) {
            setImageUrl(imageUrl);
            setVideoUrl(videoUrl);
        }

        void setImageUrl(String url) {
            put("image_url", url);
        }

        void setVideoUrl(String url) {
            put("video_url", url);
        }
    }

    /**
     * Result codes reach SocialComposeActivity.uploadCompleted: 201 on success, -2 on failure, -1
     * when cancelled before any work started.
     */
    public static class SocialMediaUploadTask extends AsyncTask<Void, Void, Integer> {
        static final int UPLOAD_CANCELLED = -1;
        static final int UPLOAD_FAILED = -2;
        static public final int UPLOAD_SUCCEEDED = 201;

        /**
         * Must be a SocialComposeActivity, since both completion callbacks cast it to that class.
         */
        final Activity activity;
        final AmazonS3 s3;
        final MediaUpload.S3Configuration s3Configuration;
        final MediaComposition composition;

        public SocialMediaUploadTask(Activity activity, MediaComposition composition) {
            super();
            this.activity = activity;
            this.composition = composition;

            // The bucket and S3 client are built from the app configuration when the task is
            // constructed, on the caller's thread, before execute.
            this.s3Configuration = activity.getGDApplication().getAppConfiguration().getMediaUpload().getS3Configuration();
            MediaUpload.S3Credentials s3Credentials = s3Configuration.getCredentials();
            BasicAWSCredentials credentials = new BasicAWSCredentials(s3Credentials.getAccessKeyId(), s3Credentials.getSecretAccessKey());
            this.s3 = new AmazonS3Client(credentials);
        }

        /**
         * Runs on the main thread after doInBackground returns, passing the result code and the
         * composition with its filled mediaUrl.
         */
        @Override
        protected void onPostExecute(Integer result) {
            ((SocialComposeActivity) activity).uploadCompleted(result, composition);
        }

        /**
         * Runs instead of onPostExecute when the task was cancelled, with whatever doInBackground
         * returned, which can still be 201 if the cancel came after the check below.
         */
        @Override
        protected void onCancelled(Integer result) {
            ((SocialComposeActivity) activity).uploadCompleted(result, composition);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Cancellation is checked only here; once decoding starts, the upload runs to success
            // or failure.
            if (isCancelled()) {
                return UPLOAD_CANCELLED;
            }

            Bitmap image = composition.getImage(activity);
            if (image == null) {
                return UPLOAD_FAILED;
            }

            try {
                // A fresh map replaces any earlier result on the composition before either upload.
                composition.mediaUrl = new MediaUrl(null, null);
                URL uploadedImageUrl = null;
                URL uploadedVideoUrl = null;

                if (composition.mediaType == MediaComposition.IMAGE_TYPE) {
                    byte[] compressedImageBytes = composition.getCompressedImageBytes(image);
                    InputStream imageStream = new ByteArrayInputStream(compressedImageBytes);

                    // Must be set before uploadImage, which sends it as the object's content
                    // length.
                    composition.imageContentLength = compressedImageBytes.length;
                    uploadedImageUrl = uploadImage(imageStream);
                    composition.mediaUrl.setImageUrl(String.valueOf(uploadedImageUrl));
                }

                if (composition.mediaType == MediaComposition.VIDEO_TYPE) {
                    // A video first uploads its keyframe as the image, then the original stream,
                    // both under the same base name.
                    byte[] compressedImageBytes = composition.getCompressedImageBytes(image);
                    InputStream imageStream = new ByteArrayInputStream(compressedImageBytes);

                    composition.imageContentLength = compressedImageBytes.length;
                    uploadedImageUrl = uploadImage(imageStream);
                    composition.mediaUrl.setImageUrl(String.valueOf(uploadedImageUrl));

                    // The video is sent from the original Uri without re-encoding; its declared
                    // length is the media store SIZE read in create.
                    InputStream videoStream = activity.getContentResolver().openInputStream(composition.uri);
                    uploadedVideoUrl = uploadVideo(videoStream);
                    composition.mediaUrl.setVideoUrl(String.valueOf(uploadedVideoUrl));
                }

                // Success depends only on the image URL; a failing video upload throws into the
                // catches below instead.
                return (uploadedImageUrl != null) ? UPLOAD_SUCCEEDED : UPLOAD_FAILED;

            } catch (IOException exception) {
                // FileNotFoundException from openInputStream is an IOException and ends here as
                // well.
                Log.printStackTrace(exception);
                return UPLOAD_FAILED;

            } catch (AmazonClientException exception) {
                Log.printStackTrace(exception);
                return UPLOAD_FAILED;
            }
        }

        //<editor-fold desc="SocialMediaUploadTask:Helpers">
        @SuppressWarnings("ConstantConditions")
        URL uploadImage(InputStream stream) throws AmazonClientException {
            // Length and content type are sent as the object's metadata; the key is the
            // composition's random .jpg name.
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(composition.getImageContentLength());
            metadata.setContentType(composition.getImageMimeType());
            String key = composition.getImageFilename();

            s3.putObject(s3Configuration.getBucket(), key, stream, metadata);
            // Built from the same bucket and key as the object just stored.
            return s3.getUrl(s3Configuration.getBucket(), key);
        }

        @SuppressWarnings("ConstantConditions")
        URL uploadVideo(InputStream stream) throws AmazonClientException {
            ObjectMetadata metadata = new ObjectMetadata();
            // Comes from the media store size read in loadVideoProperties; the key below shares
            // the image's base name with .mp4.
            metadata.setContentLength(composition.getVideoContentLength());
            metadata.setContentType(composition.getVideoMimeType());
            String key = composition.getVideoFilename();

            s3.putObject(s3Configuration.getBucket(), key, stream, metadata);
            return s3.getUrl(s3Configuration.getBucket(), key);
        }
        //</editor-fold>
    }
}
