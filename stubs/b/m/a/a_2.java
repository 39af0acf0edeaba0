/** Stand-in for the fragment transaction's implementation (BackStackRecord): one replace, run on the main looper after commit (or earlier, when the activity starts). */
package b.m.a;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class a_2 extends s {
    private final k manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;

    public a_2(k manager) {
        this.manager = manager;
    }

    @Override
    public s f(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    @Override
    public s c(String name) {
        addToBackStack = true;
        return this;
    }

    @Override
    public void d() {
        manager.pending.add(this::run);
        new Handler(Looper.getMainLooper()).post(manager::runPending);
    }

    /** Takes the fragments out of the container (their views go), puts the new one's view in, then tells the back-stack listeners. */
    private void run() {
        b.b.k.j activity = manager.host.activity;
        ViewGroup container = activity.findViewById(containerId);
        for (Fragment old : new ArrayList<>(manager.attached.keySet())) {
            if (manager.attached.get(old) == container) {
                manager.attached.remove(old);
                old.onDestroyView();
                container.removeView(manager.views.remove(old));
            }
        }
        fragment.u_2 = manager.host;
        manager.attached.put(fragment, container);
        View view = fragment.H(LayoutInflater.from(activity), container, null);
        if (view != null) {
            manager.views.put(fragment, view);
            container.addView(view);
        }
        activity.invalidateOptionsMenu();
        if (addToBackStack && manager.p_2 != null) {
            for (j.a_2 listener : new ArrayList<>(manager.p_2)) {
                listener.a();
            }
        }
    }
}
