/*
 * Shows a start button; pressing it hides the button, shows a progress bar and starts a worker
 * thread that fills the bar in 100 steps of 10 ms each. Every step posts a UI task that swaps the
 * layout background between two drawables, and the final step posts openMainActivity, which starts
 * MainActivity and finishes this screen.
 */
package com.teltemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class Splash extends Activity {
	ProgressBar bar;
    RelativeLayout mLayout;
    Button mButton;
    /**
     * Serves as both the bar's maximum and the worker's step count, so the bar is full when the
     * next screen opens.
     */
    final int totalProgressTime = 100;
	/**
	 * 0 means splash_bg2 is set next and 1 means splash_bg; it is read and written only inside
	 * tasks run on the UI thread.
	 */
	int which = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_in_left);
		mButton = (Button) findViewById(R.id.btn_splash_go);
		bar = (ProgressBar) findViewById(R.id.bar_splash_progress);
		mLayout = (RelativeLayout) findViewById(R.id.splashmain);
		bar.setMax(totalProgressTime);
		
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mButton.setVisibility(View.GONE);
				bar.setVisibility(View.VISIBLE);
				
				
				Thread thread = new Thread()
				{
					@Override
					public void run() {
						int i = 0;
						// i grows only after a sleep completes, so an interrupted sleep repeats
						// that step rather than skipping it.
						while(i != totalProgressTime)
						{
							try {
								sleep(10);
								i++;

								bar.setProgress(i);
								
								// alternate the background on every step
								runOnUiThread(new Runnable() {
	
									@Override
									public void run() {
										
										if(which == 0)
										{
											// setBackground exists only from API 16, so older
											// devices fall back to setBackgroundDrawable.
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
									            mLayout.setBackground(getResources().getDrawable(R.drawable.splash_bg2));
									        } else{
									            mLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_bg2));
									        }
											
											which = 1;
										}
										else
										{
											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
									            mLayout.setBackground(getResources().getDrawable(R.drawable.splash_bg));
									        } else{
									            mLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_bg));
									        }
											
											which = 0;
										}
										
									}
								});
								// Checked after the increment, so it fires once, on step 100, and
								// the loop then ends.
								if(i == totalProgressTime)
								{
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											openMainActivity();
										}
									});
								}
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						}
					}
			    };
			    thread.start();
			}
		});
	}

	 
	private void openMainActivity() {
		startActivity(new Intent(Splash.this, MainActivity.class));
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
		
		// Finishing removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
		
	}
}
