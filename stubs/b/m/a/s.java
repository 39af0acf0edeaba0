/** Stand-in for the fragment transaction (FragmentTransaction). */
package b.m.a;

import androidx.fragment.app.Fragment;

public abstract class s {
    /** Replaces what is shown in the container with the fragment. */
    public abstract s f(int containerId, Fragment fragment);

    /** Adds the transaction to the back stack. */
    public abstract s c(String name);

    /** Commits; the work runs soon after on the main looper. */
    public abstract void d();
}
