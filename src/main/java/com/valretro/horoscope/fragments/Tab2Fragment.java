/*
 * Shows the horoscope list for the stored zodiac sign with Constants.TOMORROW. onCreateView
 * inflates the shared tab1_fragment layout and caches the date, name and image views and the
 * RecyclerView. onActivityCreated then builds items from HoroscopeMapDataHolder's daily map and
 * fills the views. Unlike Tab1Fragment, it always uses the single-argument ListAdapter and takes
 * its date text from DateRetriever.getTomorrowDate.
 */
package com.valretro.horoscope.fragments;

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

public class Tab2Fragment extends Fragment {

    private static final String TAG = "Tab2Fragment";

    private TextView textViewDate;
    private TextView signName;
    private ImageView imageView;
    RecyclerView list;
    RecyclerView.LayoutManager layoutManager;

    private LocalData localData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the tab1_fragment layout, so the view ids looked up here are those of the first
        // tab's layout.
        View view = inflater.inflate(R.layout.tab1_fragment, container, false);
        textViewDate = view.findViewById(R.id.textViewDate);
        signName = view.findViewById(R.id.sign_name);
        imageView = view.findViewById(R.id.zodiac_image);

        list = view.findViewById(R.id.fragment_1_recycler);
        list.setNestedScrollingEnabled(false);
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);

        // Kept for onActivityCreated, which runs after onCreateView and reads the sign from it.
        localData = LocalData.getInstance(getContext());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String zodiacEngName = localData.getZodiacSign();

        ArrayList<ListItem> listDataGroup = new ArrayList<>();

        HoroscopeMapDataHolder dataHolder = HoroscopeMapDataHolder.getInstance();
        // This is the same daily map the first tab reads; what differs in the call to populate is
        // the Constants.TOMORROW argument.
        HashMap<String, String> tomorrowMap = dataHolder.getDailyHoroscopeMap();

        // The same seven categories, in the same order, as the first tab.
        ArrayList<Category> categories = new ArrayList<>(Arrays.asList(
                Category.COMMON, Category.BUSINESS, Category.LOVE,
                Category.HEALTH, Category.FOOD, Category.MOBILE,
                Category.FUNNY));

        CategoryListGenerator.populate(zodiacEngName, listDataGroup, tomorrowMap, categories, Constants.TOMORROW);


        ListAdapter listAdapter = new ListAdapter(listDataGroup);
        list.setAdapter(listAdapter);

        int id = DrawableRetriever.getDrawableByName(getActivity(),
                ZodiacSign.getZodiacSignByEngName(zodiacEngName).getZodiacImageName());
        // The date text is derived from the map by getTomorrowDate, while the image and sign name
        // come from the ZodiacSign found by the stored English name.
        textViewDate.setText(DateRetriever.getTomorrowDate(tomorrowMap));
        imageView.setImageResource(id);
        signName.setText(ZodiacSign.getZodiacSignByEngName(zodiacEngName).getZodiacNameRus());
    }

}
