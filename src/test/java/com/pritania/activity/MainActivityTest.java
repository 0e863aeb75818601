package com.pritania.activity;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.pritania.AppTestBase;
import com.pritania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsFourTabs() {
        MainActivity activity = startMain();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("活跃", tabs.getTabAt(2).getText().toString());
        assertEquals("我的", tabs.getTabAt(3).getText().toString());
    }
}
