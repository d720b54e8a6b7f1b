/*
 * Base of the weather cards. getView creates the subclass's layout, finds the shared title views
 * and lets the subclass attach the title click. setWeatherInfo stores the data and passes it to
 * the subclass's onWeatherUpdated. A card must be built with an activity that implements
 * WSIAppComponentsProvider inside a WSIApp, because the constructor casts both.
 */
package com.belronor.android.framework.app.ui.widget.cards.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.navigation.Navigator;
import com.belronor.android.framework.app.ui.skin.ScrollSkin;
import com.belronor.android.framework.app.weather.WeatherInfo;
import com.belronor.android.framework.utils.DestinationEndPoint;
import com.belronor.android.framework.utils.Ui;
import com.belronor.android.framework.utils.WSIAppComponentsProvider;
import com.wach.android.weather.R;

/**
 * A card of weather on a screen. Its name is the name of the DestinationEndPoint of its own screen,
 * which a click on its title holder opens. The context is the screen's activity, which provides the components.
 */
public abstract class CardWeather implements View.OnClickListener {
    protected final WSIApp mWsiApp;
    protected final WSIAppComponentsProvider mComponentsProvider;
    protected final ScrollSkin mScrollSkin;
    /** Days to show, -1 for all. */
    protected int mMaxItems = -1;
    protected View mView;
    protected View mTitleHolder;
    protected TextView mTitleView;

    private final Context mContext;
    private final String mName;
    private WeatherInfo mWeatherInfo;

    public CardWeather(@NonNull Context context, String name) {
        mContext = context;
        mName = name;
        // Throws ClassCastException if the application is not a WSIApp.
        mWsiApp = (WSIApp) context.getApplicationContext();
        // Throws ClassCastException if the context is not a WSIAppComponentsProvider, so an
        // application or a wrapped context cannot be passed.
        mComponentsProvider = (WSIAppComponentsProvider) context;
        mScrollSkin = new ScrollSkin(context);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Empty lifecycle hooks that subclasses may override.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Creates the card's view for the container.
     */
    public View getView(final ViewGroup container, final LayoutInflater inflater) {
        mView = createView(container, inflater);
        onViewCreated(container, mView);
        return mView;
    }

    protected abstract View createView(ViewGroup container, LayoutInflater inflater);

    protected void onViewCreated(final ViewGroup container, final View view) {
        // The layout from createView must contain card_title_holder and card_title, which
        // setTitleHolderClickListener may use right after.
        mTitleHolder = Ui.viewById(view, R.id.card_title_holder);
        mTitleView = Ui.viewById(view, R.id.card_title);
        setTitleHolderClickListener();
    }

    protected abstract void setTitleHolderClickListener();

    public void setWeatherInfo(final WeatherInfo weatherInfo) {
        mWeatherInfo = weatherInfo;
        onWeatherUpdated(weatherInfo);
    }

    /**
     * Shows the last weather again.
     */
    public void refresh() {
        // Before any setWeatherInfo call this passes null to onWeatherUpdated, so subclasses must
        // accept null.
        onWeatherUpdated(mWeatherInfo);
    }

    protected abstract void onWeatherUpdated(WeatherInfo weatherInfo);

    @Override
    public void onClick(final View view) {
        // Throws IllegalArgumentException if the card's name is not a DestinationEndPoint constant
        // name; no args are sent.
        mComponentsProvider.getNavigator().navigateTo(DestinationEndPoint.valueOf(mName), null,
                Navigator.NavigationAction.CLICK_VIA_CARD);
    }
}
