package app.modbus;

import java.net.Socket;

public class ConnectSettings {
    public String host = "192.168.0.60";
    public int port = 502;
    public byte[] command = null;
    public int responseTimeout = 2500;
    public int connectTimeout = 500;
    public boolean debug = false;
    public int retries = 1;
    public int failCount = 0;
    public boolean keepAlive = false;
    public Socket socket = null;
    // 0 reads the answer as 16-bit registers, any other value as single bytes
    public int dataFormat = 0;
    public static ConnectSettings instance;

    public static synchronized ConnectSettings getInstance(){
        if(instance == null){
            instance = new ConnectSettings();
        }
        return instance;
    }
}
