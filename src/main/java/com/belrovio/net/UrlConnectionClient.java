package com.belrovio.net;

import com.belrovio.callback.HttpClient;
import com.belrovio.callback2.TaskRunner;
import com.belrovio.core.ModuleRegistry;
import com.belrovio.worker.ListenerRegistry;

import java.util.Map;

/**
 * HTTP client. The parameters are posted as a form; with a file path the answer is saved to that
 * file. The request runs on a worker thread and the PayloadListeners hear of it on the main thread.
 */
public class UrlConnectionClient extends ListenerRegistry implements HttpClient {

	/**
	 * With a file path, downloads to it and then calls onDownloaded(ok); with null, calls
	 * onPayload(null, body, ok).
	 */
	@Override
	public final void report(String url, Map parameters, String filePath) {
		this.send(new HttpRequest(this, url, parameters, null, filePath));
	}

	/**
	 * Posts and calls onPayload(tag, body, ok).
	 */
	@Override
	public final void report(String url, Map parameters, Object tag) {
		this.send(new HttpRequest(this, url, parameters, tag, null));
	}

	private void send(HttpRequest request) {
		((TaskRunner)ModuleRegistry.getInstance().get(TaskRunner.class)).accept(request);
	}
}
