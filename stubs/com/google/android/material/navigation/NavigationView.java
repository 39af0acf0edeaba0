/** Stand-in for Material's NavigationView: shows the header layout and the menu named by app:headerLayout and app:menu, one tappable row per item. */
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {
    /** Told when a menu item is tapped. */
    public interface a_2 {
        boolean a(MenuItem item);
    }

    private a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.WHITE));
        }
        int header = 0;
        int menuRes = 0;
        for (int index = 0; attrs != null && index < attrs.getAttributeCount(); index++) {
            if ("headerLayout".equals(attrs.getAttributeName(index))) {
                header = attrs.getAttributeResourceValue(index, 0);
            } else if ("menu".equals(attrs.getAttributeName(index))) {
                menuRes = attrs.getAttributeResourceValue(index, 0);
            }
        }
        if (header != 0) {
            LayoutInflater.from(context).inflate(header, this, true);
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            int padding = Math.round(16 * getResources().getDisplayMetrics().density);
            // Only top-level items become rows, shown without icons or submenu entries, unlike
            // Material's menu.
            for (int index = 0; index < menu.size(); index++) {
                MenuItem item = menu.getItem(index);
                if (!item.isVisible()) {
                    continue;
                }
                TextView row = new TextView(context);
                row.setText(item.getTitle());
                row.setTextSize(16);
                row.setPadding(padding, padding, padding, padding);
                // Disabled items still take taps, and the listener's result is ignored, whereas
                // Material checks the item when it returns true.
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.a(item);
                    }
                });
                addView(row);
            }
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** The header view at that index (the header is the first child). */
    public View getHeaderView(int index) {
        // Menu rows count too, so index 1 can be a menu row, unlike Material, which indexes only
        // header views.
        return getChildAt(index);
    }
}
