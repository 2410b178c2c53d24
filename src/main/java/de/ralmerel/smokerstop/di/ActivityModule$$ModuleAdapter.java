/*
 * Registers the one binding of ActivityModule, the @ActivityContext Context, with Dagger's graph
 * and supplies it on request by calling the module instance.
 */
package de.ralmerel.smokerstop.di;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger module adapter for {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
	private static final String[] INJECTS = {};
	private static final Class<?>[] STATIC_INJECTIONS = {};
	private static final Class<?>[] INCLUDES = {};

	public ActivityModule$$ModuleAdapter() {
		// The arguments are: no overrides, complete false because the module relies on bindings
		// from the graph it is added to, and library true.
		super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
	}

	@Override
	public void getBindings(BindingsGroup map, ActivityModule module) {
		// The key joins the qualifier annotation and the type, and lookups for an @ActivityContext
		// Context use this same key.
		map.contributeProvidesBinding("@de.ralmerel.smokerstop.di.ActivityContext()/android.content.Context",
				new ProvideActivityContextProvidesAdapter(module));
	}

	/**
	 * The {@code @ActivityContext Context} binding from {@code ActivityModule}.
	 */
	public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
		private final ActivityModule module;

		public ProvideActivityContextProvidesAdapter(ActivityModule module) {
			super("@de.ralmerel.smokerstop.di.ActivityContext()/android.content.Context", false,
					"de.ralmerel.smokerstop.di.ActivityModule", "provideActivityContext");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public Context get() {
			// The binding is not a singleton, but the module returns its one activity on every
			// call.
			return module.provideActivityContext();
		}
	}
}
