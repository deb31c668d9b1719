/*
 * Appends one list item per given category, in the given order. Each item gets the category's
 * title and icon and the text found in the horoscope map for the sign and period.
 */
package com.valretro.horoscope.utils;

import com.valretro.horoscope.ListItem;

import java.util.ArrayList;
import java.util.Map;

public class CategoryListGenerator {

    public static void populate(String horoscopeSign, ArrayList<ListItem> list, Map<String, String> horoscopeMap, ArrayList<Category> categories, String period) {
        for (Category category : categories) {
            populateCategory(horoscopeSign, list, horoscopeMap, category, period);
        }
    }

    /**
     * An absent key yields a null description, and the item is still added; the list is appended
     * to and never cleared.
     */
    private static void populateCategory(String horoscopeSign, ArrayList<ListItem> list, Map<String, String> horoscopeMap, Category category, String period) {
        String description = horoscopeMap.get(generateKey(
                horoscopeSign,
                period,
                category.getEngName()));
        list.add(new ListItem(category.getRusName(),
                description,
                true,
                category.getDrawable()));
    }

    /**
     * Joins with underscores, so "leo", "week" and "love" give "leo_week_love".
     */
    static String generateKey(String horoscopeSign, String period, String category) {return horoscopeSign + "_" + period + "_" + category;}

}
