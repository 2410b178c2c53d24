/*
 * Lets the injector build or fill a MyWidgetAlarmBroadcast3 with its two repositories. The linker
 * calls attach first to get the repository bindings. getDependencies then reports them as field
 * dependencies, and injectMembers copies instances from them into the receiver. get constructs a
 * receiver and injects it the same way. The binding fields stay null until attach runs, so calling
 * injectMembers or get before linking throws a NullPointerException.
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
 * Dagger Injection Adapter for the injection class
 * "de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3"
 */
public final class MyWidgetAlarmBroadcast3$$InjectAdapter extends Binding<de.ralmerel.smokerstop.ui.widget
		.MyWidgetAlarmBroadcast3>
	implements Provider<de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3>, MembersInjector<de
	.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3> {
	/**
	 * Set by attach, and read by getDependencies and injectMembers.
	 */
	private Binding<SmokingBehaviourRepository> smokingBehaviourRepository;
	private Binding<LocalDataRepository> localDataRepository;

	/**
	 * Registers both the provide key and the members key, and passes false so that no single
	 * instance is cached.
	 */
	public MyWidgetAlarmBroadcast3$$InjectAdapter() {
		super("de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3", "members/de.ralmerel.smokerstop" +
				".ui.widget.MyWidgetAlarmBroadcast3", false,
				de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3.class);
	}

	/**
	 * Get the list of dependencies.
	 *
	 * @param getBindings           - Set of bindings for constructor injection
	 * @param injectMembersBindings - Set of bindings for field injection
	 */
	@Override
	public void getDependencies( Set<Binding<?>> getBindings,
								 Set<Binding<?>> injectMembersBindings ) {
		// Only field dependencies are added. getBindings stays empty because the receiver is built
		// with its no-argument constructor.
		injectMembersBindings.add(smokingBehaviourRepository);
		injectMembersBindings.add(localDataRepository);
	}

	/**
	 * Attach to the dependencies.
	 *
	 * @param linker - Dagger Linker
	 */
	@Override
	public void attach( Linker linker ) {
		// Each request is keyed by the fully qualified name of the repository interface and names
		// MyWidgetAlarmBroadcast3 as the requester.
		smokingBehaviourRepository = (Binding<SmokingBehaviourRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository", de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3.class, getClass().getClassLoader());
		localDataRepository = (Binding<LocalDataRepository>) linker.requestBinding("de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository", de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3.class, getClass().getClassLoader());
	}

	@Override
	public void injectMembers( de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3
										   myWidgetAlarmBroadCast) {
		// Overwrites both fields on every call, whatever they held before.
		myWidgetAlarmBroadCast.smokingBehaviourRepository = smokingBehaviourRepository.get();
		myWidgetAlarmBroadCast.localDataRepository = localDataRepository.get();
	}

	/**
	 * Get the provided instance of the class
	 *
	 * @return MyWidgetAlarmBroadCast3 instance
	 */
	@Override
	public de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3 get() {
		de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3 result =
				new de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3();
		// Injects before returning, so callers of get always receive a receiver whose repository
		// fields are set.
		injectMembers(result);
		return result;
	}

}
