/*
 * Shows either the yearly horoscope or the description of the user's stored zodiac sign in one
 * scrolling list. The boolean "isAnnual" extra in the launching intent chooses which. onCreate
 * loads a banner ad and styles the toolbar, then reads the sign from LocalData and fills the
 * header image and name from ZodiacSign. It then builds a list of ListItem rows and hands it to a
 * ListAdapter. The extra is read only once, so the rows are not rebuilt after creation.
 */
package com.valretro.horoscope;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valretro.horoscope.adapters.AdsAdapter;
import com.valretro.horoscope.adapters.ListAdapter;
import com.valretro.horoscope.utils.AnnualHoroscopeData;
import com.valretro.horoscope.utils.Category;
import com.valretro.horoscope.utils.CategoryListGenerator;
import com.valretro.horoscope.utils.DrawableRetriever;
import com.valretro.horoscope.utils.LocalData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class AnnualActivity extends AppCompatActivity {

    /**
     * Copied from the intent extra in onCreate and only read there to pick the branch.
     */
    private boolean isAnnual;
    private TextView textViewDate;
    private TextView signName;
    private ImageView imageView;
    RecyclerView list;
    RecyclerView.LayoutManager layoutManager;
    private LocalData localData;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual);

        // Initializes the ads SDK with the app key from resources before the banner's request is
        // built and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.admob_key));
        AdView mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdsAdapter.adapt(mAdView);

        Toolbar toolbar = findViewById(R.id.toolbar_an);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // getNavigationIcon depends on the up button enabled just above, so the tint must come
        // after those two calls.
        final Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        textViewDate = findViewById(R.id.textViewDate_an);
        signName = findViewById(R.id.sign_name_an);
        imageView = findViewById(R.id.zodiac_image_an);


        list = findViewById(R.id.an_recycler);
        // With nested scrolling off, the list scrolls with its enclosing layout, and fixed size
        // tells RecyclerView that adapter changes do not resize it.
        list.setNestedScrollingEnabled(false);
        list.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);

        localData = LocalData.getInstance(this);
        String sign = localData.getZodiacSign();
        // The English sign name from LocalData is matched to a ZodiacSign, whose image name is
        // resolved to a drawable resource id.
        int signResourceId = DrawableRetriever.getDrawableByName(this, ZodiacSign.getZodiacSignByEngName(sign).getZodiacImageName());
        imageView.setImageResource(signResourceId);
        signName.setText(ZodiacSign.getZodiacSignByEngName(sign).getZodiacNameRus());

        ZodiacSign zodiacSign = ZodiacSign.getZodiacSignByEngName(sign);
        ArrayList<ListItem> listData = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // If the key is missing, getBoolean returns false, so the sign-description branch runs.
        isAnnual = extras.getBoolean("isAnnual");
        if (isAnnual) {
            Map<String, String> horoscopeMap = AnnualHoroscopeData.getAnnualHoroscopeMapNew();
            textViewDate.setText(getResources().getString(R.string.horoscope_for) + " 2020");
            // Only these three categories are passed, and listData is handed in to be filled from
            // the annual map for this sign.
            ArrayList<Category> annualCategories = new ArrayList<>(Arrays.asList(Category.COMMON, Category.LOVE, Category.HEALTH));
            CategoryListGenerator.populate(sign, listData, horoscopeMap, annualCategories, Constants.ANNUAL);
        } else {
            // The description path adds a single non-expandable row with the info icon, a header
            // from resources and the sign's characteristics text as its body.
            listData.add(new ListItem(getResources().getString(R.string.sign_description), AnnualHoroscopeData.getZodiacCharacteristicsHoroscopeForSign(zodiacSign), false, R.drawable.info));
            textViewDate.setText("Описание Знака");
        }
        // The adapter is created after both branches, so it receives the already filled list.
        ListAdapter adapter = new ListAdapter(listData);
        list.setAdapter(adapter);
    }
}
