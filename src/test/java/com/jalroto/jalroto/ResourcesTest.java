package com.jalroto.jalroto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource APK that aapt builds is the one the app runs on: its own and the libraries' resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appAndLibraryResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Jalroto", context.getString(R.string.app_name));
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        new FrameLayout(themed).addView(new FloatingActionButton(themed));
    }
}
