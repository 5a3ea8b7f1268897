package com.belrovio.xui.ctrl;

/**
 * 描述：开关按钮Listener
 *
 */
public interface SwitchListener
{
}
