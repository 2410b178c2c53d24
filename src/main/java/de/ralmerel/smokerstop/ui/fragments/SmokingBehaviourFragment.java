/*
 * Lets the user edit smoking figures (price per pack, cigarettes per day and per pack, tar, carbon
 * monoxide, nicotine), the stop date and the currency. Every change goes to an injected
 * SmokingBehaviourPresenter, which renders values back through renderContent. The fragment listens
 * for value changes on each item, binds the presenter once the view exists and follows its
 * lifecycle. A date change runs as a chain: a date picker, then a time picker, each handing the
 * combined calendar to the presenter. The presenter can reject a date through showWrongDate. The
 * START argument switches between a first-run layout with a done button and a regular one with
 * settings and an optional purchase button.
 */
package de.ralmerel.smokerstop.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;
import com.ralvidex.easyrecycleradapters.adapter.EasyRecyclerAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.ralmerel.smokerstop.MainApplication;
import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.SmokingBehaviour;
import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.adapter.CurrencyAdapter;
import de.ralmerel.smokerstop.ui.presenter.SmokingBehaviourPresenter;
import de.ralmerel.smokerstop.ui.views.SmokingBehaviourView;
import de.ralmerel.smokerstop.utils.SmokingBehaviourItem;
import de.ralmerel.smokerstop.utils.SmokingBehaviourItemWithEditText;
import de.ralmerel.smokerstop.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;

import javax.inject.Inject;

public class SmokingBehaviourFragment extends BaseFragment implements SmokingBehaviourView,
        SmokingBehaviourItem.ValueChangeListener, SmokingBehaviourItemWithEditText.ValueChangeListener {

    /**
     * Argument key read with getArguments in onResume, so the fragment must be created with an
     * arguments bundle; when the key is missing, getBoolean yields false and the regular layout is
     * used.
     */
    public static final String START = "START";
    EasyRecyclerAdapter adapter;
    @InjectView(R.id.price_per_pack) SmokingBehaviourItemWithEditText pricePerPack;
    @InjectView(R.id.cigarettes_per_day) SmokingBehaviourItem cigarettesPerDay;
    @InjectView(R.id.cigarettes_per_pack) SmokingBehaviourItem cigarettesPerPack;
    @InjectView(R.id.tar) SmokingBehaviourItem tar;
    @InjectView(R.id.carbon_monoxide) SmokingBehaviourItem carbonMonoxide;
    @InjectView(R.id.nicotine) SmokingBehaviourItem nicotine;
    @InjectView(R.id.date_text) TextView dateText;
    @InjectView(R.id.settings) View settings;
    @InjectView(R.id.settings_title) View settingsTitle;
    @InjectView(R.id.done) View done;
    @InjectView(R.id.spinner) Spinner spinner;
    @InjectView(R.id.purchase_button) View purchaseButton;
    @Inject SmokingBehaviourPresenter presenter;
    /**
     * Kept so a later showWrongDate can dismiss a dialog that is still open before building a new
     * one.
     */
    MaterialDialog wrongDateDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The price title uses the symbol of the currently stored currency as its format argument,
        // so it matches the spinner's starting selection.
        pricePerPack.setTitle(String.format(getString(R.string.preis_packung), Utils.getCurrency(getActivity()).getSymbol()));
        // Each item reports edits through one of the two onValueChange overloads below, depending
        // on its type.
        pricePerPack.setListener(this);
        cigarettesPerDay.setListener(this);
        cigarettesPerPack.setListener(this);
        tar.setListener(this);
        carbonMonoxide.setListener(this);
        nicotine.setListener(this);
        setHasOptionsMenu(true);
        // The view is handed to the presenter before initialize and loadState, with the same order
        // as the settings screen.
        presenter.setView(this);
        presenter.initialize();
        presenter.loadState(savedInstanceState);
        CurrencyAdapter adapter = new CurrencyAdapter(getActivity(), R.layout.item_currency, Utils.getAllAvailableCurrencies());
        spinner.setAdapter(adapter);
        // The spinner starts at the stored currency. The listener is attached afterwards, and
        // Spinner may still report that initial selection once laid out, which just stores the
        // same currency again.
        spinner.setSelection(adapter.getPosition(Utils.getCurrency(getActivity())));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The picked currency is saved through Utils and passed to the price item, so its
                // value is shown in the new currency.
                Currency currency = (Currency) spinner.getItemAtPosition(position);
                Utils.setCurrency(getActivity(), currency);
                pricePerPack.setCurrency(currency);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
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
        Tracker tracker = ((MainApplication) getActivity().getApplication()).getDefaultTracker();
        // Set screen name.
        if (tracker != null) {
            tracker.setScreenName("Reiter Exraucher");

            // Send a screen view.
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // First run shows only the done button and hides settings and purchase; the regular branch
        // shows settings and hides done.
        if (getArguments().getBoolean(START)) {
            settingsTitle.setVisibility(View.GONE);
            settings.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.GONE);
        } else {
            settingsTitle.setVisibility(View.VISIBLE);
            settings.setVisibility(View.VISIBLE);
            done.setVisibility(View.GONE);
            // In the regular branch the purchase button is only ever hidden here, never set
            // visible. It is hidden for a non-German locale or a premium user, and otherwise keeps
            // the visibility it already had.
            if (!Utils.isGermanLocale(getActivity()) || ((MainApplication) getActivity().getApplication()).mIsPremium) {
                purchaseButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void renderContent(SmokingBehaviour smokingBehaviour) {
        cigarettesPerPack.setValue(smokingBehaviour.getCigarettesPerPack());
        cigarettesPerDay.setValue(smokingBehaviour.getCigarettesPerDay());
        pricePerPack.setValue(smokingBehaviour.getPricePerPack());
        nicotine.setValue(smokingBehaviour.getNicotine());
        tar.setValue(smokingBehaviour.getTar());
        carbonMonoxide.setValue(smokingBehaviour.getCarbonMonoxide());
        // Two-digit day, month and year joined by dots; a new formatter is built on each render
        // with the default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy");
        dateText.setText(format.format(smokingBehaviour.getSmokeStopDate().getTime()));
    }

    @Override
    public void openDateChangerPrompt(final Calendar calendar) {
        // The picker opens on the day held by the given calendar; Calendar.MONTH is zero-based, as
        // the picker's monthOfYear is.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                // The clone leaves the caller's calendar untouched; set with year, month and day
                // keeps the original time of day.
                Calendar dateTime = (Calendar) calendar.clone();
                dateTime.set(year, monthOfYear, dayOfMonth);
                // The presenter gets the date right away and again after the time is picked, so if
                // the time picker is dismissed, the new day with the old time stays.
                presenter.setDate(dateTime);
                openTimeChangePrompt(dateTime);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "datePicker");
    }

    private void openTimeChangePrompt(final Calendar calendar) {
        // Opens in 24-hour mode at the hour and minute of the date just chosen, and replaces only
        // those two fields, keeping seconds and milliseconds.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                Calendar dateTime = (Calendar) calendar.clone();
                dateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateTime.set(Calendar.MINUTE, minute);
                presenter.setDate(dateTime);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show(getFragmentManager(), "timePicker");
    }

    @Override
    public void showWrongDate(final Calendar newDate) {
        // Only one wrong-date dialog is shown at a time; an open one is dismissed before the
        // replacement is built.
        if (wrongDateDialog != null && wrongDateDialog.isShowing()) {
            wrongDateDialog.dismiss();
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity()).title(R.string.dialog_wrong_date_title)
                .content(R.string.dialog_wrong_date_description)
                .positiveText(R.string.dialog_now)
                .negativeText(R.string.dialog_choose_date)
                .neutralText(R.string.cancle)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Positive sets the stop date to the current moment, negative hands the
                        // rejected date back to changeDate, and neutral does nothing.
                        presenter.setDate(Calendar.getInstance());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        presenter.changeDate(newDate);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {

                    }
                });
        wrongDateDialog  = builder.build();
        wrongDateDialog.show();
    }

    @OnClick(R.id.purchase_button) public void onPurchaseButtonClick() {
        // The price shown comes from the hosting activity, so this screen must sit in a
        // MainActivity or the cast fails.
        String premiumText = getActivity().getString(R.string.pro_version_text, ((MainActivity)getActivity()).iabPrice);
        // With autoDismiss off, each button callback dismisses the dialog itself; the positive one
        // starts the purchase in the activity first.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.pro_version)
                .content(premiumText)
                .positiveText(R.string.pro_version_auf_gehts)
                .negativeText(R.string.cancle)
                .autoDismiss(false)
                .positiveColorRes(R.color.mentor_green)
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
                }).show();
    }


    /**
     * Shared by the date button and the date text, which are wired to the same handler.
     */
    @OnClick(R.id.date_button) public void onDateButtonClick() {
        presenter.changeDate();
    }

    @OnClick(R.id.settings) public void onSettingsClick() {
        presenter.openSettings();
    }

    /**
     * Done is only visible in the first-run layout.
     */
    @OnClick(R.id.done) public void onDoneClick() {
        presenter.openMain();
    }

    @Override
    public void onValueChange(SmokingBehaviourItem view, double newValue) {
        // Both overloads pass the item's view id, which the presenter uses to tell which figure
        // changed.
        presenter.changeValue(view.getId(), newValue);
    }

    @Override
    public void onValueChange(SmokingBehaviourItemWithEditText view, double newValue) {
        presenter.changeValue(view.getId(), newValue);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.smoking_behaviour_fragment;
    }
}
