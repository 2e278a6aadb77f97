package com.privotec.rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.TypedArray;
import com.privotec.inmobiadsproviders.R;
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
        assertEquals("Rewarded Ads",
                context.getString(com.privotec.rewardedads.providers.mopub.R.string.app_name));

        // android:Theme.Light, reached through AppBaseTheme, paints a white background
        TypedArray theme = context.obtainStyledAttributes(
                com.privotec.rewardedads.providers.mopub.R.style.AppTheme,
                new int[] {android.R.attr.colorBackground});
        assertEquals(0xffffffff, theme.getColor(0, 0));
        theme.recycle();

        assertNotNull(context.getDrawable(R.drawable.ic_launcher));
    }
}
