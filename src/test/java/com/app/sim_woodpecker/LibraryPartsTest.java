/*
 * Checks helper code bundled with the app in isolation, using Robolectric for the Android types it
 * touches. CommonUtils is called with small inputs whose results are fixed by the assertions, and
 * its null and arithmetic failures are checked too. The single-letter classes are used only
 * through the members the tests call. A stub container answers one set lookup, and the
 * data-collection default is probed through stored preferences, manifest meta-data and locked-user
 * storage.
 */
package com.app.sim_woodpecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserManager;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonUtils;
import app.ui.AchievementAdapter;
import app.ui.AchievementsFragment;
import b.d.b.a.e.a.v32;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The library parts the app carries: CommonUtils, the user-agent builder and the data-collection default. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commonUtilsHelpersGiveTheirStatedResults() throws Exception {
        assertEquals(11, CommonUtils.scaleOffset(7, 3, 2, 1));
        assertEquals(5, CommonUtils.lengthOffset("abc", 2));
        // lengthOffset accepts null for its string and still returns 4.
        assertEquals(4, CommonUtils.lengthOffset(null, 0));
        assertEquals("id42", CommonUtils.joinWithNumber(2, "id", 42));
        assertEquals("a1b2", CommonUtils.joinWithNumbers(0, "a", 1, "b", 2));
        assertEquals("ab", CommonUtils.joinStrings(0, "a", "b"));
        assertEquals("abc", CommonUtils.joinThree(0, "a", "b", "c"));
        assertEquals("abcd", CommonUtils.startBuilder(0, "a", "b", "c", "d").toString());
        assertEquals("x", CommonUtils.newBuilderFrom("x").toString());
        assertEquals("ab", CommonUtils.concat("a", "b"));
        AchievementsFragment fragment = new AchievementsFragment();
        // formatFragment places the fragment's toString between the two strings.
        assertEquals("<" + fragment + ">", CommonUtils.formatFragment("<", fragment, ">"));

        RecyclerView list = new RecyclerView(app, null);
        // Two achievements in the adapter give an item count of 2. appendItemCount writes into the
        // builder it is given and also returns that text.
        list.setAdapter(new AchievementAdapter(Arrays.asList(new AchievementsFragment.Achievement(),
                new AchievementsFragment.Achievement()), app));
        StringBuilder count = new StringBuilder("rows: ");
        assertEquals("rows: 2", CommonUtils.appendItemCount(list, count));
        assertEquals("rows: 2", count.toString());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        // The expected text is built from the parser's own position description after one next(),
        // so it follows whatever the parser reports.
        assertEquals("at " + parser.getPositionDescription() + "!",
                CommonUtils.appendPosition(parser, new StringBuilder("at "), "!"));

        RemoteException remote = CommonUtils.remoteException("tag", new IllegalStateException("cause"));
        // The result carries neither the tag as message nor the given cause.
        assertNull(remote.getMessage());
        assertNull(remote.getCause());

        // A parcel holding a null binder yields null. A parcel holding a Binder yields an
        // interface backed by that same binder.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        assertNull(CommonUtils.toBinderInterface(empty));
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        assertSame(binder, CommonUtils.toBinderInterface(parcel).asBinder());

        LinkedHashMap<String, v32> map = new LinkedHashMap<>();
        v32 value = new v32();
        // Only the last key and value are checked to land in the map.
        CommonUtils.putPair("k1", "v1", new v32(), "v2", map, "key", value);
        assertSame(value, map.get("key"));
    }

    @Test
    public void commonUtilsErrorPaths() {
        LinkedHashMap<String, v32> map = new LinkedHashMap<>();
        // A null argument fails with a NullPointerException whose message names it. The map is
        // still empty afterwards, so nothing is put before the check fails.
        NullPointerException nullValue = assertThrows(NullPointerException.class,
                () -> CommonUtils.putPair("k1", "v1", new v32(), null, map, "key", new v32()));
        assertTrue(nullValue.getMessage().contains("value"));
        NullPointerException nullKey = assertThrows(NullPointerException.class,
                () -> CommonUtils.putPair(null, "v1", new v32(), "v2", map, "key", new v32()));
        assertTrue(nullKey.getMessage().contains("key"));
        assertTrue(map.isEmpty());
        assertThrows(ArithmeticException.class, () -> CommonUtils.scaleOffset(1, 1, 0, 0));
    }

    @Test
    public void libraryVersionsMakeTheUserAgent() {
        Set<Object> registered = new LinkedHashSet<>(Arrays.asList(new b.d.c.m.a_2("x", "1"), new b.d.c.m.a_2("y", "2")));
        // The stub answers the set lookup with the two registered entries only for the e class,
        // and with an empty set for every other type.
        b.d.c.g.e container = new b.d.c.g.e() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Set<T> c(Class<T> type) {
                return type == b.d.c.m.e.class ? (Set<T>) registered : Collections.emptySet();
            }
        };
        b.d.c.m.c userAgent = (b.d.c.m.c) b.d.c.m.b_2.a.a(container);
        // Entries are joined as name/version with a space, in the order the LinkedHashSet keeps,
        // and an empty set gives an empty string.
        assertEquals("x/1 y/2", userAgent.a);
        assertSame(b.d.c.m.d.b(), userAgent.b);
        assertEquals("", b.d.c.m.c.a(Collections.emptySet()));
    }

    @Test
    public void libraryVersionRejectsNullsAndComparesByValue() {
        // The null checks name the missing field in the message. Equality and hashCode depend on
        // both the name and the version.
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> new b.d.c.m.a_2(null, "1")).getMessage());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new b.d.c.m.a_2("x", null)).getMessage());
        assertEquals(new b.d.c.m.a_2("x", "1"), new b.d.c.m.a_2("x", "1"));
        assertEquals(new b.d.c.m.a_2("x", "1").hashCode(), new b.d.c.m.a_2("x", "1").hashCode());
        assertFalse(new b.d.c.m.a_2("x", "1").equals(new b.d.c.m.a_2("x", "2")));
    }

    @Test
    public void dataCollectionDefaultPrefersStoredValueThenMetaData() {
        // With no stored value and no manifest entry, the default is true.
        assertTrue(new b.d.c.l.a_2(app, "none", null).dataCollectionDefaultEnabled.get());

        // The name passed to the constructor picks the preferences file by its suffix. A value
        // stored there beats every other source.
        app.getSharedPreferences("com.google.firebase.common.prefs:stored", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(new b.d.c.l.a_2(app, "stored", null).dataCollectionDefaultEnabled.get());

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // Manifest meta-data applies when the named file holds no value. Writing it into the
        // shadow package info affects every later construction in this test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new b.d.c.l.a_2(app, "none", null).dataCollectionDefaultEnabled.get());

        app.getSharedPreferences("com.google.firebase.common.prefs:enabled", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        // A stored true beats the manifest's false.
        assertTrue(new b.d.c.l.a_2(app, "enabled", null).dataCollectionDefaultEnabled.get());

        // With the user locked, the value is read from device-protected storage. So true written
        // there wins over the manifest's false.
        shadowOf(app.getSystemService(UserManager.class)).setUserUnlocked(false);
        app.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:locked", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new b.d.c.l.a_2(app, "locked", null).dataCollectionDefaultEnabled.get());
    }
}
