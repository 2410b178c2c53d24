package de.ralmerel.smokerstop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

/**
 * Shared steps of the screen tests: AsyncTasks run inline, the main looper is idled after each
 * step, and a smoking behaviour can be stored before the app's screens read it.
 */
public final class Screens {

	private Screens() {
	}

	public static MainApplication application() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Stores a behaviour quit the given number of seconds ago: 10.00 a pack of 20, 20 a day.
	 */
	public static SmokingBehaviour storeBehaviour(long secondsAgo) {
		SmokingBehaviour behaviour = new SmokingBehaviour();
		behaviour.setPricePerPack(10);
		behaviour.setCigarettesPerPack(20);
		behaviour.setCigarettesPerDay(20);
		Calendar quit = Calendar.getInstance();
		quit.add(Calendar.SECOND, (int) -secondsAgo);
		behaviour.setSmokeStopDate(quit);
		PreferenceManager.getDefaultSharedPreferences(application()).edit()
				.putString("smoking_behaviour", new Gson().toJson(behaviour)).commit();
		return behaviour;
	}

	public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		application();
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}

	public static <T extends Activity> T start(Class<T> activityClass) {
		return start(activityClass, new Intent(RuntimeEnvironment.getApplication(), activityClass));
	}

	/**
	 * Starts the activity the given one started last, as Android would.
	 */
	public static Activity follow(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
