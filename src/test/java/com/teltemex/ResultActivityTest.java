/*
 * Feeds ResultActivity two twelve-entry answer lists that agree at the first nine positions and
 * differ at the last three, and expects 75%, since 100 * 9 / 12 = 75.
 */
package com.teltemex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void nineMatchesOfTwelveShowSeventyFivePercent() {
        // The lists are split from comma-separated strings and wrapped in ArrayList, the type
        // getStringArrayListExtra reads back.
        Intent intent = new Intent()
                .putExtra(ResultActivity.INTENT_KEY_ARRAYLIST_USERANS,
                        new ArrayList<String>(Arrays.asList("Y,Y,Y,N,N,N,Y,Y,Y,N,N,N".split(","))))
                .putExtra(ResultActivity.INTENT_KEY_ARRAYLIST_ANS,
                        new ArrayList<String>(Arrays.asList("Y,Y,Y,N,N,N,Y,Y,Y,Y,Y,Y".split(","))));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("75%", ((TextView) result.findViewById(R.id.txt_result)).getText().toString());
    }
}
