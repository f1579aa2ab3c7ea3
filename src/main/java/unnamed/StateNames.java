/*
 * Builds a lookup from full US state names to two-letter postal codes, filled once when the class
 * loads. Callers read the public map directly. Besides the fifty states it holds the District of
 * Columbia and Puerto Rico, 52 entries in all. The private constructor means the class is only
 * used through its static map.
 */
package unnamed;

import java.util.HashMap;

/**
 * US state names, as the geocoder gives them, mapped to their postal abbreviations.
 */
public final class StateNames {
    /**
     * Lookups need the exact key: get("New York") gives "NY", but "new york" or "NY" find no entry
     * and return null.
     */
    public static final HashMap<String, String> abbreviations = new HashMap<>();

    static {
        abbreviations.put("Alabama", "AL");
        abbreviations.put("Alaska", "AK");
        abbreviations.put("Arizona", "AZ");
        abbreviations.put("Arkansas", "AR");
        abbreviations.put("California", "CA");
        abbreviations.put("Colorado", "CO");
        abbreviations.put("Connecticut", "CT");
        abbreviations.put("Delaware", "DE");
        // This key is separate from "Washington", which maps to the state "WA", so an address in
        // the capital district gets "DC".
        abbreviations.put("District of Columbia", "DC");
        abbreviations.put("Florida", "FL");
        abbreviations.put("Georgia", "GA");
        abbreviations.put("Hawaii", "HI");
        abbreviations.put("Idaho", "ID");
        abbreviations.put("Illinois", "IL");
        abbreviations.put("Indiana", "IN");
        abbreviations.put("Iowa", "IA");
        abbreviations.put("Kansas", "KS");
        abbreviations.put("Kentucky", "KY");
        abbreviations.put("Louisiana", "LA");
        abbreviations.put("Maine", "ME");
        abbreviations.put("Maryland", "MD");
        abbreviations.put("Massachusetts", "MA");
        abbreviations.put("Michigan", "MI");
        abbreviations.put("Minnesota", "MN");
        abbreviations.put("Mississippi", "MS");
        abbreviations.put("Missouri", "MO");
        abbreviations.put("Montana", "MT");
        abbreviations.put("Nebraska", "NE");
        abbreviations.put("Nevada", "NV");
        abbreviations.put("New Hampshire", "NH");
        abbreviations.put("New Jersey", "NJ");
        abbreviations.put("New Mexico", "NM");
        abbreviations.put("New York", "NY");
        abbreviations.put("North Carolina", "NC");
        abbreviations.put("North Dakota", "ND");
        abbreviations.put("Ohio", "OH");
        abbreviations.put("Oklahoma", "OK");
        abbreviations.put("Oregon", "OR");
        abbreviations.put("Pennsylvania", "PA");
        abbreviations.put("Rhode Island", "RI");
        abbreviations.put("South Carolina", "SC");
        abbreviations.put("South Dakota", "SD");
        abbreviations.put("Tennessee", "TN");
        abbreviations.put("Texas", "TX");
        abbreviations.put("Utah", "UT");
        abbreviations.put("Vermont", "VT");
        abbreviations.put("Virginia", "VA");
        abbreviations.put("Washington", "WA");
        abbreviations.put("West Virginia", "WV");
        abbreviations.put("Wisconsin", "WI");
        abbreviations.put("Wyoming", "WY");
        // With this entry the map holds 52 names, not only the fifty states.
        abbreviations.put("Puerto Rico", "PR");
    }

    /**
     * Never instantiated; all use goes through the static map.
     */
    private StateNames() {
    }
}
