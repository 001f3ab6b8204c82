package unnamed;

import android.app.Activity;

/**
 * Base of the game's three screens: a plain Activity.
 */
public class BaseActivity extends Activity {
}
