/*
 * Builds its content in code: a ScrollView holding the view of a daily table card named after the
 * DAILY destination. It forwards start, stop and weather updates to that card. It implements
 * WSIAppComponentsProvider because CardWeather casts its context to that type, and a card's title
 * click reaches the navigator through getNavigator.
 */
package com.belronor.android.framework.app.ui;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.widget.cards.weather.dailyweather.DailyTable;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;

/**
 * The app's one screen: shows the daily forecast card.
 */
public class WSIAppFragmentActivity extends FragmentActivity implements WSIAppComponentsProvider {
    private Navigator mNavigator;
    private DailyTable mDailyTable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigator = new Navigator(this);
        // The name must be a DestinationEndPoint constant name, because CardWeather.onClick turns
        // it back into the constant with valueOf.
        mDailyTable = new DailyTable(this, DestinationEndPoint.DAILY.name());
        final ScrollView container = new ScrollView(this);
        container.addView(mDailyTable.getView(container, getLayoutInflater()));
        setContentView(container);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDailyTable.onStart();
    }

    @Override
    protected void onStop() {
        // Stops the card before the activity, the reverse of onStart's order.
        mDailyTable.onStop();
        super.onStop();
    }

    /**
     * Shows the screen's weather in its card.
     */
    public void setWeatherInfo(WeatherInfo weatherInfo) {
        mDailyTable.setWeatherInfo(weatherInfo);
    }

    @Override
    public Navigator getNavigator() {
        return mNavigator;
    }
}
