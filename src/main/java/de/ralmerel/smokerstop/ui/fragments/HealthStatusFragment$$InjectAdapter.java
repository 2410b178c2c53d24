/*
 * Provides HealthStatusFragment instances to a Dagger 1 object graph and fills their injected
 * fields. attach looks up the presenter binding and the BaseFragment members binding through the
 * Linker, and getDependencies reports both as members-injection dependencies. get constructs a
 * fragment and passes it to injectMembers. attach must run before get or injectMembers, because
 * both binding fields stay null until then.
 */
package de.ralmerel.smokerstop.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.ui.presenter.HealthStatusPresenter;

import java.util.Set;

import javax.inject.Provider;

public final class HealthStatusFragment$$InjectAdapter extends Binding<HealthStatusFragment> implements Provider<HealthStatusFragment>, MembersInjector<HealthStatusFragment> {
  private Binding<HealthStatusPresenter> presenter;
  private Binding<BaseFragment> supertype;

  public HealthStatusFragment$$InjectAdapter() {
    super("de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment", "members/de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment", false, HealthStatusFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<HealthStatusPresenter>) linker.requestBinding("de.ralmerel.smokerstop.ui.presenter.HealthStatusPresenter", HealthStatusFragment.class, getClass().getClassLoader());
    // The members/ key requests field injection of BaseFragment rather than a way to construct
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/de.ralmerel.smokerstop.ui.fragments.BaseFragment", HealthStatusFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HealthStatusFragment get() {
    HealthStatusFragment result = new HealthStatusFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HealthStatusFragment object) {
    object.presenter = presenter.get();
    // Superclass fields are injected after this class's own presenter field.
    supertype.injectMembers(object);
  }
}
