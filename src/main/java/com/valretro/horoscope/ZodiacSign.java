/*
 * Fixed table of the twelve signs. Each carries a name in Cyrillic, an English name used as the
 * lookup key, an image name and a side-menu position from 0 to 11. getZodiacSignByEngName maps a
 * stored English name back to its constant.
 */
package com.valretro.horoscope;

/**
 * Holds Zodiac signs, with their names and index in NavigationView in side menu
 */
public enum ZodiacSign {
    ARIES("Овен", "aries", "aries", 0),
    TAURUS("Телец", "taurus","taurus",  1),
    GEMINI("Близнецы", "gemini","gemini", 2),
    CANCER("Рак", "cancer","cancer", 3),
    LEO("Лев", "leo","leo", 4),
    VIRGO("Дева", "virgo","virgo", 5),
    LIBRA("Весы", "libra","libra", 6),
    SCORPIO("Скорпион", "scorpio","scorpio", 7),
    SAGITTARIUS("Стрелец", "sagittarius","sagittarius", 8),
    CAPRICORN("Козерог", "capricorn", "capricorn", 9),
    AQUARIUS("Водолей", "aquarius","aquarius", 10),
    PISCES("Рыбы", "pisces","pisces", 11);

    private final String zodiacNameRus;
    private final String zodiacNameEng;
    /**
     * For every constant the image name equals the English name.
     */
    private final String zodiacImage;
    // Holds NavigationView menu item index
    private final int navigationMenuItemIndex;

    ZodiacSign(String zodiacNameRus, String zodiacNameEng, String zodiacImage, int navigationMenuItemIndex) {
        this.zodiacNameRus = zodiacNameRus;
        this.zodiacNameEng = zodiacNameEng;
        this.zodiacImage = zodiacImage;
        this.navigationMenuItemIndex = navigationMenuItemIndex;
    }
    /**
     * Linear scan over values(). An unmatched name falls back to ARIES, so callers never get null;
     * this includes null, since equals(null) is false. For example, "Leo" with a capital L returns
     * ARIES because the match is case-sensitive.
     */
    public static ZodiacSign getZodiacSignByEngName(String engName){
        for (ZodiacSign zodiacSign: ZodiacSign.values()){
            if (zodiacSign.zodiacNameEng.equals(engName)){
                return zodiacSign;
            }
        }
        return ZodiacSign.ARIES;
    }

    public String getZodiacNameRus() {
        return zodiacNameRus;
    }

    public String getZodiacNameEng() {
        return zodiacNameEng;
    }

    public int getNavigationMenuItemIndex() {
        return navigationMenuItemIndex;
    }

    public String getZodiacImageName() {
        return zodiacImage;
    }
}
