/** Stand-in for AppCompat's base activity (AppCompatActivity): toolbar as action bar, and a fragment manager whose fragments get the menu, activity results and permission results. */
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class j extends Activity {
    /** Made on first use, so that a bare {@code new} of an activity stays trivial. */
    private b.m.a.k fragments;

    /** Makes the toolbar the action bar. */
    public void w(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public a t() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    /** Its fragment manager. */
    public b.m.a.j o() {
        if (fragments == null) {
            fragments = new b.m.a.k(this);
        }
        return fragments;
    }

    /** Runs the fragment commits still waiting, so the fragments' views exist once started. */
    @Override
    protected void onStart() {
        super.onStart();
        if (fragments != null) {
            fragments.runPending();
        }
    }

    /** The views of its fragments go with it. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Fragment fragment : attached()) {
            fragment.onDestroyView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (Fragment fragment : attached()) {
            if (fragment.hasMenu) {
                fragment.G(menu, getMenuInflater());
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : attached()) {
            if (fragment.hasMenu && fragment.N(item)) {
                return true;
            }
        }
        return false;
    }

    /** Hands the result to the fragment that started the activity for it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragments == null ? null : fragments.host.waiting.remove(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Hands the result to every attached fragment, since a request may come from any of them. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : attached()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private List<Fragment> attached() {
        return fragments == null ? new ArrayList<>() : new ArrayList<>(fragments.attached.keySet());
    }
}
