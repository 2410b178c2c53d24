/*
 * Turns stored formula and validator descriptions into motivation text. getResult reads time,
 * money and cigarettes since the stop from the smoking repository, applies the operation chosen by
 * the formula's integer type and passes the number to format, which renders it by the formula's
 * output type. isValid compares the current time, money or cigarette count, or the presence of a
 * goal, with a validator. The insert methods load a string resource and fill its placeholders with
 * getResult for each formula in order. Dependencies are field-injected, so they are set only after
 * injection.
 */
package de.ralmerel.smokerstop.utils;

import android.content.Context;
import android.util.Log;

import de.ralmerel.smokerstop.R;
import de.ralmerel.smokerstop.domain.model.Formula;
import de.ralmerel.smokerstop.domain.model.Motivation;
import de.ralmerel.smokerstop.domain.model.Validator;
import de.ralmerel.smokerstop.domain.repository.interfaces.GoalRepository;
import de.ralmerel.smokerstop.domain.repository.interfaces.SmokingBehaviourRepository;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Can perform calculations which result is used as a motivation.
 */
public class MotivationUtils {

	@Inject
	SmokingBehaviourRepository smokingBehaviourRepository;
	@Inject
	GoalRepository goalRepository;
	@Inject
	Context context;

	@Inject
	public MotivationUtils() {

	}

	/**
	 * Perform a calculation based on the given {@link Formula}.
	 * @param formula the formula which should be calculated
	 * @return the calculation result
	 * @see de.ralmerel.smokerstop.domain.model.Formula
	 */
	public String getResult(Formula formula) {
		long timeElapsed = smokingBehaviourRepository.getTimeSinceSmokeStop();
		double moneySaved = smokingBehaviourRepository.getMoneySinceSmokeStop();
		// With timeElapsed at zero this double division gives Infinity, or NaN when moneySaved is
		// zero too, instead of throwing; the rate feeds the per-time and time-to-money cases.
		double moneySavedPerTime = moneySaved / timeElapsed;
		double cigarettesNotSmoked = smokingBehaviourRepository.getCigarettesSinceSmokeStop();
		double result = 0;
		// The stored integer indexes FormulaType by declaration order, so reordering the constants
		// changes the meaning of every saved formula, and an index outside 0 to 12 throws
		// ArrayIndexOutOfBoundsException.
		switch (FormulaType.values()[formula.getFormulaType()]) {
			case FormulaTypeUminusNST:
				result = formula.getUnit() - timeElapsed;
				break;
			case FormulaTypeNSTplusU:
				result = formula.getUnit() + timeElapsed;
				break;
			case FormulaTypeNSTmultiplyU:
				result = timeElapsed * formula.getUnit();
				break;
			case FormulaTypeNSCmultiplyU:
				result = cigarettesNotSmoked * formula.getUnit();
				break;
			case FormulaTypeSMPSmultiplyU:
				result = moneySavedPerTime * formula.getUnit();
				break;
			case FormulaTypeSMmultiplyU:
				result = moneySaved * formula.getUnit();
				break;
			case FormulaTypeTTMofU:
				// Remaining amount divided by the saving rate: unit 100, saved 40 and rate 0.5 per
				// time unit give (100 - 40) / 0.5 = 120 time units.
				result = (formula.getUnit() - moneySaved) / moneySavedPerTime;
				break;
			case FormulaTypeTTMofNFG:
				result = (goalRepository.loadNextFulfilledGoal().getPrice() - moneySaved) / moneySavedPerTime;
				break;
			case FormulaTypeUdevideSM:
				result = formula.getUnit() / moneySaved;
				break;
			case FormulaTypeNFG:
				// Goal names are returned directly and bypass format.
				return goalRepository.loadNextFulfilledGoal().getName();
			case FormulaTypeLFG:
				return goalRepository.loadLastFulfilledGoal().getName();
			case FormulaTypeNSCmultipyT:
				result = cigarettesNotSmoked * smokingBehaviourRepository.loadSmokingBehaviour().getTar();
				break;
			case FormulaTypeNSCmultiplyNic:
				result = cigarettesNotSmoked * smokingBehaviourRepository.loadSmokingBehaviour().getNicotine();
				break;

		}
		return format(result, formula);
	}

	/**
	 * Simply format the given number.
	 * @param number the number which should be formatted
	 * @param formula used to get the expected format
	 * @return the formatted number
	 */
	public String format(double number, Formula formula) {
		// Indexed the same way as FormulaType, so the order of the OutputFormatType constants must
		// match the stored values.
		switch (OutputFormatType.values()[formula.getOutputFormat()]) {
			case FormulaOutputTypeTime:
				// Casting truncates toward zero, so 90.7 becomes 90 before time formatting.
				return Utils.getElapsedTimeString((long) number, context);
			case FormulaOutputTypeMinute:
				return Utils.getTimeString((long) number, Calendar.MINUTE, context);
			case FormulaOutputTypeHour:
				return Utils.getTimeString((long) number, Calendar.HOUR, context);
			case FormulaOutputTypeDay:
				return Utils.getTimeString((long) number, Calendar.DAY_OF_YEAR, context);
			case FormulaOutputTypeWeek:
				return Utils.getTimeString((long) number, Calendar.WEEK_OF_YEAR, context);
			case FormulaOutputTypeMonth:
				return Utils.getTimeString((long) number, Calendar.MONTH, context);
			case FormulaOutputTypeMoney:
				return Utils.addCurrencySign(context, number);
			case FormulaOutputTypeNumber:
				// Uses the default locale, so 3.14159 becomes 3.14 or 3,14 depending on the
				// device.
				return String.format("%.2f", number);
			case FormulaOutputTypeDistance:
				return context.getString(R.string.meter, number);
		}
		// Every current constant returns above; this line only satisfies the compiler, which does
		// not treat an enum switch as exhaustive.
		return "";
	}

	/**
	 * Determines whether the given {@link Validator} is currently valid.
	 * @param validator validator which validity should be determined
	 * @return true, if the validator is currently valid otherwise false
	 * @see de.ralmerel.smokerstop.domain.model.Validator
	 */
	public boolean isValid(Validator validator) {
		// Goal-based validators only test whether such a goal exists and ignore the boundaries.
		if (ValidatorType.values()[validator.getValidatorType()] == ValidatorType.MotivationValidatorTypeNextFulfilledEarning) {
			if (goalRepository.loadNextFulfilledGoal() == null)
				return false;
			else
				return true;
		} else if (ValidatorType.values()[validator.getValidatorType()] == ValidatorType.MotivationValidatorTypeLastFulfilledEarning) {
			if (goalRepository.loadLastFulfilledGoal() == null)
				return false;
			else
				return true;
		}
		long result = 0;
		// Money and cigarette counts are truncated to long before comparison, so 9.99 saved counts
		// as 9.
		if (ValidatorType.values()[validator.getValidatorType()] == ValidatorType.MotivationValidatorTypeTime) {
			result = smokingBehaviourRepository.getTimeSinceSmokeStop();
		}
		if (ValidatorType.values()[validator.getValidatorType()] == ValidatorType.MotivationValidatorTypeMoney) {
			result = (long) smokingBehaviourRepository.getMoneySinceSmokeStop();
		}
		if (ValidatorType.values()[validator.getValidatorType()] == ValidatorType.MotivationValidatorTypeCigaretts) {
			result = (long) smokingBehaviourRepository.getCigarettesSinceSmokeStop();
		}
		// Both bounds are exclusive and a null bound is open: with lower 10 and upper 20, results
		// 10 and 20 fail while 15 passes.
		return (validator.getLowerBoundary() == null || result > validator.getLowerBoundary()) && (validator.getUpperBoundary() == null || result < validator.getUpperBoundary());
	}

	/**
	 * Caption placeholders are filled with the formula results in list order; without formulas the
	 * resource is returned unformatted, and unlike insertMessageFormulas a format or lookup
	 * exception reaches the caller. The context parameter serves the lookup, while getResult
	 * formats with the injected context.
	 */
	public String insertCaptionFormulas(Motivation motivation, Context context) {
		String caption = context.getString(motivation.getCaptionRes());
		if (motivation.getCaptionFormulas() != null && !motivation.getCaptionFormulas().isEmpty()) {
			String[] formulas = new String[motivation.getCaptionFormulas().size()];
			for (int i = 0; i < motivation.getCaptionFormulas().size(); i++) {
				formulas[i] = getResult(motivation.getCaptionFormulas().get(i));
			}
			caption = String.format(caption, formulas);
		}
		return caption;
	}

	public String insertMessageFormulas(Motivation motivation, Context context) {
		String message = context.getString(motivation.getMessageRes());
		// Any exception is logged and the message is returned as far as it got, for example
		// currency-formatted but without formulas when a result fails.
		try {
			// Currency formatting runs before formula insertion, so its output is the template the
			// formulas fill.
			message = Utils.formatCurrency(context, message);
			if(motivation.getMessageFormulas() != null && !motivation.getMessageFormulas().isEmpty())
			{
				String[] formulas = new String[motivation.getMessageFormulas().size()];
				for(int i = 0; i < motivation.getMessageFormulas().size();i++){
					formulas[i] = getResult(motivation.getMessageFormulas().get(i));
				}
				message = String.format(message, formulas);
			}
		} catch (Exception e) {
			Log.e(MotivationUtils.class.getSimpleName(), "Can't insert the message formulas", e);
		}
		return message;
	}

	/**
	 * Possible formula types.
	 */
	private enum FormulaType {
		FormulaTypeUminusNST,
		FormulaTypeNSTplusU,
		FormulaTypeNSTmultiplyU,
		FormulaTypeNSCmultiplyU,
		FormulaTypeSMPSmultiplyU,
		FormulaTypeSMmultiplyU,
		FormulaTypeTTMofU,
		FormulaTypeTTMofNFG,
		FormulaTypeUdevideSM,
		FormulaTypeLFG,
		FormulaTypeNFG,
		FormulaTypeNSCmultipyT,
		FormulaTypeNSCmultiplyNic
	}

	/**
	 * Possible formula output types.
	 */
	private enum OutputFormatType {
		FormulaOutputTypeTime,
		FormulaOutputTypeMinute,
		FormulaOutputTypeHour,
		FormulaOutputTypeDay,
		FormulaOutputTypeWeek,
		FormulaOutputTypeMonth,
		FormulaOutputTypeMoney,
		FormulaOutputTypeDistance,
		FormulaOutputTypeNumber
	}

	/**
	 * Possible validator types.
	 */
	private enum ValidatorType {
		MotivationValidatorTypeTime,
		MotivationValidatorTypeMoney,
		MotivationValidatorTypeNextFulfilledEarning,
		MotivationValidatorTypeLastFulfilledEarning,
		MotivationValidatorTypeCigaretts
	}
}
