/*
 * Provides MentorFragment instances to a Dagger 1 object graph and fills their injected fields.
 * attach resolves bindings for MentorPresenter, MotivationUtils and BaseFragment's members through
 * the Linker, and getDependencies reports all three as members-injection dependencies. get
 * constructs a fragment and passes it to injectMembers, which sets presenter and motivationUtils
 * and then delegates to the supertype binding. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package de.ralmerel.smokerstop.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.ui.presenter.MentorPresenter;
import de.ralmerel.smokerstop.utils.MotivationUtils;

import java.util.Set;

import javax.inject.Provider;

public final class MentorFragment$$InjectAdapter extends Binding<MentorFragment> implements Provider<MentorFragment>, MembersInjector<MentorFragment> {
  private Binding<MentorPresenter> presenter;
  private Binding<MotivationUtils> motivationUtils;
  private Binding<BaseFragment> supertype;

  public MentorFragment$$InjectAdapter() {
    super("de.ralmerel.smokerstop.ui.fragments.MentorFragment", "members/de.ralmerel.smokerstop.ui.fragments.MentorFragment", false, MentorFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<MentorPresenter>) linker.requestBinding("de.ralmerel.smokerstop.ui.presenter.MentorPresenter", MentorFragment.class, getClass().getClassLoader());
    motivationUtils = (Binding<MotivationUtils>) linker.requestBinding("de.ralmerel.smokerstop.utils.MotivationUtils", MentorFragment.class, getClass().getClassLoader());
    // The members/ key requests field injection of BaseFragment rather than a way to construct
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/de.ralmerel.smokerstop.ui.fragments.BaseFragment", MentorFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(motivationUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MentorFragment get() {
    MentorFragment result = new MentorFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MentorFragment object) {
    object.presenter = presenter.get();
    object.motivationUtils = motivationUtils.get();
    // Superclass fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }
}
