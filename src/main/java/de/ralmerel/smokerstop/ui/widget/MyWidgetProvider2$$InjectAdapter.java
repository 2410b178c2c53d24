/*
 * Builds and fills MyWidgetProvider2 objects for the injection library: attach resolves bindings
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
 * A {@link dagger.internal.Binding} implementation which can inject the {@link de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2}
 * class.
 */
public final class MyWidgetProvider2$$InjectAdapter extends Binding<MyWidgetProvider2>
    implements Provider<MyWidgetProvider2>, MembersInjector<MyWidgetProvider2> {

  /**
   * Both binding fields stay null until attach resolves them.
   */
  private Binding<SmokingBehaviourRepository> smokingBehaviourRepository;
  private Binding<LocalDataRepository> localDataRepository;

  /**
   * Creates a binding for the {@link de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2} class.
   */
  public MyWidgetProvider2$$InjectAdapter() {
    // NOT_SINGLETON makes every get call build a fresh instance, and the members/ key serves
    // injection into an existing object.
    super("de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2", "members/de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2", NOT_SINGLETON, MyWidgetProvider2.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup uses the interface's fully qualified name, names MyWidgetProvider2 as the
    // requester and searches with this adapter's class loader.
    smokingBehaviourRepository = (Binding<SmokingBehaviourRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository", MyWidgetProvider2.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository", MyWidgetProvider2.class, getClass().getClassLoader());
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
  public MyWidgetProvider2 get() {
    MyWidgetProvider2 result = new MyWidgetProvider2();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(MyWidgetProvider2 object) {
    // Each call reads the binding's current value, so whether providers share repository instances
    // depends on how those bindings are scoped.
    object.smokingBehaviourRepository = smokingBehaviourRepository.get();
    object.localDataRepository = localDataRepository.get();
  }

}
