/** Stand-in for the fragment manager's implementation (FragmentManagerImpl): the attached fragments, the waiting commits and the back-stack listeners. */
package b.m.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class k extends j {
    /** Back-stack listeners; null until the app adds the list. */
    public ArrayList<j.a_2> p_2;
    /** The host handed to attached fragments. */
    public final i host;
    /** Attached fragments, in attach order, each with the container holding its view. */
    public final LinkedHashMap<Fragment, ViewGroup> attached = new LinkedHashMap<>();
    final HashMap<Fragment, View> views = new HashMap<>();
    final ArrayList<Runnable> pending = new ArrayList<>();

    public k(b.b.k.j activity) {
        host = new i(activity);
    }

    /** Runs the waiting commits in order, including those made while running. */
    public void runPending() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
