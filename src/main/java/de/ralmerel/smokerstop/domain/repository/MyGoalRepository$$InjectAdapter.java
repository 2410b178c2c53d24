/*
 * Lets Dagger build and fill a MyGoalRepository. attach asks the linker for one binding for each
 * injected field, keyed by that field's type name. getDependencies reports those bindings so the
 * graph can link them. get creates the repository with its no-argument constructor and passes it
 * to injectMembers, which copies each binding's value into the matching field. attach must run
 * before get or injectMembers, because both read the binding fields that attach sets.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class MyGoalRepository$$InjectAdapter extends Binding<MyGoalRepository> implements Provider<MyGoalRepository>, MembersInjector<MyGoalRepository> {
  private Binding<Context> context;
  private Binding<Resources> resources;
  private Binding<LocalDataRepository> localDataRepository;
  private Binding<DatabaseHelper> databaseHelper;
  private Binding<Gson> gson;
  private Binding<SmokingBehaviourRepository> smokingBehaviourRepository;

  public MyGoalRepository$$InjectAdapter() {
    // The first key provides a whole object and the second injects members into an existing one.
    // false marks the binding as not a singleton here, so each get call yields a new repository.
    super("de.ralmerel.smokerstop.domain.repository.MyGoalRepository", "members/de.ralmerel.smokerstop.domain.repository.MyGoalRepository", false, MyGoalRepository.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names the repository class as the requester and uses this adapter's class
    // loader to find the binding. The cast is needed because the linker returns an untyped
    // binding.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", MyGoalRepository.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", MyGoalRepository.class, getClass().getClassLoader());
    localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository", MyGoalRepository.class, getClass().getClassLoader());
    databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("de.ralmerel.smokerstop.domain.database.DatabaseHelper", MyGoalRepository.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MyGoalRepository.class, getClass().getClassLoader());
    smokingBehaviourRepository = (Binding<SmokingBehaviourRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository", MyGoalRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into getBindings, because the constructor takes no
    // arguments and every dependency arrives through a field.
    injectMembersBindings.add(context);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(localDataRepository);
    injectMembersBindings.add(databaseHelper);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(smokingBehaviourRepository);
  }

  @Override
  public MyGoalRepository get() {
    MyGoalRepository result = new MyGoalRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyGoalRepository object) {
    // The fields are assigned directly, so they must stay visible to this package and must not be
    // private in the repository.
    object.context = context.get();
    object.resources = resources.get();
    object.localDataRepository = localDataRepository.get();
    object.databaseHelper = databaseHelper.get();
    object.gson = gson.get();
    object.smokingBehaviourRepository = smokingBehaviourRepository.get();
  }
}
