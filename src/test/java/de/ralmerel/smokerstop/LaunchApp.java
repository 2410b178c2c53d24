/*
 * Boots the app through its launcher entry in the manifest and prints the last screen's visible
 * text to standard output. It asserts nothing and fails only if a launch step throws.
 */
package de.ralmerel.smokerstop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android would: the application and the launcher activity from the manifest,
 * following each activity that one starts, then prints the screen. Run with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// Running AsyncTask work inline makes it finish before the looper is idled, so the printed
		// screen already shows its results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Activity activity = null;
		// Each built activity may start another; the loop follows those intents until an activity
		// starts nothing or the intent has no component, and the last activity built is printed.
		while (intent != null && intent.getComponent() != null) {
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(activity).getNextStartedActivity();
		}
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown also checks ancestors, so hidden views and their whole subtree are skipped and
		// only text a user could see is printed.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
