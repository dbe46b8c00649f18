package app.modbus;

/**
 * Byte helpers of the LAN search: hex dumps for the logs and the symbols of a unit's ID.
 */
public class HexUtils {
    // the 64 symbols of a unit ID (6 bits each); '-' only separates the ID's groups
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_=".toCharArray();
    public static final int[] MASKS = {0, 1, 3, 7, 15, 31, 63};

    public static String toHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X ", b & 0xFF));
        }
        return hex.toString().trim();
    }
}
