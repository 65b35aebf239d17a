/*
 * Loads an image from a URL into an ImageView through ImageLoader and skips the request when the
 * URL is null or empty.
 */
package b.a.ab;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import ad.mediation.ImageLoader;

public class BitmapUtils {

    public static void setNetworkUrlImage(Context ctx, String urlString, ImageView imageView) {
        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        ImageLoader.with(ctx).load(urlString)
                .into(imageView);
    }

    /**
     * Same as the overload above, but it also asks the loader to resize the image to the given
     * width and height and centre-crop it.
     */
    public static void setNetworkUrlImage(Context ctx, String urlString, ImageView imageView, int width, int height) {
        if (TextUtils.isEmpty(urlString)) {
            return;
        }

        ImageLoader.with(ctx).load(urlString)
                .resize(width, height).centerCrop()
                .into(imageView);
    }
}
