/*
 * Maps a click on a tab button to the button's child index in the XUITabBar, stores that index as
 * selectedIndex, then calls selectTab to restyle the buttons and notify the listener.
 */
package com.belrovio.xui.ctrl;

import android.view.View;

final class TabClickListener implements View.OnClickListener{
      final XUITabBar tabBar;
      
      TabClickListener(XUITabBar tabBar){
        this.tabBar = tabBar;
      }
      
      @Override
      public final void onClick(View view){
        if(view != null){
          // For a view that is not a child, indexOfChild gives -1, so selectedIndex becomes -1 and
          // selectTab returns without change.
          tabBar.selectedIndex = tabBar.indexOfChild(view);
          tabBar.selectTab(tabBar.selectedIndex);
        }
      }
}
