/*
 * Shows the daily horoscope for the stored zodiac sign. onCreateView inflates the layout, caches
 * the date, name and image views, configures the RecyclerView and gets the LocalData singleton.
 * onActivityCreated runs after it: it reads the sign, builds list items from the daily map held by
 * HoroscopeMapDataHolder, and fills the views. The list shows whatever that map contains at that
 * moment, and nothing here refreshes it afterwards.
 */
package com.valretro.horoscope.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valretro.horoscope.AppPreferences;
import com.valretro.horoscope.Constants;
import com.valretro.horoscope.ListItem;
import com.valretro.horoscope.R;
import com.valretro.horoscope.ZodiacSign;
import com.valretro.horoscope.adapters.ListAdapter;
import com.valretro.horoscope.utils.Category;
import com.valretro.horoscope.utils.CategoryListGenerator;
import com.valretro.horoscope.utils.DateRetriever;
import com.valretro.horoscope.utils.DrawableRetriever;
import com.valretro.horoscope.utils.HoroscopeMapDataHolder;
import com.valretro.horoscope.utils.LocalData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Tab1Fragment extends Fragment {

    private static final String TAG = "Tab1Fragment";

    private TextView textViewDate;
    private TextView signName;
    private ImageView imageView;
    /**
     * Created anew in onActivityCreated and used only to read the APP_CLICK value that decides
     * which adapter is built.
     */
    AppPreferences appPreferences;
    RecyclerView list;
    RecyclerView.LayoutManager layoutManager;

    private LocalData localData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1_fragment, container, false);
        textViewDate = view.findViewById(R.id.textViewDate);
        signName = view.findViewById(R.id.sign_name);
        imageView = view.findViewById(R.id.zodiac_image);

        list = view.findViewById(R.id.fragment_1_recycler);
        // Disabled so the list does not run its own nested scrolling inside a scrolling parent.
        list.setNestedScrollingEnabled(false);
        // Tells RecyclerView that its own size does not change when items change, so item updates
        // skip a full relayout.
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);

        // Stored here because onActivityCreated needs it and the framework calls that after
        // onCreateView.
        localData = LocalData.getInstance(getContext());


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String zodiacEngName = localData.getZodiacSign();

        ArrayList<ListItem> listDataGroup = new ArrayList<>();

        HoroscopeMapDataHolder dataHolder = HoroscopeMapDataHolder.getInstance();
        HashMap<String, String> dailyMap = dataHolder.getDailyHoroscopeMap();

        // Seven categories, passed in this order to CategoryListGenerator along with the sign, the
        // daily map and Constants.TODAY; populate receives the empty listDataGroup, which is what
        // the adapter later shows.
        ArrayList<Category> categories = new ArrayList<>(Arrays.asList(
                Category.COMMON, Category.BUSINESS, Category.LOVE,
                Category.HEALTH, Category.FOOD, Category.MOBILE,
                Category.FUNNY));

        CategoryListGenerator.populate(zodiacEngName, listDataGroup, dailyMap, categories, Constants.TODAY);

        appPreferences = new AppPreferences();
        Context context = getContext();
        int appClickNum = Constants.APP_CLICK_NUM;

        // Chooses between the two ListAdapter constructors. If the stored value equals
        // Constants.APP_CLICK_NUM, the single-argument form is used; any other stored value passes
        // true as a second argument.
        if(appPreferences.getValue(context, Constants.APP_CLICK) == appClickNum) {
            ListAdapter listAdapter = new ListAdapter(listDataGroup);
            list.setAdapter(listAdapter);

        } else {
            ListAdapter listAdapter = new ListAdapter(listDataGroup, true);
            list.setAdapter(listAdapter);
        }

        // The drawable id is looked up by the sign's image name, and the date text comes from the
        // same daily map that fed the list.
        int id = DrawableRetriever.getDrawableByName(getActivity(),
                ZodiacSign.getZodiacSignByEngName(zodiacEngName).getZodiacImageName());
        textViewDate.setText(DateRetriever.getTodayDate(dailyMap));
        imageView.setImageResource(id);
        signName.setText(ZodiacSign.getZodiacSignByEngName(zodiacEngName).getZodiacNameRus());
    }

}
