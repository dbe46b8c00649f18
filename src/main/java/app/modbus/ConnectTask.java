package app.modbus;

import android.os.AsyncTask;
import android.util.Log;

import app.ui.ConnectionData;
import app.ui.SubnetScanner;
import app.ui.DialogParams;
import app.ui.SettingsDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import renvinex.com.komfoventcloud.R;

public class ConnectTask extends AsyncTask<String[], short[], byte[]>{

    public final ConnectSettings settings = ConnectSettings.getInstance();
    public Socket socket = settings.socket;
    public DataOutputStream outputStream = null;
    public DataInputStream inputStream = null;
    public ResultListener listener;
    public byte[] response =  null;

    public ConnectTask(ResultListener listener){
        this.listener = listener;
    }

    public final byte[] sendAndReceive(){

        byte[] cmd;

        try {
            if(settings.debug)
                Log.d("[com.renvinex.mktcpiplib.ConnectTask]", "Socket is OK");
            outputStream = new DataOutputStream(socket.getOutputStream());
            cmd = settings.command;
            if(settings.debug)
                Log.d("[com.renvinex.mktcpiplib.ConnectTask]", "Sending message: " + HexUtils.toHexString(cmd));
            outputStream.write(cmd, 0, cmd.length);
            outputStream.flush();
            inputStream = new DataInputStream(socket.getInputStream());
            long startTime = System.currentTimeMillis();

            int count;
            do{
                count = inputStream.available();
                if(count != 0){
                    break;
                }
                Thread.sleep(100);
            }while(startTime + settings.responseTimeout >= System.currentTimeMillis());
            byte[] byteBuffer = new byte[count];
            inputStream.readFully(byteBuffer);
            response = byteBuffer;
        } catch (IOException e) {
            if(settings.debug)
                e.printStackTrace();
            settings.failCount++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        } catch (InterruptedException e) {
            if(settings.debug)
                e.printStackTrace();
            settings.failCount++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        return response;
    }

    public final void closeSocket(){
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
            settings.socket = null;
        }
    }

    @Override
    public byte[] doInBackground(String[]... newCommand)
    {
        int lastRetry = 0;
        for(int retry = 0; retry < settings.retries; ++retry){

            if(socket == null){

                socket = new Socket();

                settings.socket = socket;
                InetSocketAddress socketAddress = new InetSocketAddress(settings.host, settings.port);

                try {
                    socket.connect(socketAddress, settings.connectTimeout);
                    if(settings.debug)
                        Log.d("[com.renvinex.mktcpiplib.ConnectTask]", "New connection");

                    response = sendAndReceive();
                    if(response != null && response.length > 8) {
                        break;
                    }
                } catch (IOException e) {
                    if(settings.debug)
                        e.printStackTrace();
                    settings.failCount++;
                    closeSocket();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }else{
                response = sendAndReceive();
                if(response != null && response.length > 8)
                    break;
            }
            lastRetry = retry;
        }

        if(lastRetry == (settings.retries-1)){
            closeSocket();
        }
        return response;
    }

    @Override
    public void onPostExecute(byte[] result){
        if(result == null){
            listener.onResult("[EXCEPTION] -> Failed to connect");
        }else if(result.length > 2){
            byte[] buffer = new byte[0];
            int[] resultData = new int[0];

            if (result.length > 8) {
                int i = 0;
                switch (result[7]) {
                    case 0x03:
                        i = Math.min(0xFF & result[8], result.length - 9); //byte count
                        buffer = new byte[i];
                        System.arraycopy(result, 9, buffer, 0, i);
                        resultData = new int[buffer.length / 2];
                        break;

                    case 0x10:
                        i = Math.max(result.length - 10, 0);
                        buffer = new byte[i];
                        System.arraycopy(result, 10, buffer, 0, i);
                        resultData = new int[buffer.length / 2];
                        break;
                }

                if(settings.dataFormat == 0) {
                    i = 0;
                    for (int j = 0; j < resultData.length; ++j) {
                        resultData[j] = (short)(((int) buffer[i] & 0xFF) << 8 | (int) buffer[i + 1] & 0xFF);
                        i += 2;
                    }
                }else{
                    resultData = new int[buffer.length];
                    for (int j = 0; j < resultData.length; ++j) {
                        resultData[j] = buffer[j];
                    }
                }
            }

            if(resultData.length == 0){
                listener.onResult("[EXCEPTION] -> controller answer = [" + HexUtils.toHexString(result) + "]");
            }else {
                if (settings.debug)
                    Log.d("[com.renvinex.mktcpiplib.ConnectTask]", "[GOOD ANSWER] -> controller answer = [" + HexUtils.toHexString(result) + "]");
                SubnetScanner.ConnectionCallback callback = (SubnetScanner.ConnectionCallback) listener;

                // The 16 answer bytes are reordered per 4-byte word and packed into 22 six-bit characters.
                byte[] raw = new byte[16];
                for (int j = 0; j < Math.min(resultData.length, raw.length); ++j) {
                    raw[j] = (byte) (resultData[j] & 0xFF);
                }
                byte[] swapped = {raw[3], raw[2], raw[1], raw[0], raw[7], raw[6], raw[5], raw[4], raw[11], raw[10],
                        raw[9], raw[8], raw[15], raw[14], raw[13], raw[12]};
                char[] chars = new char[16];
                for (int j = 0; j < 16; ++j) {
                    chars[j] = (char) swapped[j];
                }
                int[] encoded = new int[22];
                encoded[0] = HexUtils.ALPHABET[HexUtils.MASKS[2] & (chars[0] >> 6) | (HexUtils.MASKS[4] & 0) << 2];
                int bit = 2;
                int pos = 1;
                while (bit < 128) {
                    int offset = bit % 8;
                    int high = (chars[bit / 8] >> Math.max(2 - offset, 0)) & HexUtils.MASKS[Math.min(8 - offset, 6)];
                    int overflow = offset - 2;
                    bit += 6;
                    int lastBit = bit - 1;
                    int low = chars[lastBit / 8] >> (7 - lastBit % 8);
                    encoded[pos] = HexUtils.ALPHABET[(high << Math.max(overflow, 0)) | HexUtils.MASKS[Math.max(overflow, 0)] & low];
                    pos++;
                }
                String unitId = "";
                for (int j = 0; j < 22; ++j) {
                    if (j == 5 || j == 11 || j == 17) {
                        unitId = unitId + "-";
                    }
                    unitId = unitId + (char) encoded[j];
                }

                ConnectionData item = new ConnectionData();
                SettingsDialog screen = callback.scanner.dialog;
                item.internalIp = screen.currentIp;
                item.id = unitId;
                item.name = "Northwind";
                DialogParams params = screen.dialogParams;
                params.type = 14;
                params.title = screen.context.getResources().getString(R.string.TXT_NEW_DEVICE);
                screen.dialogParams.connection = item;
                String lastOctet = screen.currentIp.split("\\.")[3];
                callback.scanner.dialog.dialogParams.index = Integer.parseInt(lastOctet);
                callback.scanner.dialog.createDialog();
            }
        }else{
            listener.onResult("[EXCEPTION] -> No answer");
        }

        if(!settings.keepAlive){
            if(socket != null) {
                try {
                    socket.close();
                    settings.socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            listener = null;
            outputStream = null;
            inputStream = null;
        }
    }

    public interface ResultListener {
        void onResult(String result);
    }
}
