package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.talrelor.huyu.mvp.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServerTest extends AppTest {

    /**
     * The Me tab's pull asks the server for the profile through LoginPresenter; the reward that an
     * ad platform reported reaches the screen.
     */
    @Test
    public void profileReachesMeTab() throws Exception {
        String userId = login("13900000001", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.me_layout).performClick();
        View me = home.fragments.get(4).getView();
        TextView balance = me.findViewById(R.id.textView12);
        assertEquals(": 0.00元", balance.getText().toString());
        server.finishAd(userId, "xw1001", 0);
        pull(me.findViewById(R.id.main_refresh));
        idleUntil(() -> !balance.getText().toString().equals(": 0.00元"));
        assertEquals(": 0.50元", balance.getText().toString());
    }
}
