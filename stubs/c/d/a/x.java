/** Stand-in for Picasso's request (RequestCreator): shows the placeholder, then the image decoded from a file: or content: uri; anything unreadable keeps the placeholder. */
package c.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class x {
    private final Context context;
    private final String uri;
    private int placeholder;

    x(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The drawable shown until the image is loaded. */
    public x c(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Loads the image into the view, then runs the callback if there is one. */
    public void b(ImageView view, Runnable callback) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        Uri parsed = Uri.parse(uri);
        Bitmap bitmap = null;
        if ("file".equals(parsed.getScheme())) {
            bitmap = BitmapFactory.decodeFile(parsed.getPath());
        } else if ("content".equals(parsed.getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream(parsed)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
