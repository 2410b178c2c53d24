/*
 * Gives Dagger a runtime description of UiModule. That covers the classes it may inject, an empty
 * list of static injections, no included modules, and its single LinearLayoutManager binding,
 * which getBindings registers. ProvideLinearLayoutManagerProvidesAdapter resolves a Context
 * binding at link time. For each request it calls UiModule.provideLinearLayoutManager with the
 * current Context.
 */
package de.ralmerel.smokerstop.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger module adapter for the {@code library = true} module {@link UiModule}.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
    /**
     * Members keys for the injects list of UiModule, in the same order; the members/ prefix marks
     * them as targets of field injection.
     */
    private static final String[] INJECTS = {
            "members/de.ralmerel.smokerstop.ui.activities.MainActivity",
            "members/de.ralmerel.smokerstop.ui.fragments.MentorFragment",
            "members/de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment",
            "members/de.ralmerel.smokerstop.ui.fragments.FaceFragment",
            "members/de.ralmerel.smokerstop.ui.fragments.GoalFragment",
            "members/de.ralmerel.smokerstop.ui.fragments.SmokingBehaviourFragment",
            "members/de.ralmerel.smokerstop.ui.activities.SettingsActivity",
            "members/de.ralmerel.smokerstop.ui.fragments.SettingsFragment",
            "members/de.ralmerel.smokerstop.ui.activities.StartActivity",
    };

    public UiModule$$ModuleAdapter() {
        // Arguments in order: module class, injectable keys, static injections, overrides false,
        // includes, complete false and library true. These match the flags on @Module, so a
        // Context bound elsewhere is accepted and unused bindings are tolerated.
        super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    /**
     * Though declared after the constructor, these static arrays are initialised when the class
     * loads, before any instance is created.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {};

    /**
     * the other modules whose bindings are required by bindings in this module (sorted)
     */
    private static final Class<?>[] INCLUDES = {
    };

    @Override
    public UiModule newModule() {
        return new UiModule();
    }

    @Override
    public void getBindings(BindingsGroup map, UiModule module) {
        // The key is the unqualified type name, so every request for LinearLayoutManager in the
        // graph resolves to this binding.
        map.contributeProvidesBinding("android.support.v7.widget.LinearLayoutManager", new ProvideLinearLayoutManagerProvidesAdapter(module));
    }

    /**
     * The {@code LinearLayoutManager} binding from {@code UiModule}
     */
    public static final class ProvideLinearLayoutManagerProvidesAdapter extends ProvidesBinding<LinearLayoutManager> implements Provider<LinearLayoutManager> {
        private final UiModule module;
        private Binding<Context> context;

        public ProvideLinearLayoutManagerProvidesAdapter(UiModule module) {
            // The binding is not a singleton; the module class and method name identify where the
            // binding comes from.
            super("android.support.v7.widget.LinearLayoutManager", false, "de.ralmerel.smokerstop.ui.UiModule", "provideLinearLayoutManager");
            this.module = module;
            // Marked as a library binding so that the graph may leave it unused.
            setLibrary(true);
        }

        @Override
        public void attach(Linker linker) {
            // Requests a plain Context, not the ActivityContext-qualified one that Navigator uses;
            // UiModule is named as the requester.
            context = (Binding<Context>) linker.requestBinding("android.content.Context", UiModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Context goes into the get set because it is an argument of the provider method.
            getBindings.add(context);
        }

        @Override
        public LinearLayoutManager get() {
            // This runs on every request and returns whatever the module method builds from the
            // current Context.
            return module.provideLinearLayoutManager(context.get());
        }
    }
}
