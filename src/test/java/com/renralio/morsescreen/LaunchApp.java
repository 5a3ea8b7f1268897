package com.renralio.morsescreen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: README's start command. Starts the manifest's launcher activity as a user would,
 * waits through the splash screen and prints each screen that opens with its texts.
 */
public class LaunchApp extends AppTestBase {

	@Test
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
		Activity shown = screen;
		waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null, 5000);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
	}
}
