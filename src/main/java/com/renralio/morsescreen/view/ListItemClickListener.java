/*
 * Relays a list click to its ListViewPersonal. It marks the position selected before it tells the
 * optional selection listener.
 */
package com.renralio.morsescreen.view;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements
    AdapterView.OnItemClickListener {
    final ListViewPersonal personal;
    
    ListItemClickListener(ListViewPersonal lvp) {
        personal = lvp;
    }
    
    @Override
    @SuppressWarnings("rawtypes")
    public final void onItemClick(AdapterView unused,
        View view, int pos, long id) {
        personal.selectItem(pos);
        if (null != personal.selectionListener) {
            // The clicked view must be a ListViewPersonalItem, or the cast throws
            // ClassCastException.
            personal.selectionListener.onItemSelected(
                (ListViewPersonalItem)view);
        }
    }
}
