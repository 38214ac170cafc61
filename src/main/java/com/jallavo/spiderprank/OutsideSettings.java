/*
 * Shows, loads and saves the settings kept under outside_* keys: how many animals appear, their
 * size and speed, whether size and speed are random, and which variant is chosen. onCreate binds
 * the views, sets up the three DiscreteSeekBar controls, and relabels the page according to the
 * static MainActivity.animalType. onResume then loads the stored values into the controls, and
 * onPause writes them back to the private "SpiderPrankPreference" store. The plus and minus
 * buttons step each bar within the same bounds the bar is given. Each random switch enables or
 * disables the manual controls that go with it.
 */
package com.jallavo.spiderprank;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.yyes.Header;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The activity itself is registered as the checked-change listener of both random switches, while
 * each seek bar gets its own anonymous progress listener in setupSeekBars.
 */
public class OutsideSettings extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	
	/**
	 * setupSeekBars gives these bars the ranges amount 1–16, size 20–100 and speed 5–80, and
	 * change_options clamps to the same bounds, so the two must be changed together.
	 */
	public DiscreteSeekBar amountSeekBar;
	public DiscreteSeekBar sizeSeekBar;
	public DiscreteSeekBar speedSeekBar;
	
	/**
	 * Opened once in onCreate; the single editor is reused by every savePreferences call, and each
	 * call ends with apply().
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	
	//TextViews of the settings page
	public TextView amountLabel;
	/**
	 * Hold the formatted value shown next to each bar; the bar listeners, change_options and
	 * restorePreferences each rewrite them.
	 */
	public TextView sizeLabel;
	public TextView speedLabel;
	
	/**
	 * The minus and plus buttons are told apart in change_options by reference comparison with the
	 * clicked view, so they must be bound before any click arrives.
	 */
	public ImageButton minusAmountButton;
	public ImageButton minusSizeButton;
	public ImageButton minusSpeedButton;
	public ImageButton plusAmountButton;
	public ImageButton plusSizeButton;
	public ImageButton plusSpeedButton;
	
	/**
	 * When checked, these disable the matching buttons, bar and label through onCheckedChanged.
	 */
	public Switch randomSizeSwitch;
	public Switch randomSpeedSwitch;
	public RadioGroup animalTypeGroup;

	//labels renamed per animal type
	public TextView tvAnimalAcount;
	/**
	 * Retitled in onCreate from MainActivity.animalType; tvAnimalType is hidden entirely for types
	 * 5 to 10.
	 */
	public TextView tvAnimalSize;
	public TextView tvAnimalSpeed;
	public TextView tvAnimalType;

	/**
	 * What gets persisted is a button's child index inside animalTypeGroup, not its view id, so
	 * the order of these buttons in the layout fixes the meaning of the stored number.
	 */
	public RadioButton rbType0;
	public RadioButton rbType1;
	public RadioButton rbType2;
	public RadioButton rbType3;
	public RadioButton rbType4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before bindViews, or every findViewById lookup finds
		// nothing.
		setContentView(R.layout.activity_settings_outside);
		
		//get access to shared preferences
		prefs = getApplicationContext().getSharedPreferences("SpiderPrankPreference", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		//get references to the layout elements
		bindViews();
		// The progress values set here are only the bar minimums; restorePreferences in onResume
		// replaces them with the saved values.
		setupSeekBars();
		Header header = findViewById(R.id.header);
		// A caller-supplied title takes priority over every default title below, in each branch.
		String title = getIntent().getStringExtra("title");

		// This fallback title stays only when animalType matches none of the branches 1 to 10;
		// each matching branch sets its own default title.
		if(title != null) {
			header.mTvTitle.setText(title);
		} else {
			header.mTvTitle.setText("蜘蛛设置");
		}
		// Closing from the header button does not save here; onPause still runs when the activity
		// finishes and saves then.
		header.mBtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//check animal type for title
		if(MainActivity.animalType==1){
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);

			tvAnimalAcount.setText("蟑螂的数量");
			tvAnimalSize.setText("蟑螂个头大小");
			tvAnimalSpeed.setText("蟑螂爬行速度");
			tvAnimalType.setText("蟑螂种类");


			// In setCompoundDrawables the selector goes on the left and the animal image on the
			// right; setBounds is needed because this call draws with the drawable's own bounds
			// rather than its intrinsic size.
			Drawable spiderType1 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType1.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType1.getMinimumHeight());
			rbType0.setText("蟑螂1");
			Drawable spider1 = getResources().getDrawable(R.drawable.c_60);
			spider1.setBounds(0,0, spider1.getMinimumWidth(),spider1.getMinimumHeight());
			rbType0.setCompoundDrawables(spiderType1,null,spider1,null);

			Drawable spiderType2 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType2.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setText("蟑螂2");
			Drawable spider2 = getResources().getDrawable(R.drawable.madagasca_60);
			spider2.setBounds(0,0, spider2.getMinimumWidth(),spider2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setCompoundDrawables(spiderType2,null,spider2,null);

			Drawable spiderType3 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType3.setBounds(0,0, spiderType3.getMinimumWidth(),spiderType3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setText("蟑螂3");
			Drawable spider3 = getResources().getDrawable(R.drawable.smokybrown_60);
			spider3.setBounds(0,0, spider3.getMinimumWidth(),spider3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setCompoundDrawables(spiderType3,null,spider3,null);


			// Repeats the title rule from above with this animal's default title, overriding the
			// earlier fallback.
			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("蟑螂设置");
			}

		}else if(MainActivity.animalType==2){
			tvAnimalAcount.setText("蝎子的数量");
			tvAnimalSize.setText("蝎子个头大小");
			tvAnimalSpeed.setText("蝎子爬行速度");
			tvAnimalType.setText("蝎子种类");


			Drawable spiderType1 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType1.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType1.getMinimumHeight());
			rbType0.setText("蝎子1");
			Drawable spider1 = getResources().getDrawable(R.drawable.scorpion1_60);
			spider1.setBounds(0,0, spider1.getMinimumWidth(),spider1.getMinimumHeight());
			rbType0.setCompoundDrawables(spiderType1,null,spider1,null);

			Drawable spiderType2 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType2.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setText("蝎子2");
			Drawable spider2 = getResources().getDrawable(R.drawable.scorpion2_60);
			spider2.setBounds(0,0, spider2.getMinimumWidth(),spider2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setCompoundDrawables(spiderType2,null,spider2,null);

			Drawable spiderType3 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType3.setBounds(0,0, spiderType3.getMinimumWidth(),spiderType3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setText("蝎子3");
			Drawable spider3 = getResources().getDrawable(R.drawable.scorpion3_60);
			spider3.setBounds(0,0, spider3.getMinimumWidth(),spider3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setCompoundDrawables(spiderType3,null,spider3,null);

			Drawable spiderType4 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType4.setBounds(0,0, spiderType4.getMinimumWidth(),spiderType4.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType3.setText("蝎子4");
			Drawable spider4 = getResources().getDrawable(R.drawable.scorpion4_60);
			spider4.setBounds(0,0, spider4.getMinimumWidth(),spider4.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType3.setCompoundDrawables(spiderType4,null,spider4,null);

			Drawable spiderType5 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType5.setBounds(0,0, spiderType5.getMinimumWidth(),spiderType5.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType4.setText("蝎子5");
			Drawable spider5 = getResources().getDrawable(R.drawable.scorpion6_60);
			spider5.setBounds(0,0, spider5.getMinimumWidth(),spider5.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType4.setCompoundDrawables(spiderType5,null,spider5,null);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("蝎子设置");
			}

		}else if(MainActivity.animalType==3){
			// Types 3 and 4 follow the same pattern as type 1: three visible buttons with new text
			// and images.
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			tvAnimalAcount.setText("蜥蜴的数量");
			tvAnimalSize.setText("蜥蜴个头大小");
			tvAnimalSpeed.setText("蜥蜴爬行速度");
			tvAnimalType.setText("蜥蜴种类");


			Drawable spiderType1 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType1.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType1.getMinimumHeight());
			rbType0.setText("蜥蜴1");
			Drawable spider1 = getResources().getDrawable(R.drawable.lizard_1);
			spider1.setBounds(0,0, spider1.getMinimumWidth(),spider1.getMinimumHeight());
			rbType0.setCompoundDrawables(spiderType1,null,spider1,null);

			Drawable spiderType2 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType2.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setText("蜥蜴2");
			Drawable spider2 = getResources().getDrawable(R.drawable.lizard_2);
			spider2.setBounds(0,0, spider2.getMinimumWidth(),spider2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setCompoundDrawables(spiderType2,null,spider2,null);

			Drawable spiderType3 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType3.setBounds(0,0, spiderType3.getMinimumWidth(),spiderType3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setText("蜥蜴3");
			Drawable spider3 = getResources().getDrawable(R.drawable.lizard_3);
			spider3.setBounds(0,0, spider3.getMinimumWidth(),spider3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setCompoundDrawables(spiderType3,null,spider3,null);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("蜥蜴设置");
			}
		}else if(MainActivity.animalType==4){
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			tvAnimalAcount.setText("蚂蚁的数量");
			tvAnimalSize.setText("蚂蚁个头大小");
			tvAnimalSpeed.setText("蚂蚁爬行速度");
			tvAnimalType.setText("蚂蚁种类");


			Drawable spiderType1 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType1.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType1.getMinimumHeight());
			rbType0.setText("蚂蚁1");
			Drawable spider1 = getResources().getDrawable(R.drawable.ant_1);
			spider1.setBounds(0,0, spider1.getMinimumWidth(),spider1.getMinimumHeight());
			rbType0.setCompoundDrawables(spiderType1,null,spider1,null);

			Drawable spiderType2 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType2.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setText("蚂蚁2");
			Drawable spider2 = getResources().getDrawable(R.drawable.ant_2);
			spider2.setBounds(0,0, spider2.getMinimumWidth(),spider2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setCompoundDrawables(spiderType2,null,spider2,null);

			Drawable spiderType3 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType3.setBounds(0,0, spiderType3.getMinimumWidth(),spiderType3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setText("蚂蚁3");
			Drawable spider3 = getResources().getDrawable(R.drawable.ant_3);
			spider3.setBounds(0,0, spider3.getMinimumWidth(),spider3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setCompoundDrawables(spiderType3,null,spider3,null);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("蚂蚁设置");
			}
		}else if(MainActivity.animalType==5){
			// Types 5 to 9 hide every variant button and the type heading; the group still exists,
			// so restorePreferences and savePreferences keep working on the hidden buttons.
			rbType1.setVisibility(View.GONE);
			rbType2.setVisibility(View.GONE);
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			rbType0.setVisibility(View.GONE);

			tvAnimalAcount.setText("蝴蝶的数量");
			tvAnimalSize.setText("蝴蝶个头大小");
			tvAnimalSpeed.setText("蝴蝶飞行速度");
			tvAnimalType.setVisibility(View.GONE);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("蝴蝶设置");
			}
		}else if(MainActivity.animalType==6){
			rbType1.setVisibility(View.GONE);
			rbType2.setVisibility(View.GONE);
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			rbType0.setVisibility(View.GONE);

			tvAnimalAcount.setText("七星瓢虫的数量");
			tvAnimalSize.setText("七星瓢虫个头大小");
			tvAnimalSpeed.setText("七星瓢虫爬行速度");
			tvAnimalType.setVisibility(View.GONE);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("七星瓢虫设置");
			}
		}else if(MainActivity.animalType==7){
			rbType1.setVisibility(View.GONE);
			rbType2.setVisibility(View.GONE);
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			rbType0.setVisibility(View.GONE);

			tvAnimalAcount.setText("剪刀虫的数量");
			tvAnimalSize.setText("剪刀虫个头大小");
			tvAnimalSpeed.setText("剪刀虫爬行速度");
			tvAnimalType.setVisibility(View.GONE);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("剪刀虫设置");
			}
		}else if(MainActivity.animalType==8){
			rbType1.setVisibility(View.GONE);
			rbType2.setVisibility(View.GONE);
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			rbType0.setVisibility(View.GONE);

			tvAnimalAcount.setText("团子虫的数量");
			tvAnimalSize.setText("团子虫个头大小");
			tvAnimalSpeed.setText("团子虫爬行速度");
			tvAnimalType.setVisibility(View.GONE);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("团子虫设置");
			}
		}else if(MainActivity.animalType==9){
			rbType1.setVisibility(View.GONE);
			rbType2.setVisibility(View.GONE);
			rbType3.setVisibility(View.GONE);
			rbType4.setVisibility(View.GONE);
			rbType0.setVisibility(View.GONE);

			tvAnimalAcount.setText("椿象虫的数量");
			tvAnimalSize.setText("椿象虫个头大小");
			tvAnimalSpeed.setText("椿象虫爬行速度");
			tvAnimalType.setVisibility(View.GONE);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("椿象虫设置");
			}
		}else if(MainActivity.animalType==10){
			// Type 10 shows four variant buttons (rbType0 to rbType3) but hides the type heading
			// above them.
			rbType4.setVisibility(View.GONE);

			tvAnimalAcount.setText("老鼠的数量");
			tvAnimalSize.setText("老鼠个头大小");
			tvAnimalSpeed.setText("老鼠爬行速度");
			tvAnimalType.setVisibility(View.GONE);

			if(title != null) {
				header.mTvTitle.setText(title);
			} else {
				header.mTvTitle.setText("老鼠设置");
			}

			Drawable spiderType1 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType1.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType1.getMinimumHeight());
			rbType0.setText("老鼠1");
			Drawable spider1 = getResources().getDrawable(R.drawable.mice_60);
			spider1.setBounds(0,0, spider1.getMinimumWidth(),spider1.getMinimumHeight());
			rbType0.setCompoundDrawables(spiderType1,null,spider1,null);

			Drawable spiderType2 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType2.setBounds(0,0, spiderType1.getMinimumWidth(),spiderType2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setText("老鼠2");
			Drawable spider2 = getResources().getDrawable(R.drawable.mice2_60);
			spider2.setBounds(0,0, spider2.getMinimumWidth(),spider2.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType1.setCompoundDrawables(spiderType2,null,spider2,null);

			Drawable spiderType3 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType3.setBounds(0,0, spiderType3.getMinimumWidth(),spiderType3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setText("老鼠3");
			Drawable spider3 = getResources().getDrawable(R.drawable.mice3_60);
			spider3.setBounds(0,0, spider3.getMinimumWidth(),spider3.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType2.setCompoundDrawables(spiderType3,null,spider3,null);

			Drawable spiderType4 = getResources().getDrawable(R.drawable.sex_select_selector);
			spiderType4.setBounds(0,0, spiderType4.getMinimumWidth(),spiderType4.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType3.setText("老鼠4");
			Drawable spider4 = getResources().getDrawable(R.drawable.mice5_60);
			spider4.setBounds(0,0, spider4.getMinimumWidth(),spider4.getMinimumHeight());// 必须设置图片大小，否则不显示
			rbType3.setCompoundDrawables(spiderType4,null,spider4,null);
		}
	}
	
	/**
	 * This method initializes references to all views in the activity
	 */
	public void bindViews() {
		// Every id here must exist in activity_settings_outside; if one is missing, its field
		// stays null and the first call on it throws.
		amountSeekBar = this.findViewById(R.id.sbAmount);
		sizeSeekBar = this.findViewById(R.id.sbSize);
		speedSeekBar = this.findViewById(R.id.sbSpeed);
		amountLabel = this.findViewById(R.id.tvAmount);
		sizeLabel = this.findViewById(R.id.tvSize);
		speedLabel = this.findViewById(R.id.tvSpeed);
		minusAmountButton = this.findViewById(R.id.ibMinusAmount);
		minusSizeButton = this.findViewById(R.id.ibMinusSize);
		minusSpeedButton = this.findViewById(R.id.ibMinusSpeed);
		plusAmountButton = this.findViewById(R.id.ibPlusAmount);
		plusSizeButton = this.findViewById(R.id.ibPlusSize);
		plusSpeedButton = this.findViewById(R.id.ibPlusSpeed);
		randomSizeSwitch = this.findViewById(R.id.switchSize);
		randomSpeedSwitch = this.findViewById(R.id.switchSpeed);
		animalTypeGroup = this.findViewById(R.id.rgAnimalType);


		tvAnimalAcount = this.findViewById(R.id.tvAnimalAcount);
		tvAnimalSize = this.findViewById(R.id.tvAnimalSize);
		tvAnimalSpeed = this.findViewById(R.id.tvAnimalSpeed);
		tvAnimalType = this.findViewById(R.id.tvAnimalType);

		rbType0 = this.findViewById(R.id.rbType0);
		rbType1 = this.findViewById(R.id.rbType1);
		rbType2 = this.findViewById(R.id.rbType2);
		rbType3 = this.findViewById(R.id.rbType3);
		rbType4 = this.findViewById(R.id.rbType4);
	}

	/**
	 * This method initilaizes the seek bars with max, min and progress values and registers change listeners on them.
	 */
	public void setupSeekBars() {
		// The switch listeners are attached before onResume runs restorePreferences, so restoring
		// a switch to checked fires onCheckedChanged and disables that switch's controls.
		randomSpeedSwitch.setOnCheckedChangeListener(this);
		randomSizeSwitch.setOnCheckedChangeListener(this);
		// DiscreteSeekBar reports values inside min..max directly, so the value saved and shown is
		// the setting itself, not an offset from zero.
		amountSeekBar.setMax(16);
		amountSeekBar.setMin(1);
		amountSeekBar.setProgress(1);
		sizeSeekBar.setMax(100);
		sizeSeekBar.setMin(20);
		sizeSeekBar.setProgress(20);
		speedSeekBar.setMax(80);
		speedSeekBar.setMin(5);
		speedSeekBar.setProgress(5);

		amountSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				// The label is formatted from the R.string.animal_amount resource with the current
				// value; the size and speed listeners below do the same with their own strings.
				amountLabel.setText(getString(R.string.animal_amount, value));
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

			}
		});



		sizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				sizeLabel.setText(getString(R.string.animal_size, value));
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

			}
		});




		speedSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				speedLabel.setText(getString(R.string.animal_speed, value));
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

			}
		});
	}
	
	/**
	 * This method saves the values of the seek bars to app preferences.
	 */
	public void savePreferences() {
		// Progress values are stored as they are, for example a size bar at 58 saves outside_size
		// = 58.
		editor.putInt("outside_amount", amountSeekBar.getProgress());
		editor.putInt("outside_size", sizeSeekBar.getProgress());
		editor.putInt("outside_speed", speedSeekBar.getProgress());
		editor.putBoolean("outside_random_size", randomSizeSwitch.isChecked());
		editor.putBoolean("outside_random_speed", randomSpeedSwitch.isChecked());
		// Turns the checked button's id back into its view, then into its position in the group;
		// if the third button is checked, 2 is stored.
		editor.putInt("key_animal_type_out",animalTypeGroup.indexOfChild(findViewById(animalTypeGroup.getCheckedRadioButtonId())));
		editor.apply();
	}
	
	/**
	 * This method restores the previously saved progress values to the seek bars and textviews.
	 */
	public void restorePreferences() {
		// These defaults apply until the first save; 70, 20 and 5 each fall inside their bar's
		// range.
		int size = prefs.getInt("outside_size", 70);
		int speed = prefs.getInt("outside_speed", 20);
		int amount = prefs.getInt("outside_amount", 5);
		// Each label is set explicitly next to its bar, so the text matches even if setProgress
		// does not fire the progress listener.
		sizeSeekBar.setProgress(size);
		sizeLabel.setText(getString(R.string.animal_size, size));
		amountSeekBar.setProgress(amount);
		amountLabel.setText(getString(R.string.animal_amount, amount));
		speedSeekBar.setProgress(speed);
		speedLabel.setText(getString(R.string.animal_speed, speed));
		boolean checkedSize = prefs.getBoolean("outside_random_size", false);
		boolean checkedSpeed = prefs.getBoolean("outside_random_speed", false);
		// Setting the switches here can trigger onCheckedChanged, which brings the enabled state
		// of the size and speed controls into line with the stored flags.
		randomSizeSwitch.setChecked(checkedSize);
		randomSpeedSwitch.setChecked(checkedSpeed);
		// Reverses the index mapping from savePreferences: a stored 2 selects getChildAt(2) and
		// checks it by id, falling back to the first child on a first run.
		int checkedSpiderType = prefs.getInt("key_animal_type_out",0);
		View radioButton = animalTypeGroup.getChildAt(checkedSpiderType);
		int id = radioButton.getId();
		animalTypeGroup.check(id);

	}
	
	/**
	 * This method increases/decreases the progress value of the seek bars according to the button clicked.
	 * @param view view object of the button pressed
	 */
	public void change_options(View view) {
		int progressValue;
		// The clicked view is matched by identity against the six bound buttons; any other view
		// changes nothing.
		if(view==minusAmountButton || view==plusAmountButton) {
			progressValue = amountSeekBar.getProgress();
			if (view==minusAmountButton) {
				// Steps stop at the bar bounds: at amount 1 a minus click keeps 1, at 16 a plus
				// click keeps 16, and a plus click at 15 gives 16.
				if (progressValue > 1)
					progressValue = progressValue - 1;
			} else if (progressValue < 16){
				progressValue = progressValue + 1;
			}
			// The label is written before the bar is moved, so it shows the clamped value at once.
			amountLabel.setText(getString(R.string.animal_amount, progressValue));
			amountSeekBar.setProgress(progressValue);
		} else if(view==minusSizeButton || view==plusSizeButton) {
			// Size uses bounds 20 and 100, matching sizeSeekBar; a minus click at 57 gives 56.
			progressValue = sizeSeekBar.getProgress();
			if (view==minusSizeButton) {
				if (progressValue > 20)
					progressValue = progressValue - 1;
			} else if (progressValue < 100){
				progressValue = progressValue + 1;
			}
			sizeLabel.setText(getString(R.string.animal_size, progressValue));
			sizeSeekBar.setProgress(progressValue);
		} else if(view==minusSpeedButton || view==plusSpeedButton) {
			// Speed uses bounds 5 and 80, matching speedSeekBar.
			progressValue = speedSeekBar.getProgress();
			if (view==minusSpeedButton) {
				if (progressValue > 5)
					progressValue = progressValue - 1;
			} else if (progressValue < 80){
				progressValue = progressValue + 1;
			}
			speedLabel.setText(getString(R.string.animal_speed, progressValue));
			speedSeekBar.setProgress(progressValue);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again each time the activity comes back to the foreground, so
		// the controls always show the last saved values.
		restorePreferences();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		// Saving on pause covers every way out of the page: the header button, the system back
		// action and the home item.
		savePreferences();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			// Saves before finishing; onPause then saves the same values again, which changes
			// nothing.
			savePreferences();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
			case R.id.sbAmount:
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
		// Dispatches on the view id of the toggled switch; ids other than the two random switches
		// fall through unchanged.
		switch(checkbox.getId()) {
		// Checking the random size switch disables the manual size buttons, bar and label;
		// unchecking enables them again.
		case R.id.switchSize:
			if(isChecked) {
				minusSizeButton.setEnabled(false);
				plusSizeButton.setEnabled(false);
				sizeSeekBar.setEnabled(false);
				sizeLabel.setEnabled(false);

			} else {
				minusSizeButton.setEnabled(true);
				plusSizeButton.setEnabled(true);
				sizeSeekBar.setEnabled(true);
				sizeLabel.setEnabled(true);
			}
			break;
		// The random speed switch does the same for the speed buttons, bar and label.
		case R.id.switchSpeed:
			if(isChecked) {
				minusSpeedButton.setEnabled(false);
				plusSpeedButton.setEnabled(false);
				speedSeekBar.setEnabled(false);
				speedLabel.setEnabled(false);
			} else {
				minusSpeedButton.setEnabled(true);
				plusSpeedButton.setEnabled(true);
				speedSeekBar.setEnabled(true);
				speedLabel.setEnabled(true);
			}
			break;
		}
	}
}
