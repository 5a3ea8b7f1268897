package com.renralio.morsescreen.view;

import android.view.View;

final class MorseCodeMatchResetClickListener implements View.OnClickListener {
    final ViewPasswordMorseCodeMatch match;
    
    MorseCodeMatchResetClickListener(ViewPasswordMorseCodeMatch match) {
        this.match = match;
    }
    
    @Override
    public final void onClick(View view) {
        // The match is finished before onCancel is reported, even with no callback set.
        match.finishMatch();
        if (null != match.callback) {
            match.callback.onCancel();
        }
    }
}
