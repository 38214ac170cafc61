/*
 * Entry screen with a start button that opens MainActivity, a privacy link handled by Utils, and
 * an ad area shown only when Utils.isNetworkConnected reports a connection at creation. The back
 * key is routed to SevenUtils.showBack instead of the default behaviour. showChooseBombDialog
 * offers two bomb images that each open MainActivity with a different "isDigital" extra and then
 * close the dialog.
 */
package com.branelin.timebombbrokenscreenprank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelin.timebombbrokenscreenprank2.R;

public class StartActivity extends Activity implements View.OnClickListener {

	Button btnStart;
	TextView tvPrivacy;
	private LinearLayout adLayout;
	public AlertDialog _dialog;
	public View dialoglayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start_funboob);
			adLayout=findViewById(R.id.adLayout);
				// Checked once here, so a later change in connection does not show or hide the ad
				// area.
				if (Utils.isNetworkConnected(getApplicationContext())){
				adLayout.setVisibility(View.VISIBLE);
				}
				else{
				adLayout.setVisibility(View.GONE);
				}
				
				initializeViews();
	}

	private void initializeViews() {

		btnStart = findViewById(R.id.btn_start);
		tvPrivacy = findViewById(R.id.tv_privacy);

		// getPrank is false by default, so prankDialog runs on every creation until the type flag
		// is stored as true.
		if (!PreferenceData.getPrank(StartActivity.this)) {
			prankDialog();
		}

		setListeners();
	}

	private void setListeners() {
		btnStart.setOnClickListener(this);
		tvPrivacy.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		exitDialog();
	}

	private void exitDialog() {
		com.calnevel.myfun.SevenUtils.showBack(this);
	}

	private void prankDialog() {

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_start) {
			Intent i = new Intent(StartActivity.this, MainActivity.class);
			// This button always passes true for the extra.
			i.putExtra("isDigital", true);
			startActivity(i);
		} else if(v.getId() == R.id.tv_privacy) {

			Utils.openPrivacyPolicyURL(StartActivity.this);
		}
	}
	
	public void showChooseBombDialog() {

		  AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		  LayoutInflater inflater = getLayoutInflater();
		  dialoglayout = inflater.inflate(R.layout.dialog_choose_bomb, null);

		  dialog.setView(dialoglayout);
		  _dialog=dialog.create();
		  // A transparent window background leaves only the inflated layout's own drawing visible.
		  _dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
		    android.graphics.Color.TRANSPARENT));

		  
		    ImageView bomb1, bomb2;
		    
		    bomb1 = dialoglayout.findViewById(R.id.bomb_1);
		    bomb2 = dialoglayout.findViewById(R.id.bomb_2);
		   
		    bomb1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent i = new Intent(StartActivity.this, MainActivity.class);
					i.putExtra("isDigital", false);
					startActivity(i);
					_dialog.dismiss();
				}
			});
		    
		    bomb2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent i = new Intent(StartActivity.this, MainActivity.class);
					i.putExtra("isDigital", true);
					startActivity(i);
					_dialog.dismiss();
				}
			});
		   
		  
		  _dialog.show();
	 }

	public void startZoomInAnimation(RelativeLayout layout) {
		// Loads the zoom_in animation on each call and runs it on the given layout.
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
		layout.startAnimation(anim);

	}
}
