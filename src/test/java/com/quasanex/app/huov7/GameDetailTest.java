package com.quasanex.app.huov7;

import static org.junit.Assert.*;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.quasanex.app.huov7.ui.GameDetailActivity;

import org.junit.Test;

public class GameDetailTest extends AppTest {
    @Test
    public void releasedGameShowsItsTabsAndBadge() throws Exception {
        GameDetailActivity detail = openDetail("1", 0);
        SlidingTabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("42", tabs.getMsgView(1).getText().toString());
    }
}
