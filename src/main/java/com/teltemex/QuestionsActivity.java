/*
 * Runs a yes/no quiz of twelve questions, then hands the answers to a result screen. onCreate
 * calls init to read the intent extras and views, fills both question pools, draws twelve random
 * questions from the pool chosen by the sex extra and shows the first. Each question string
 * carries its expected answer as a trailing Y or N, which is cut off for display and collected
 * into expectedAnswers in draw order. Each Next click records Y or N in userAnswers; after the
 * twelfth, Analyse shows a wait dialog for five seconds and then starts ResultActivity with both
 * lists.
 */
package com.teltemex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meg7.widget.SvgImageView;

import java.util.ArrayList;

public class QuestionsActivity extends Activity {

	/**
	 * Extra keys a caller uses to pass the person's details; init reads each value back under the
	 * same key.
	 */
	public static String INTENT_KEY_NAME = "INTENT_KEY_NAME";
	public static String INTENT_KEY_SEX = "INTENT_KEY_SEX";
	public static String INTENT_KEY_RELATION = "INTENT_KEY_RELATION";
	public static String INTENT_KEY_YEAR = "INTENT_KEY_YEAR";
	public static String INTENT_KEY_MONTH = "INTENT_KEY_MONTH";
	public static String INTENT_KEY_DAY = "INTENT_KEY_DAY";

	Intent intent;
	TextView textViewQ;
	RadioGroup answers;

	Button nextbButton;
	TextView textView_prog;
	ProgressDialog progressDialog;
	SvgImageView image;

	/**
	 * Zero-based index of the question on screen; it reaches maxques only after the last answer.
	 */
	int onques = 0;
	/**
	 * Serves both as the number of questions drawn from a pool and as the number of Next clicks
	 * before analysis; it must not exceed a pool's 25 entries, or getrandomquestion would index
	 * past the end.
	 */
	final int maxques = 12;

	ArrayList<String> femaleQuestions;
	ArrayList<String> maleQuestions;
	ArrayList<String> randomQuestions;
	/**
	 * Both lists hold one Y or N per question in the order of randomQuestions, so entry i of each
	 * refers to the same question.
	 */
	ArrayList<String> expectedAnswers;
	ArrayList<String> userAnswers;

	int sex;
	String name;
	String relation;
	int year;
	int month;
	int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);

		init();
		addquestolist(maleQuestions, femaleQuestions);

		// A sex extra of 1 selects the male pool; any other value, including the default 2 from
		// init, selects the female pool.
		if (sex == 1) {
			randomQuestions = Utils.getrandomquestion(maleQuestions, maxques);

			// the last character is the expected answer and is not shown
			String question =   "Q." + (onques + 1) + " " + randomQuestions.get(onques);
			// For "Does he Care For You Most?Y" this shows "Q.1 Does he Care For You Most?".
			textViewQ.setText(question.substring(0, question.length()-1));


		} else {
			randomQuestions = Utils.getrandomquestion(femaleQuestions,
					maxques);

			String question =   "Q." + (onques + 1) + " " + randomQuestions.get(onques);
			textViewQ.setText(question.substring(0, question.length()-1));
		}

		expectedAnswers = new ArrayList<String>();
		userAnswers = new ArrayList<String>();

		// The expected answer can be read here because randomQuestions still holds the full
		// strings; only the displayed copy is shortened.
		for (int i = 0; i < randomQuestions.size(); i++) {
			expectedAnswers.add(String.valueOf(randomQuestions.get(i).charAt(
					randomQuestions.get(i).length() - 1)));
		}

		nextbButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getCheckedRadioButtonId returns -1 when nothing is selected, so an unanswered
				// question is recorded as N, the same as the No button.
				if (answers.getCheckedRadioButtonId() == R.id.radio_ques_yes) {
					/*selected YES*/
					userAnswers.add("Y");
				} else {
					userAnswers.add("N");
				}
				// With maxques 12, this branch handles the clicks on questions 1 to 11, and the
				// click on question 12 goes to the else branch.
				if (onques < maxques - 1) {
					// load next question
					onques++;
					// Integer division of the answered count: after the first answer 100*1/12
					// gives 8, and after the last 100*12/12 gives 100.
					textView_prog.setText((100 * onques / maxques) + "% Done");

					String question = "Q." + (onques + 1) + " "
							+ randomQuestions.get(onques);
					textViewQ.setText(question.substring(0, question.length()-1));

				} else {
					onques++;
					textView_prog.setText((100 * onques / maxques) + "% Done");
					// Disabling the button stops later clicks from adding answers past twelve or
					// starting a second analysis.
					nextbButton.setEnabled(false);

					for (int i = 0; i < expectedAnswers.size(); i++) {
						Log.d("Ans:UserAns of Ques " + (i+1),expectedAnswers.get(i)+":"+userAnswers.get(i));
					}
					new Analyse().execute();
				}

			}
		});
	}

	/**
	 * Must run before addquestolist and before any view is used, since it creates the pool lists
	 * and looks up every view that onCreate touches; absent extras fall back to fixed defaults.
	 */
	private void init() {

		intent = getIntent();
		femaleQuestions = new ArrayList<String>();
		maleQuestions = new ArrayList<String>();

		name = intent.getStringExtra(INTENT_KEY_NAME);
		relation = intent.getStringExtra(INTENT_KEY_RELATION);
		year = intent.getIntExtra(INTENT_KEY_YEAR, 1993);
		month = intent.getIntExtra(INTENT_KEY_MONTH, 11);
		day = intent.getIntExtra(INTENT_KEY_DAY, 1);
		sex = intent.getIntExtra(INTENT_KEY_SEX, 2);

		textViewQ = (TextView) findViewById(R.id.txt_ques);
		nextbButton = (Button) findViewById(R.id.btn_nextQ);
		textView_prog = (TextView) findViewById(R.id.txt_progress);
		answers = (RadioGroup) findViewById(R.id.Radio_G_answer);
		image = (SvgImageView) findViewById(R.id.svg_img);
		
		image.setImageBitmap(CroppedBitmap.getCroBitmap());
		
        Animation action = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_img);
        
        image.startAnimation(action);


	}

	/**
	 * Fills each pool with 25 questions worded in parallel; every string must end in Y or N,
	 * because its final character is taken as the expected answer and cut off for display.
	 */
	private void addquestolist(ArrayList<String> maleQuestions2,
			ArrayList<String> femaleQuestions2) {
		/* Each question ends with its expected answer, Y or N */
		maleQuestions2.add("Does he Smile Whenever you look at him?Y");
		maleQuestions2.add("Does he look for an Excuse to talk to you?N");
		maleQuestions2.add("Does he Care For You Most?Y");
		maleQuestions2.add("Does he always try to make you smile?Y");
		maleQuestions2.add("If he is going for ant trip or tour, does he asks you to join or not?Y");
		maleQuestions2.add("Does he like guy's more then girl's?N");
		maleQuestions2.add("Does he always respect you and your decision?Y");
		maleQuestions2.add("Does he like to spend time with you?Y");
		maleQuestions2.add("Does he try to insult you infront of others?N");
		maleQuestions2.add("Does he feel jealous when you meet you Male friends?Y");
		maleQuestions2.add("Does he show intrest on your friends instead of you?N");
		maleQuestions2.add("If you call him at night and ask to help you in anything, will he do?Y");
		maleQuestions2.add("Does he deserve you?Y");
		maleQuestions2.add("Does he always looking for a Chance to talk or cantact you?Y");
		maleQuestions2.add("Has he ever commented on your attractiveness with a word like 'hot', 'beautiful', 'gorgeous', 'sexy' or 'cute'?Y");

		maleQuestions2.add("Is he in a relationship with anyone else right now?N");
		maleQuestions2.add("Do you think he likes you? Be honest!Y");
		maleQuestions2.add("Has he given you any reason to doubt that he's interested in you?Y");
		maleQuestions2.add("Does he ever talk or said about being interested in other women?N");
		maleQuestions2.add("Has he ever said, for any reason, that he isn't looking for a relationship or can't be in a relationship right now?N");

		maleQuestions2.add("Does he come visit you often (at your Desk, Locker, Room, Kitchen or anywhere)?Y");
		maleQuestions2.add("Has he ever stared at you first when you walk by or pass by?Y");
		maleQuestions2.add("Does he hang out with a lot of different girls? (is he a player)N");
		maleQuestions2.add("Have you guys Have ever kissed or more then that?N");
		maleQuestions2.add("Is he afraid of talking to you infront of her Female Friends?N");

		femaleQuestions2.add("Does she Smile Whenever you look at her?Y");
		femaleQuestions2.add("Does she look for an Excuse to talk to you?N");
		femaleQuestions2.add("Does she Care For You Most?Y");
		femaleQuestions2.add("Does she always try to make you smile?Y");
		femaleQuestions2.add("If she is going for any trip or tour, does she asks you to join or not?Y");
		femaleQuestions2.add("Does she like girl's more then guy's?N");
		femaleQuestions2.add("Does she always respect you and your decision?Y");
		femaleQuestions2.add("Does she like to spend time with you?Y");
		femaleQuestions2.add("Does she try to insult you infront of others?N");
		femaleQuestions2.add("Does she feel jealous when you meet you Female friends?Y");
		femaleQuestions2.add("Does she show intrest on your friend's instead of you?N");
		femaleQuestions2.add("If you call her at night and ask to help you in anything, will she do?Y");
		femaleQuestions2.add("Does she deserve you?Y");
		femaleQuestions2.add("Does she always looking for a chance to talk or cantact you?Y");
		femaleQuestions2.add("Has she ever commented on your attractiveness with a word like 'Sexy', 'Hunk', 'Smart', 'cool' or 'cute'?Y");
		femaleQuestions2.add("Is she in a relationship with anyone else right now?N");
		femaleQuestions2.add("Do you think she likes you? Be honest!Y");
		femaleQuestions2.add("Has she given you any reason to doubt that she's interested in you?Y");
		femaleQuestions2.add("Does she ever talk or said about being interested in other men?N");
		femaleQuestions2.add("Has she ever said, for any reason, that she isn't looking for a relationship or can't be in a relationship right now?N");
		femaleQuestions2.add("Does she come visit you often (at your Desk, Locker, Room, Kitchen or anywhere)?Y");
		femaleQuestions2.add("Has she ever stared at you first when you walk by or pass by?Y");
		femaleQuestions2.add("Does she hang out with a lot of different guys? (is she a player)N");
		femaleQuestions2.add("Have you guys Have ever kissed or more then that?N");
		femaleQuestions2.add("Is she afraid of talking to you infront of her Male friends?N");

	}

	/**
	 * Waits five seconds behind a progress dialog, then opens the result screen; the background
	 * step does nothing beyond the wait.
	 */
	public class Analyse extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			Intent intent = new Intent(QuestionsActivity.this,ResultActivity.class);
			// Both lists are passed under ResultActivity's keys in the same question order.
			intent.putExtra(ResultActivity.INTENT_KEY_ARRAYLIST_USERANS, userAnswers);
			intent.putExtra(ResultActivity.INTENT_KEY_ARRAYLIST_ANS, expectedAnswers);
			startActivity(intent);
			
			
			
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An interrupt ends the wait early and is ignored, so the result screen still
				// opens.
				Thread.sleep(5000);
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			// The cancelable argument is false, so the back key does not close the dialog; if it
			// is cancelled anyway, the listener closes it and finishes this activity without
			// opening the results.
			progressDialog = ProgressDialog
					.show(QuestionsActivity.this,
							"Analysing",
							"Please Wait While we Analyse Your result",
							false, false,
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									dialog.dismiss();
									finish();
								}
							});
			super.onPreExecute();
		}
	}
}
