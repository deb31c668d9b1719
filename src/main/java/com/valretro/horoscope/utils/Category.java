/*
 * Lists the horoscope categories, each with a key used in horoscope lookups, a display title and a
 * drawable resource id.
 */
package com.valretro.horoscope.utils;

import com.valretro.horoscope.R;

public enum  Category {
    /**
     * CategoryListGenerator joins the first value into the lookup key, uses the second as the list
     * item's title and the third as its icon.
     */
    COMMON   ("common",     "Общий гороскоп", R.drawable.star),
    FOOD     ("food",  "Кулинарный гороскоп", R.drawable.coocking),
    MOBILE   ("mobile", "Мобильный гороскоп", R.drawable.mobile),
    HEALTH   ("health", "Гороскоп здоровья", R.drawable.leaf),
    BUSINESS ("business", "Бизнес гороскоп", R.drawable.money),
    FUNNY    ("funny",    "Антигороскоп", R.drawable.stop),
    LOVE     ("love",     "Любовный гороскоп",R.drawable.heart),
    BEAUTY   ("beauty", "Гороскоп красоты",R.drawable.polish),
    GOLD     ("gold",     "Гороскоп украшений", R.drawable.jewlery),
    CAR      ("car", "Автомобильный гороскоп",R.drawable.car);

    /**
     * Goes into the map key, so it must match the category part of the stored keys.
     */
    private final String categoryNameEng;
    private final String categoryNameRus;
    private final int    drawable;

    Category(String categoryNameEng, String categoryNameRus, int drawable) {
        this.categoryNameEng = categoryNameEng;
        this.categoryNameRus = categoryNameRus;
        this.drawable        = drawable;
    }

    /**
     * Returns the key part, such as "love" for LOVE.
     */
    public String getEngName() {
        return categoryNameEng;
    }

    public String getRusName() {
        return categoryNameRus;
    }

    public int getDrawable() {
        return drawable;
    }

}
