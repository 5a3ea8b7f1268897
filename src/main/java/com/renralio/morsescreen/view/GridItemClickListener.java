/*
 * Relays a grid click to its GridViewPersonal. It marks the position selected before it tells the
 * optional selection listener.
 */
package com.renralio.morsescreen.view;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements
    AdapterView.OnItemClickListener {
    final GridViewPersonal personal;
    
    GridItemClickListener(GridViewPersonal gvp) {
        personal = gvp;
    }
    
    @Override
    @SuppressWarnings("rawtypes")
    public final void onItemClick(AdapterView unused,
        View view, int pos, long id) {
        personal.selectItem(pos);
        if (null != personal.selectionListener) {
            // The clicked view must be a GridViewPersonalItem, or the cast throws
            // ClassCastException.
            personal.selectionListener.onItemSelected(
                (GridViewPersonalItem)view);
        }
    }
}
