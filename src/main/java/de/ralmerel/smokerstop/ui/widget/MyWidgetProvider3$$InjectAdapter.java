/*
 * Builds and fills MyWidgetProvider3 objects for the injection library: attach resolves bindings
 * for the two repository interfaces, getDependencies reports them, and get or injectMembers copies
 * their values into the provider's fields, so attach must run before either of those.
 */
package de.ralmerel.smokerstop.ui.widget;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which can inject the {@link de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3}
 * class.
 */
public final class MyWidgetProvider3$$InjectAdapter extends Binding<MyWidgetProvider3>
    implements Provider<MyWidgetProvider3>, MembersInjector<MyWidgetProvider3> {

  /**
   * Both binding fields stay null until attach resolves them.
   */
  private Binding<SmokingBehaviourRepository> smokingBehaviourRepository;
  private Binding<LocalDataRepository> localDataRepository;

  /**
   * Creates a binding for the {@link de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3} class.
   */
  public MyWidgetProvider3$$InjectAdapter() {
    // NOT_SINGLETON makes every get call build a fresh instance, and the members/ key serves
    // injection into an existing object.
    super("de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3", "members/de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3", NOT_SINGLETON, MyWidgetProvider3.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup uses the interface's fully qualified name, names MyWidgetProvider3 as the
    // requester and searches with this adapter's class loader.
    smokingBehaviourRepository = (Binding<SmokingBehaviourRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository", MyWidgetProvider3.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository", MyWidgetProvider3.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Added only to the member set, because the object is built with a no-argument constructor.
    injectMembersBindings.add(smokingBehaviourRepository);
    injectMembersBindings.add(localDataRepository);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MyWidgetProvider3 get() {
    MyWidgetProvider3 result = new MyWidgetProvider3();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(MyWidgetProvider3 object) {
    // Each call reads the binding's current value, so whether providers share repository instances
    // depends on how those bindings are scoped.
    object.smokingBehaviourRepository = smokingBehaviourRepository.get();
    object.localDataRepository = localDataRepository.get();
  }

}
