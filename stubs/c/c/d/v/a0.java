/**
 * Stand-in for file storage's upload task (UploadTask): copies the stream into the storage folder
 * at once, then, on the main thread, tells the progress listeners (all bytes sent) and succeeds.
 * A missing stream or a failed copy makes the task fail.
 */
package c.c.d.v;

import android.os.Handler;
import android.os.Looper;

import c.c.b.b.j.g_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class a0 extends h0 {
    public final y<f_2<h0.b_2>> f = new y<>();
    public final y<e_2<h0.b_2>> g = new y<>();
    /** Total bytes. */
    public long n;

    a0(i ref, InputStream stream) {
        super(ref);
        if (stream == null) {
            a(new IOException("No stream to upload"));
            return;
        }
        try (InputStream in = stream) {
            File file = ref.file();
            file.getParentFile().mkdirs();
            n = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            a(e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            h0.b_2 snapshot = new h0.b_2(this, n);
            for (f_2<h0.b_2> listener : f.listeners) listener.a(snapshot);
            b(snapshot);
        });
    }

    /** Calls the listener on the main thread once the upload has succeeded. */
    public a0 r(g_2<? super h0.b_2> listener) {
        f(listener);
        return this;
    }
}
