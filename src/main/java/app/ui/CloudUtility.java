package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.snatik.storage.Storage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.modbus.HexUtils;
import renvinex.com.komfoventcloud.ConnectionListActivity;
import renvinex.com.komfoventcloud.R;

/**
 * The cloud replies, the saved units' config and the small conversions the screens share.
 */
public class CloudUtility {
    public static final GlobalVariables appState = GlobalVariables.getInstance();
    // the schedule groups in scheduler type order (0 home, 1 work week, 2 office, 3 custom)
    static final String[] SCHEDULE_GROUPS = {"home", "workweek", "office", "custom"};

    // true for {"result":true,...}; otherwise the reply's error and suberror become the last error
    public static boolean isResponseOk(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optBoolean("result", false)) return true;
            appState.errorCode = json.optInt("error", -25555);
            appState.subErrorCode = json.optInt("suberror", 65535);
        } catch (JSONException | NullPointerException e) {
            appState.errorCode = -25555;
        }
        return false;
    }

    // mode 10: the value of keys[0] as text ("-25555" when missing); 11: the values of all keys joined by ",";
    // 14: fills the active alarm list; 15: fills the alarm history
    public static String extractResponseData(String response, int mode, String[] keys) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
        if (mode == 14 || mode == 15) {
            List<TextTriple> alarms = new ArrayList<>();
            JSONArray array = json.optJSONArray(keys[0]);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject alarm = array.optJSONObject(i);
                TextTriple item = new TextTriple();
                item.first = DateUtils.formatEpochSeconds(alarm.optLong("time"));
                item.second = String.valueOf(alarm.optInt("code"));
                item.third = "A" + item.second;
                alarms.add(item);
            }
            if (mode == 14) SettingsManager.getInstance().activeAlarms = alarms;
            else SettingsManager.getInstance().alarmHistory = alarms;
            return "OK";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < (mode == 11 ? keys.length : 1); i++) {
            if (i > 0) out.append(",");
            Object value = json.opt(keys[i]);
            out.append(value == null ? "-25555" : value.toString());
        }
        return out.toString();
    }

    // Fills SettingsManager's four schedule lists, the day masks and the used programs per group;
    // names picks the groups by their short names (home, work, office, custom), null takes all four
    public static void parseSchedules(String response, String[] names) {
        SettingsManager store = SettingsManager.getInstance();
        try {
            JSONObject json = new JSONObject(response);
            for (int type = 0; type < 4; type++) {
                boolean named = names == null;
                for (int n = 0; !named && n < names.length; n++) named = SCHEDULE_GROUPS[type].startsWith(names[n]);
                if (!named) continue;
                JSONArray group = json.getJSONArray("scheduller" + SCHEDULE_GROUPS[type]);
                List<ScheduleDay> days = new ArrayList<>();
                int[] masks = new int[4];
                store.programCounts[type] = 0;
                for (int i = 0; i < 4; i++) {
                    JSONObject program = group.getJSONObject(i);
                    ScheduleDay day = new ScheduleDay();
                    for (int j = 0; j < 5; j++) {
                        day.mode[j] = program.getJSONArray("mode").getInt(j);
                        day.start[j] = program.getJSONArray("start").getInt(j);
                        day.end[j] = program.getJSONArray("end").getInt(j);
                    }
                    masks[i] = program.getInt("mask");
                    if (day.end[0] != 0) store.programCounts[type]++;
                    days.add(day);
                }
                if (type == 0) store.homeSchedule = days;
                else if (type == 1) store.workweekSchedule = days;
                else if (type == 2) store.officeSchedule = days;
                else store.customSchedule = days;
                store.putDayMasks(names == null ? -1 : type, masks);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void backToRegistration(Context context) {
        Intent intent = new Intent(context, ConnectionListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b & 0xFF));
        return hex.toString();
    }

    // The dashed unit ID (5-6-6-5 symbols) back to its 16 bytes, as ConnectTask builds it from the unit's
    // answer: a 2-bit head and 21 six-bit groups, each 4-byte word byte-reversed. Empty when not an ID.
    public static byte[] decodeString(String id, Context context) {
        String[] groups = id.split("-");
        if (groups.length != 4 || groups[0].length() != 5 || groups[1].length() != 6 || groups[2].length() != 6 || groups[3].length() != 5)
            return new byte[0];
        String symbols = id.replace("-", ""), alphabet = new String(HexUtils.ALPHABET);
        byte[] swapped = new byte[16];
        int bit = -4;
        for (int i = 0; i < symbols.length(); i++) {
            int value = alphabet.indexOf(symbols.charAt(i));
            if (value < 0 || (i == 0 && value > 3)) return new byte[0];
            for (int b = 5; b >= 0; b--, bit++) {
                if (bit >= 0 && ((value >> b) & 1) != 0) swapped[bit / 8] |= (byte) (0x80 >> (bit % 8));
            }
        }
        byte[] raw = new byte[16];
        for (int i = 0; i < 16; i++) raw[i] = swapped[(i / 4) * 4 + 3 - i % 4];
        return raw;
    }

    // a.b.c.d of an address sent as one number, most significant byte first
    public static String hexIpToString(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
    }

    // a.b.c.d of WifiManager's address, least significant byte first
    public static String longToIpString(long ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public static String getAlarmDescription(int code, Context context) {
        return context.getResources().getString(R.string.TXT_ALARM) + " " + code;
    }

    // The saved units live in the config file whose path GlobalVariables.configFilePath holds
    public static String readConfig(Context context) throws IOException {
        File file = new File(appState.configFilePath);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(data);
        }
        return new String(data, "UTF-8");
    }

    public static void saveConfig(Context context, String json) {
        appState.configJson = json;
        new Storage(context).createFile(appState.configFilePath, json);
    }

    public static void loadUsers(String json) {
        try {
            JSONObject config = new JSONObject(json);
            JSONArray users = config.getJSONArray("user_data");
            appState.devices = new ArrayList<>();
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                ConnectionData device = new ConnectionData();
                device.name = user.optString("name");
                device.id = user.optString("id");
                device.password = user.optString("password");
                device.internalIp = user.optString("internal_ip");
                device.internalPort = user.optString("internal_port");
                appState.devices.add(device);
            }
            appState.selected = config.optInt("selected", -1);
            appState.daytimeSync = config.optInt("daytime_synch", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void saveUsers(Context context, List<ConnectionData> devices, int selected) {
        try {
            JSONObject config = new JSONObject(appState.getConfig());
            JSONArray users = new JSONArray();
            for (ConnectionData device : devices) {
                JSONObject user = new JSONObject();
                user.put("name", device.name);
                user.put("id", device.id);
                user.put("password", device.password);
                user.put("internal_ip", device.internalIp);
                user.put("internal_port", device.internalPort);
                users.put(user);
            }
            config.put("user_data", users);
            config.put("selected", selected);
            saveConfig(context, config.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // internal_ip and password change the selected unit, daytime_synch the whole config; null when nothing was saved
    public static String updateUser(Context context, String[] keys, String[] values) {
        try {
            JSONObject config = new JSONObject(appState.getConfig());
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equals("daytime_synch")) {
                    config.put(keys[i], Integer.parseInt(values[i]));
                    appState.daytimeSync = Integer.parseInt(values[i]);
                    continue;
                }
                JSONObject user = config.getJSONArray("user_data").getJSONObject(appState.selected);
                user.put(keys[i], values[i]);
                ConnectionData device = appState.getDevices().get(appState.selected);
                if (keys[i].equals("password")) device.password = values[i];
                else if (keys[i].equals("internal_ip")) device.internalIp = values[i];
            }
            saveConfig(context, config.toString());
            return appState.configJson;
        } catch (JSONException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // [0] width, [1] height in pixels
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String minutesToTime(int minutes) {
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    public static int timeToMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static int toUnixTime(Date date) {
        return (int) (date.getTime() / 1000L);
    }

    public static double toPercent(int value, int max) {
        return value * 100.0 / max;
    }

    public static int percentOf(double percent, int max) {
        return (int) Math.round(percent * max / 100.0);
    }

    public static int roundTo(double value, int decimals) {
        return (int) Math.round(value * Math.pow(10, decimals));
    }

    public static int toSignedShort(int value) {
        return (short) value;
    }

    // the largest value, Short.MIN_VALUE when there is none
    public static int maxValue(List<Integer> values) {
        int max = Short.MIN_VALUE;
        for (int value : values) max = Math.max(max, value);
        return max;
    }

    public static String decapitalize(String text) {
        return text.isEmpty() ? text : Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }
}
