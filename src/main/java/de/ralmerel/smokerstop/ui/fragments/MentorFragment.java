/*
 * Shows elapsed time, money or cigarettes saved, and a motivation text for one of four mentor
 * groups, as the MentorView that MentorPresenter drives. Lifecycle callbacks are forwarded to the
 * presenter, which calls back renderSmokingBehaviour, renderMotivation and setLoading. Taps on the
 * cigarettes and time labels flip a display flag and request the figures again. A tap on a mentor
 * button recolors the screen and requests that group's motivation. The options menu offers sharing
 * and a purchase dialog that hands off to MainActivity.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Motivation;
import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.presenter.MentorPresenter;
import de.ralmerel.smokerstop.ui.views.MentorView;
import de.ralmerel.smokerstop.utils.MotivationUtils;
import de.ralmerel.smokerstop.utils.Utils;

import java.util.Calendar;

import javax.inject.Inject;

public class MentorFragment extends BaseFragment implements MentorView {


	/**
	 * These are the two display toggles that MentorFragment$$Icicle saves and restores. showMoney
	 * chooses money over a cigarette count, and showSeconds chooses the seconds format for elapsed
	 * time.
	 */
	boolean showMoney = true;
	boolean showSeconds = false;
	/**
	 * Set to true only while renderMotivation runs; onChooserIconClick does nothing while it is
	 * set.
	 */
	boolean setting = false;

	@InjectView(R.id.title)
	TextView title;

	@InjectView(R.id.detail)
	TextView detail;

	@InjectView(R.id.detail_scroll)
	ScrollView detailScroll;

	@InjectView(R.id.loading)
	View loadingIndicator;

	@InjectView(R.id.background)
	View background;

	@InjectView(R.id.cigarettes)
	TextView cigarettes;

	@InjectView(R.id.time)
	TextView time;

	@InjectView(R.id.mentor_1)
	RadioButton mentor1;

	@InjectView(R.id.mentor_2)
	RadioButton mentor2;

	@InjectView(R.id.mentor_3)
	RadioButton mentor3;

	@InjectView(R.id.mentor_4)
	RadioButton mentor4;

	@Inject
	MentorPresenter presenter;
	@Inject
	MotivationUtils motivationUtils;


	@Override
	protected int getFragmentLayout() {
		return R.layout.mentor_fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHasOptionsMenu(true);

		presenter.setView(this);
		presenter.initialize();
		presenter.loadState(savedInstanceState);
		((RadioButton) ButterKnife.findById(getView(), R.id.mentor_1)).setChecked(true);
		// Whatever state was loaded, each new view starts on the first mentor: its button is
		// checked and its motivation is requested.
		presenter.loadMotivation(R.id.mentor_1);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.mentor_menu, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// For a non-German locale or a premium app, the first menu item is disabled and its icon
		// is made fully transparent, but only when the menu holds more than one item. Which item
		// is first depends on the order in R.menu.mentor_menu.
		if (!Utils.isGermanLocale(getActivity()) || ((MainApplication) getActivity().getApplication()).mIsPremium) // disable
		{
			if (menu.size() > 1) {
				menu.getItem(0).setEnabled(false);
				menu.getItem(0).getIcon().setAlpha(0);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_share:
				presenter.share();
				return true;
			case R.id.menu_add_mentor_texts:
				// The price from the host MainActivity fills the placeholder in pro_version_text,
				// so this cast needs the fragment to be hosted by MainActivity.
				String buyText = getActivity().getString(R.string.pro_version_text, ((MainActivity) getActivity()).iabPrice);

				// autoDismiss(false) leaves closing to the callbacks, and each callback dismisses
				// the dialog itself.
				new MaterialDialog.Builder(getActivity())
						.title(R.string.pro_version)
						.content(buyText)
						.positiveText(R.string.pro_version_auf_gehts)
						.negativeText(R.string.cancle)
						.autoDismiss(false)
						.positiveColorRes(R.color.color_accent)
						.negativeColorRes(R.color.grey_pressed)
						.backgroundColorRes(R.color.background_color)
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								((MainActivity) getActivity()).onBuyProVersionClicked();
								dialog.dismiss();
							}

							@Override
							public void onNegative(MaterialDialog dialog) {
								dialog.dismiss();
							}
						})
						.show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDestroyView() {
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

		MainApplication application = (MainApplication) getActivity().getApplication();
		Tracker tracker = application.getDefaultTracker();

		if (tracker != null) {
			tracker.setScreenName("Reiter Mentor");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		// Asks for the menu to be rebuilt, so onPrepareOptionsMenu checks locale and premium state
		// again on every resume.
		ActivityCompat.invalidateOptionsMenu(getActivity());
	}

	@Override
	public void onPause() {
		presenter.pause();
		super.onPause();
	}

	@OnClick(R.id.cigarettes)
	public void onCigarettesClick() {
		// Only renderSmokingBehaviour reads this flag, so the figures are requested again to show
		// the new mode.
		showMoney = !showMoney;
		presenter.loadSmokingBehaviour();
	}

	@OnClick(R.id.time)
	public void onTimeClick() {
		showSeconds = !showSeconds;
		presenter.loadSmokingBehaviour();
	}

	@Override
	public void renderSmokingBehaviour(long ellapsedTime, double moneySaved, int savedCigarettes) {
		// moneySaved is formatted by Utils.addCurrencySign. Otherwise savedCigarettes both chooses
		// the plural form and fills its placeholder, so counts such as 1 and 20 can get different
		// wordings.
		if (showMoney) {
			cigarettes.setText(Utils.addCurrencySign(getActivity(), moneySaved));
		} else {
			cigarettes.setText(getResources().getQuantityString(R.plurals.cigarettes, savedCigarettes, savedCigarettes));

		}


		// With showSeconds set, Utils.getTimeString formats the time with Calendar.SECOND as its
		// unit; otherwise Utils.getElapsedTimeString chooses the format.
		if (showSeconds) {
			time.setText(Utils.getTimeString(ellapsedTime, Calendar.SECOND, getActivity()));
		} else {
			time.setText(Utils.getElapsedTimeString(ellapsedTime, getActivity()));
		}
	}

	@Override
	public void renderMotivation(Motivation motivation) {
		MainApplication application = (MainApplication) getActivity().getApplication();
		Tracker tracker = application.getDefaultTracker();
		int checkedId;
		setting = true;

		// Types 0 to 3 map to mentor_1 to mentor_4 and send a matching Gruppe event. For example,
		// type 2 checks mentor3, colors the screen purple and sends Gruppe 3. Any other type only
		// takes mentor_1's color: no button is checked and no event is sent.
		switch (motivation.getType()) {
			case 0:
				mentor1.setChecked(true);
				checkedId = R.id.mentor_1;
				if (tracker != null) {
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Mentor/Motivation angezeigt")
							.setAction("Gruppe 1")
							.build());
				}
				break;
			case 1:
				checkedId = R.id.mentor_2;
				mentor2.setChecked(true);
				if (tracker != null) {
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Mentor/Motivation angezeigt")
							.setAction("Gruppe 2")
							.build());
				}
				break;
			case 2:
				checkedId = R.id.mentor_3;
				mentor3.setChecked(true);
				if (tracker != null) {
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Mentor/Motivation angezeigt")
							.setAction("Gruppe 3")
							.build());
				}
				break;
			case 3:
				checkedId = R.id.mentor_4;
				mentor4.setChecked(true);
				if (tracker != null) {
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Mentor/Motivation angezeigt")
							.setAction("Gruppe 4")
							.build());
				}
				break;
			default:
				checkedId = R.id.mentor_1;
		}

		setColors(checkedId);
		title.setText(motivationUtils.insertCaptionFormulas(motivation, getActivity()));
		detail.setText(motivationUtils.insertMessageFormulas(motivation, getActivity()));
		// New text starts at the top instead of at the previous scroll offset.
		detailScroll.scrollTo(0, 0);
		setting = false;
	}

	private void setColors(int checkedId) {
		// Green is the default, so an id outside the four mentor buttons still gets a color.
		int color = getResources().getColor(R.color.mentor_green);
		switch (checkedId) {
			case R.id.mentor_1:
				color = getResources().getColor(R.color.mentor_green);
				break;
			case R.id.mentor_2:
				color = getResources().getColor(R.color.mentor_blue);
				break;
			case R.id.mentor_3:
				color = getResources().getColor(R.color.mentor_purple);
				break;
			case R.id.mentor_4:
				color = getResources().getColor(R.color.mentor_orange);
				break;
		}

		title.setTextColor(color);
		background.setBackgroundColor(color);
	}

	@Override
	public void setLoading(boolean loading) {
		// While loading, title and detail become INVISIBLE and keep their space. Afterwards the
		// indicator becomes GONE and takes no space.
		detail.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		title.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@OnClick({R.id.mentor_1, R.id.mentor_2, R.id.mentor_3, R.id.mentor_4})
	public void onChooserIconClick(View clicked) {
		// The clicked id is one of the four mentor ids and goes to the presenter unchanged, the
		// same kind of value that onViewCreated passes.
		if (!setting) {
			setColors(clicked.getId());
			presenter.loadMotivation(clicked.getId());
		}
	}
}
