// Stand-in for androidx.core's ViewCompat (not served here): only the member this project calls.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
