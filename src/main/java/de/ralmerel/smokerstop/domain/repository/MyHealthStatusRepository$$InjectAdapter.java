/*
 * Lets Dagger build and fill a MyHealthStatusRepository. attach resolves one binding for each of
 * the five injected fields by type name, and getDependencies reports them as member dependencies.
 * get calls the no-argument constructor and then injectMembers, which copies each binding's value
 * into the repository's fields. attach must run before get or injectMembers, which read the
 * bindings it stores.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MyHealthStatusRepository$$InjectAdapter extends Binding<MyHealthStatusRepository> implements Provider<MyHealthStatusRepository>, MembersInjector<MyHealthStatusRepository> {
  private Binding<Context> context;
  private Binding<Resources> resources;
  private Binding<DatabaseHelper> databaseHelper;
  private Binding<Gson> gson;
  private Binding<SmokingBehaviourRepository> smokingBehaviourRepository;

  public MyHealthStatusRepository$$InjectAdapter() {
    // Gives the key for providing a new instance and the members key for injecting into an
    // existing one. false means this adapter does not cache, so every get builds a fresh
    // repository.
    super("de.ralmerel.smokerstop.domain.repository.MyHealthStatusRepository", "members/de.ralmerel.smokerstop.domain.repository.MyHealthStatusRepository", false, MyHealthStatusRepository.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup passes the repository class as the requester and this class's loader. The
    // untyped binding that comes back is cast to the field's type.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", MyHealthStatusRepository.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", MyHealthStatusRepository.class, getClass().getClassLoader());
    databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("de.ralmerel.smokerstop.domain.database.DatabaseHelper", MyHealthStatusRepository.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MyHealthStatusRepository.class, getClass().getClassLoader());
    smokingBehaviourRepository = (Binding<SmokingBehaviourRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository", MyHealthStatusRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor takes no parameters, and all five
    // dependencies are needed only for field injection.
    injectMembersBindings.add(context);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(databaseHelper);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(smokingBehaviourRepository);
  }

  @Override
  public MyHealthStatusRepository get() {
    MyHealthStatusRepository result = new MyHealthStatusRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyHealthStatusRepository object) {
    // The assignments write package-visible fields directly, so those fields must not become
    // private.
    object.context = context.get();
    object.resources = resources.get();
    object.databaseHelper = databaseHelper.get();
    object.gson = gson.get();
    object.smokingBehaviourRepository = smokingBehaviourRepository.get();
  }
}
