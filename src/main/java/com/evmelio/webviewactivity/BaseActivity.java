package com.evmelio.webviewactivity;

import android.app.Activity;

/**
 * The plain activity that the library's screens are built on.
 */
public abstract class BaseActivity extends Activity {
}
