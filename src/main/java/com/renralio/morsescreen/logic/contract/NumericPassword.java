package com.renralio.morsescreen.logic.contract;

import com.belrovio.callback2.Notifier;
import com.belrovio.callback2.Stateful;

import java.util.List;

/**
 * Хранит и проверяет цифровой пароль.
 */
public interface NumericPassword extends Stateful, Notifier {



	/**
	 * Установка и сохранение пароля.
	 * @param items	Цифры пароля.
	 */
	public abstract void setPassword(List items);

	/**
	 * Загрузка пароля через исполнителя.
	 * @return false, если загрузка уже запускалась.
	 */
	public abstract boolean load();

	/**
	 * Указывает, что пароль задан.
	 */
	public abstract boolean hasPassword();

	/**
	 * Сравнение с паролем.
	 * @param items	Введённые цифры.
	 */
	public abstract boolean matches(List items);



}
