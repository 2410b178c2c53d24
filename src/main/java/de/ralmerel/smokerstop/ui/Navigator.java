/*
 * Drives screen changes for one activity. The fragment methods set the title, and most of them
 * store a tab index in the activity's private preferences; they then swap the fragment in
 * R.id.container after clearing the back stack. Other methods start activities or outside intents
 * for rating, email and sharing. openLastFragment reads the stored index back, reopens that screen
 * and activates its tab on MainActivity. The injected context must be a BaseActivity, since the
 * constructor casts it to one.
 */
package de.ralmerel.smokerstop.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.di.ActivityContext;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;
import de.ralmerel.smokerstop.ui.activities.BaseActivity;
import de.ralmerel.smokerstop.ui.activities.MainActivity;
import de.ralmerel.smokerstop.ui.activities.SettingsActivity;
import de.ralmerel.smokerstop.ui.activities.StartActivity;
import de.ralmerel.smokerstop.ui.fragments.FaceFragment;
import de.ralmerel.smokerstop.ui.fragments.GoalFragment;
import de.ralmerel.smokerstop.ui.fragments.HealthStatusFragment;
import de.ralmerel.smokerstop.ui.fragments.MentorFragment;
import de.ralmerel.smokerstop.ui.fragments.SettingsFragment;
import de.ralmerel.smokerstop.ui.fragments.SmokingBehaviourFragment;
import de.ralmerel.smokerstop.utils.Utils;

import javax.inject.Inject;

public class Navigator {

    /**
     * The same object as context, held as a BaseActivity for titles, preferences and the fragment
     * manager.
     */
    private BaseActivity activity;
    private final Context context;
    private Resources resources;
    private SmokingBehaviourRepository smokingBehaviourRepository;

    /**
     * Tab index: 0 is goals, 1 is mentor, 2 is health status and 3 is smoking behaviour.
     */
    private int lastFragment;

    @Inject
    public Navigator(@ActivityContext Context context, SmokingBehaviourRepository smokingBehaviourRepository) {
        this.smokingBehaviourRepository = smokingBehaviourRepository;
        this.context = context;
        this.resources = context.getResources();
        // This throws ClassCastException when the context is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    public void close(){
        ((Activity) context).finish();
    }

    public void openGoalsFragment(){
        GoalFragment fragment = new GoalFragment();

        // This index must match case 0 in openLastFragment; the numbers in both places have to
        // stay in step.
        setAndSaveLastFragment(0);

        activity.setTitle(R.string.Ziele);
        showFragment(fragment);
    }

    public void openMentorFragment(){
        MentorFragment fragment = new MentorFragment();

        setAndSaveLastFragment(1);

        activity.setTitle(R.string.Mentor);
        showFragment(fragment);
    }

    public void openHealthStatusFragment(){
        HealthStatusFragment fragment = new HealthStatusFragment();

        setAndSaveLastFragment(2);

        activity.setTitle(R.string.korper);
        showFragment(fragment);
    }

    public void openFaceFragment(){
        FaceFragment fragment = new FaceFragment();

        // not stored as last fragment, so it is never restored
        activity.setTitle(R.string.face);
        showFragment(fragment);
    }

    public void openSmokingBehaviourFragment(boolean fromStartActivity){

        Fragment fragment = new SmokingBehaviourFragment();

        setAndSaveLastFragment(3);

        activity.setTitle(R.string.Exraucher);

        Bundle b = new Bundle();
        // Stored as a Serializable Boolean under SmokingBehaviourFragment.START, so the fragment
        // can tell whether it was opened from the start screen.
        b.putSerializable(SmokingBehaviourFragment.START, fromStartActivity);
        fragment.setArguments(b);

        showFragment(fragment);
    }

    public void openLastFragment(){
        // Only MainActivity has tabs to activate; on any other host this method does nothing.
        if(!(activity instanceof MainActivity)){
            return;
        }
        // With no stored value the default is 0, so a first launch opens goals.
        readLastFragment();
        MainActivity mainActivity = (MainActivity) activity;

        // A stored value outside 0 to 3 matches no case, and no fragment is opened.
        switch (lastFragment){
            case 0:
                openGoalsFragment();
                mainActivity.activateTab(R.id.main_goals);
                break;
            case 1:
                openMentorFragment();
                mainActivity.activateTab(R.id.main_mentor);
                break;
            case 2:
                openHealthStatusFragment();
                mainActivity.activateTab(R.id.main_health_status);
                break;
            case 3:
                // A restored screen is always treated as not coming from the start activity.
                openSmokingBehaviourFragment(false);
                mainActivity.activateTab(R.id.main_smoking_behaviour);
                break;

        }
    }

    private void setAndSaveLastFragment(int lastFragment){

        this.lastFragment = lastFragment;

        // getPreferences is scoped to the activity class, so each activity keeps its own
        // lastFragment value.
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastFragment", lastFragment);
        // commit writes synchronously, so the index is persisted before the method returns.
        editor.commit();
    }

    private void readLastFragment(){
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        lastFragment = prefs.getInt("lastFragment", 0);
    }

    private void showFragment(Fragment fragment){
        FragmentManager fragmentManager = activity.getFragmentManager();
        // Popping inclusively from null removes every back stack entry, so the new fragment
        // replaces the screen with nothing left to go back to.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // but the change may be lost if the activity is later recreated.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public void openSettingsActivity() {
        Intent i = new Intent(context, SettingsActivity.class);
        context.startActivity(i);
    }
    public void openSettingsFragment() {
        SettingsFragment fragment = new SettingsFragment();

        // No tab index is stored here, so openLastFragment never restores settings.
        activity.setTitle(R.string.Einstellungen);

        FragmentManager fragmentManager = activity.getFragmentManager();
        // Clears the back stack and replaces the container exactly as showFragment does.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public void openRatingIntent() {

        final String appName = context.getPackageName();//your application package name i.e play store application url
        // Sent as ACTION_VIEW on an https store link, so any app that handles such links may open
        // it.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + appName));
        activity.startActivity(rateIntent);

    }

    public void openEmailIntent(String email, String subject, String text) {

        // ACTION_SENDTO with a mailto URI restricts the targets to apps that handle mailto; only
        // the address goes into the URI, and the subject and body go in as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows an app picker titled with the send_mail string.
        activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_mail)));
    }

    public void openSmokerface() {
        // A fixed package id, used only to build the store page link.
        final String appName = "com.agt.smokerface";
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + appName));
        activity.startActivity(rateIntent);
    }

    public void share(String fromDifficulty) {

        // With no stored behaviour this is -1, and it is passed to Utils.getElapsedTimeString
        // unchanged.
        long timeSinceSmokeStop =smokingBehaviourRepository.getTimeSinceSmokeStop();
        String timeSinceSmokeStoppString = Utils.getElapsedTimeString(timeSinceSmokeStop, context);
        // The format arguments go in this order: app name, elapsed time text, then the caller's
        // difficulty text.
        String message = String.format(context.getString(R.string.ich_nutze_die_app_und_bin_schon_rauchfrei), context.getString(R.string.app_name),
                timeSinceSmokeStoppString, fromDifficulty);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.setType("text/plain");
        // Started without a chooser, so the system resolves the share target itself.
        activity.startActivity(share);

    }

    public void openMain(boolean openHealthStatusAfterStart) {
        Intent i = new Intent(context, MainActivity.class);
        // The flag travels under the key showHealthStatus.
        i.putExtra("showHealthStatus", openHealthStatusAfterStart);
        context.startActivity(i);
        // The current activity is finished after the new one starts, so it does not stay
        // underneath it.
        close();
    }
    public void openStart() {
        Intent i = new Intent(context, StartActivity.class);
        context.startActivity(i);
        // As in openMain, the calling activity is closed once StartActivity is launched.
        close();
    }
}
