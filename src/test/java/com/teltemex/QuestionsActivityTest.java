/*
 * Runs QuestionsActivity under Robolectric. The first test sets a bitmap in CroppedBitmap, answers
 * all twelve questions shown through the radio group and the next button, and checks the progress
 * text after each answer. It then waits for the ResultActivity intent and checks the given and
 * expected answer lists it carries. The second test checks which question pool the sex extra
 * selects.
 */
package com.teltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    /**
     * Takes the activity through setup with the given intent so its views are ready.
     */
    private static QuestionsActivity start(Intent intent) {
        return Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
    }

    @Test
    public void twelveAnswersAreRecordedAndHandedToResult() throws Exception {
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        CroppedBitmap.setCroBitmap(picture);
        QuestionsActivity quiz = start(new Intent().putExtra(QuestionsActivity.INTENT_KEY_SEX, 1));
        ImageView image = quiz.findViewById(R.id.svg_img);
        // The activity must show this very Bitmap instance, not a copy, and must have started an
        // animation on the image.
        assertSame(picture, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertNotNull(image.getAnimation());

        TextView question = quiz.findViewById(R.id.txt_ques);
        RadioGroup answers = quiz.findViewById(R.id.Radio_G_answer);
        ArrayList<String> given = new ArrayList<String>();
        ArrayList<String> expected = new ArrayList<String>();
        for (int n = 1; n <= 12; n++) {
            String prefix = "Q." + n + " ";
            String shown = question.getText().toString();
            assertTrue(shown, shown.startsWith(prefix));
            String text = shown.substring(prefix.length());
            for (String entry : quiz.maleQuestions) {
                // Each pool entry is the question text followed by a one-character expected
                // answer; an entry matches when the shown text plus its own last character
                // rebuilds it exactly, and that character is recorded.
                if (entry.equals(text + entry.charAt(entry.length() - 1))) {
                    expected.add(entry.substring(entry.length() - 1));
                }
            }
            // Exactly one entry must match per question, so expected grows by one each round; two
            // entries with the same text would fail here.
            assertEquals(shown, n, expected.size());
            // Odd questions are answered by checking yes and recorded as Y; even ones leave the
            // group cleared, which the activity must record as N.
            if (n % 2 == 1) {
                answers.check(R.id.radio_ques_yes);
                given.add("Y");
            } else {
                answers.clearCheck();
                given.add("N");
            }
            quiz.findViewById(R.id.btn_nextQ).performClick();
            // Progress after n answers is 100 * n / 12 truncated, so n = 1 shows 8% Done and n =
            // 12 shows 100% Done.
            assertEquals((100 * n / 12) + "% Done", ((TextView) quiz.findViewById(R.id.txt_progress)).getText().toString());
        }
        // After the twelfth answer next is disabled and an Analysing dialog shows until the result
        // screen starts.
        assertFalse(quiz.findViewById(R.id.btn_nextQ).isEnabled());
        assertEquals("Analysing", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        // Waits up to 15 seconds, idling the main looper, because the result screen is started
        // from posted work.
        Intent result = SplashTest.waitForNextStarted(quiz, 15000);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(given, result.getStringArrayListExtra(ResultActivity.INTENT_KEY_ARRAYLIST_USERANS));
        assertEquals(expected, result.getStringArrayListExtra(ResultActivity.INTENT_KEY_ARRAYLIST_ANS));
    }

    @Test
    public void sexOneDrawsMaleQuestionsAnyOtherFemale() {
        for (Intent intent : Arrays.asList(new Intent().putExtra(QuestionsActivity.INTENT_KEY_SEX, 1),
                new Intent().putExtra(QuestionsActivity.INTENT_KEY_SEX, 0), new Intent())) {
            QuestionsActivity quiz = start(intent);
            List<String> list = intent.getIntExtra(QuestionsActivity.INTENT_KEY_SEX, 2) == 1
                    ? quiz.maleQuestions : quiz.femaleQuestions;
            // Twelve questions are drawn and all must come from one pool: extra 1 selects the male
            // pool, and 0 or a missing extra the female one, which the default 2 used here
            // reproduces.
            assertEquals(12, quiz.randomQuestions.size());
            assertTrue(list.containsAll(quiz.randomQuestions));
        }
    }
}
