/*
 * Keeps a numeric password as a list of Integers, saves it to PasswordNumeric.dat and compares
 * input against it. load queues PasswordCallback once to restore the list. Until that runs the
 * list is null, so hasPassword and matches both return false.
 */
package com.renralio.morsescreen.logic.impl;

import android.content.Context;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.util.JsonFileStore;
import com.belrovio.worker.ListenerRegistry;
import com.belrovio.callback2.TaskRunner;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.NumericPassword;

import java.util.List;

import org.json.JSONObject;

/**
 * 数字密码管理模块
 */
public class PasswordNumericManager extends ListenerRegistry implements NumericPassword {
    Context context = null;

    private boolean started = false;

    private TaskRunner configLoader = null;

    List numericPassword = null;

    public PasswordNumericManager() {
        context = ServiceLocator.getAppContext();
        configLoader = (TaskRunner) ModuleRegistry.getInstance().get(TaskRunner.class);
    }

    @Override
    public final void setPassword(List password) {
        // Null or empty input is ignored, and the current password and the file stay unchanged.
        if (password == null || password.size() == 0)
            return;

        // Keeps the caller's list object itself, so later changes the caller makes to it also
        // change the in-memory password, but not the file.
        numericPassword = password;
        if (numericPassword != null) {
            try {
                JSONObject root = new JSONObject();
                JsonFileStore.putList(root, "password_numeric", numericPassword);

                JsonFileStore.writeJson(context, "PasswordNumeric.dat", root);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean load() {
        if (started)
            return false;

        started = true;
        configLoader.accept(new PasswordCallback(this));
        return true;
    }

    @Override
    public final boolean hasPassword() {
        if (numericPassword != null && numericPassword.size() > 0)
            return true;

        return false;
    }

    /**
     * Compares element by element as Integers. Stored [1,2,3] against [1,2,4] fails at index 2,
     * and against [1,2] it fails on size. Empty input never matches, and elements that are not
     * Integer throw ClassCastException.
     */
    @Override
    public final boolean matches(List password) {
        boolean ret = false;
        if (numericPassword == null || password == null || password.size() == 0)
            return ret;

        if (numericPassword.size() != password.size())
            return ret;

        for (int i=0; i<password.size(); i++) {
            if (((Integer)numericPassword.get(i)).intValue() != ((Integer)password.get(i)).intValue())
                return ret;
        }

        return true;
    }
}
