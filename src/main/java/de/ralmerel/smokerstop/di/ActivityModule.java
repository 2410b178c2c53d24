package de.ralmerel.smokerstop.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.ralmerel.smokerstop.ui.activities.BaseActivity;

/**
 * Activity scoped bindings, plussed onto the application graph by {@link BaseActivity}.
 */
@Module(addsTo = RootModule.class, complete = false, library = true)
public final class ActivityModule {

	private final BaseActivity activity;

	public ActivityModule(BaseActivity activity) {
		this.activity = activity;
	}

	@Provides
	@ActivityContext
	Context provideActivityContext() {
		return activity;
	}
}
