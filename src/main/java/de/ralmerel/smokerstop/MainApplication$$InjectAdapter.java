/*
 * Supplies MainApplication instances and fills in its two injected fields for a Dagger object
 * graph. attach looks up the repository and database-helper bindings through the linker by key,
 * getDependencies reports them as member-injection dependencies, and injectMembers copies each
 * binding's value into the fields. get builds a new instance and injects it. attach must run
 * before get or injectMembers, because both binding fields stay null until then.
 */
package de.ralmerel.smokerstop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link MainApplication} that provides member injection of its
 * {@link LocalDataRepository} and {@link DatabaseHelper} fields.
 */
public final class MainApplication$$InjectAdapter extends Binding<MainApplication>
    implements Provider<MainApplication>, MembersInjector<MainApplication> {
  private Binding<LocalDataRepository> localDataRepository;
  private Binding<DatabaseHelper> databaseHelper;

  public MainApplication$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key, while false
    // marks the binding as not a singleton.
    super("de.ralmerel.smokerstop.MainApplication", "members/de.ralmerel.smokerstop.MainApplication", false,
        MainApplication.class);
  }

  @Override
  public void attach(Linker linker) {
    localDataRepository =
        (Binding<LocalDataRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository",
        MainApplication.class, getClass().getClassLoader());
    databaseHelper =
        (Binding<DatabaseHelper>) linker.requestBinding("de.ralmerel.smokerstop.domain.database.DatabaseHelper",
        MainApplication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the member-injection set is filled, since the class is built with its no-argument
    // constructor and has no constructor dependencies.
    injectMembersBindings.add(localDataRepository);
    injectMembersBindings.add(databaseHelper);
  }

  @Override
  public MainApplication get() {
    MainApplication result = new MainApplication();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainApplication object) {
    object.localDataRepository = localDataRepository.get();
    object.databaseHelper = databaseHelper.get();
  }
}
