/*
 * Checks HTTPS host names by passing each verify call to the default HostnameVerifier fetched from
 * HttpsURLConnection at that moment, so that default decides acceptance.
 */
package app.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import renvinex.com.komfoventcloud.SplashScreenActivity;

public class TrustAllHostnameVerifier implements HostnameVerifier {

    public TrustAllHostnameVerifier(SplashScreenActivity splashScreenActivity) {
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
