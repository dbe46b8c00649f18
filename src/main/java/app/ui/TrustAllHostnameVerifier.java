package app.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import renvinex.com.komfoventcloud.SplashScreenActivity;

public class TrustAllHostnameVerifier implements HostnameVerifier {

    public TrustAllHostnameVerifier(SplashScreenActivity splashScreenActivity) {
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
