/*
 * Checks small parts the app relies on, each on its own: the field-framed Parcel writer and its
 * seeking, the pager inset listener that merges its children's insets, and the string helpers used
 * to build store paths.
 */
package com.lordevan.enjoychat;

import android.graphics.Insets;
import android.os.Parcel;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import app.parcel.ParcelWriter;
import app.util.Helpers;
import app.viewpager.inset.ViewPagerInsetListener;

import b.i.m.v;

import org.junit.Test;

import static org.junit.Assert.*;

/** The library parts the app carries. */
public class LibraryPartsTest extends AppTestBase {

    /**
     * Writes fields 1 to 3, each holding key*100, closes the last one and rewinds so reads start
     * at the front.
     */
    private static Parcel threeFields() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        for (int key = 1; key <= 3; key++) {
            writer.writeFieldId(key);
            parcel.writeInt(key * 100);
        }
        writer.closeField();
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelWriterPrefixesEachFieldWithItsSizeAndFindsItAgain() {
        Parcel parcel = threeFields();
        // The data reads back as 12, 1, 100, 12. Each size prefix counts the field's whole 12
        // bytes: the prefix, the key and one int. The next field starts right after.
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(100, parcel.readInt());
        assertEquals(12, parcel.readInt());

        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        // Seeking lands just past a field's header, on its int.
        assertTrue(reader.seekToField(2));
        assertEquals(200, parcel.readInt());
        assertTrue(reader.seekToField(3));
        assertEquals(300, parcel.readInt());
    }

    @Test
    public void parcelWriterStopsAtTheFirstGreaterKey() {
        Parcel parcel = threeFields();
        ParcelWriter reader = new ParcelWriter(parcel);
        // No key reaches 15, yet this failed seek does not stop the next seek, for 2, from
        // succeeding.
        assertFalse(reader.seekToField(15));
        assertTrue(reader.seekToField(2));
        assertEquals(200, parcel.readInt());
        // After field 2 the next key is 3, which is greater than 1, so seeking 1 fails.
        assertFalse(reader.seekToField(1));
    }

    private static WindowInsets insets(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, top, right, bottom)).build();
    }

    @Test
    public void insetListenerKeepsTheSmallestInsetOfTheChildren() {
        ViewPager pager = new ViewPager(app, null);
        View first = new View(app);
        View second = new View(app);
        // Each child answers with fixed insets, whatever it is given.
        first.setOnApplyWindowInsetsListener((view, in) -> insets(10, 0, 30, 40));
        second.setOnApplyWindowInsetsListener((view, in) -> insets(5, 20, 30, 35));
        pager.addView(first);
        pager.addView(second);

        // The expected 5, 0, 30 and 35 are the per-side minimums of the children's (10,0,30,40)
        // and (5,20,30,35), not the pager's own (10,20,30,40).
        v result = new ViewPagerInsetListener(pager).a(pager, new v(insets(10, 20, 30, 40)));
        assertEquals(5, result.c());
        assertEquals(0, result.e());
        assertEquals(30, result.d());
        assertEquals(35, result.b());

        // Consumed insets are checked separately, through h().
        v consumed = new ViewPagerInsetListener(pager).a(pager, new v(WindowInsets.CONSUMED));
        assertTrue(consumed.h());
    }

    @Test
    public void stringHelpersJoinTheirParts() {
        assertEquals("ab/is_chatting", Helpers.appendTwo(new StringBuilder("a"), "b", "/is_chatting"));
        assertEquals("users/u1/blocked", Helpers.newBuilder("users/").append("u1").append("/blocked").toString());
        assertEquals("x1y2", Helpers.buildStringMixed(4, "x", 1, "y", 2));
        // The expected 7 equals the length of the text "null", which is 4, plus 3.
        assertEquals(7, Helpers.lengthPlus(null, 3));
    }
}
