package com.valretro.horoscope.utils;

import com.valretro.horoscope.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The tabs' date lines: a label, then the feed's date, or the current month for the monthly tab.
 */
public class DateRetriever {

    public static String getTodayDate(HashMap<String, String> map) {
        return dateLine(Constants.TODAY_RUS, map.get(Constants.TODAY_DATE_MAP_KEY));
    }

    public static String getTomorrowDate(HashMap<String, String> map) {
        return dateLine(Constants.TOMORROW_RUS, map.get(Constants.TOMORROW_DATE_MAP_KEY));
    }

    public static String getWeeksDate(HashMap<String, String> map) {
        return dateLine(Constants.WEEK_RUS, map.get(Constants.WEEK_DATE_MAP_KEY));
    }

    /**
     * The month's name as it stands alone, in Russian: "Месяц: декабрь".
     */
    public static String getMonth() {
        return dateLine(Constants.MONTH_RUS, new SimpleDateFormat("LLLL", new Locale("ru")).format(new Date()));
    }

    /**
     * A feed without the date gives the label alone.
     */
    private static String dateLine(String label, String date) {
        return date == null ? label : label + ": " + date;
    }
}
