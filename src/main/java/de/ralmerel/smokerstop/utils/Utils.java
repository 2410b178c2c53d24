/*
 * Static helpers for text, money, locale and alarms, grouped in one non-instantiable class.
 * Relative-time text goes from getTimeSinceString through getElapsedTimeString to printDifference,
 * which splits a millisecond gap into years, months, days, hours and minutes. Money is formatted
 * and parsed using a currency code and a language stored in the "SMOKERSTOP" preferences under
 * CURRENCY_CODE and LOCALE_LANG; setCurrency writes both keys, and getCurrency and getLocale read
 * them back with the default locale as fallback. The alarm helpers schedule a repeating
 * notification broadcast and a one-minute refresh broadcast for each of three widget kinds.
 */
package de.ralmerel.smokerstop.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Settings;
import de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast;
import de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast2;
import de.ralmerel.smokerstop.ui.widget.MyWidgetAlarmBroadcast3;
import de.ralmerel.smokerstop.ui.widget.MyWidgetProvider;
import de.ralmerel.smokerstop.ui.widget.MyWidgetProvider2;
import de.ralmerel.smokerstop.ui.widget.MyWidgetProvider3;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Period;

public class Utils {

    private static final String EMPTY_STRING = "";

    private Utils() {
    }

    /**
     * Both null and "" count as empty; a string holding only whitespace does not.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || EMPTY_STRING.equals(s);
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8; returns null
     * after printing the stack trace when the asset can't be opened or read.
     */
    public static String loadJSONFromAsset(String jsonfile, Context ctx) {
        try {
            AssetManager manager = ctx.getAssets();
            InputStream file = manager.open(jsonfile);
            byte[] formArray = new byte[file.available()];
            file.read(formArray);
            file.close();

            return new String(formArray, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Every '|' becomes '_' before the R.string field lookup, so "a|b" looks up a_b. The field is
     * static, so getInt ignores its argument; an unknown name prints a stack trace and yields 0.
     */
    public static int getIdFromString(String str) {
        try {
            Field f = R.string.class.getDeclaredField(str.replace("|", "_"));
            return f.getInt(f);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * time is an offset in seconds from now, positive for the future and negative for the past,
     * narrowed to int before being added.
     */
    public static String getTimeSinceString(long time, Context ctx) {
        Calendar now = Calendar.getInstance();
        Calendar then = (Calendar) now.clone();
        then.add(Calendar.SECOND, (int) time);

        return getTimeSinceString(now, then, ctx);
    }

    /**
     * A gap under a minute returns the just_now text as it is; any other gap is placed into
     * time_since when then is later than now, otherwise into time_until.
     */
    public static String getTimeSinceString(Calendar now, Calendar then, Context ctx) {
        String timeDiscription = Utils.getElapsedTimeString(now, then, ctx);
        if (timeDiscription.equals(ctx.getString(R.string.just_now))) {
            return timeDiscription;
        }

        if (then.after(now)) {
            return String.format(ctx.getString(R.string.time_since), Utils.getElapsedTimeString(now, then, ctx));
        } else {
            return String.format(ctx.getString(R.string.time_until), Utils.getElapsedTimeString(now, then, ctx));
        }
    }

    public static String getElapsedTimeString(long time, Context ctx) {
        Calendar now = Calendar.getInstance();
        Calendar then = (Calendar) now.clone();
        then.add(Calendar.SECOND, (int) time);
        return getElapsedTimeString(now, then, ctx);
    }

    /**
     * The two instants are ordered so begin is never after end before the gap is printed.
     */
    public static String getElapsedTimeString(Calendar now, Calendar then, Context ctx) {
        Date begin;
        Date end;

        if (then.after(now)) {
            begin = now.getTime();
            end = then.getTime();
        } else {
            begin = then.getTime();
            end = now.getTime();
        }

        return printDifference(begin, end, ctx);
    }

    /**
     * The gap is cut into days, hours and minutes by division and remainder; leftover seconds are
     * dropped. Days then become 365-day years and 31-day months. For example, 400 days, 5 h and 3
     * min give 1 year (365), 1 month (31) and 4 days, followed by 5 hours and 3 minutes.
     */
    public static String printDifference(Date startDate, Date endDate, Context ctx) {
        short MILLIS_PER_SECOND = 1000;                      // Number of Milliseconds per Second
        short SECONDS_PER_MINUTE = 60;                        // Number of Seconds per Minute
        short MINUTES_PER_HOUR = 60;                      // Number of Minutes per Hour
        short HOURS_PER_DAY = 24;                      // Number of Hours per Day
        byte DAYS_PER_MONTH = 31;                      // Number of Days per Month
        short DAYS_PER_YEAR = 365;                      // Number of Days per Year

        // Only the size of the gap matters, so the order of the two dates has no effect on the
        // result.
        long different = endDate.getTime() - startDate.getTime();

        long diff = Math.abs(different);
        new Period(diff).normalizedStandard().getDays();

        diff = Math.abs(startDate.getTime() - endDate.getTime());


        // These products are computed in int and then widened; a day is 86,400,000 ms, which fits
        // in an int.
        long daysInMilli = MILLIS_PER_SECOND * SECONDS_PER_MINUTE * MINUTES_PER_HOUR * HOURS_PER_DAY;
        long hoursInMilli = MILLIS_PER_SECOND * SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
        long minutesInMilli = MILLIS_PER_SECOND * SECONDS_PER_MINUTE;


        // For example, 93,780,000 ms gives 1 day, leaving 7,380,000 ms, which gives 2 hours and
        // leaves 180,000 ms, or 3 minutes.
        long elapsedDays = diff / daysInMilli;
        diff = diff % daysInMilli;

        long elapsedHours = diff / hoursInMilli;
        diff = diff % hoursInMilli;

        long elapsedMinutes = diff / minutesInMilli;
        diff = diff % minutesInMilli;


        // Years and months come only from the day count, so calendar month lengths and leap years
        // play no part.
        long elapsedYears = elapsedDays / DAYS_PER_YEAR;
        elapsedDays -= elapsedYears * DAYS_PER_YEAR;

        long elapsedMonths = elapsedDays / DAYS_PER_MONTH;
        elapsedDays -= elapsedMonths * DAYS_PER_MONTH;

        String timeSinceString = "";

        List<String> times = new LinkedList<String>();

        if (elapsedYears > 0) {
            // The int count picks the plural form and the long fills its placeholder; every part
            // ends in a space, so the joined text keeps a trailing space.
            times.add(ctx.getResources().getQuantityString(R.plurals.years, (int) elapsedYears, elapsedYears) + " ");
        }

        if (elapsedMonths > 0) {
            times.add(ctx.getResources().getQuantityString(R.plurals.months, (int) elapsedMonths, elapsedMonths) + " ");
        }

        if (elapsedDays > 0) {
            times.add(ctx.getResources().getQuantityString(R.plurals.days, (int) elapsedDays, elapsedDays) + " ");
        }

        if (elapsedHours > 0) {
            times.add(ctx.getResources().getQuantityString(R.plurals.hours, (int) elapsedHours, elapsedHours) + " ");
        }
        if (elapsedMinutes > 0) {
            times.add(ctx.getResources().getQuantityString(R.plurals.minutes, (int) elapsedMinutes, elapsedMinutes) + " ");
        }

        // Parts join in the order years, months, days, hours, minutes, and any unit that is zero
        // is left out.
        for (String value : times) {
            timeSinceString = timeSinceString + value;
        }

        // The check runs after the parts are built, so any gap shorter than one minute yields
        // just_now and no unit text.
        if (elapsedYears == 0 && elapsedMonths == 0 && elapsedDays == 0 && elapsedHours == 0 && elapsedMinutes == 0) {
            return ctx.getString(R.string.just_now);
        }

        return timeSinceString;
    }

    /**
     * time is in seconds and type is a Calendar field constant; any other type returns null. For
     * example, 172,800 with DAY_OF_YEAR gives 2.0, and a week is taken as 604,800 seconds.
     */
    public static String getTimeString(long time, int type, Context ctx) {
        switch (type) {
            case Calendar.SECOND:
                return ctx.getString(R.string.seconds, (int) time);
            case Calendar.MINUTE:
                // Minutes are whole; the larger units keep the fraction, so 5400 seconds with HOUR
                // gives 1.5. A month counts as 30 days.
                return ctx.getString(R.string.minutes, (int) (time / 60));
            case Calendar.HOUR:
                return ctx.getString(R.string.houres, (double) time / 3600);
            case Calendar.DAY_OF_YEAR:
                return ctx.getString(R.string.days, (double) time / 86400);
            case Calendar.WEEK_OF_YEAR:
                return ctx.getString(R.string.weeks, (double) time / 604800);
            case Calendar.MONTH:
                return ctx.getString(R.string.months, (double) time / 2592000);
            default:
                return null;
        }
    }

    /**
     * Uses the default locale's currency format and symbol and ignores the stored preferences.
     */
    public static String addCurrencySign(double amount) {
        Format currencyFormatter = NumberFormat.getCurrencyInstance();
        return currencyFormatter.format(amount);
    }

    /**
     * Number layout comes from the stored language and the symbol from the stored currency, so the
     * two may belong to different countries.
     */
    public static String addCurrencySign(Context ctx, double amount) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance(Utils.getLocale(ctx));
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();

        // getSymbol() without arguments gives the symbol as shown in the default locale.
        symbols.setCurrencySymbol(getCurrency(ctx).getSymbol());
        format.setDecimalFormatSymbols(symbols);

        return format.format(amount);
    }

    /**
     * null or empty input gives 0.
     */
    public static double stripCurrencySign(Context ctx, String amount) {
        if (isNullOrEmpty(amount)) {
            return 0;
        }

        // The stored symbol is removed first. If currency parsing then fails, a plain decimal
        // parse such as "12.50" is tried, then a number in the stored language such as
        // "1.234,50", and any other failure yields 0.
        amount = amount.replace(getCurrency(ctx).getSymbol(), "").trim();

        DecimalFormat currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Utils.getLocale(ctx));
        currencyFormat.setMinimumFractionDigits(2);
        currencyFormat.setMaximumFractionDigits(2);
        Number number;

        try {
            number = currencyFormat.parse(amount);
        } catch (ParseException pe) {
            try {
                return Double.parseDouble(amount);
            } catch (Exception e) {

            }
            try {
                return NumberFormat.getNumberInstance(Utils.getLocale(ctx)).parse(amount).doubleValue();
            } catch (ParseException e) {

            }

            return 0;
        }

        // parse reads from the start and may stop before the end, so text after a valid number is
        // ignored.
        return number.doubleValue();
    }

    /**
     * Works like the Context version but uses the default locale, leaves the symbol in place and
     * tries only the plain decimal fallback; a NumberFormatException from that fallback reaches
     * the caller.
     */
    public static double stripCurrencySign(String amount) {
        if (isNullOrEmpty(amount)) {
            return 0;
        }

        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        currencyFormat.setMinimumFractionDigits(2);
        Number number;

        try {
            number = currencyFormat.parse(amount);
        } catch (ParseException pe) {
            return Double.parseDouble(amount);
        }

        return number.doubleValue();
    }

    /**
     * Finds markers shaped like "Euro12.5Euro", turns the number between them (12.5) into a string
     * formatted with the stored currency, and replaces every copy of that marker text.
     */
    public static String formatCurrency(Context ctx, String text) {
        Pattern p = Pattern.compile("(Euro[0-9]*\\.?[0-9]*Euro)");
        Matcher m = p.matcher(text);

        String replaced = text;
        while (m.find()) {
            System.out.print("Start index: " + m.start());
            System.out.print(" End index: " + m.end());
            String frag = m.group();
            double amount = Double.parseDouble(frag.replace("Euro", ""));
            String formattedAmount = Utils.addCurrencySign(ctx, amount);
            // The matcher keeps scanning the unchanged input while replacements go into a separate
            // copy, so the replacements do not shift the match positions.
            replaced = replaced.replace(frag, formattedAmount);
        }

        return replaced;
    }

    /**
     * With both notification flags off, the repeating broadcast is cancelled; an Intent for the
     * same receiver with request code 0 matches the PendingIntent that was set before. Otherwise
     * the alarm is set again, and that replaces any earlier one for the same PendingIntent.
     */
    public static void prepareAlarm(Settings settings, Context ctx) {
        if (!settings.isNotifyGoals() && !settings.isNotifyHealthStatus()) {

            Intent myIntent = new Intent(ctx, NotificationAlarmBroadcast.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, myIntent, 0);

            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null && pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }

            return;
        }

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(ctx, NotificationAlarmBroadcast.class);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, myIntent, 0);

        // The first trigger lies one second in the past, so it fires at once and then repeats
        // every 300,000 ms, that is five minutes. RTC does not wake a sleeping device.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() - 1000L, 300000L, pendingIntent);
    }

    public static void prepareWidget(Context ctx) {
        prepareWidget(ctx, true);
    }

    /**
     * Tries each of the three widget indexes; an index with no placed widget is skipped inside.
     */
    public static void prepareWidget(Context ctx, boolean runNow) {
        prepareWidget(ctx, 0, runNow);
        prepareWidget(ctx, 1, runNow);
        prepareWidget(ctx, 2, runNow);
    }

    public static void prepareWidget(Context ctx, int index) {
        prepareWidget(ctx, index, true);
    }

    /**
     * Index 0, 1 or 2 selects the provider, receiver and log tag; any other index does nothing. A
     * block runs only when at least one widget of that provider is placed. It sets a one-shot
     * exact alarm and, when runNow is true, also sends the broadcast at once.
     */
    public static void prepareWidget(Context ctx, int index, boolean runNow) {
        if (index == 0 && AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, MyWidgetProvider.class)).length > 0) {
            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(ctx, MyWidgetAlarmBroadcast.class);
            PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);

            if (alarmManager != null && sender != null) {
                alarmManager.cancel(sender);
            }

            // 60 * 1000 ms is one minute from now; RTC_WAKEUP wakes the device so the alarm can
            // fire.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, sender);

            Log.e("widgetprepare", "0");
            if (runNow) {
                try {
                    sender.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
        if (index == 1 && AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, MyWidgetProvider2.class)).length > 0) {
            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(ctx, MyWidgetAlarmBroadcast2.class);
            PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);

            if (alarmManager != null && sender != null) {
                alarmManager.cancel(sender);
            }

            // Same one-minute exact alarm as for index 0, here for the second widget receiver.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, sender);

            Log.e("widgetprepare", "1");
            if (runNow) {
                try {
                    sender.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
        if (index == 2 && AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, MyWidgetProvider3.class)).length > 0) {
            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(ctx, MyWidgetAlarmBroadcast3.class);
            PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);

            if (alarmManager != null && sender != null) {
                alarmManager.cancel(sender);
            }
            // Same one-minute exact alarm as for index 0, here for the third widget receiver.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, sender);

            Log.e("widgetprepare", "2");
            if (runNow) {
                try {
                    sender.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns versionCode of this app's own package; if the package can't be found, the error is
     * rethrown unchecked.
     */
    public static int getAppVersion(Context ctx) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * A null Context or no stored code gives the default locale's currency; a stored code is
     * passed to Currency.getInstance, which throws IllegalArgumentException for codes it does not
     * know.
     */
    public static Currency getCurrency(Context ctx) {
        if (ctx == null) {
            return Currency.getInstance(Locale.getDefault());
        }
        SharedPreferences prefs = ctx.getSharedPreferences("SMOKERSTOP", 0);

        if (prefs.getString("CURRENCY_CODE", "").length() > 0) {
            return Currency.getInstance(prefs.getString("CURRENCY_CODE", ""));
        }

        return Currency.getInstance(Locale.getDefault());
    }

    /**
     * commit writes synchronously. The language saved is taken from the first available locale
     * whose currency format uses this code, except that "ILS" always maps to he_IL and so stores
     * "he".
     */
    public static void setCurrency(Context ctx, Currency currency) {
        if (ctx == null) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("SMOKERSTOP", 0);
        prefs.edit().putString("CURRENCY_CODE", currency.getCurrencyCode()).commit();

        Locale locale = getLocale(currency.getCurrencyCode());
        if (currency.getCurrencyCode().equalsIgnoreCase("ILS")) {
            locale = new Locale("he", "IL");
        }
        setLocale(ctx, locale);
    }

    /**
     * Builds a language-only Locale from LOCALE_LANG, such as "de" with no country; the default
     * locale is used when ctx is null or nothing is stored.
     */
    public static Locale getLocale(Context ctx) {
        if (ctx == null) {
            return Locale.getDefault();
        }
        SharedPreferences prefs = ctx.getSharedPreferences("SMOKERSTOP", 0);

        if (prefs.getString("LOCALE_LANG", "").length() > 0) {
            return new Locale(prefs.getString("LOCALE_LANG", ""));
        }

        return Locale.getDefault();
    }

    public static void setLocale(Context ctx, Locale locale) {
        if (ctx == null) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("SMOKERSTOP", 0);
        prefs.edit().putString("LOCALE_LANG", locale.getLanguage()).commit();
    }

    /**
     * Scans locales in the order NumberFormat lists them and returns the first whose currency code
     * matches, or null when none does.
     */
    private static Locale getLocale(String strCode) {

        for (Locale locale : NumberFormat.getAvailableLocales()) {
            String code = NumberFormat.getCurrencyInstance(locale).getCurrency().getCurrencyCode();
            if (strCode.equals(code)) {
                return locale;
            }
        }
        return null;
    }

    /**
     * Reads the locale of the resource configuration, not the stored LOCALE_LANG.
     */
    public static boolean isGermanLocale(Context context) {
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        return "de".equals(lang);
    }

    /**
     * Locales that Currency.getInstance rejects are skipped by the catch, and contains drops
     * duplicates. Sorting runs after every locale, and the last pass leaves the list ordered: by
     * display name on API 19 and later, otherwise by currency code.
     */
    public static ArrayList<Currency> getAllAvailableCurrencies() {
        ArrayList<Currency> currencies = new ArrayList<Currency>();
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                Currency currency = Currency.getInstance(locale);
                if (!currencies.contains(currency)) {
                    currencies.add(currency);
                }
            } catch (Exception e) {

            }

            Collections.sort(currencies, new Comparator<Currency>() {
                @Override
                public int compare(Currency lhs, Currency rhs) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        return lhs.getDisplayName().compareTo(rhs.getDisplayName());
                    }

                    return lhs.getCurrencyCode().compareTo(rhs.getCurrencyCode());
                }
            });
        }

        return currencies;
    }
}
