/*
 * Registers RootModule's @Provides methods with Dagger's graph through one shared adapter class.
 * getBindings contributes a ProvidesAdapter per key, carrying the method name, the singleton flag
 * and at most one dependency key. When the graph links, attach resolves that dependency,
 * getDependencies reports it for validation, and get dispatches on the method name to call the
 * module. A module instance must be passed in, since newModule refuses to build one.
 */
package de.ralmerel.smokerstop.di;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.ralmerel.smokerstop.domain.repository.MyGoalRepository;
import de.ralmerel.smokerstop.domain.repository.MyHealthStatusRepository;
import de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.MyMotivationRepository;
import de.ralmerel.smokerstop.domain.repository.MySmokingBehaviourRepository;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger module adapter for {@link RootModule}.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
	/**
	 * One members key per class in RootModule's injects list. The two lists must stay in step.
	 */
	private static final String[] INJECTS = {
			"members/de.ralmerel.smokerstop.MainApplication",
			"members/de.ralmerel.smokerstop.utils.NotificationAlarmBroadcast",
			"members/de.ralmerel.smokerstop.ui.widget.MyWidgetProvider",
			"members/de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2",
			"members/de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3",
			"members/de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast",
			"members/de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast2",
			"members/de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3",
	};
	private static final Class<?>[] STATIC_INJECTIONS = {};
	private static final Class<?>[] INCLUDES = {};

	/**
	 * Package prefix shared by the repository keys below.
	 */
	private static final String REPOSITORIES = "de.ralmerel.smokerstop.domain.repository.";

	public RootModule$$ModuleAdapter() {
		// complete true, library true, as in the annotation.
		super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
	}

	@Override
	public RootModule newModule() {
		// RootModule's only constructor takes the application, so Dagger cannot create it. The
		// graph must be built with an existing instance.
		throw new UnsupportedOperationException("RootModule needs the application; pass an instance");
	}

	@Override
	public void getBindings(BindingsGroup map, RootModule module) {
		// Each key is the fully qualified type name; a nested type uses $, as in
		// SharedPreferences$Editor. The last argument is the key of the provider method's one
		// parameter, or null if it has none.
		contribute(map, module, "android.content.Context", false, "provideContext", null);
		contribute(map, module, "android.content.res.Resources", false, "provideResources", null);
		contribute(map, module, "android.content.SharedPreferences", true, "provideSharedPreferences", null);
		// The Editor depends on the SharedPreferences binding, so it is made from the preferences
		// instance this graph supplies.
		contribute(map, module, "android.content.SharedPreferences$Editor", true, "provideEditor", "android.content.SharedPreferences");
		contribute(map, module, "com.google.gson.Gson", true, "provideGson", null);
		contribute(map, module, "de.ralmerel.smokerstop.domain.database.DatabaseHelper", true, "provideDatabaseHelper", null);
		// Each interface key depends on the key of its concrete repository class, which the linker
		// resolves from the graph.
		contribute(map, module, REPOSITORIES + "interfaces.LocalDataRepository", true, "provideLocalDataRepository", REPOSITORIES + "MyLocalDataRepository");
		contribute(map, module, REPOSITORIES + "interfaces.SmokingBehaviourRepository", true, "provideSmokingBehaviourRepository", REPOSITORIES + "MySmokingBehaviourRepository");
		contribute(map, module, REPOSITORIES + "interfaces.GoalRepository", true, "provideGoalRepository", REPOSITORIES + "MyGoalRepository");
		contribute(map, module, REPOSITORIES + "interfaces.HealthStatusRepository", true, "provideHealthStatusRepository", REPOSITORIES + "MyHealthStatusRepository");
		contribute(map, module, REPOSITORIES + "interfaces.MotivationRepository", true, "provideMotivationRepository", REPOSITORIES + "MyMotivationRepository");
	}

	/**
	 * The method name later selects the branch in ProvidesAdapter.get, so it must equal a case
	 * label there or it falls to the default.
	 */
	private static void contribute(BindingsGroup map, RootModule module, String key, boolean singleton, String method, String dependency) {
		map.contributeProvidesBinding(key, new ProvidesAdapter(module, key, singleton, method, dependency));
	}

	/**
	 * One binding of a {@code @Provides} method of {@code RootModule}, with at most one dependency.
	 */
	public static final class ProvidesAdapter extends ProvidesBinding<Object> implements Provider<Object> {
		private final RootModule module;
		/**
		 * Null for methods without parameters; attach then requests nothing and dependency stays
		 * null.
		 */
		private final String dependencyKey;
		/**
		 * Set by attach. get reads it for methods with a parameter, so attach must run before get.
		 */
		private Binding<?> dependency;

		public ProvidesAdapter(RootModule module, String key, boolean singleton, String method, String dependencyKey) {
			// The singleton flag goes to the base binding. get itself calls the module on every
			// call, so caching is left to Dagger.
			super(key, singleton, "de.ralmerel.smokerstop.di.RootModule", method);
			this.module = module;
			this.dependencyKey = dependencyKey;
			setLibrary(true);
		}

		@Override
		public void attach(Linker linker) {
			if (dependencyKey != null) {
				// RootModule.class is named as the requester of the dependency key.
				dependency = linker.requestBinding(dependencyKey, RootModule.class, getClass().getClassLoader());
			}
		}

		@Override
		public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			if (dependency != null) {
				// Reported so Dagger's graph checks see the edge, for example from the Editor to
				// SharedPreferences.
				getBindings.add(dependency);
			}
		}

		@Override
		public Object get() {
			// methodName is held by the base binding, taken from the constructor's method
			// argument.
			switch (methodName) {
				case "provideContext":
					return module.provideContext();
				case "provideResources":
					return module.provideResources();
				case "provideSharedPreferences":
					return module.provideSharedPreferences();
				case "provideEditor":
					return module.provideEditor((SharedPreferences) dependency.get());
				case "provideGson":
					return module.provideGson();
				case "provideDatabaseHelper":
					return module.provideDatabaseHelper();
				case "provideLocalDataRepository":
					return module.provideLocalDataRepository((MyLocalDataRepository) dependency.get());
				case "provideSmokingBehaviourRepository":
					return module.provideSmokingBehaviourRepository((MySmokingBehaviourRepository) dependency.get());
				case "provideGoalRepository":
					return module.provideGoalRepository((MyGoalRepository) dependency.get());
				case "provideHealthStatusRepository":
					return module.provideHealthStatusRepository((MyHealthStatusRepository) dependency.get());
				default:
					// Only provideMotivationRepository reaches the default, since every other
					// method name has its own case.
					return module.provideMotivationRepository((MyMotivationRepository) dependency.get());
			}
		}
	}
}
