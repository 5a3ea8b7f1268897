/*
 * Forwards ActionDialog cancel-button clicks to the dialog's ActionListener.onCancel, reading the
 * listener on each click and doing nothing while it is null.
 */
package com.belrovio.xui.ctrl;

import android.view.View;

final class CancelClickListener implements View.OnClickListener{
      final ActionDialog dialog;
      
      CancelClickListener(ActionDialog d){
        this.dialog = d;
      }
      
      @Override
      public final void onClick(View view){
        if(this.dialog.listener != null)
          this.dialog.listener.onCancel();
      }
      
}
