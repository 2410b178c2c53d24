/*
 * Supplies application-wide objects: the application as the unqualified Context, its Resources,
 * the default SharedPreferences and one Editor made from them, a Gson, a DatabaseHelper, and the
 * repository interfaces bound to their concrete classes. Every binding except Context and
 * Resources is @Singleton, so within one graph those objects are created once and shared. The
 * injects list names the classes whose members this graph may inject directly.
 */
package de.ralmerel.smokerstop.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.repository.MyGoalRepository;
import de.ralmerel.smokerstop.domain.repository.MyHealthStatusRepository;
import de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.MyMotivationRepository;
import de.ralmerel.smokerstop.domain.repository.MySmokingBehaviourRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.GoalRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.HealthStatusRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.MotivationRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast;
import de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast2;
import de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3;
import de.ralmerel.smokerstop.ui.widget.MyWidgetProvider;
import de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2;
import de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3;
import de.ralmerel.smokerstop.utils.NotificationAlarmBroadcast;

import javax.inject.Singleton;

/**
 * Application wide bindings. The repositories keep state in memory, so each is a singleton.
 */
@Module(
		injects = {
				MainApplication.class,
				NotificationAlarmBroadcast.class,
				MyWidgetProvider.class,
				MyWidgetProvider2.class,
				MyWidgetProvider3.class,
				MyWidgetAlarmBroadcast.class,
				MyWidgetAlarmBroadcast2.class,
				MyWidgetAlarmBroadcast3.class
		}, library = true)
public final class RootModule {

	// Used as the Context for the preferences and the database helper.
	private final MainApplication application;

	public RootModule(MainApplication application) {
		this.application = application;
	}

	// The unqualified Context is the application. The activity comes only through the
	// @ActivityContext qualifier.
	@Provides
	Context provideContext() {
		return application;
	}

	@Provides
	Resources provideResources() {
		return application.getResources();
	}

	// The app's default preferences file, the one PreferenceManager-based settings screens read
	// and write.
	@Provides
	@Singleton
	SharedPreferences provideSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(application);
	}

	// As a singleton, the same Editor object is handed to every class that injects it.
	@Provides
	@Singleton
	SharedPreferences.Editor provideEditor(SharedPreferences sharedPreferences) {
		return sharedPreferences.edit();
	}

	@Provides
	@Singleton
	Gson provideGson() {
		return new Gson();
	}

	// Created once with the application context.
	@Provides
	@Singleton
	DatabaseHelper provideDatabaseHelper() {
		return new DatabaseHelper(application);
	}

	// Binds the interface to the concrete class; the instance itself comes from the graph's
	// binding for MyLocalDataRepository.
	@Provides
	@Singleton
	LocalDataRepository provideLocalDataRepository(MyLocalDataRepository repository) {
		return repository;
	}

	@Provides
	@Singleton
	SmokingBehaviourRepository provideSmokingBehaviourRepository(MySmokingBehaviourRepository repository) {
		return repository;
	}

	@Provides
	@Singleton
	GoalRepository provideGoalRepository(MyGoalRepository repository) {
		return repository;
	}

	@Provides
	@Singleton
	HealthStatusRepository provideHealthStatusRepository(MyHealthStatusRepository repository) {
		return repository;
	}

	@Provides
	@Singleton
	MotivationRepository provideMotivationRepository(MyMotivationRepository repository) {
		return repository;
	}
}
