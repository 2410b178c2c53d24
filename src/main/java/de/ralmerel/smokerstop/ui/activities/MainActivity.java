/*
 * Hosts the four main tabs once setup is done. onCreate first checks the smoking behaviour
 * repository and leaves setup to the navigator if nothing is stored. Otherwise it wires the tab
 * buttons, reads ownership and price from the billing helper, and either picks the first fragment
 * or restores the marked tab. While the activity is resumed, a handler posts a SecondEvent on the
 * event bus each second. The rating prompt depends on the app start count and a stored next-rating
 * count.
 */
package de.ralmerel.smokerstop.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.vending.billing.IabHelper;

import de.greenrobot.event.EventBus;
import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.repository.interfaces.LocalDataRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.ui.Navigator;
import de.ralmerel.smokerstop.utils.Events;

import javax.inject.Inject;

/**
 * Main screen with four tabs. Without a stored smoking behaviour it hands over to the setup.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Product id used for the ownership check, the price lookup and the purchase flow.
	 */
	static final String PRO_VERSION_SKU = "pro_version";
	/**
	 * Starts until the rating prompt shows again after "later".
	 */
	static final int RATING_DELAY = 3;
	private static final String ACTIVE_TAB = "activeTab";
	/**
	 * activateTab walks this array to set each button's selected state.
	 */
	static final int[] TABS = {R.id.main_goals, R.id.main_mentor, R.id.main_health_status, R.id.main_smoking_behaviour};

	/**
	 * Price of the pro version as the store reports it, empty while unknown.
	 */
	public String iabPrice = "";

	@Inject
	Navigator navigator;
	@Inject
	LocalDataRepository localDataRepository;
	@Inject
	SmokingBehaviourRepository smokingBehaviourRepository;

	IabHelper iabHelper;
	/**
	 * Id of the marked tab, 0 for none.
	 */
	private int activeTab;

	private final Handler handler = new Handler();
	/**
	 * Re-posts itself after each run, so the single post from onResume keeps one tick per second
	 * going until onPause removes it.
	 */
	private final Runnable secondTick = new Runnable() {
		@Override
		public void run() {
			EventBus.getDefault().post(new Events.SecondEvent());
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView, so no tab views, billing helper or fragment are set up
		// when setup is opened.
		if (!smokingBehaviourRepository.hasSmokingBehaviour()) {
			navigator.openStart();
			return;
		}
		setContentView(R.layout.main_activity);
		for (int tab : TABS) {
			findViewById(tab).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onTabClick(view.getId());
				}
			});
		}
		iabHelper = new IabHelper(this);
		updatePremium();
		// A null price leaves iabPrice empty.
		String price = iabHelper.getPrice(PRO_VERSION_SKU);
		if (price != null) {
			iabPrice = price;
		}

		// Only a fresh start picks a fragment and may show the rating prompt. After a recreation
		// the fragment is restored, and only the tab mark is brought back.
		if (savedInstanceState == null) {
			// The boolean extra showHealthStatus opens the health tab directly instead of the last
			// fragment.
			if (getIntent().getBooleanExtra("showHealthStatus", false)) {
				navigator.openHealthStatusFragment();
				activateTab(R.id.main_health_status);
			} else {
				navigator.openLastFragment();
			}
			showRatingPromptWhenDue();
		} else {
			activateTab(savedInstanceState.getInt(ACTIVE_TAB));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ACTIVE_TAB, activeTab);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first tick comes one second after resuming.
		handler.postDelayed(secondTick, 1000);
	}

	@Override
	protected void onPause() {
		// Removing the callback ends the chain, since each tick schedules the next.
		handler.removeCallbacks(secondTick);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_settings:
				navigator.openSettingsActivity();
				return true;
			case R.id.menu_face:
				navigator.openFaceFragment();
				// 0 matches no tab, so the face page leaves every tab unmarked.
				activateTab(0);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void onTabClick(int id) {
		switch (id) {
			case R.id.main_goals:
				navigator.openGoalsFragment();
				break;
			case R.id.main_mentor:
				navigator.openMentorFragment();
				break;
			case R.id.main_health_status:
				navigator.openHealthStatusFragment();
				break;
			case R.id.main_smoking_behaviour:
				navigator.openSmokingBehaviourFragment(false);
				break;
		}
		activateTab(id);
	}

	/**
	 * Marks the tab with the given id as the active one; any other id leaves none marked.
	 */
	public void activateTab(int id) {
		// Saved in onSaveInstanceState and passed back here on recreation.
		activeTab = id;
		for (int tab : TABS) {
			findViewById(tab).setSelected(tab == id);
		}
	}

	public void onBuyProVersionClicked() {
		iabHelper.launchPurchaseFlow(this, PRO_VERSION_SKU, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(boolean purchased, String sku) {
				// Runs whether or not the purchase went through. isOwned decides the flag, and the
				// menu is rebuilt to match.
				updatePremium();
				invalidateOptionsMenu();
			}
		});
	}

	private void updatePremium() {
		((MainApplication) getApplication()).mIsPremium = iabHelper.isOwned(PRO_VERSION_SKU);
	}

	/**
	 * Once the app was started as often as the stored next rating says, asks for a rating, for
	 * feedback by mail or to be asked again later.
	 */
	private void showRatingPromptWhenDue() {
		final int appStarts = localDataRepository.loadAppStartCount();
		// Shows once the start count has reached the stored threshold: with 5 starts and a next
		// rating of 5 the prompt appears; with 4 it does not.
		if (appStarts < localDataRepository.loadNextRating()) {
			return;
		}
		new MaterialDialog.Builder(this)
				.title(R.string.rating_title)
				.content(R.string.rating_message)
				.positiveText(R.string.rating_rate)
				.negativeText(R.string.rating_feedback)
				.neutralText(R.string.rating_later)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						// Integer.MAX_VALUE keeps the check above true for every smaller start
						// count, so the prompt stops appearing.
						localDataRepository.saveNextRating(Integer.MAX_VALUE);
						navigator.openRatingIntent();
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						localDataRepository.saveNextRating(Integer.MAX_VALUE);
						navigator.openEmailIntent(getString(R.string.feedback_mail), getString(R.string.feedback_subject), "");
					}

					@Override
					public void onNeutral(MaterialDialog dialog) {
						// Later: with 5 starts the next rating becomes 8, so the prompt returns
						// once the count reaches 8.
						localDataRepository.saveNextRating(appStarts + RATING_DELAY);
					}
				})
				.show();
	}
}
