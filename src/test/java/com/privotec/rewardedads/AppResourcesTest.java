/*
 * Robolectric tests that check the app's resources resolve the same way through both generated R
 * classes, com.privotec.inmobiadsproviders.R and the mopub providers R. The first test reads the
 * app name, the AppTheme background colour and the launcher icon. The second uses reflection to
 * walk every nested type of both R classes and checks that each id maps back to its own type and
 * entry name.
 */
package com.privotec.rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import com.privotec.inmobiadsproviders.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void appNameThemeAndIconResolveThroughBothRClasses() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("Rewarded Ads", context.getString(R.string.app_name));
        // Both R classes must yield the same text for app_name.
        assertEquals("Rewarded Ads",
                context.getString(com.privotec.rewardedads.providers.mopub.R.string.app_name));

        // android:Theme.Light, reached through AppBaseTheme, paints a white background
        TypedArray theme = context.obtainStyledAttributes(
                com.privotec.rewardedads.providers.mopub.R.style.AppTheme,
                new int[] {android.R.attr.colorBackground});
        // The fallback of 0 would fail this check, so the theme must define the colour; 0xffffffff
        // is opaque white in ARGB.
        assertEquals(0xffffffff, theme.getColor(0, 0));
        // Recycling returns the array to its pool, so it must come after the colour is read.
        theme.recycle();

        assertNotNull(context.getDrawable(R.drawable.ic_launcher));
    }

    @Test
    public void everyIdNamesItsTypeAndEntry() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Class<?>[] rClasses = {R.class, com.privotec.rewardedads.providers.mopub.R.class};
        for (Class<?> r : rClasses) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // Fields of the styleable class are int arrays and attribute indexes, not resource
                // ids, so looking them up here would fail.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getFields()) {
                    // R fields are static, so a null receiver reads them.
                    int id = field.getInt(null);
                    // Passing field.toString() as the message names the failing field. For
                    // example, R.string.app_name must report type "string" and entry "app_name".
                    assertEquals(field.toString(), type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(field.toString(), field.getName(), resources.getResourceEntryName(id));
                }
            }
        }
    }
}
