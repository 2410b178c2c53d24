/*
 * Provides MyLocalDataRepository objects to the Dagger object graph. attach asks the Linker for
 * bindings of the four field types, and getDependencies reports them as member-injection
 * dependencies. get then builds the repository with its no-argument constructor, and injectMembers
 * copies each binding's current value into the matching package-private field. attach has to run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package de.ralmerel.smokerstop.domain.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<Type> subclass for the @Injects-annotated Type's constructor.
 *
 * Implements Binding<Type> so that it can inject values into the Type
 * members annotated with @Inject and call the @Inject-annotated constructor
 * Type(<deps>).
 */
public final class MyLocalDataRepository$$InjectAdapter extends Binding<MyLocalDataRepository> implements Provider<MyLocalDataRepository>, MembersInjector<MyLocalDataRepository> {
  private Binding<Context> context;
  private Binding<SharedPreferences> sharedPreferences;
  private Binding<SharedPreferences.Editor> editor;
  private Binding<Gson> gson;

  public MyLocalDataRepository$$InjectAdapter() {
    // The provide key and the members key both name the repository class, and the last argument is
    // the class reported as requiring these bindings.
    super("de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository", "members/de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository", false, de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request is made on behalf of MyLocalDataRepository, so a missing binding is reported
    // against that class; the Editor key uses the binary name with $ because Editor is a nested
    // interface.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository.class, getClass().getClassLoader());
    sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository.class, getClass().getClassLoader());
    editor = (Binding<SharedPreferences.Editor>) linker.requestBinding("android.content.SharedPreferences$Editor", de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", de.ralmerel.smokerstop.domain.repository.MyLocalDataRepository.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go only into the members set, because the constructor takes no arguments and every
    // dependency arrives through field injection.
    injectMembersBindings.add(context);
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(editor);
    injectMembersBindings.add(gson);
  }

  @Override
  public MyLocalDataRepository get() {
    // Each call builds a new repository instead of reusing an earlier one.
    MyLocalDataRepository result = new MyLocalDataRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyLocalDataRepository object) {
    // Each field receives whatever its binding yields at this moment, so the repository shares
    // those objects with anything else bound to the same keys.
    object.context = context.get();
    object.sharedPreferences = sharedPreferences.get();
    object.editor = editor.get();
    object.gson = gson.get();
  }

}
