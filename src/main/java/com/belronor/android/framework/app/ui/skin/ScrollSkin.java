/*
 * Resolves the card colours from resources once, at construction, through the given context, so a
 * later theme or configuration change needs a new instance.
 */
package com.belronor.android.framework.app.ui.skin;

import android.content.Context;

import com.wach.android.weather.R;

/**
 * The colours that the cards draw with.
 */
public class ScrollSkin {

    public static class SkinColor {
        /**
         * A resolved ARGB colour int.
         */
        public final int value;

        SkinColor(int value) {
            this.value = value;
        }
    }

    public final SkinColor cardSeparatorColor;
    public final SkinColor headlineTextColor;

    public ScrollSkin(Context context) {
        cardSeparatorColor = new SkinColor(context.getColor(R.color.card_separator));
        headlineTextColor = new SkinColor(context.getColor(R.color.headline_text));
    }
}
