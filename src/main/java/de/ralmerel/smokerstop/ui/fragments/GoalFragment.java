/*
 * Shows the saved goals in a RecyclerView and acts as the view for GoalPresenter. The presenter
 * pushes lists through renderContent and asks for the add and edit dialogs. Row taps, the add menu
 * item and dialog buttons go back to the presenter as positions and goals. Lifecycle calls are
 * forwarded in step with the fragment: resume and pause, state save and load, and destroy before
 * the view is torn down.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ralvidex.easyrecycleradapters.adapter.BaseEasyViewHolderFactory;
import com.ralvidex.easyrecycleradapters.adapter.EasyRecyclerAdapter;
import com.ralvidex.easyrecycleradapters.adapter.EasyViewHolder;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Goal;
import de.ralmerel.smokerstop.ui.presenter.GoalPresenter;
import de.ralmerel.smokerstop.ui.view_holder.GoalViewHolder;
import de.ralmerel.smokerstop.ui.views.GoalView;
import de.ralmerel.smokerstop.utils.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the goals with their progress; a tap edits or deletes a goal, the menu adds one.
 */
public class GoalFragment extends BaseFragment implements GoalView, EasyViewHolder.OnItemClickListener {

	@Inject
	GoalPresenter presenter;

	EasyRecyclerAdapter adapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the add item never appears.
		setHasOptionsMenu(true);

		RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new EasyRecyclerAdapter(new BaseEasyViewHolderFactory(getActivity()));
		// Goal is the only bound class, so every item given to the adapter must be a Goal.
		adapter.bind(Goal.class, GoalViewHolder.class);
		adapter.setOnClickListener(this);
		recycler.setAdapter(adapter);

		// The adapter is ready before the presenter gets this view, so a renderContent call from
		// initialize or loadState can fill it.
		presenter.setView(this);
		presenter.initialize();
		// Runs after initialize. savedInstanceState is null on a first start.
		presenter.loadState(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.goal_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add_goal) {
			add();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		// Stops the presenter while the views still exist.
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
	}

	@Override
	public void onPause() {
		presenter.pause();
		super.onPause();
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.goal_fragment;
	}

	@Override
	public void renderContent(ArrayList<Goal> goals) {
		// Replaces the whole list: clear notifies a full change, then addAll announces the new
		// rows from position 0.
		adapter.clear();
		adapter.addAll(goals);
	}

	@Override
	public void onItemClick(int position, View view) {
		// The position follows the order of the last list given to renderContent.
		presenter.onGoalClick(position);
	}

	@Override
	public void add() {
		// A null goal puts the dialog in add mode; the income value is not used then.
		showGoalDialog(null, 0);
	}

	@Override
	public void edit(Goal goal, double income) {
		showGoalDialog(goal, income);
	}

	/**
	 * Asks for name and price of a new goal, or of the given one, which may also be deleted.
	 */
	private void showGoalDialog(final Goal goal, double income) {
		View content = LayoutInflater.from(getActivity()).inflate(R.layout.goal_dialog, null);
		final EditText name = (EditText) content.findViewById(R.id.goal_name);
		final EditText price = (EditText) content.findViewById(R.id.goal_price);
		TextView incomeText = (TextView) content.findViewById(R.id.goal_income);
		// Add mode hides the income line. Edit mode fills in the name, the price as String.valueOf
		// gives it (10 shows as "10.0"), and the income formatted with the currency sign.
		if (goal == null) {
			incomeText.setVisibility(View.GONE);
		} else {
			name.setText(goal.getName());
			price.setText(String.valueOf(goal.getPrice()));
			incomeText.setText(getString(R.string.goal_income, Utils.addCurrencySign(getActivity(), income)));
		}

		MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
				.title(goal == null ? R.string.goal_add : R.string.goal_edit)
				.customView(content, true)
				.positiveText(R.string.save)
				.negativeText(R.string.cancle);
		// Delete is offered only for an existing goal, so onNeutral never receives null.
		if (goal != null) {
			builder.neutralText(R.string.delete);
		}
		builder.callback(new MaterialDialog.ButtonCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				double newPrice;
				try {
					// A comma is accepted as the decimal mark: "4,50" becomes "4.50", which is
					// 4.5. Text that still fails to parse, such as an empty field or "1.234,5"
					// turned into "1.234.5", saves nothing.
					newPrice = Double.parseDouble(price.getText().toString().replace(',', '.'));
				} catch (NumberFormatException e) {
					return;
				}
				if (goal == null) {
					presenter.addGoal(name.getText().toString(), newPrice);
				} else {
					// The goal object is changed in place before the presenter stores it.
					goal.setName(name.getText().toString());
					goal.setPrice(newPrice);
					presenter.saveGoal(goal);
				}
			}

			@Override
			public void onNeutral(MaterialDialog dialog) {
				presenter.deleteGoal(goal);
			}
		}).show();
	}
}
