/*
 * Displays the activity_test_main layout and nothing else; it holds no state and sets no
 * listeners.
 */
package com.selvatia.one.ui.main;

import android.app.Activity;
import android.os.Bundle;

import com.selvatia.one.R;

public class TestMainActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main);
    }
}
