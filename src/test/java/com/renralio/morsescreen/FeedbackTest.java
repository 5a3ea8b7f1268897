/*
 * Drives the feedback screen through its outcomes. Empty content is refused with a toast. With no
 * active network the app refuses with a toast and sends no request. Otherwise it posts content and
 * contact through the proxy. On success or failure the activity finishes and opens the personal
 * screen, and the latest toast carries the result.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.renralio.morsescreen.activity.FeedbackActivity;
import com.renralio.morsescreen.activity.PersonalActivity;
import com.renralio.morsescreeno.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Feedback is posted and the app returns to the personal screen with the result. */
public class FeedbackTest extends AppTestBase {

	private FeedbackActivity feedback;

	private void send(String content, String contact) {
		((EditText) feedback.findViewById(R.id.et_content)).setText(content);
		((EditText) feedback.findViewById(R.id.et_contact)).setText(contact);
		feedback.findViewById(R.id.btn_send).performClick();
	}

	/**
	 * Polls for up to 10 s, running the main looper, because the send completes later than the
	 * click. Then it requires the next started activity to be the personal screen.
	 */
	private void answered(String toast) {
		assertTrue(waitFor(feedback::isFinishing, 10000));
		next(feedback, PersonalActivity.class);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsPostedAndSuccessShownOnPersonalScreen() throws Exception {
		feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		send("", "me@example.com");
		assertEquals("Please write your feedback first.", ShadowToast.getTextOfLatestToast());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so that it can be restored after the offline case.
		// Setting null makes the app see no active network.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		send("Nice app", "me@example.com");
		assertEquals("No network connection.", ShadowToast.getTextOfLatestToast());
		// Lets 300 ms pass before checking, with a zero timeout, that no feedback request reached
		// the server.
		idle(300);
		assertNull(server.await("/statistics/feedback", 0));

		shadowOf(cm).setActiveNetworkInfo(online);
		send("Nice app", "me@example.com");
		StubServer.Request post = server.await("/statistics/feedback", 5000);
		assertNotNull(post);
		assertEquals("www.app-stats.example", post.host());
		assertEquals("Nice app", post.fields().get("content"));
		assertEquals("me@example.com", post.fields().get("contact"));
		answered("Feedback sent. Thank you!");
	}

	@Test
	public void failedSendReturnsWithFailureToast() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// The socket is closed when this block ends, so the proxy port then points at a port with
		// nothing listening, and the send fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
			// Only the contact is empty here, and the app still tries to send. So only the content
			// is required before a send.
			send("Nice app", "");
			answered("Sending feedback failed.");
		} finally {
			// server and the proxy settings are static, so the port is restored for the tests that
			// follow.
			System.setProperty("http.proxyPort", port);
		}
	}
}
