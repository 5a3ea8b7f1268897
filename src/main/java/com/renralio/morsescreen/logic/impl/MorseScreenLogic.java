/*
 * Turns screen touches into timed samples for a Morse code sequence and keeps that sequence on
 * disk. The constructor builds the ActionSequence and hooks MorseScreenCallback to it. load hands
 * MorseConfigCallback to the task runner once to restore the saved state. start arms touch
 * handling, and the callback calls stop on a miss or a match; setSequence and clearMorseCode
 * rewrite the file through save.
 */
package com.renralio.morsescreen.logic.impl;

import android.content.Context;
import android.view.MotionEvent;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.util.JsonFileStore;
import com.belrovio.worker.ListenerRegistry;
import com.belrovio.callback2.TaskRunner;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.contract.GestureHandler;
import com.renralio.morsescreen.logic.contract.SequenceController;

import java.util.List;

import org.json.JSONObject;

/**
 * 01.运行加锁业务
 * 02.摩斯代码处理模块
 */
public class MorseScreenLogic extends ListenerRegistry implements GestureHandler {
    Context context = null;

    private boolean started = false;

    /**
     * Stored under is_open_morse_screen next to the sequence and restored by MorseConfigCallback.
     */
    boolean morseScreenOpen = false;

    private boolean running = false;

    private TaskRunner configLoader = null;

    SequenceController morseCode = null;

    /**
     * Time of the previous sampled touch in milliseconds; zero means no touch yet since start.
     */
    private long lastTime = 0L;

    public MorseScreenLogic() {
        context = ServiceLocator.getAppContext();
        configLoader = (TaskRunner) ModuleRegistry.getInstance().get(TaskRunner.class);

        morseCode = new ActionSequence();
        morseCode.addListener(new MorseScreenCallback(this));
    }

    /**
     * Replaces MorseCodeMgr.dat with the open flag and the sequence's JSON; errors are only
     * printed, so after a failed write the memory and the file can differ.
     */
    private void save() {
        if (morseCode != null) {
            try {
                JSONObject root = new JSONObject();
                JsonFileStore.putValue(root, "is_open_morse_screen", morseScreenOpen);

                root.put("morse_screen_morse_code", ((ActionSequence)morseCode).read());

                JsonFileStore.writeJson(context, "MorseCodeMgr.dat", root);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onTouch(MotionEvent event) {
        if (this.running && event != null) {
            long curTime = System.currentTimeMillis();
            // The first touch after start gives an interval of 0; for example, touches at 1000 and
            // 1300 ms give samples of 0 and 300.
            if (0L == lastTime)
                lastTime = curTime;

            long timeStamp = curTime - lastTime;
            lastTime = curTime;

            Sample sample = new Sample();
            sample.setTimeStamp(timeStamp);
            sample.setScreenPosition(4096);

            this.morseCode.onSample(sample);
        }
    }

    @Override
    public final void setSequence(List code) {
        this.morseCode.setItems(code);
        this.save();
    }

    @Override
    public final boolean load() {
        // Stops a second load from being queued; every later call returns false.
        if (started)
            return false;

        started = true;
        configLoader.accept(new MorseConfigCallback(this));
        return true;
    }

    @Override
    public final boolean hasMorseCode() {
        return this.morseCode.hasItems();
    }

    @Override
    public final void start() {
        // Does nothing while already running or when no code is set, so a run never begins with an
        // empty sequence.
        if (!running && morseCode.hasItems()) {
            running = true;
            lastTime = 0;

            this.morseCode.reset();
        }
    }

    @Override
    public final void stop() {
        running = false;
    }

    @Override
    public final void clearMorseCode() {
        this.morseCode.clearItems();
        this.save();
    }
}
