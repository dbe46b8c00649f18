package app.https;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import com.snatik.storage.Storage;

public class CloudClient
{
    public DataCallback dataCallback;
    public LoginCallback loginCallback;
    public String url = "https://cloud.northwind.example/request.html";
    public String postBody = "";
    public String sessionId = "";
    public Storage fileWriter;
    // -65555 means that no request id is sent
    public int requestId = -65555;
    public String serverResponse = "";
    public String fileDir;
    public String fileName = "";
    public boolean logEnabled = false;
    public int readTimeout = 2000;

    public int actionType = 0;
    public static List<String> postKeys = new ArrayList();
    public static List<String> postValues = new ArrayList();
    public volatile boolean responseReceived = false;

    public void login(LoginCallback callback)
    {
        this.loginCallback = callback;
        // action type 255 marks the login request
        actionType = 255;
        url = "https://cloud.northwind.example/login.html";
        buildPostData();
        new Thread(new PostRequestTask(this, postBody)).start();
    }

    public void post(DataCallback callback)
    {
        dataCallback = callback;
        buildPostData();
        String postData = postBody;
        if(postData == null)
        {
            postData = "";
        }
        postBody = postData;
        new Thread(new PostRequestTask(this, postData)).start();
    }

    public Runnable watchdog = new  Runnable(){
        long startTime = System.currentTimeMillis();
        @Override
        public void run() {
            while (System.currentTimeMillis() - startTime <= 5000)
            {
                if(System.currentTimeMillis() - startTime >= 5000)
                {
                    if(loginCallback == null)
                    {
                        dataCallback.onException("Error");
                    }else {
                        loginCallback.onConnectionFail("Error");
                    }
                    break;
                }
                if(responseReceived)
                {
                    Log.d("HttpsConnection", "run: Stopped antistuck timer !");
                    break;
                }
            }
        }
    };

    public static void trustAllCertificates(CloudClient cloudClient)
    {
        try {
            HttpsURLConnection.setDefaultHostnameVerifier(new AllowAllHostnameVerifier(cloudClient));
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{new TrustAllManager(cloudClient)}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean buildPostData()
    {
        if(postKeys.size() == 0)
        {
            Log.d("HttpsConnection", "[WARNING]: No post data.\n");
            Log.d("HttpsConnection", "[WARNING]: Use setPostData() method to set it.\n");
        }
        String postData = "";
        if (postKeys != null) {
            if (postValues == null)
            {
                postValues = new ArrayList();
            }
            if (postKeys.size() > postValues.size())
            {
                List<String> paddedValues = new ArrayList(postValues);
                for (int i = postValues.size(); i < postKeys.size(); i++)
                {
                    paddedValues.add("0");
                }
                postValues = paddedValues;
            }
            if(postKeys.size() > 0)
            {
                if (actionType == 0)
                {
                    Log.d("HttpsConnection", "[WARNING]: Using Default ActionType = 0.\n");
                    Log.d("HttpsConnection", "[WARNING]: Use setActionType() method to set it.\n");
                }
                if (requestId == -65555) {
                    postData = postData + "action=";
                }else{
                    postData = postData + "requestid=" + requestId+ "&action=";
                }
                postData = postData + actionType + "&";
                int i = 0;
                try {
                    for (; i < postKeys.size(); i++) {
                        postData += postKeys.get(i) + "=";
                        if (postValues.size() > i + 1) {
                            postData = postData + postValues.get(i) + "&";
                        } else {
                            postData = postData + postValues.get(i);
                        }
                    }
                }catch (ArrayIndexOutOfBoundsException e)
                {
                    Log.d("HttpsConnection","createPostData function done: " + postData);
                    postData = postData + "0";
                    postBody = postData;
                    return true;
                }
            }
            Log.d("HttpsConnection", "createPostData function done: " + postData);
        }
        postBody = postData;
        return true;
    }
    public CloudClient(Context context){
    }

    public interface DataCallback{
        void onDataReceived(String response);
        void onException(String error);
    }
    public interface LoginCallback{
        void onConnectionSuccess(String sessionId);
        void onConnectionFail(String error);
    }
}
