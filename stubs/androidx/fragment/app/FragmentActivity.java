// Stand-in for androidx.fragment's FragmentActivity (not served here): a plain Activity, as no fragments are used.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Unlike androidx's FragmentActivity, this adds no getSupportFragmentManager or fragment handling.
 */
public class FragmentActivity extends Activity {
}
