/** Stand-in for the AndroidX fragment (Fragment): a piece of a screen that makes its view in H and may add options-menu items. */
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Its host, set by the fragment manager when attached and kept after it leaves the screen. */
    public b.m.a.i u_2;
    /** Whether it adds items to the options menu. */
    public boolean hasMenu;

    /** Its activity. */
    public b.b.k.j i() {
        return u_2 == null ? null : u_2.activity;
    }

    /** A string resource. */
    public String w(int resId) {
        return i().getString(resId);
    }

    /** Says whether it adds items to the options menu; the menu is made again when it is attached. */
    public void setHasOptionsMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
        if (u_2 != null) {
            u_2.activity.invalidateOptionsMenu();
        }
    }

    /** Makes its view. */
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Its view is going: it was replaced, or its activity is destroyed. */
    public void onDestroyView() {
    }

    /** Adds its options-menu items. */
    public void G(Menu menu, MenuInflater inflater) {
    }

    /** Handles a selected options-menu item; true when handled. */
    public boolean N(MenuItem item) {
        return false;
    }

    /** Starts an activity whose result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        u_2.f(this, intent, requestCode, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
