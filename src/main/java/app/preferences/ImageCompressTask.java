package app.preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.chat2.ProfileFragment;

import com.lordevan.enjoychat.Activity.ChatActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a smaller JPEG of the image at the given path into the cache folder, then hands its path
 * to the profile screen or the chat screen for upload. A failure hands over "".
 */
public class ImageCompressTask extends AsyncTask<String, Void, String> {
    public final ChatActivity chatActivity;
    public final boolean forProfile;
    public final ProfileFragment profileFragment;

    public ImageCompressTask(ChatActivity chatActivity, boolean forProfile, ProfileFragment profileFragment) {
        this.chatActivity = chatActivity;
        this.forProfile = forProfile;
        this.profileFragment = profileFragment;
    }

    @Override
    public String doInBackground(String... paths) {
        // The profile screen passes an unattached ChatActivity, so its own activity is used there.
        Context context = forProfile ? profileFragment.i() : chatActivity;
        try {
            // Halve the size until the longer side is at most 1024 px.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths[0], options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1024) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(paths[0], options);

            File out = File.createTempFile("compressed_", ".jpg", context.getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // An unreadable image (null bitmap) or a failed write ends here.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPostExecute(String path) {
        if (forProfile) {
            profileFragment.uploadImage(path);
        } else {
            chatActivity.uploadImage(path);
        }
    }
}
