/*
 * Starts the app. On creation it builds a Dagger object graph from RootModule and injects its own
 * repository and database-helper fields, then installs the default EventBus. If the stored app
 * version differs from the build version, it clears the database and stores the new version. It
 * then counts the start, schedules the alarm from the stored settings and prepares the widget.
 * Other components reach the same graph through inject, plus and getObjectGraph, which only work
 * after onCreate has built it.
 */
package de.ralmerel.smokerstop;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;
import de.ralmerel.smokerstop.di.RootModule;
import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainApplication extends Application {

	@Inject
	LocalDataRepository localDataRepository;
	@Inject
	DatabaseHelper databaseHelper;

	public boolean mIsPremium = false;

	private Tracker mTracker;
	private ObjectGraph objectGraph;

	@Override
	public void onCreate() {

		super.onCreate();

		// This must come first, because the steps below read localDataRepository and
		// databaseHelper, which stay null until injection.
		initializeDependencyInjector();

		EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();

		int storedVersion = this.localDataRepository.loadAppVersion();
		int buildVersion = Utils.getAppVersion(this);
		// For example, a stored 3 and a build 4 wipe the database and store 4, so the next start
		// skips this block.
		if(storedVersion != buildVersion){
			Log.d("ME", "App version changed.");
			this.databaseHelper.clear();
			this.localDataRepository.saveAppVersion(buildVersion);
		}
		this.localDataRepository.countAppStart();

        initSettings();
		Utils.prepareWidget(this);

	}

	private void initSettings() {
		Utils.prepareAlarm(this.localDataRepository.loadSettings(), this);
	}

	/**
	 * Injects concrete dependencies to target object graph.
	 *
	 * @param object Target object.
	 */
	public void inject(Object object) {
		objectGraph.inject(object);
	}

	/**
	 * Plus takes a list of Dagger modules that are included to the current graph.
	 *
	 * @param modules A list of Dagger modules.
	 */
	public ObjectGraph plus(List<Object> modules) {
		if (modules == null) {
			throw new IllegalArgumentException("You can't plus a null module, review your getModules() implementation");
		}
		return objectGraph.plus(modules.toArray());
	}

	public ObjectGraph getObjectGraph() {
		return objectGraph;
	}

	/**
	 * Creates the object graph from the Root module and injects this application.
	 */
	private void initializeDependencyInjector() {
		List<Object> modules = new ArrayList<>();
		modules.add(new RootModule(this));
		objectGraph = ObjectGraph.create(modules.toArray());
		objectGraph.inject(this);
		objectGraph.injectStatics();
	}

	/**
	 * Synchronized so that concurrent first calls create a single tracker, while later calls
	 * return the cached one.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker("UA-00000000-0");
		}
		return mTracker;
	}

}
