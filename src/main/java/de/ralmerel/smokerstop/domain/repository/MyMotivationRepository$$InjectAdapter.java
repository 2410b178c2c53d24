/*
 * Provides MyMotivationRepository objects to the Dagger object graph. attach requests bindings for
 * the five field types, and getDependencies lists them as member-injection dependencies only. get
 * creates the repository with its empty constructor and fills the fields through injectMembers.
 * Because the binding fields stay null until attach has run, get and injectMembers depend on the
 * Linker having attached this adapter first.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.ralmerel.smokerstop.domain.database.DatabaseHelper;
import de.ralmerel.smokerstop.utils.MotivationUtils;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<Type> subclass for the @Injects-annotated Type's constructor.
 *
 * Implements Binding<Type> so that it can inject values into the Type
 * members annotated with @Inject and call the @Inject-annotated constructor
 * Type(<deps>).
 */
public final class MyMotivationRepository$$InjectAdapter extends Binding<MyMotivationRepository> implements Provider<MyMotivationRepository>, MembersInjector<MyMotivationRepository> {
  private Binding<Context> context;
  private Binding<Resources> resources;
  private Binding<DatabaseHelper> databaseHelper;
  private Binding<Gson> gson;
  private Binding<MotivationUtils> motivationUtils;

  public MyMotivationRepository$$InjectAdapter() {
    // The provide key and the members key both name MyMotivationRepository, and the last argument
    // is the class reported as requiring these bindings.
    super("de.ralmerel.smokerstop.domain.repository.MyMotivationRepository", "members/de.ralmerel.smokerstop.domain.repository.MyMotivationRepository", false, de.ralmerel.smokerstop.domain.repository.MyMotivationRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // Every request names MyMotivationRepository as the requiring class, so an unresolved key such
    // as DatabaseHelper or MotivationUtils is reported against it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", de.ralmerel.smokerstop.domain.repository.MyMotivationRepository.class, getClass().getClassLoader());
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", de.ralmerel.smokerstop.domain.repository.MyMotivationRepository.class, getClass().getClassLoader());
    databaseHelper = (Binding<DatabaseHelper>) linker.requestBinding("de.ralmerel.smokerstop.domain.database.DatabaseHelper", de.ralmerel.smokerstop.domain.repository.MyMotivationRepository.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", de.ralmerel.smokerstop.domain.repository.MyMotivationRepository.class, getClass().getClassLoader());
    motivationUtils = (Binding<MotivationUtils>) linker.requestBinding("de.ralmerel.smokerstop.utils.MotivationUtils", de.ralmerel.smokerstop.domain.repository.MyMotivationRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // None of these goes into getBindings, since the no-argument constructor needs nothing and
    // every dependency is set on fields.
    injectMembersBindings.add(context);
    injectMembersBindings.add(resources);
    injectMembersBindings.add(databaseHelper);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(motivationUtils);
  }

  @Override
  public MyMotivationRepository get() {
    // Each call yields a new repository, so its callback, cache and last-position arrays start
    // empty unless the graph wraps this binding as a singleton.
    MyMotivationRepository result = new MyMotivationRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyMotivationRepository object) {
    // Values are read from the bindings at injection time, so the repository shares the database
    // helper and Gson instance bound in the graph.
    object.context = context.get();
    object.resources = resources.get();
    object.databaseHelper = databaseHelper.get();
    object.gson = gson.get();
    object.motivationUtils = motivationUtils.get();
  }

}
