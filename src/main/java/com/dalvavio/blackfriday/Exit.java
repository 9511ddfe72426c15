package com.dalvavio.blackfriday;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Back on Dash: its button closes the app, Back returns to Dash.
 */
public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        findViewById(R.id.exit).setOnClickListener(view -> finishAffinity());
    }
}
