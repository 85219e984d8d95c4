/*
 * Hosts a WebView for a link passed in the launching intent, next to a slide-in side menu filled
 * from the Engine held in GlobalContext.singleSource. onCreate finds the views and calls conf,
 * which sets the year label, fills the menu and, when extras exist, configures the WebView:
 * JavaScript on, page elements hidden by injected scripts as resources load, .zip and .epub links
 * sent to the system DownloadManager, and fullscreen video handed to FullScreenActivity. A count
 * of finished page loads decides whether Back steps through WebView history or closes the
 * activity, and the last finished URL is kept in GlobalContext.lastUrl.
 */
package it.dortelio.unmondocheconta;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

public class mWebView extends AppCompatActivity implements View.OnClickListener {
    private GlobalContext global;
    private Context ctx;
    /**
     * Both ctx and mActiviy point at this activity; they are set in the constructor so the
     * anonymous listeners below can use them.
     */
    private Activity mActiviy;
    private WebView mwebview;
    private ConstraintLayout cl_progress, cl_slider;
    private HideMenu menu;
    private Bundle extra;
    private ImageView btnFullscreen;
    /**
     * URL waiting for the storage permission answer; written by checkPermissionAndDownload and
     * read in onRequestPermissionsResult.
     */
    private String downloadUrl;

    /**
     * Set just before goBack so the next onPageFinished knows the load came from Back and lowers
     * historyCounter instead of raising it.
     */
    private boolean backAction = false;
    /**
     * Net count of finished page loads: forward loads add one, Back-triggered loads subtract one.
     * Example: open page A (1), follow a link to B (2), press Back (goBack, then 1), press Back
     * again (1 is not above 1, so the activity closes).
     */
    private int historyCounter = 0;

    public mWebView() {
        this.global = GlobalContext.getInstance();
        ctx = this;
        mActiviy = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        getWindow().setStatusBarColor(getResources().getColor(R.color.gray_1));

        mwebview = findViewById(R.id.webview);
        cl_progress = findViewById(R.id.cl_progress);
        cl_slider = findViewById(R.id.cl_slider);
        menu = findViewById(R.id.menuView);
        btnFullscreen = findViewById(R.id.iv_fullscreen);

        extra = getIntent().getExtras();
        conf();
    }

    @Override
    public void onBackPressed() {
        // A negative X translation means the slider has been moved left, and Back is then spent on
        // Utility.ShowHideMenu rather than on navigation.
        if (cl_slider.getTranslationX() < 0) {
            Utility.ShowHideMenu(ctx, cl_slider, menu);
        } else {
            // Only a count above 1 means an earlier page was loaded; the first load alone leaves
            // the count at 1.
            if (historyCounter > 1) {
                backAction = true;
                mwebview.goBack();
            } else {
                super.onBackPressed();
                // Clearing lastUrl on exit leaves the shared field without this page's URL once
                // the activity is left.
                global.lastUrl = "";
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mwebview.onResume();
        // If the slider is still moved left when the activity comes back, it is passed to
        // Utility.ShowHideMenu, just as Back does.
        if (cl_slider.getTranslationX() < 0) {
            Utility.ShowHideMenu(ctx, cl_slider, menu);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView together with the activity so its page and resources are released.
        mwebview.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mwebview.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 matches the one sent in checkPermissionAndDownload; the pending
        // downloadUrl is fetched only if the first permission was granted, otherwise nothing
        // happens.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadZipFile(downloadUrl);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_btnmenu) {
            Utility.ShowHideMenu(ctx, cl_slider, menu);
        }
    }

    private void conf() {

        TextView tv_anno = findViewById(R.id.tv_anno);

        findViewById(R.id.iv_btnmenu).setOnClickListener(this);

        // Maps the three known year names, ignoring case, to the digits 1 to 3; any other anno
        // leaves the label as the layout set it.
        if (global.singleSource.anno.equalsIgnoreCase("Primo anno")) {
            tv_anno.setText("1");
        } else if (global.singleSource.anno.equalsIgnoreCase("Secondo anno")) {
            tv_anno.setText("2");
        } else if (global.singleSource.anno.equalsIgnoreCase("Terzo anno")) {
            tv_anno.setText("3");
        }

        // The menu is filled before the extras check, so it is present even when no link was
        // passed.
        menu.popolamenu(mActiviy, ctx, global.singleSource.menu);

        // Without extras there is no link, so the WebView stays unconfigured and nothing loads.
        if (extra == null) {
            return;
        }

        // The progress view covers the WebView until onPageFinished swaps their visibility.
        cl_progress.setVisibility(View.VISIBLE);
        mwebview.setVisibility(View.GONE);

        mwebview.clearCache(true);
        mwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        mwebview.getSettings().setJavaScriptEnabled(true);

        mwebview.setDownloadListener(downloadListener);

        mwebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The check is a substring match on the whole URL, so .zip or .epub anywhere, even
                // in a query, counts; returning true stops the WebView from loading it and the
                // download path takes over, while false lets every other URL load in place.
                if (request.getUrl().toString().contains(".zip") || request.getUrl().toString().contains(".epub")) {
                    checkPermissionAndDownload(request.getUrl().toString());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cl_progress.setVisibility(View.GONE);
                mwebview.setVisibility(View.VISIBLE);
                // lastUrl is updated on every finished load, including loads reached through Back.
                global.lastUrl = url;
                if (backAction) {
                    // stai navigando il weview con il tasto indietro - il contatore si riduce di 1
                    backAction = false;
                    historyCounter--;
                } else {
                    // stai navigando il weview con il tasto avanti - il contatore aumenta di 1
                    historyCounter++;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every resource the page requests, so the hiding scripts repeat many
                // times per page and elements that appear while the page is still loading get
                // hidden too; the empty callbacks ignore every result.
                super.onLoadResource(view, url);

                // Each script runs in its own evaluateJavascript call and sets display none on one
                // element found by id, so an id missing from the page stops only that one script.
                mwebview.evaluateJavascript("javascript: (function() {document.getElementById('smartbanner').style.display='none';}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                mwebview.evaluateJavascript("javascript: (function() {document.getElementById('ca_banner').style.display='none';}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                mwebview.evaluateJavascript("javascript: (function() {document.getElementById('module-112').style.display='none';}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                mwebview.evaluateJavascript("javascript: (function() {document.getElementById('module-113').style.display='none';}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                mwebview.evaluateJavascript("javascript: (function() {document.getElementById('cpnb').style.display='none';}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                mwebview.evaluateJavascript("javascript: (function() {document.getElementById('footer#1').style.display='none';}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });

                // These scripts hide every element carrying the given class name by looping over
                // the matched collection; a class that matches nothing leaves the loop empty.
                mwebview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('uk-navbar-container'); " +
                                "var i; " +
                                "for (i = 0; i < x.length; i++) { " +
                                "x[i].style.display = 'none';" +
                                "}" +
                                "}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });

                mwebview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('navbar'); " +
                                "var i; " +
                                "for (i = 0; i < x.length; i++) { " +
                                "x[i].style.display = 'none';" +
                                "}" +
                                "}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });


                mwebview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('cc-window'); " +
                                "var i; " +
                                "for (i = 0; i < x.length; i++) { " +
                                "x[i].style.display = 'none';" +
                                "}" +
                                "}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });

                mwebview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('jpanelHandle'); " +
                                "var i; " +
                                "for (i = 0; i < x.length; i++) { " +
                                "x[i].style.display = 'none';" +
                                "}" +
                                "}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });

                mwebview.evaluateJavascript("javascript: (function() {var x = document.getElementsByClassName('footer-rosso'); " +
                                "var i; " +
                                "for (i = 0; i < x.length; i++) { " +
                                "x[i].style.display = 'none';" +
                                "}" +
                                "}) ();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });


            }
        });

        mwebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View enbededVideo, CustomViewCallback callback) {
                super.onShowCustomView(enbededVideo, callback);
                // The video view is stored in the shared GlobalContext field before
                // FullScreenActivity is started.
                global.enbededVideo = enbededVideo;
                Utility.makeIntent(mActiviy, FullScreenActivity.class);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });

        String link = extra.getString("link");
        mwebview.loadUrl(link);
        // Only the title e-book shows the fullscreen button, which reopens the same link in
        // FullscreenWebview.
        if (extra.getString("title").equalsIgnoreCase("e-book")) {
            btnFullscreen.setVisibility(View.VISIBLE);
        } else {
            btnFullscreen.setVisibility(View.GONE);
        }
        btnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, FullscreenWebview.class);
                intent.putExtra("link", extra.getString("link"));
                startActivity(intent);
            }
        });

    }

    /**
     * Handles content the WebView hands off as a download instead of displaying it, with the same
     * .zip and .epub substring filter; other file types are not downloaded.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (url.contains(".zip") || url.contains(".epub")) {
                checkPermissionAndDownload(url);
            }
        }
    };

    public void checkPermissionAndDownload(String url) {
        // When the storage permission is missing, the URL is stored and the request goes out with
        // code 1, so the download waits for onRequestPermissionsResult; with permission already
        // granted it starts at once.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActiviy, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            downloadUrl = url;
        } else {
            downloadZipFile(url);
        }
    }

    public void downloadZipFile(String url) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // The file name is guessed from the URL with no Content-Disposition, and the file is saved
        // under that name in the public Downloads folder; the system notification stays visible
        // during the download and after it completes.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String filename = URLUtil.guessFileName(url, null, extension);

        request.setDescription("Download in corso...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

        // enqueue hands the request to the system service and returns at once; the download then
        // runs outside this activity.
        downloadManager.enqueue(request);
    }
}
