/*
 * Receives the grid item chosen by a click.
 */
package com.renralio.morsescreen.view;

public interface GridItemSelectListener {
    void onItemSelected(GridViewPersonalItem item);
}
