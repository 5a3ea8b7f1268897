/*
 * A Dialog styled with DialogTheme that inflates a caller-chosen layout in onCreate and wires that
 * layout's OK and Cancel buttons. Call setLayoutRes before the dialog is first shown, because
 * onCreate reads layoutRes only once. Buttons are found by the view tags dialog_button_ok and
 * dialog_button_cancel. Their clicks go through OkClickListener and CancelClickListener, which
 * read listener at click time, so setListener may be called before or after the dialog is shown.
 */
package com.belrovio.xui.ctrl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.renralio.morsescreeno.R;

/**
 * 描述：对话框，通常只包含“确定”和“取消”2个按钮
 */
public class ActionDialog extends Dialog{

  private Context context = null;
  private int layoutRes = 0;
  protected Button okButton = null;
  protected Button cancelButton = null;
  
  // 构造函数
  public ActionDialog(Context context){
    super(context, R.style.DialogTheme);
    this.context = context;
  }
  
  /**
   * 功能：设置布局资源
   * @param resId
   * @return
   */
  public final void setLayoutRes(int resId){
    this.layoutRes = resId;
  }
  
  /**
   * Package-private so OkClickListener and CancelClickListener can read it on each click; while it
   * is null, clicks do nothing.
   */
  ActionListener listener = null;
  /**
   * 功能：设置事件侦听接口
   * @param l
   * @return
   */
  public final void setListener(ActionListener l){
    this.listener = l;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // Zero means no layout was set, so the dialog gets no content and both button fields stay
    // null.
    if(this.layoutRes != 0){
      LayoutInflater inflater = LayoutInflater.from(this.context);
      // Inflated without a parent, so the root layout params of the resource are not applied
      // against any container.
      View view = inflater.inflate(this.layoutRes, null);
      this.setContentView(view);
      
      // 获取对话框控件对象
      this.okButton = (Button)view.findViewWithTag("dialog_button_ok");
      // A layout with no view tagged dialog_button_ok gives null here, so a click handler is
      // attached only when the button exists.
      if(this.okButton != null){
        this.okButton.setOnClickListener(new OkClickListener(this));
      }
      
      this.cancelButton = (Button)view.findViewWithTag("dialog_button_cancel");
      if(this.cancelButton != null){
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
      }
    }
  }
  

}
