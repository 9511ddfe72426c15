package com.dalvavio.blackfriday;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Shows a store's site, with its name and logo in the toolbar. CustomAdapters passes them as the
 * extras webname, weburls and iconName.
 */
public class Browser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        Intent intent = getIntent();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(intent.getStringExtra("webname"));
        NetworkImageView logo = findViewById(R.id.logo);
        logo.setImageUrl(intent.getStringExtra("iconName"), MyApplication.getInstance().getImageLoader());
        WebView webView = findViewById(R.id.webview);
        // Links followed on the site open in this WebView, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra("weburls"));
    }
}
