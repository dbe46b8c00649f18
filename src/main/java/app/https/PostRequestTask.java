package app.https;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class PostRequestTask implements Runnable
{
    public final String postData;

    public final CloudClient cloudClient;

    public PostRequestTask(CloudClient cloudClient, String postData){
        this.cloudClient = cloudClient;
        this.postData = postData;
    }
    @Override
    public void run() {
        try
        {
            CloudClient.trustAllCertificates(cloudClient);
            cloudClient.responseReceived = false;
            new Thread(cloudClient.watchdog).start();
            URL requestUrl = new URL(cloudClient.url);
            HttpsURLConnection conn = (HttpsURLConnection)requestUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("USER-AGENT", "Android App/5.0");
            conn.setRequestProperty("ACCEPT-LANGUAGE", "en-US,en;0.5");
            // action type 255 is the login request, which has no session yet
            if(cloudClient.actionType != 255)
            {
                conn.setRequestProperty("Cookie", "SessionID=" + cloudClient.sessionId);
            }
            conn.setDoOutput(true);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(cloudClient.readTimeout);
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(postData);
            wr.flush();
            wr.close();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String inputLine;
            StringBuilder response = new StringBuilder();
            while ((inputLine = in.readLine()) != null)
            {
                response.append(inputLine);
            }
            in.close();
            cloudClient.responseReceived = true;
            cloudClient.serverResponse = response + "";
            if(cloudClient.logEnabled)
            {
                String result = "FAIL";
                if(cloudClient.serverResponse.contains("\"result\":true"))
                {
                    result = "PASS";
                }
                cloudClient.fileWriter.appendFile(cloudClient.fileDir + File.separator + cloudClient.fileName, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()) + ';' + cloudClient.sessionId + ';' + postData + ';' + cloudClient.serverResponse + ';'  + result);
            }
            if(cloudClient.actionType == 255)
            {
                String cookiesHeader = conn.getHeaderField("Set-Cookie");
                cloudClient.sessionId = cookiesHeader.substring(10, cookiesHeader.length());
                Log.d("HttpsConnection","run: sesionId = " + cloudClient.sessionId);
                cloudClient.loginCallback.onConnectionSuccess(cloudClient.sessionId);
                Map<String, List<String>> map = conn.getHeaderFields();
                System.out.println("Printing Response Header...\n");
                for (Map.Entry<String, List<String>> entry : map.entrySet())
                    System.out.println("Key : " + entry.getKey() + " ,Value : " + entry.getValue());
                return;
            }
            if(cloudClient.dataCallback != null)
            {
                cloudClient.dataCallback.onDataReceived(cloudClient.serverResponse);
            }
        }
        catch(IOException| NullPointerException e)
        {
            // the failure is reported below; the watchdog must not report it again as "Error"
            cloudClient.responseReceived = true;
            e.printStackTrace();
            if(cloudClient.logEnabled)
            {
                cloudClient.fileWriter.appendFile(cloudClient.fileDir + File.separator + cloudClient.fileName, e.toString() + "\r\n");
            }
            if(cloudClient.dataCallback != null)
            {
                cloudClient.dataCallback.onException("server response = " + cloudClient.serverResponse + "\r\n\r\n exeption: " + e.toString());
            }else{
                if(cloudClient.loginCallback != null)
                {
                    cloudClient.loginCallback.onConnectionFail("server response = " + cloudClient.serverResponse + "\r\n\r\n exeption: " + e.toString());
                }

            }
        }

    }
}
