/*
 * Lets a Dagger object graph build MySmokingBehaviourRepository. attach looks up the bindings for
 * the three field types, and getDependencies reports them as member-injection dependencies. get
 * creates the repository with its no-argument constructor and then fills the fields through
 * injectMembers. attach must run before get or injectMembers, because the three binding fields
 * stay null until then.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates MySmokingBehaviourRepository and injects its {@code @Inject} annotated fields.
 */
public final class MySmokingBehaviourRepository$$InjectAdapter extends Binding<MySmokingBehaviourRepository> implements Provider<MySmokingBehaviourRepository>, MembersInjector<MySmokingBehaviourRepository> {
  private Binding<Context> context;
  private Binding<Resources> resources;
  private Binding<LocalDataRepository> localDataRepository;

  public MySmokingBehaviourRepository$$InjectAdapter() {
    // The first key is the provide key and the second is the members key. false marks the binding
    // as not singleton, and get here creates a new repository on every call.
    super("de.ralmerel.smokerstop.domain.repository.MySmokingBehaviourRepository", "members/de.ralmerel.smokerstop.domain.repository.MySmokingBehaviourRepository", false, MySmokingBehaviourRepository.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are plain fully qualified type names with no qualifier. The repository class is passed
    // as the requester, and this adapter's class loader is used to resolve the bindings.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", MySmokingBehaviourRepository.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", MySmokingBehaviourRepository.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository", MySmokingBehaviourRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set and none go into the get set, because the
    // no-argument constructor needs nothing and the bindings are only used for field injection.
    injectMembersBindings.add(context);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(localDataRepository);
  }

  @Override
  public MySmokingBehaviourRepository get() {
    MySmokingBehaviourRepository result = new MySmokingBehaviourRepository();
    // Injecting straight after construction means callers never see a repository whose fields are
    // unset.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MySmokingBehaviourRepository object) {
    // The fields have no access modifier, so this adapter in the same package can assign them
    // directly; each field takes whatever its binding yields at call time.
    object.context = context.get();
    object.resources = resources.get();
    object.localDataRepository = localDataRepository.get();
  }

}
