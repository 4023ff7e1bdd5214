/*
 * Activity that only shows the activity_lists layout and adds no behaviour.
 */
package com.lordano.aakash.dvminteriordesign;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Lists extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists);
    }
}
