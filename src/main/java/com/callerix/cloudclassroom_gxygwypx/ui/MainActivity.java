/*
 * Entry screen that puts the category fragment into the window's content; on recreation the
 * restored fragment is kept instead of adding a second.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.callerix.cloudclassroom_gxygwypx.fragment.CategoryObjectFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new CategoryObjectFragment()).commit();
        }
    }
}
