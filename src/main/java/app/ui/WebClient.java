package app.ui;

import android.webkit.WebViewClient;

// keeps the agreement's links inside the app's WebView
public class WebClient extends WebViewClient {
}
