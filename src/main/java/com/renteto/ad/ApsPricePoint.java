/*
 * Maps APS price-point keys for the 320x50 and 300x250 sizes to prices, building the table once on
 * the first lookup.
 */
package com.renteto.ad;

import java.util.HashMap;

import unnamed.StringUtils;

public class ApsPricePoint {

    /**
     * Shared static table with 340 price indices per size and the same price for both sizes, 680
     * entries in all.
     */
    public static HashMap<String, Double> pricePoints = new HashMap<>();

    /**
     * Returns 0 for a key not in the table, including null. Index bands: 100 to 300 rise in steps
     * of 0.01 from 1.00 to 3.00; 301 to 400 rise in steps of 0.05 to 8.00; 401 to 424 rise in
     * steps of 0.5 to 20.00; 425 to 439 rise in steps of 1 from 21 to 35.
     */
    public static double getPrice(String slotKey) {

        // Lazily builds the table from price-point keys to prices
        if (pricePoints.size() == 0) {

            for (int i = 0; i <= 200; ++i) {
                String key1 = StringUtils.newBuilder("m320x50p").append(100 + i).toString();
                String key2 = StringUtils.concatInt("m300x250p", i + 100);
                // Index 150 gives i = 50 and a price of about 1.50.
                double val = 1 + 0.01 * i;

                pricePoints.put(key1, val);
                pricePoints.put(key2, val);
            }

            for (int i = 1; i <= 100; ++i) {
                String key1 = StringUtils.newBuilder("m320x50p").append(300 + i).toString();
                String key2 = StringUtils.concatInt("m300x250p", i + 300);
                double val = 3 + 0.05 * i;

                pricePoints.put(key1, val);
                pricePoints.put(key2, val);
            }

            for (int i = 1; i <= 24; ++i) {
                String key1 = StringUtils.newBuilder("m320x50p").append(400 + i).toString();
                String key2 = StringUtils.concatInt("m300x250p", i + 400);
                // Index 410 gives i = 10 and a price of 13.0.
                double val = 8 + 0.5 * i;

                pricePoints.put(key1, val);
                pricePoints.put(key2, val);
            }

            for (int i = 1; i <= 15; ++i) {
                String key1 = StringUtils.newBuilder("m320x50p").append(424 + i).toString();
                String key2 = StringUtils.concatInt("m300x250p", i + 424);
                double val = 20 + i;

                pricePoints.put(key1, val);
                pricePoints.put(key2, val);
            }
        }

        if (pricePoints.containsKey(slotKey)) {
            return pricePoints.get(slotKey);
        } else {
            return 0;
        }
    }
}
