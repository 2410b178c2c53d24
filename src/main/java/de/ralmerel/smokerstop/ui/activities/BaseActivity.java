package de.ralmerel.smokerstop.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import dagger.ObjectGraph;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.di.ActivityModule;
import de.ralmerel.smokerstop.ui.UiModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of all activities: plusses the activity modules onto the application graph, injects itself
 * and offers that graph to its fragments.
 */
public abstract class BaseActivity extends Activity {

	private static final String TITLE = "title";
	private ObjectGraph activityGraph;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The graph is built before super.onCreate, which already restores and attaches fragments
		// that inject themselves.
		activityGraph = ((MainApplication) getApplication()).plus(getModules());
		activityGraph.inject(this);
		super.onCreate(savedInstanceState);
		// The restored fragment is kept, so the title its opening set is brought back here.
		if (savedInstanceState != null) {
			setTitle(savedInstanceState.getCharSequence(TITLE));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putCharSequence(TITLE, getTitle());
	}

	protected List<Object> getModules() {
		List<Object> modules = new ArrayList<>();
		modules.add(new ActivityModule(this));
		modules.add(new UiModule());
		return modules;
	}

	/**
	 * Injects the given object, usually a fragment, from this activity's graph.
	 */
	public void inject(Object object) {
		activityGraph.inject(object);
	}
}
