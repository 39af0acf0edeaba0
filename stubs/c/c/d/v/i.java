/** Stand-in for file storage's reference (StorageReference): a path in the storage folder. */
package c.c.d.v;

import android.net.Uri;

import c.c.b.b.j.j;
import c.c.b.b.j.k;

import java.io.File;
import java.io.InputStream;

public class i {
    private final String path;

    i(String path) {
        this.path = path;
    }

    /** The reference at a child path. */
    public i f(String child) {
        return new i(path.isEmpty() ? child : path + "/" + child);
    }

    /** Uploads the stream's bytes to this path; the upload starts at once. */
    public a0 m(InputStream stream) {
        return new a0(this, stream);
    }

    /** The download url of the file here: its {@code file:} uri. */
    public j<Uri> h() {
        k<Uri> source = new k<>();
        new d_2(this, source).run();
        return source.a;
    }

    /** The file on this machine that holds this path. */
    File file() {
        return new File(System.getProperty("java.io.tmpdir"), "storage/" + path);
    }
}
