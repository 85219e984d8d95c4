/*
 * Opens the URL passed as the "link" extra in a WebView with JavaScript enabled and the cache
 * cleared. A back button on the screen takes the same path as the system back key.
 */
package it.dortelio.unmondocheconta;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class FullscreenWebview extends AppCompatActivity {
    private WebView mwebview;
    private Context ctx = this;
    private AppCompatImageView btnBack ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_fullscreen);
        getWindow().setStatusBarColor(ContextCompat.getColor(ctx,R.color.colorPrimaryDark));
        mwebview=findViewById(R.id.webview);
        // Passing true also removes disk-cached files, so each opening fetches the content again
        // instead of reusing stored copies.
        mwebview.clearCache(true);
        mwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        mwebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mwebview.setWebViewClient(new WebViewClient());
        // getExtras() is null when the intent has no extras, so callers must put "link". HideMenu
        // does this with the entry's linkMenu.
        mwebview.loadUrl(getIntent().getExtras().getString("link"));
        btnBack=findViewById(R.id.ib_btnback) ;
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
