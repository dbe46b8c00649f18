package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// the rules the cloud replies, unit IDs, schedules and stored values go through
@RunWith(RobolectricTestRunner.class)
public class CloudRulesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unitIdsDecodeOnlyInTheirDashedForm() {
        assertEquals("4E57000100000001A1B2C3D4E5F60718", CloudUtility.bytesToHex(CloudUtility.decodeString("ABAFd-OAQAAA-NTDsqE-YB=bl", context)));
        assertEquals(0, CloudUtility.decodeString("ABAFd-OAQAAA-NTDsqE-YB=b", context).length);
        assertEquals(0, CloudUtility.decodeString("ABAFd-OAQAAA-NTDsqE-YB+bl", context).length);
        assertEquals(0, CloudUtility.decodeString("EBAFd-OAQAAA-NTDsqE-YB=bl", context).length);
        assertEquals(0, CloudUtility.decodeString("ABAFdOAQAAANTDsqEYB=bl", context).length);
    }

    @Test
    public void repliesGiveValuesOrTheirErrorCodes() {
        GlobalVariables appState = GlobalVariables.getInstance();
        assertFalse(CloudUtility.isResponseOk("{\"result\":false,\"error\":13,\"suberror\":2}"));
        assertTrue(appState.getErrorMessage(context).startsWith("ERR:13 "));
        assertFalse(CloudUtility.isResponseOk("<html>"));
        assertEquals("ERR:-255 Nenumatyta klaida", appState.getErrorMessage(context));
        assertTrue(CloudUtility.isResponseOk("{\"result\":true}"));

        String reply = "{\"result\":true,\"a\":5,\"fw\":{\"a\":1,\"b\":3},\"s\":\"unreachable\"}";
        assertEquals("5", CloudUtility.extractResponseData(reply, 10, new String[]{"a"}));
        assertEquals("-25555", CloudUtility.extractResponseData(reply, 10, new String[]{"b"}));
        assertEquals("{\"a\":1,\"b\":3}", CloudUtility.extractResponseData(reply, 10, new String[]{"fw"}));
        assertEquals("5,-25555,unreachable", CloudUtility.extractResponseData(reply, 11, new String[]{"a", "b", "s"}));
    }

    @Test
    public void schedulesCountTheUsedProgramsAndKeepTheirDayMasks() {
        String used = "{\"mask\":31,\"mode\":[2,3,0,0,0],\"start\":[0,420,0,0,0],\"end\":[420,1440,0,0,0]}";
        String empty = "{\"mask\":0,\"mode\":[0,0,0,0,0],\"start\":[0,0,0,0,0],\"end\":[0,0,0,0,0]}";
        String group = "[" + used + "," + used.replace("31", "96") + "," + empty + "," + empty + "]";
        String all = "{\"schedullerhome\":" + group + ",\"schedullerworkweek\":" + group + ",\"schedulleroffice\":" + group + ",\"schedullercustom\":" + group + "}";
        SettingsManager.instance = null;
        CloudUtility.parseSchedules(all, null);
        SettingsManager store = SettingsManager.getInstance();
        assertArrayEquals(new int[]{2, 2, 2, 2}, store.programCounts);
        assertEquals(4, store.dayMasks.size());
        assertArrayEquals(new int[]{31, 96, 0, 0}, store.dayMasks.get(2));
        assertEquals(1440, store.officeSchedule.get(0).end[1]);

        String none = "[" + empty + "," + empty + "," + empty + "," + empty + "]";
        CloudUtility.parseSchedules("{\"schedulleroffice\":" + none + ",\"schedullercustom\":" + none + "}", new String[]{"office", "custom"});
        assertEquals(0, store.programCounts[2]);
        assertEquals(0, store.programCounts[3]);
        assertArrayEquals(new int[]{0, 0, 0, 0}, store.dayMasks.get(2));
        assertArrayEquals(new int[]{31, 96, 0, 0}, store.dayMasks.get(1));
    }

    @Test
    public void aMergeKeepsWhatTheNewReadDidNotReceive() {
        SettingsManager.instance = null;
        SettingsManager store = SettingsManager.getInstance();
        AhuData first = new AhuData();
        first.supplyTemperature = 215;
        first.awaySetpoint = 180;
        first.mainModuleFw = "1.3.17.20";
        store.mergeSettings(first);
        AhuData next = new AhuData();
        next.currentMode = 3;
        store.mergeSettings(next);
        assertEquals(215, store.getSettings().supplyTemperature);
        assertEquals(180, store.getSettings().awaySetpoint);
        assertEquals("1.3.17.20", store.getSettings().mainModuleFw);
        assertEquals(3, store.getSettings().currentMode);
    }

    @Test
    public void theModelFollowsTheMainModuleRevision() {
        GlobalVariables appState = new GlobalVariables();
        appState.detectModel("1.3.17.20");
        assertEquals("C6", appState.getModelName());
        appState.detectModel("1.3.17.20.5");
        assertEquals("C6m", appState.getModelName());
        appState.detectModel("2.1.4.30.5");
        assertEquals("C8", appState.getModelName());
        appState.detectModel("3.1.4.30.5");
        assertEquals("C9", appState.getModelName());
    }
}
