/** Stand-in for file storage's download-url request: completes the source with the file's uri. */
package c.c.d.v;

import android.net.Uri;

import c.c.b.b.j.k;

import java.io.File;
import java.io.FileNotFoundException;

public class d_2 implements Runnable {
    private final i ref;
    private final k<Uri> source;

    public d_2(i ref, k<Uri> source) {
        this.ref = ref;
        this.source = source;
    }

    @Override
    public void run() {
        File file = ref.file();
        if (file.exists()) source.b(Uri.fromFile(file));
        else source.a(new FileNotFoundException(file.getPath()));
    }
}
