/*
 * Robolectric tests that read resources bundled from libraries through the mopub and inmobi R
 * classes. The resources checked are Joda time zone data stored as raw files, joda-time-android
 * plurals and strings, RecyclerView styleable attributes, and an ItemTouchHelper dimension and tag
 * id. Each test reads a resource and compares it with a known value, so a missing or mismatched
 * resource fails at once.
 */
package com.privotec.rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.privotec.rewardedads.providers.mopub.R;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import org.joda.time.DateTimeZone;
import org.joda.time.tz.DateTimeZoneBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LibraryResourcesTest {

    /**
     * WINTER and SUMMER are noon UTC in mid-January and mid-July, so only SUMMER falls inside
     * northern daylight saving time.
     */
    private static final long WINTER = Instant.parse("2015-01-15T12:00:00Z").toEpochMilli();
    private static final long SUMMER = Instant.parse("2015-07-15T12:00:00Z").toEpochMilli();
    /**
     * HOUR is in milliseconds, the unit that getOffset returns.
     */
    private static final int HOUR = 3600 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void zoneDataGivesRealOffsets() throws IOException {
        DateTimeZone london = readZone(R.raw.joda_europe_london, "Europe/London");
        // For London the offset is 0 in January (GMT) and +1 hour in July (BST).
        assertEquals(0, london.getOffset(WINTER));
        assertEquals(HOUR, london.getOffset(SUMMER));

        DateTimeZone newYork = readZone(
                com.privotec.inmobiadsproviders.R.raw.joda_america_new_york, "America/New_York");
        // For New York the offset is -5 hours in winter (EST) and -4 hours in summer (EDT).
        assertEquals(-5 * HOUR, newYork.getOffset(WINTER));
        assertEquals(-4 * HOUR, newYork.getOffset(SUMMER));
    }

    @Test
    public void pluralsAndStringsGiveTheirTexts() {
        // Quantity 1 picks the singular form, which reads "yesterday" with no number. The last
        // argument is only the format argument.
        assertEquals("yesterday", context.getResources()
                .getQuantityString(R.plurals.joda_time_android_num_days_ago, 1, 1));
        // Quantity 3 picks the other form, and the format argument 3 supplies the number.
        assertEquals("3 days ago", context.getResources().getQuantityString(
                com.privotec.inmobiadsproviders.R.plurals.joda_time_android_num_days_ago, 3, 3));
        assertEquals("on May 29",
                context.getString(R.string.joda_time_android_preposition_for_date, "May 29"));
    }

    @Test
    public void recyclerViewAttributesComeBackAtTheirIndexes() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spanCount, "3")
                .addAttribute(R.attr.reverseLayout, "true")
                .addAttribute(R.attr.stackFromEnd, "true")
                .addAttribute(R.attr.layoutManager, "GridLayoutManager")
                .addAttribute(android.R.attr.orientation, "vertical")
                .build();
        // The styleable array sets the index order, and the values come from the built attribute
        // set.
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.RecyclerView);

        assertEquals(3, a.getInt(R.styleable.RecyclerView_spanCount, 1));
        assertTrue(a.getBoolean(R.styleable.RecyclerView_reverseLayout, false));
        assertTrue(a.getBoolean(R.styleable.RecyclerView_stackFromEnd, false));
        assertEquals("GridLayoutManager", a.getString(R.styleable.RecyclerView_layoutManager));
        // The enum name "vertical" resolves to LinearLayout.VERTICAL.
        assertEquals(LinearLayout.VERTICAL, a.getInt(R.styleable.RecyclerView_android_orientation, -1));
        // android:descendantFocusability, index 1, is left out
        assertFalse(a.hasValue(1));
        // Because index 1 has no value, getInt returns the fallback 7.
        assertEquals(7, a.getInt(1, 7));
        a.recycle();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void itemTouchHelperDimenAndTagId() {
        assertEquals(40, context.getResources()
                .getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame));

        View view = new View(context);
        // The tag is keyed by a resource id. The 4f is boxed to a Float, so the assert compares
        // two Float objects.
        view.setTag(R.id.item_touch_helper_previous_elevation, 4f);
        assertEquals(4f, view.getTag(R.id.item_touch_helper_previous_elevation));
    }

    /**
     * Reads compiled zone data from the raw resource under the given zone id. Try-with-resources
     * closes the stream even when readFrom throws.
     */
    private DateTimeZone readZone(int id, String name) throws IOException {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return DateTimeZoneBuilder.readFrom(in, name);
        }
    }
}
