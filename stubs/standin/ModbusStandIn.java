// Stand-in for a ventilation unit on the LAN as the app's LAN search sees it: Modbus TCP on port 502,
// answering "read holding registers" (unit 254, function 3, register 7005, 8 registers) with the
// unit's 16 raw ID bytes, which ConnectTask turns into the dashed ID.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class ModbusStandIn implements AutoCloseable {
    // the request after the transaction id: protocol 0, length 6, unit 254, function 3, register 7005, count 8
    static final byte[] REQUEST = {0, 0, 0, 6, (byte) 0xFE, 3, 0x1B, 0x5D, 0, 8};

    private final ServerSocket server;
    private final byte[] id = new byte[16];

    public static ModbusStandIn start(String host, String hexId) {
        try {
            return new ModbusStandIn(new ServerSocket(502, 50, InetAddress.getByName(host)), hexId);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ModbusStandIn(ServerSocket server, String hexId) {
        this.server = server;
        for (int i = 0; i < 16; i++) id[i] = (byte) Integer.parseInt(hexId.substring(2 * i, 2 * i + 2), 16);
        Thread accept = new Thread(this::acceptLoop, "modbus stand-in " + server.getInetAddress());
        accept.setDaemon(true);
        accept.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> answer(socket));
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed: the loop ends
            }
        }
    }

    /** Answers each 12-byte request on the connection in one write, until the app closes it. */
    private void answer(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] request = new byte[12];
            while (true) {
                in.readFully(request);
                if (!Arrays.equals(Arrays.copyOfRange(request, 2, 12), REQUEST)) return;
                byte[] reply = new byte[25];
                reply[0] = request[0];
                reply[1] = request[1];
                reply[5] = 0x13;          // 19 bytes follow
                reply[6] = (byte) 0xFE;   // unit
                reply[7] = 3;             // function
                reply[8] = 16;            // byte count
                System.arraycopy(id, 0, reply, 9, 16);
                s.getOutputStream().write(reply);
                s.getOutputStream().flush();
            }
        } catch (IOException e) {
            // the app closed the connection, or sent nothing in time
        }
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
