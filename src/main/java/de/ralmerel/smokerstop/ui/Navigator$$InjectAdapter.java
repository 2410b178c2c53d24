/*
 * Lets Dagger build Navigator through its constructor. attach resolves an
 * ActivityContext-qualified Context and a SmokingBehaviourRepository, and getDependencies lists
 * both as constructor dependencies. get passes their current values to a new Navigator. No members
 * injector is implemented.
 */
package de.ralmerel.smokerstop.ui;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import java.util.Set;

import javax.inject.Provider;

public final class Navigator$$InjectAdapter extends Binding<Navigator> implements Provider<Navigator> {
  private Binding<Context> context;
  private Binding<SmokingBehaviourRepository> smokingBehaviourRepository;

  public Navigator$$InjectAdapter() {
    super("de.ralmerel.smokerstop.ui.Navigator", "members/de.ralmerel.smokerstop.ui.Navigator", false, Navigator.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The qualifier annotation is part of the key, so only a Context bound with ActivityContext
    // satisfies it; a plain Context binding does not.
    context = (Binding<Context>) linker.requestBinding("@de.ralmerel.smokerstop.di.ActivityContext()/android.content.Context", Navigator.class, getClass().getClassLoader());
    smokingBehaviourRepository = (Binding<SmokingBehaviourRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository", Navigator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the get set because both are constructor arguments.
    getBindings.add(context);
    getBindings.add(smokingBehaviourRepository);
  }

  @Override
  public Navigator get() {
    Navigator result = new Navigator(context.get(), smokingBehaviourRepository.get());
    return result;
  }

}
