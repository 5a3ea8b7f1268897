package com.belrovio.callback;

import com.belrovio.callback2.Callback;
import com.belrovio.callback2.Notifier;

import java.util.Map;

/**
 * A call with a String-typed data argument binds to the String overload at compile time.
 */
public interface HttpClient extends Callback, Notifier {
    void report(String url, Map parameters, String data);

    void report(String url, Map parameters, Object data);
}
