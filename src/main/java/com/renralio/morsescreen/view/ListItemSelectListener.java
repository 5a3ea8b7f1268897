/*
 * Receives the list item chosen by a click.
 */
package com.renralio.morsescreen.view;

public interface ListItemSelectListener {
    void onItemSelected(ListViewPersonalItem item);
}
