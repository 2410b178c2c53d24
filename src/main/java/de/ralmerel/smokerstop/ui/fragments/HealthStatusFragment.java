/*
 * Shows a list of HealthStatus items as the view that HealthStatusPresenter drives. Lifecycle
 * callbacks and the share menu item are forwarded to the presenter. The presenter pushes lists
 * back through renderContent and reads the expanded row through getSelectedPosition. The expanded
 * row is kept in HealthStatusFactory, which is shared by the adapter and onItemClick, and -1 means
 * no row is expanded.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import com.ralvidex.easyrecycleradapters.adapter.EasyRecyclerAdapter;
import com.ralvidex.easyrecycleradapters.adapter.EasyViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.HealthStatus;
import de.ralmerel.smokerstop.ui.factories.HealthStatusFactory;
import de.ralmerel.smokerstop.ui.presenter.HealthStatusPresenter;
import de.ralmerel.smokerstop.ui.view_holder.HealthStatusViewHolder;
import de.ralmerel.smokerstop.ui.views.HealthStatusView;

import java.util.ArrayList;

import javax.inject.Inject;

public class HealthStatusFragment extends BaseFragment implements HealthStatusView, EasyViewHolder.OnItemClickListener {

	@InjectView(R.id.recycler)
	RecyclerView recycler;

	@Inject
	HealthStatusPresenter presenter;

	HealthStatusFactory factory;

	EasyRecyclerAdapter adapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHasOptionsMenu(true);

		// This must run before the presenter calls below, because the presenter may call
		// renderContent or getSelectedPosition, and both need adapter and factory to exist.
		initializeRecyclerView();

		presenter.setView(this);
		presenter.initialize();
		presenter.loadState(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.share_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_share:
				presenter.share();

				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDestroyView() {
		// The presenter is torn down before the superclass handles view destruction.
		presenter.destroy();

		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.saveState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume();

		// A screen view is sent on every resume; if the application returns no tracker, nothing is
		// sent.
		MainApplication application = (MainApplication) getActivity().getApplication();
		Tracker tracker = application.getDefaultTracker();

		if (tracker != null) {
			tracker.setScreenName("Reiter Körper");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	@Override
	public void onPause() {
		presenter.pause();
		super.onPause();
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.health_status_fragment;
	}

	private void initializeRecyclerView() {
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recycler.setLayoutManager(layoutManager);
		factory = new HealthStatusFactory(getActivity());
		adapter = new EasyRecyclerAdapter(factory);
		// Items of class HealthStatus are shown with HealthStatusViewHolder. The adapter is given
		// the factory, which also holds the expanded position.
		adapter.bind(HealthStatus.class, HealthStatusViewHolder.class);
		adapter.setOnClickListener(this);
		recycler.setAdapter(adapter);
	}

	@Override
	public void renderContent(ArrayList<HealthStatus> health, int atPosition) {
		renderContent(health);
		// Scrolls after refilling the list, so for example atPosition 3 brings the fourth item
		// into view.
		recycler.scrollToPosition(atPosition);
	}

	@Override
	public void renderContent(ArrayList<HealthStatus> healthStati) {
		// The list is replaced, not merged; an empty list leaves the recycler empty.
		adapter.clear();
		adapter.addAll(healthStati);
	}

	@Override
	public int getSelectedPosition() {
		// Returns -1 while no row is expanded.
		return factory.getExpandedPosition();
	}

	@Override
	public void showNoSelectionError() {
		Toast.makeText(getActivity(), R.string.no_selection_error, Toast.LENGTH_LONG).show();
	}

	/**
	 * Example with row 2 expanded: clicking row 5 redraws row 2, stores 5 and redraws row 5.
	 * Clicking row 5 again redraws it and stores -1. With nothing expanded, clicking row 0 skips
	 * the first redraw, stores 0 and redraws row 0.
	 */
	@Override
	public void onItemClick(int position, View v) {
		if (factory.getExpandedPosition() >= 0) { // if another item was expanded before
			int prev = factory.getExpandedPosition();
			adapter.notifyItemChanged(prev); // do not forget to update it
		}

		// now set the new expanded position or collapse depending on the previous position
		if(position == factory.getExpandedPosition()){
			factory.setExpandedPosition(-1); // clicking the expanded item collapses it
		}else{
			factory.setExpandedPosition(position);
			// Redraws the newly expanded row; a collapse needs no second redraw because the old
			// row was already redrawn above.
			adapter.notifyItemChanged(factory.getExpandedPosition());
		}
	}
}
