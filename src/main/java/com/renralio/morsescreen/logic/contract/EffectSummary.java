package com.renralio.morsescreen.logic.contract;

import android.graphics.drawable.Drawable;

import com.belrovio.callback2.Callback;

/**
 * Превью эффекта.
 */
public interface EffectSummary extends Callback {



	/**
	 * Уникальное имя.
	 */
	public abstract String getName();

	/**
	 * Краткое пояснение или комментарий к эффекту.
	 */
	public abstract String getDescription();

	/**
	 * Возвращает кадр для предпросмотра.
	 */
	public abstract Drawable getFirstFrame();

	/**
	 * Возвращает иконку.
	 */
	public abstract Drawable getIcon();



}
