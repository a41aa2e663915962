/*
 * Collects a name, a picture, a birth date, a relation and a sex on one form, checks them on
 * submit and, after a rules dialog is confirmed, starts QuestionsActivity with the values as
 * extras. Listeners fill the fields mDay, mMonth, mYear, mRel and isDPset, and the submit branch
 * reads them. A picked image is resolved to a file path through MediaStore, loaded synchronously
 * by ImageLoader and opened in a square crop dialog. The cropped result goes into the static
 * CroppedBitmap holder.
 */
package com.teltemex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onActivityResult compares against this code to tell the picker's reply from other results.
     */
    int REQUEST_CODE_GALLARY = 5124;
    ImageView mImageView_DP;
    EditText mEditText_NAME, mEditText_DOB, mEditText_RELATION;
    RadioGroup mGroup_Sex;
    Button mButton;
    /**
     * A zero date part means no date was picked, and 500 in mRel means no relation was chosen;
     * submit tests both. mSex is only set when the rules dialog is confirmed.
     */
    int mMonth = 0, mYear = 0, mDay = 0, mRel = 500, mSex = 500;
    Bitmap image;
    ImageLoader imageLoader;
    /**
     * The order matters: the position of the tapped entry is stored in mRel and later turned back
     * into this label for the extra.
     */
    public static final String[] itmes = new String[]{"Friend", "Colleague", "ClassMate", "Friend's Friend", "Other"};
    /**
     * Becomes true as soon as a picture loads, before any cropping, so cropping is not needed to
     * pass submit.
     */
    boolean isDPset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        init();
    }

    private void init() {
        mImageView_DP = (ImageView) findViewById(R.id.imgv_DP);
        mEditText_NAME = (EditText) findViewById(R.id.Edttxt_name);
        mEditText_DOB = (EditText) findViewById(R.id.edtxt_dob);
        mEditText_RELATION = (EditText) findViewById(R.id.Edttxt_relation);
        mGroup_Sex = (RadioGroup) findViewById(R.id.radiog_sex);
        mButton = (Button) findViewById(R.id.btn_submit);

        mImageView_DP.setOnClickListener(this);
        mEditText_DOB.setOnClickListener(this);
        mEditText_RELATION.setOnClickListener(this);
        mButton.setOnClickListener(this);
        // The ImageLoader singleton must be initialised before loadImageSync runs in
        // onActivityResult, so it is set up here with the default configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imgv_DP:

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_CODE_GALLARY);

                break;

            case R.id.edtxt_dob:

                // Stores the date parts and shows them as year/month/day; for example year 1993,
                // monthOfYear 10, day 1 gives mMonth 11 and the text "1993/11/1". The dialog opens
                // preset to 1993, month index 10, day 1.
                DatePickerDialog mDate = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                        mYear = year;
                        mMonth = monthOfYear + 1;//Add +1 because Jan Starts from 0 in this Library.
                        mDay = dayOfMonth;
                        mEditText_DOB.setText(mYear + "/" + mMonth + "/" + mDay);
                    }
                }, 1993, 10, 1, false);
                mDate.show(getSupportFragmentManager(), "DATE");

                break;

            case R.id.Edttxt_relation:

                AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
                // which is the position in itmes; tapping "Colleague" gives which 1, so mRel
                // becomes 1.
                mbuilder.setItems(itmes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mEditText_RELATION.setText(itmes[which]);
                        mRel = which;
                    }
                });
                mbuilder.show();

                break;

            case R.id.btn_submit:

                // The checks run in a fixed order. Only the first failing one shows a toast, and
                // the form stays open.
                if (TextUtils.isEmpty(mEditText_NAME.getText().toString())) {
                    Maketoast(getApplicationContext(), "Enter Name First");

                } else if (!isDPset) {

                    Maketoast(getApplicationContext(), "Set Your Crush or a Picture Related to your Crush");

                } else if (mYear == 0 || mMonth == 0 || mDay == 0) {

                    Maketoast(getApplicationContext(), "Choose Date of Birth of your Crush.");

                } else if (mRel == 500) {

                    Maketoast(getApplicationContext(), "Enter Your Relation to Your Crush.");

                } else {
                    // Only the positive button goes on; closing the dialog any other way leaves
                    // the user on the form.
                    AlertDialog.Builder mBilder = new AlertDialog.Builder(this);
                    mBilder.setMessage("Before Begain,\nLet's discuss some rule of this Game,\n" +
                            "Now we will ask some Questions according to your Crush and Your Result will be depend on your Answers.\nSo The Rules are Follows.\n\n" +
                            "1. There is No Back Option so Answer the questions carefully.\n\n" +
                            "2. You Can ask your friends for help coz It's a Game not an exam.\n\n" +
                            "3. Results May be vary Acording to your Crush Info which you Provided to us or according to answers of Questions.\n\n\n" +
                            "So Are You ready?\n");
                    mBilder.setPositiveButton("Yes, I'am ready", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Any state other than radio_m being checked, including no choice at
                            // all, gives 0.
                            if (mGroup_Sex.getCheckedRadioButtonId() == R.id.radio_m) {
                                mSex = 1;
                            } else {
                                mSex = 0;
                            }

                            // Extras use QuestionsActivity's key constants. The month is the
                            // 1-based value, and the relation is sent as its label text, not as
                            // the index.
                            Intent intent = new Intent(MainActivity.this, QuestionsActivity.class);
                            intent.putExtra(QuestionsActivity.INTENT_KEY_DAY, mDay);
                            intent.putExtra(QuestionsActivity.INTENT_KEY_MONTH, mMonth);
                            intent.putExtra(QuestionsActivity.INTENT_KEY_YEAR, mYear);
                            intent.putExtra(QuestionsActivity.INTENT_KEY_SEX, mSex);
                            intent.putExtra(QuestionsActivity.INTENT_KEY_NAME, mEditText_NAME.getText().toString());
                            intent.putExtra(QuestionsActivity.INTENT_KEY_RELATION, itmes[mRel]);
                            startActivity(intent);

                        }
                    });

                    mBilder.show();
                }
                break;
        }

    }

    //Method to make Toast.
    public static void Maketoast(Context context, String txt) {
        // Shows a short-duration toast with the given text.
        Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
    }


    //Method Called when Users gets Result from his Gallary.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and a null data intent do nothing here and pass
        // straight to super.
        if (requestCode == REQUEST_CODE_GALLARY && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String imageDecodableString = null;
            // getColumnIndex gives -1 when the provider has no such column. The path then stays
            // null, nothing loads and the picture is not marked as set.
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                imageDecodableString = cursor.getString(columnIndex);
            }
            cursor.close();
            // loadImageSync decodes on the calling thread and returns the bitmap once it is done.
            Bitmap bitmap = imageDecodableString == null ? null : imageLoader.loadImageSync("file://" + imageDecodableString);
            if (bitmap != null) {
                mImageView_DP.setImageBitmap(bitmap);
                // The full image already counts as the picture here, so closing the crop dialog
                // without cropping keeps it.
                isDPset = true;
                showcropdialog(bitmap);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //Method to Show a Cropper Dialog so User Can Crop the Selected Image.
    private void showcropdialog(Bitmap bitmap) {
        // The dialog holds its own views, found through dialog.findViewById rather than the
        // activity.
        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_DialogWhenLarge);
        dialog.setContentView(R.layout.crop_dialog);
        final CropImageView cropImageView = (CropImageView) dialog.findViewById(R.id.CropImageView);
        Button Rotate1 = (Button) dialog.findViewById(R.id.btn_dialog_rotate1);
        Button Rotate2 = (Button) dialog.findViewById(R.id.btn_dialog_rotate2);
        Button Crop = (Button) dialog.findViewById(R.id.btn_dialog_crop);
        cropImageView.setImageBitmap(bitmap);
        // An equal 100:100 ratio keeps the crop frame square.
        cropImageView.setAspectRatio(100, 100);
        Rotate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press turns the image 90 degrees one way; the other button turns it back by
                // 90.
                cropImageView.rotateImage(90);
            }
        });

        Rotate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.rotateImage(-90);
            }
        });
        Crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped image replaces the preview and is also stored in CroppedBitmap's
                // static field, which outlives this activity.
                mImageView_DP.setImageBitmap(cropImageView.getCroppedImage());
                dialog.dismiss();
                CroppedBitmap.setCroBitmap(cropImageView.getCroppedImage());
                isDPset = true;

            }
        });
        dialog.show();

    }
}
