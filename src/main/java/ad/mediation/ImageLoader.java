package ad.mediation;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The image loader behind BitmapUtils: Picasso, one instance per process.
 */
public final class ImageLoader {

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
