package renvinex.com.komfoventcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import app.ui.GlobalVariables;
import standin.ModbusStandIn;

// the connection list: connect, login errors, add by ID / QR / LAN search, rename, delete, FAQ, agreement, exit
@RunWith(RobolectricTestRunner.class)
public class ConnectionListTest {
    static final String UNIT2 = "4E57000100000002A1B2C3D4E5F60718", UNIT2_ID = "ABAFd-OAgAAA-NTDsqE-YB=bl";
    static final String UNIT3 = "4E57000100000003A1B2C3D4E5F60718", UNIT3_ID = "ABAFd-OAwAAA-NTDsqE-YB=bl";

    static String unit(String name, String id, String password) {
        return "{\"name\":\"" + name + "\",\"id\":\"" + id + "\",\"password\":\"" + password + "\",\"internal_ip\":\"\",\"internal_port\":\"502\"}";
    }

    // the app started with these saved units, none selected: it lands on the list
    static ConnectionListActivity list(AppHost host, int selected, String... units) throws Exception {
        host.savedConfig("{\"daytime_synch\":1,\"selected\":" + selected + ",\"user_data\":[" + String.join(",", units) + "]}");
        host.launch(SplashScreenActivity.class);
        ConnectionListActivity list = host.runUntilTop(ConnectionListActivity.class, 20);
        host.runFor(100);
        return list;
    }

    static View row(ConnectionListActivity list, int position) {
        shadowOf((ListView) list.listView).populateItems();
        return list.listView.getChildAt(position);
    }

    static void tapRow(ConnectionListActivity list, int position) {
        list.listView.performItemClick(row(list, position), position, 0);
    }

    static int indicator(ConnectionListActivity list, int position) {
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.iv_recup_status)).getDrawable()).getCreatedFromResId();
    }

    static Dialog dialog(AppHost host) throws Exception {
        host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10);
        return ShadowDialog.getLatestDialog();
    }

    // a tap after the dialogs' one-second guard
    static void tap(AppHost host, Dialog dialog, int id) {
        host.skip(1100);
        dialog.findViewById(id).performClick();
    }

    static void fill(Dialog dialog, String name, String id, String password) {
        ((EditText) dialog.findViewById(R.id.et_new_connection_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_new_id)).setText(id);
        ((EditText) dialog.findViewById(R.id.et_new_psw)).setText(password);
    }

    static String config(AppHost host) throws Exception {
        return new String(Files.readAllBytes(new File(host.app.getFilesDir(), "Airvale/airvale_cloud.txt").toPath()), "UTF-8");
    }

    @Test
    public void loginErrorsShowTheirToastAndMarkTheRowThenAGoodUnitConnects() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1, unit("Offline", UNIT3_ID, "0000"), unit("Wrong", AppHost.UNIT_ID, "9"), unit("Home", AppHost.UNIT_ID, "1234"));
        tapRow(list, 0);
        host.runUntil(() -> ("ERR:13 " + host.app.getString(R.string.TXT_CTRL_OFFLINE)).equals(ShadowToast.getTextOfLatestToast()), 10);
        host.runFor(100);
        assertEquals(R.mipmap.ic_cloud_error, indicator(list, 0));
        tapRow(list, 1);
        host.runUntil(() -> host.app.getString(R.string.TXT_WRONG_CURRENT_PASSWORD).equals(ShadowToast.getTextOfLatestToast()), 10);
        host.cloud.values(AppHost.UNIT).put("mainmodulefw", "unreachable").remove("ctrlpanelfw1");
        tapRow(list, 2);
        host.runUntilTop(MainWindowActivity.class, 10);
        assertEquals(2, GlobalVariables.getInstance().selected);
    }

    @Test
    public void error11OpensTheAgreementAndAgreeingConnects() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1, unit("C8", UNIT2_ID, "5678"));
        tapRow(list, 0);
        UserAgreementActivity agreement = host.runUntilTop(UserAgreementActivity.class, 10);
        int observers = AppHost.observers();
        agreement.disagreeButton.performClick();
        host.runUntilTop(ConnectionListActivity.class, 10);
        assertEquals("the closed agreement no longer observes the app", observers - 1, AppHost.observers());
        tapRow(list, 0);
        agreement = host.runUntilTop(UserAgreementActivity.class, 10);
        assertEquals(View.VISIBLE, agreement.agreeButton.getVisibility());
        agreement.agreeButton.performClick();
        host.runUntilTop(MainWindowActivity.class, 15);
        assertTrue(host.cloud.requests.stream().anyMatch(r -> r.contains("privacyagreement=1")));
    }

    @Test
    public void addByIdRefusesEmptyInvalidAndDuplicateIdsAndSavesAGoodOne() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1, unit("Home", AppHost.UNIT_ID, "1234"));
        list.addButton.performClick();
        Dialog chooser = dialog(host);
        tap(host, chooser, R.id.btn_enter_id);
        Dialog enter = dialog(host);
        assertTrue(enter != chooser);
        fill(enter, "Flat", "", "5678");
        tap(host, enter, R.id.ib_button_save);
        assertEquals(host.app.getColor(R.color.RED), ((EditText) enter.findViewById(R.id.et_new_id)).getCurrentHintTextColor());
        fill(enter, "Flat", "ABAFd-OAgAAA", "5678");
        tap(host, enter, R.id.ib_button_save);
        assertTrue(enter.isShowing());
        assertEquals(1, list.devices.size());
        fill(enter, "Flat", UNIT2_ID, "5678");
        tap(host, enter, R.id.ib_button_save);
        assertFalse(enter.isShowing());
        assertEquals(2, list.devices.size());
        assertTrue(config(host).contains(UNIT2_ID));
        host.runUntil(() -> host.cloud.requests.stream().anyMatch(r -> r.contains("action=255") && r.contains(UNIT2)), 10);

        list.addButton.performClick();
        tap(host, dialog(host), R.id.btn_enter_id);
        Dialog again = dialog(host);
        fill(again, "Again", AppHost.UNIT_ID, "1234");
        tap(host, again, R.id.ib_button_save);
        assertEquals(host.app.getString(R.string.MSG_DUBLICATE_ID_IS_DENIED), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.devices.size());

        list.addButton.performClick();
        tap(host, dialog(host), R.id.btn_enter_id);
        Dialog typo = dialog(host);
        fill(typo, "Typo", "ABAFd-OAQAAA-NTDsqE-YB=b.", "1234");
        tap(host, typo, R.id.ib_button_save);
        assertEquals("an ID that only differs is not a duplicate", 3, list.devices.size());
    }

    @Test
    public void addByQrScanFillsTheNewDeviceDialog() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1);
        host.scanned = UNIT2_ID;
        list.addButton.performClick();
        tap(host, dialog(host), R.id.btn_scan_qr);
        host.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_new_id) != null, 10);
        Dialog found = ShadowDialog.getLatestDialog();
        assertEquals(UNIT2_ID, ((EditText) found.findViewById(R.id.et_new_id)).getText().toString());
        ((EditText) found.findViewById(R.id.et_new_psw)).setText("5678");
        tap(host, found, R.id.ib_button_save);
        assertEquals(UNIT2_ID, list.devices.get(0).id);
        assertTrue(config(host).contains(UNIT2_ID));
    }

    @Test
    public void addByLanSearchFindsUnitsOnThePhonesSubnet() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1);
        WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        list.addButton.performClick();
        Dialog chooser = dialog(host);
        tap(host, chooser, R.id.btn_search_id);
        assertEquals(host.app.getString(R.string.TXT_WIFI_NOT_ACCESS), ShadowToast.getTextOfLatestToast());

        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
        try (ModbusStandIn first = ModbusStandIn.start("127.0.0.3", UNIT2); ModbusStandIn second = ModbusStandIn.start("127.0.0.5", UNIT3)) {
            tap(host, chooser, R.id.btn_search_id);
            Dialog scan = dialog(host);
            tap(host, scan, R.id.ib_button_save);
            host.runUntil(() -> scan.findViewById(R.id.et_new_id) != null, 20);
            assertEquals(UNIT2_ID, ((EditText) scan.findViewById(R.id.et_new_id)).getText().toString());
            assertEquals("IP: 127.0.0.3", ((TextView) scan.findViewById(R.id.tv_ip_address)).getText().toString());
            tap(host, scan, R.id.ib_button_cancel);
            host.runUntil(() -> ShadowDialog.getLatestDialog() != scan, 10);
            Dialog goOn = dialog(host);
            tap(host, goOn, R.id.ib_button_save);
            host.runUntil(() -> goOn.findViewById(R.id.et_new_id) != null, 20);
            assertEquals(UNIT3_ID, ((EditText) goOn.findViewById(R.id.et_new_id)).getText().toString());
            ((EditText) goOn.findViewById(R.id.et_new_psw)).setText("0000");
            tap(host, goOn, R.id.ib_button_save);
            assertEquals(1, list.devices.size());
            assertEquals(UNIT3_ID, list.devices.get(0).id);
            assertEquals("IP: 127.0.0.5", list.devices.get(0).internalIp);
        }
    }

    // a left swipe on the row opens its menu; the item with that title is tapped
    static void swipeAndTap(AppHost host, ConnectionListActivity list, int position, String item) throws Exception {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f, right = list.listView.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right / 2, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, y, 0));
        assertTrue(list.enabled);
        find(row(list, position), item).performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void renameFromTheRowsMenu() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1, unit("Home", AppHost.UNIT_ID, "1234"));
        swipeAndTap(host, list, 0, host.app.getString(R.string.TXT_EDIT_NAME));
        Dialog edit = dialog(host);
        EditText name = edit.findViewById(R.id.et_new_connection_name);
        assertEquals("Home", name.getText().toString());
        name.setText("Cottage");
        tap(host, edit, R.id.ib_button_save);
        host.runFor(200);
        assertEquals("Cottage", ((TextView) row(list, 0).findViewById(R.id.tv_recup_name)).getText().toString());
        assertTrue(config(host).contains("Cottage"));
    }

    @Test
    public void deleteAfterConfirmKeepsTheSelectionOnItsUnit() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, 1, unit("Offline", UNIT3_ID, "0000"), unit("Home", AppHost.UNIT_ID, "9"));
        swipeAndTap(host, list, 0, host.app.getString(R.string.TXT_DELETE));
        Dialog confirm = dialog(host);
        tap(host, confirm, R.id.ib_button_save);
        host.runFor(200);
        assertEquals(1, list.devices.size());
        assertEquals(0, GlobalVariables.getInstance().selected);
        JSONObject saved = new JSONObject(config(host));
        assertEquals(0, saved.getInt("selected"));
        assertEquals(AppHost.UNIT_ID, saved.getJSONArray("user_data").getJSONObject(0).getString("id"));
    }

    @Test
    public void hintOnFirstStartOnlyFaqAndTheExitDialog() throws Exception {
        AppHost host = new AppHost();
        ConnectionListActivity list = list(host, -1);
        list.fab.performClick();
        host.runFor(100);
        assertTrue("the hint blocks the FAQ while it shows", host.top() == list);
        list.addButton.performClick();
        dialog(host).dismiss();
        int observers = AppHost.observers();
        list.finish();
        host.runFor(100);
        assertEquals("the closed list no longer observes the app", observers - 1, AppHost.observers());
        list = host.launch(ConnectionListActivity.class, new Intent(host.app, ConnectionListActivity.class).putExtra("backIsVisible", true));
        list.fab.performClick();
        FAQActivity faq = host.runUntilTop(FAQActivity.class, 10);
        ListView questions = faq.findViewById(R.id.lv_faq);
        assertEquals(host.app.getResources().getStringArray(R.array.faq_questions).length, questions.getAdapter().getCount());
        faq.findViewById(R.id.btn_back).performClick();
        host.runUntilTop(ConnectionListActivity.class, 10);

        list.backButton.performClick();
        Dialog exit = dialog(host);
        assertEquals(host.app.getString(R.string.MSG_TURN_OFF_APP), ((TextView) exit.findViewById(R.id.tv_message)).getText().toString());
        tap(host, exit, R.id.ib_button_cancel);
        assertFalse(exit.isShowing());

        // saved units, none selected: Back asks to exit
        AppHost none = new AppHost();
        list = list(none, -1, unit("Home", AppHost.UNIT_ID, "1234"));
        list.onBackPressed();
        assertEquals(host.app.getString(R.string.MSG_TURN_OFF_APP), ((TextView) dialog(none).findViewById(R.id.tv_message)).getText().toString());
    }
}
