/*
 * Forwards clicks on the XUINavigationBar more button to the bar's NavigationListener.onMore,
 * reading the listener at click time and ignoring the click while it is null.
 */
package com.belrovio.xui.ctrl;

import android.view.View;

final class MoreClickListener implements View.OnClickListener{
      final XUINavigationBar bar;
      
      MoreClickListener(XUINavigationBar b){
        this.bar = b;
      }
      
      @Override
      public final void onClick(View view){
        if(this.bar.listener != null)
          this.bar.listener.onMore();
      }
      
}
