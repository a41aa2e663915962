/*
 * Counts the positions where the expected answers and the user's answers, both string lists from
 * the launching intent, hold equal strings, and shows that count as a percentage of the expected
 * list's size, truncated by integer division: 9 matches of 12 give 900 / 12 = 75%.
 */
package com.teltemex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the share of the user's answers that equal the expected ones, as a whole percentage.
 */
public class ResultActivity extends Activity {

	public static String INTENT_KEY_ARRAYLIST_USERANS = "INTENT_KEY_ARRAYLIST_USERANS";
	public static String INTENT_KEY_ARRAYLIST_ANS = "INTENT_KEY_ARRAYLIST_ANS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		ArrayList<String> userAnswers = getIntent().getStringArrayListExtra(INTENT_KEY_ARRAYLIST_USERANS);
		ArrayList<String> expectedAnswers = getIntent().getStringArrayListExtra(INTENT_KEY_ARRAYLIST_ANS);
		int matches = 0;
		for (int i = 0; i < expectedAnswers.size(); i++) {
			// Indexes the user list by the expected list's positions, so the user list must be at
			// least as long.
			if (expectedAnswers.get(i).equals(userAnswers.get(i))) {
				matches++;
			}
		}
		((TextView) findViewById(R.id.txt_result)).setText((100 * matches / expectedAnswers.size()) + "%");
	}
}
