/** Stand-in for the fragment host (FragmentHostCallback): the activity the fragments are attached to, which starts activities for them. */
package b.m.a;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class i {
    public final b.b.k.j activity;
    /** Fragments waiting for an activity result, by request code. */
    public final Map<Integer, Fragment> waiting = new HashMap<>();

    public i(b.b.k.j activity) {
        this.activity = activity;
    }

    /** Starts an activity for the fragment: a plain start for request code -1, else one whose result goes back to it. */
    public void f(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            activity.startActivity(intent, options);
        } else {
            waiting.put(requestCode, fragment);
            activity.startActivityForResult(intent, requestCode, options);
        }
    }
}
