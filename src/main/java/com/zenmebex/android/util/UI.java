package com.zenmebex.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.exifinterface.media.ExifInterface;

import com.zenmebex.android.data.configuration.ColorMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Helpers for images and views.
 */
public final class UI {
    private UI() {}

    /** The image in the stream, or null when it holds none. */
    public static Bitmap decodeStream(InputStream stream, BitmapFactory.Options options) {
        // No padding rectangle is asked for. options may be null.
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /** Tints an icon with a text colour of the design. */
    public static void setIconColor(ColorMap colors, Drawable icon, ColorMap.TextColor textColor) {
        icon.setTint(colors.getColor(textColor));
    }

    /** Gives a text view a text colour of the design. */
    public static void setTextColor(ColorMap colors, TextView view, ColorMap.TextColor textColor) {
        view.setTextColor(colors.getColor(textColor));
    }

    /** Whether dark text reads well on the colour. */
    public static boolean isLightColor(int color) {
        // Luminance runs from 0 (black) to 1 (white). Mid grey #808080 is about 0.22, so it counts
        // as dark.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** The colour moved by a fraction towards black (darker) or towards white. */
    public static int offsetColor(int color, float fraction, boolean darker) {
        // fraction 0 leaves the colour unchanged and 1 gives pure black or white; 0.2 moves it a
        // fifth of the way. Alpha is blended toward opaque too.
        return ColorUtils.blendARGB(color, darker ? Color.BLACK : Color.WHITE, fraction);
    }

    /** Focuses the field and shows the keyboard for it. */
    public static void activateKeyboardOnEditText(EditText editText) {
        // Focus comes first so the keyboard attaches to this field. SHOW_IMPLICIT is a hint the
        // system may ignore.
        editText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The image turned upright after its EXIF orientation (0 or normal: as it is). */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        // Only the three plain rotations are handled. Mirrored orientations fall to default and
        // stay as they are.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270);
                break;
            default:
                // Returns before the null check, so a null bitmap comes back null here too.
                return bitmap;
        }
        // Makes a new, filtered bitmap. The original is not changed.
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The EXIF orientation of the photo file, 0 when it has none or cannot be read. */
    public static int getPhotoOrientation(String path) {
        try {
            // The constructor throws IOException when the file cannot be read, and an absent tag
            // gives the default 0.
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            return 0;
        }
    }

    /** The image at the uri, scaled down so that its longer side is at most maxSize; null when it cannot be read. */
    public static Bitmap scaleBitmap(Context context, Uri uri, int maxSize) throws IOException {
        Bitmap bitmap;
        // The stream is closed before scaling, even when decoding fails.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        if (bitmap == null) return null;
        // E.g. 4000×3000 with maxSize 1000 gives scale 0.25 and so 1000×750. Smaller images get
        // scale 1 and are never enlarged.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // When not scaled, the decoded bitmap itself is returned.
        return scale == 1f ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** Gives the text views of a view the design's colours, by view id. */
    public static void setTextColors(ColorMap colors, View view, Map<Integer, ColorMap.TextColor> textColors) {
        for (Map.Entry<Integer, ColorMap.TextColor> entry : textColors.entrySet()) {
            TextView text = view.findViewById(entry.getKey());
            // Ids with no view are skipped, so one map can serve layouts that lack some views.
            if (text != null) {
                text.setTextColor(colors.getColor(entry.getValue()));
            }
        }
    }
}
