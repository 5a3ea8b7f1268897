package com.renralio.morsescreen.view;

import com.belrovio.core.ModuleRegistry;
import com.belrovio.callback.BufferController;
import com.belrovio.callback.BufferMonitor;
import com.belrovio.callback2.Command;

/**
 * Command: execute captures buffer figures, and finish pushes the last captured pair to the display.
 */
final class MorseScreenLoadListener implements Command {
    final ViewMorseScreen screen;
    
    MorseScreenLoadListener(ViewMorseScreen scr) {
        screen = scr;
    }
    
    @Override
    public final void execute() {
        BufferMonitor monitor = (BufferMonitor)
            ModuleRegistry.getInstance().get(BufferMonitor.class);
        BufferController controller = (BufferController)
            ModuleRegistry.getInstance().get(BufferController.class);
        // Both values are read from the registry on every execute. Undo reuses the last pair
        // captured.
        screen.inputIndex = monitor.size();
        screen.inputLength = controller.count();
    }
    
    @Override
    public final void finish() {
        // missInfo is updated before the display redraws, so the redraw shows the new figures.
        screen.missInfo.setCounts(
            screen.inputIndex, 
            screen.inputLength);
        ViewMorseScreen.finishRefreshing(screen);
    }
}
