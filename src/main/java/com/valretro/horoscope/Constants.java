/*
 * Holds shared string and number constants for the app. These include preference and map keys,
 * Russian UI text for headers, tabs, dialogs and notifications, drawable resource names, period
 * keys, and links to data sources, social pages and the app store. Nothing here has behavior.
 */
package com.valretro.horoscope;

public class Constants {

    public static final Integer APP_CLICK_NUM = 105;

    public static final String InterID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * These are preference keys for counters, and their values are the key strings.
     */
    public static final String INTER_AD_COUNTER = "AD_COUNTER";
    public static final String APP_CLICK = "app_click";

    /**
     * Keys for the date entries of the today, tomorrow and week horoscopes in a horoscope map.
     */
    public static final String TODAY_DATE_MAP_KEY = "horoscope_today_date";
    public static final String TOMORROW_DATE_MAP_KEY = "horoscope_tomorrow_date";
    public static final String WEEK_DATE_MAP_KEY = "horoscope_week_date";
    /**
     * Each header text is paired with the name of a drawable resource for its icon, and several
     * texts keep leading and trailing spaces for layout.
     */
    public static final String ZODIAC_INFO_HOROSCOPE_HEADER_TEXT = " Описание знака зодиака ";
    public static final String ZODIAC_INFO_HOROSCOPE_HEADER_DRAWABLE = "info";
    public static final String HEALTH_ANNUAL_HOROSCOPE_HEADER_TEXT = " Гороскоп здоровья на 2020 ";
    public static final String HEALTH_ANNUAL_HOROSCOPE_HEADER_DRAWABLE = "leaf";
    public static final String LOVE_ANNUAL_HOROSCOPE_HEADER_TEXT = " Любовный гороскоп на 2020 ";
    public static final String LOVE_ANNUAL_HOROSCOPE_HEADER_DRAWABLE = "heart";
    public static final String ANNUAL_HOROSCOPE_HEADER_TEXT = "Гороскоп на 2020";
    public static final String ANNUAL_HOROSCOPE_DRAWABLE = "star";
    /**
     * Russian tab labels for today, tomorrow, week and month, in tab order.
     */
    public static final String TAB_1_NAME = "сегодня";
    public static final String TAB_2_NAME = "завтра";
    public static final String TAB_3_NAME = "неделя";
    public static final String TAB_4_NAME = "месяц";
    /**
     * Address of the remote data file holding horoscope content.
     */
    public static final String URL = "https://database.example/data.json";
    /**
     * These five sites are the sources meant for the info dialog, whose message says the data come
     * from the following sites.
     */
    public static final String SOURCE_1 = "http://ignio.com/static/r/public/export/xml.html";
    public static final String SOURCE_2 = "http://www.hyrax.ru/export_xml.shtml";
    public static final String SOURCE_3 = "http://besthoro.ru";
    public static final String SOURCE_4 = "http://astrorok.ru";
    public static final String SOURCE_5 = "http://www.missfit.ru/zodiac/";

    public static final String INFO_DIALOG_TITLE = "Источники";
    public static final String INFO_DIALOG_MESSAGE = "Данные приведены со следующих сайтов:";
    public static final String INFO_DIALOG_POSITIVE_BUTTON_TEXT = "Закрыть";


    /**
     * Outside pages opened by the side menu and social buttons.
     */
    public static final String FACEBOOK_LINK = "https://social.example/page/";
    public static final String TELEGRAM_LINK = "https://telegram.example/horoscope";
    public static final String VK_LINK = "https://vk.example/horoscope";
    public static final String WEBSITE_LINK = "https://website.example/";
    /**
     * Resource type name used when a drawable is looked up by its string name.
     */
    public static final String DRAWABLE = "drawable";
    public static final String MONTH_RUS = "Месяц";
    public static final String WEEK_RUS = "Неделя";
    public static final String TODAY_RUS = "Сегодня";
    public static final String TOMORROW_RUS = "Завтра";
    /**
     * Period keys; AnnualActivity passes ANNUAL to CategoryListGenerator.populate.
     */
    public static final String DAILY = "daily";
    public static final String ANNUAL = "annual";
    public static final String MONTHLY = "monthly";
    public static final String WEEKLY = "weekly";
    public static final String TOMORROW = "tomorrow";
    public static final String TODAY = "today";
    public static final String MONTH = "month";
    public static final String WEEK = "week";
    public static final String SEND_MAIL = "Send mail...";
    public static final String COMPANY_EMAIL = "contact@mail.example";
    public static final String APP = "Приложение ";
    /**
     * Starts with a space and ends with "id=", so the package name must be appended to form the
     * shared link.
     */
    public static final String SHARE_APP_LINK = " https://play.google.com/store/apps/details?id=";
    public static final String LIKE_NEW_APP = "Привет, зацени новое приложение:";
    public static final String MOON_CALENDAR_PACKAGE = "com.valretro.mooncalendar";
    /**
     * No public modifier, so only classes in com.valretro.horoscope can read this and the other
     * unmarked links.
     */
    static final String THIS_APP_PLAY_STORE_LINK = "http://play.google.com/store/apps/details?id=";
    /**
     * Same value as THIS_APP_PLAY_STORE_LINK but public, so classes outside the package can use
     * it.
     */
    public static final String RATE_LISTENER_URL = "http://play.google.com/store/apps/details?id=";
    static final String OTHER_APPS_PLAY_MARKET_LINK = "market://search?q=pub:ExampleDeveloper";
    static final String THIS_APP_PLAY_MARKET_LINK = "market://details?id=";
    /**
     * Strings shaped like intent actions for the connected, disconnected and cache-hit states.
     */
    public static final String INTERNET_CONNECTED = "android.intent.action.CONNECTION";
    public static final String INTERNET_NOT_CONNECTED = "android.intent.action.NO_CONNECTION";
    public static final String INTERNET_CACHE_HIT = "android.intent.action.CACHE_HIT";

    /**
     * Title prefix and body text for the horoscope notification.
     */
    public static final String NOTIFICATION_TITLE = "Гороскоп на : ";
    public static final String NOTIFICATION_CONTEXT = "чиать подробнее что ждёт тебя сегодня";
}
