/*
 * Checks string and number values against filter messages and returns a three-state Boolean, where
 * null means the filter is incomplete, of an unknown type, or the input can't be evaluated. Long
 * and numeric-string inputs are turned into BigDecimal and passed to evaluateDecimalComparison
 * with a zero epsilon. negateOrNull can then flip a known result and leaves null as it is.
 * Subclasses supply the filter type, negation and matchability, and the base class holds a name, a
 * type, and mutable result and timestamp slots.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzcd;
import com.google.android.gms.internal.measurement.zzce;
import com.google.android.gms.internal.measurement.zzck;
import com.google.android.gms.internal.measurement.zzcl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {

    public final int filterType;
    public final String filterName;

    public Boolean firstResult;
    public Boolean secondResult;
    public Long firstTimestamp;
    public Long secondTimestamp;

    public AudienceFilter(String filterName, int filterType) {
        this.filterName = filterName;
        this.filterType = filterType;
    }

    public abstract int getFilterType();

    public abstract boolean isNegated();

    public abstract boolean isMatchable();

    /**
     * Null passes through unchanged, so an undecidable result stays undecidable after negation; a
     * known result is flipped only when negativeResult is set.
     */
    public static Boolean negateOrNull(Boolean result, boolean negativeResult) {
        if (result == null) {
            return null;
        }
        if (negativeResult) {
            return !result;
        } else {
            return result;
        }
    }

    /**
     * Returns null before any matching in these cases: the input is null; the filter fails zza()
     * or has UNKNOWN_MATCH_TYPE; an IN_LIST filter has zzh() of 0; or another match type has zzc()
     * false.
     */
    public static Boolean evaluateStringMatch(String input, zzcl filter,
                                                 FilterLogger logger) {
        Objects.requireNonNull(filter, "null reference");
        if (input == null) {
            return null;
        }
        if (!filter.zza() || filter.zzb() == zzck.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        if (filter.zzb() == zzck.IN_LIST) {
            if (filter.zzh() == 0) {
                return null;
            }
        } else {
            if (!filter.zzc()) {
                return null;
            }
        }

        zzck matchType = filter.zzb();
        // Case-insensitive matching upper-cases both sides with Locale.ENGLISH, so results don't
        // depend on the device locale. The single filter string stays as given for REGEXP, which
        // uses pattern flags instead, and for IN_LIST, which compares against the list.
        boolean isCaseSensitive = filter.zzf();
        String filterString = (isCaseSensitive || matchType == zzck.REGEXP || matchType == zzck.IN_LIST) ?
                filter.zzd() : filter.zzd().toUpperCase(Locale.ENGLISH);
        List<String> filterValues;
        if (filter.zzh() == 0) {
            filterValues = null;
        } else {
            filterValues = filter.zzg();
            // List values are upper-cased whenever matching is case-insensitive, to line up with
            // the upper-cased input below.
            if (!isCaseSensitive) {
                List<String> upperCased = new ArrayList<>(filterValues.size());
                for (String value : filterValues) {
                    upperCased.add(value.toUpperCase(Locale.ENGLISH));
                }
                filterValues = Collections.unmodifiableList(upperCased);
            }
        }
        String pattern = matchType == zzck.REGEXP ? filterString : null;
        if (matchType == zzck.IN_LIST) {
            if (filterValues == null || filterValues.size() == 0) {
                return null;
            }
        } else {
            if (filterString == null) {
                return null;
            }
        }
        // For example, a case-insensitive prefix filter "abc" against "AbCdef" compares "ABCDEF"
        // with "ABC" and yields true.
        if (!isCaseSensitive && matchType != zzck.REGEXP) {
            input = input.toUpperCase(Locale.ENGLISH);
        }
        zzcd comparisonType = zzcd.UNKNOWN_COMPARISON_TYPE;
        // Cases follow the ordinals of zzck.
        switch (matchType.ordinal()) {
            case 1: // regular expression
                if (pattern == null) {
                    return null;
                }
                // matches() needs the whole input to match, so "ab.*" matches "abcd" but "b"
                // doesn't match "abc". UNICODE_CASE makes non-ASCII letters fold as well.
                int flags = isCaseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
                try {
                    return Pattern.compile(pattern, flags).matcher(input).matches();
                } catch (PatternSyntaxException e) {
                    if (logger != null) {
                        logger.warn.log("Invalid regular expression in REGEXP audience filter. expression", pattern);
                    }
                    return null;
                }
            // Cases 2 to 5 test the prepared input for prefix, suffix, substring and full
            // equality, in that order.
            case 2:
                return input.startsWith(filterString);
            case 3:
                return input.endsWith(filterString);
            case 4:
                return input.contains(filterString);
            case 5:
                return input.equals(filterString);
            case 6: // in list
                if (filterValues == null) {
                    return null;
                }
                // Exact element equality after upper-casing, so "us" is found in ["US", "CA"] only
                // when the filter is case-insensitive.
                return filterValues.contains(input);
            default:
                return null;
        }
    }

    @Nullable
    public static Boolean evaluateLongComparison(long input, zzce comparison) {
        try {
            return evaluateDecimalComparison(new BigDecimal(input), comparison, 0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public static Boolean evaluateStringNumber(String input, zzce comparison) {
        // Input rejected by StringChecks.isNumeric, or not parseable by BigDecimal, gives null
        // rather than false.
        if (!StringChecks.isNumeric(input)) {
            return null;
        }

        try {
            return evaluateDecimalComparison(new BigDecimal(input), comparison, 0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null unless the filter passes zza(), has a known comparison type and carries its
     * operands. BETWEEN needs zzg() and zzi() true and numeric zzh() and zzj() bounds; other types
     * need zze() true and a numeric zzf() operand.
     */
    public static Boolean evaluateDecimalComparison(BigDecimal input, zzce filter,
                                                   double epsilon) {
        Objects.requireNonNull(filter, "null reference");
        BigDecimal maxNumber;
        BigDecimal minNumber;
        BigDecimal number;

        if (!filter.zza() || filter.zzb() == zzcd.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }
        if (filter.zzb() == zzcd.BETWEEN) {
            if (!filter.zzg() || !filter.zzi()) {
                return null;
            }
        } else {
            if (!filter.zze()) {
                return null;
            }
        }
        zzcd comparisonType = filter.zzb();
        if (filter.zzb() == zzcd.BETWEEN) {
            if (!StringChecks.isNumeric(filter.zzh()) || !StringChecks.isNumeric(filter.zzj())) {
                return null;
            }
            try {
                number = null;
                minNumber = new BigDecimal(filter.zzh());
                maxNumber = new BigDecimal(filter.zzj());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!StringChecks.isNumeric(filter.zzf())) {
                return null;
            }
            try {
                number = new BigDecimal(filter.zzf());
                minNumber = null;
                maxNumber = null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (comparisonType == zzcd.BETWEEN) {
            if (minNumber == null) {
                return null;
            }
        } else {
            if (number == null) {
                return null;
            }
        }

        zzck matchType = zzck.UNKNOWN_MATCH_TYPE;
        // Cases follow the ordinals of zzcd: less than, greater than, equal, between.
        switch (comparisonType.ordinal()) {
            case 1:
                return (number != null) ? input.compareTo(number) < 0 : null;
            case 2:
                return (number != null) ? input.compareTo(number) > 0 : null;
            case 3:
                if (number != null) {
                    // A nonzero epsilon widens equality to an open band of two epsilons either
                    // side: number 10 with epsilon 0.5 accepts inputs strictly between 9 and 11.
                    // With zero epsilon, compareTo ignores scale, so 1.0 equals 1.00.
                    return (epsilon != 0) ?
                            input.compareTo(number.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) > 0 &&
                                    input.compareTo(number.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) < 0 :
                            input.compareTo(number) == 0;
                }
                break;
            case 4:
                if (minNumber != null) {
                    // Both bounds are inclusive: with bounds 1 and 5, inputs 1 and 5 match and
                    // 5.01 doesn't.
                    return input.compareTo(minNumber) >= 0 && input.compareTo(maxNumber) <= 0;
                }
                break;
        }
        return null;
    }
}
