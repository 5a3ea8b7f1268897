package com.belrovio.net;

import com.belrovio.callback.PayloadListener;
import com.belrovio.callback2.Command;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One request: execute sends it on the worker thread, finish reports it on the main thread.
 */
final class HttpRequest implements Command {
	private final UrlConnectionClient owner;
	private final String url;
	private final Map parameters;
	private final Object tag;
	private final String filePath;

	private boolean ok = false;
	private byte[] body = null;

	HttpRequest(UrlConnectionClient owner, String url, Map parameters, Object tag, String filePath) {
		this.owner = owner;
		this.url = url;
		this.parameters = parameters;
		this.tag = tag;
		this.filePath = filePath;
	}

	@Override
	public final void execute() {
		try {
			StringBuilder form = new StringBuilder();
			if (this.parameters != null) {
				for (Iterator iter = this.parameters.entrySet().iterator(); iter.hasNext();) {
					Map.Entry entry = (Map.Entry)iter.next();
					form.append(form.length() > 0 ? "&" : "")
						.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			HttpURLConnection connection = (HttpURLConnection)new URL(this.url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = connection.getOutputStream();
			os.write(form.toString().getBytes("UTF-8"));
			os.close();
			if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
				InputStream is = connection.getInputStream();
				OutputStream out = (this.filePath != null) ? new FileOutputStream(this.filePath) : new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = is.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				is.close();
				out.close();
				this.body = (out instanceof ByteArrayOutputStream) ? ((ByteArrayOutputStream)out).toByteArray() : null;
				this.ok = true;
			}
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			this.ok = false;
		}
	}

	@Override
	public final void finish() {
		for (PayloadListener listener : (List<PayloadListener>)this.owner.snapshot()) {
			if (this.filePath != null) {
				listener.onDownloaded(this.ok);
			} else {
				listener.onPayload(this.tag, this.body, this.ok);
			}
		}
	}
}
