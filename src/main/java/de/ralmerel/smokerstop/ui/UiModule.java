/*
 * Tells Dagger which activities and fragments may be injected from this module, and supplies a
 * LinearLayoutManager built from a Context. complete = false lets that Context be bound by another
 * module, and library = true allows the binding to go unused.
 */
package de.ralmerel.smokerstop.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.Module;
import dagger.Provides;

import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.activities.SettingsActivity;
import de.ralmerel.smokerstop.ui.activities.StartActivity;
import de.ralmerel.smokerstop.ui.fragments.FaceFragment;
import de.ralmerel.smokerstop.ui.fragments.GoalFragment;
import de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment;
import de.ralmerel.smokerstop.ui.fragments.MentorFragment;
import de.ralmerel.smokerstop.ui.fragments.SettingsFragment;
import de.ralmerel.smokerstop.ui.fragments.SmokingBehaviourFragment;

/**
 * A module for UI dependencies which require a {@link Context} to create.
 */
@Module(
        injects = {
                MainActivity.class,
                MentorFragment.class,
                HealthStatusFragment.class,
                FaceFragment.class,
                GoalFragment.class,
                SmokingBehaviourFragment.class,
                SettingsActivity.class,
                SettingsFragment.class,
                StartActivity.class

        }, complete = false, library = true)
public final class UiModule {

    @Provides
    LinearLayoutManager provideLinearLayoutManager(Context context) {
        // A new manager is made on every call, using LinearLayoutManager's default vertical
        // orientation.
        return new LinearLayoutManager(context);
    }
}
