/*
 * Keeps the full list of headlines given by setHeadlines, a set of viewed ids and the registered
 * listeners, and pushes a filtered, sorted list to every listener after each change. Each push
 * builds a fresh list: items whose expiration time is not after now are dropped, and the rest are
 * sorted by their natural order. Expiry is therefore only applied when a change or a registration
 * triggers a push.
 */
package com.belronor.android.framework.app.headlines;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the current headlines and tells its listeners of them, in order and without the expired ones.
 */
public class HeadlinesManager {

    public interface HeadlinesUpdatesListener {
        void onHeadlinesUpdated(@NonNull List<HeadlineItem> headlines);
    }

    private final List<HeadlineItem> mHeadlines = new ArrayList<>();
    /**
     * Ids persist across setHeadlines calls, so a replaced headline with the same id stays viewed.
     */
    private final Set<String> mViewedHeadlineIds = new HashSet<>();
    /**
     * LinkedHashSet keeps registration order for the callbacks and ignores a second registration
     * of the same listener.
     */
    private final Set<HeadlinesUpdatesListener> mListeners = new LinkedHashSet<>();

    /**
     * Replaces the headlines with the given ones: the way the code that makes headlines hands them in.
     */
    public void setHeadlines(@NonNull final Collection<? extends HeadlineItem> headlines) {
        mHeadlines.clear();
        mHeadlines.addAll(headlines);
        notifyListeners();
    }

    /**
     * The listener gets the current headlines at once and at each change.
     */
    public void registerHeadlinesUpdatesListener(@NonNull final HeadlinesUpdatesListener listener) {
        // A duplicate registration returns false here and gets no extra callback.
        if (mListeners.add(listener)) {
            listener.onHeadlinesUpdated(getHeadlines());
        }
    }

    public void unregisterHeadlinesUpdatesListener(@NonNull final HeadlinesUpdatesListener listener) {
        mListeners.remove(listener);
    }

    public void markHeadlineViewed(@NonNull final HeadlineItem headlineItem) {
        // Marking an already viewed id again triggers no notification.
        if (mViewedHeadlineIds.add(headlineItem.getId())) {
            notifyListeners();
        }
    }

    public boolean isHeadlineViewed(@NonNull final HeadlineItem headlineItem) {
        return mViewedHeadlineIds.contains(headlineItem.getId());
    }

    private List<HeadlineItem> getHeadlines() {
        final long now = System.currentTimeMillis();
        final List<HeadlineItem> headlines = new ArrayList<>();
        for (HeadlineItem headlineItem : mHeadlines) {
            if (headlineItem.getExpirationTime() > now) {
                headlines.add(headlineItem);
            }
        }
        Collections.sort(headlines);
        return headlines;
    }

    private void notifyListeners() {
        final List<HeadlineItem> headlines = getHeadlines();
        // Iterates over a copy, so a listener may register or unregister during its callback
        // without a ConcurrentModificationException. All listeners receive the same list instance.
        for (HeadlinesUpdatesListener listener : new ArrayList<>(mListeners)) {
            listener.onHeadlinesUpdated(headlines);
        }
    }
}
