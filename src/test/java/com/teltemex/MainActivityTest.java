/*
 * Drives MainActivity under Robolectric, filling each form input through the real UI: the picture
 * through a fake media provider and a crop dialog, the birth date through the date picker
 * fragment, and the relation through an alert list. The tests check the displayed values and the
 * toast that submit gives for the first empty field, in the order name, picture, date, relation.
 * They also check the six extras of the intent that starts QuestionsActivity once the form is
 * complete and confirmed. start resets the provider flag and builds a fresh activity before each
 * test, and every helper acts on that instance.
 */
package com.teltemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Plays Android's media provider: answers MediaStore.Images.Media.DATA with the test's image file. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * When true, query returns a cursor with the requested columns but no rows, so the
         * activity gets no file path; it is static, so start resets it before each test.
         */
        static boolean noRows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row carries one value, so the projection must name exactly one column or addRow
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!noRows) {
                // Points at crush.png in the cache dir, which pickPicture writes before it
                // registers this provider.
                cursor.addRow(new Object[]{new File(getContext().getCacheDir(), "crush.png").getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    MainActivity activity;

    @Before
    public void start() {
        GalleryProvider.noRows = false;
        // setup runs create, start and resume, so the views exist before any helper clicks them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Casts to EditText, so only ids of the form's text fields may be passed.
     */
    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void pickPicture() throws Exception {
        // Writes a 200 by 100 PNG to the path the provider returns, so the chosen picture starts
        // out wider than tall.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png",
                new File(activity.getCacheDir(), "crush.png"));
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        activity.findViewById(R.id.imgv_DP).performClick();
        // Clicking the picture must start a pick for any image type with request code 5124; the
        // result is fed back under this same intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(5124, pick.requestCode);
        // Delivers RESULT_OK with a media URI, which makes the activity query the provider for the
        // file path and open its crop dialog.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Drops the recorded pick intent, so later getNextStartedActivity calls in the submit
        // tests can only see a quiz start.
        shadowOf(activity).clearNextStartedActivities();
        Dialog crop = ShadowDialog.getLatestDialog();
        // Idles the main looper so posted work finishes before the crop button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.btn_dialog_crop).performClick();
        // Clicking the crop button must dismiss the dialog.
        assertFalse(crop.isShowing());
    }

    private void pickDate() {
        activity.findViewById(R.id.edtxt_dob).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity shows the picker under the tag DATE.
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("DATE");
        // The activity adds one to the month it receives, so 10 here appears as 11 in the field
        // and in the month extra.
        picker.onDayOfMonthSelected(1993, 10, 15);
        picker.getDialog().findViewById(R.id.done).performClick();
    }

    private void pickRelation() {
        activity.findViewById(R.id.Edttxt_relation).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The list items must equal MainActivity.itmes in order, so index 3 below always picks the
        // same label.
        assertArrayEquals(MainActivity.itmes, shadowOf(list).getItems());
        // Index 3 is the label Friend's Friend, which relationShowsChosenLabel and the quiz-extras
        // test expect.
        shadowOf(list).clickOnItem(3);
    }

    private void submit() {
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void pictureIsCroppedSquare() throws Exception {
        pickPicture();
        Bitmap cropped = CroppedBitmap.getCroBitmap();
        assertEquals(cropped.getWidth(), cropped.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgv_DP)).getDrawable()).getBitmap();
        assertEquals(cropped.getWidth(), shown.getWidth());
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void pickedItemWithoutRowsLeavesPictureUnset() {
        // With no rows the provider yields no path, so after a RESULT_OK pick the picture stays
        // unset and submit still reports the missing picture once a name is given.
        GalleryProvider.noRows = true;
        Robolectric.setupContentProvider(GalleryProvider.class, "media");
        activity.findViewById(R.id.imgv_DP).performClick();
        // Reads the pick intent through getNextStartedActivity, the same intent pickPicture reads
        // through getNextStartedActivityForResult.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ((EditText) activity.findViewById(R.id.Edttxt_name)).setText("Sam");
        submit();
        assertEquals("Set Your Crush or a Picture Related to your Crush", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateShowsMonthCountedFromOne() {
        pickDate();
        assertEquals("1993/11/15", text(R.id.edtxt_dob));
    }

    @Test
    public void relationShowsChosenLabel() {
        pickRelation();
        assertEquals("Friend's Friend", text(R.id.Edttxt_relation));
    }

    @Test
    public void submitReportsFirstMissingFieldAndStartsNothing() throws Exception {
        // Each submit must toast only the first missing field, and filling that field moves the
        // message on to the next one.
        submit();
        assertEquals("Enter Name First", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.Edttxt_name)).setText("Sam");
        submit();
        assertEquals("Set Your Crush or a Picture Related to your Crush", ShadowToast.getTextOfLatestToast());
        pickPicture();
        submit();
        assertEquals("Choose Date of Birth of your Crush.", ShadowToast.getTextOfLatestToast());
        pickDate();
        submit();
        assertEquals("Enter Your Relation to Your Crush.", ShadowToast.getTextOfLatestToast());
        // No submit with a field missing may start anything; pickPicture cleared its own pick
        // intent, so any intent found here would be a quiz start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void submitStartsQuizWithTheSixExtras() throws Exception {
        ((EditText) activity.findViewById(R.id.Edttxt_name)).setText("Sam");
        pickPicture();
        pickDate();
        pickRelation();
        // Runs twice: sex 0 with the radio group as the form starts, then sex 1 after checking
        // radio_m; the sex extra must equal the loop index.
        for (int sex = 0; sex <= 1; sex++) {
            if (sex == 1) {
                ((RadioGroup) activity.findViewById(R.id.radiog_sex)).check(R.id.radio_m);
            }
            submit();
            // A complete form opens a confirmation dialog; its positive button leads to the quiz
            // start, and idling the looper lets any posted work run before the intent is read.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent quiz = shadowOf(activity).getNextStartedActivity();
            assertEquals(QuestionsActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals("Sam", quiz.getStringExtra(QuestionsActivity.INTENT_KEY_NAME));
            assertEquals(1993, quiz.getIntExtra(QuestionsActivity.INTENT_KEY_YEAR, 0));
            // Month 11 is the one-based form of the 10 passed in pickDate, the same value the date
            // field shows.
            assertEquals(11, quiz.getIntExtra(QuestionsActivity.INTENT_KEY_MONTH, 0));
            assertEquals(15, quiz.getIntExtra(QuestionsActivity.INTENT_KEY_DAY, 0));
            assertEquals("Friend's Friend", quiz.getStringExtra(QuestionsActivity.INTENT_KEY_RELATION));
            assertEquals(sex, quiz.getIntExtra(QuestionsActivity.INTENT_KEY_SEX, -1));
        }
    }
}
