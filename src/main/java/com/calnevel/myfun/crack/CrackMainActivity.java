/*
 * Shows the entries of imgs in a grid with a banner; the first three open directly, and the others
 * stay locked until a stored share flag is set. Tapping a locked entry opens the system share
 * chooser and counts the tap; the second such tap stores the flag and opens that entry. Opening an
 * entry passes its drawable id to CrackActivity and finishes this screen. Back works as in
 * CrackActivity but returns to MainActivity.
 */
package com.calnevel.myfun.crack;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.myfun.BaseActivity;
import com.calnevel.myfun.MainActivity;
import com.calnevel.myfun.R;
import com.calnevel.myfun.SPUtils;
import com.calnevel.myfun.SevenUtils;

public class CrackMainActivity extends  BaseActivity {
	private GridView mGridView;
	private MainAdapter mMainAdapter;
	/**
	 * A grid position indexes this array directly, and the chosen value is sent as the "crack"
	 * extra.
	 */
	private int [] imgs=new int[]{R.drawable.screen,R.drawable.gun_pc1,R.drawable.gun_pc2,
			R.drawable.gun_pc3,R.drawable.gun_pc4,
			R.drawable.gun_pc5,R.drawable.gun_pc6,
			R.drawable.gun_pc7};
	/**
	 * Counts chooser launches from locked taps in this instance only; it is not stored, so a new
	 * instance starts from 0.
	 */
	private int isOpen =0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crash_main);
		mGridView = findViewById(R.id.gridView);
		mMainAdapter = new MainAdapter();
		mGridView.setAdapter(mMainAdapter);
		mGridView.setOnItemClickListener(mOnItemClickListener);
		// Fills the viewAd area through SevenUtils.
		SevenUtils.showBannerBySon(this, findViewById(R.id.viewAd));
		setMyTitle(getString(R.string.crack));

	}

	class MainAdapter extends  BaseAdapter{
		@Override
		public int getCount() {
			// The grid size follows imgs, eight entries here.
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			// The click listener reads imgs by position, so it needs no item object or id from the
			// adapter.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView mHolderView =null;
			// Reuses a recycled row's holder from its tag and inflates only when none is given.
			if(convertView==null){
				convertView = LayoutInflater.from(CrackMainActivity.this).inflate(R.layout.item_crash, null);
				mHolderView = new HolderView(convertView);
				convertView.setTag(mHolderView);
			}else{
				mHolderView = (HolderView)convertView.getTag();
			}
			mHolderView.setData(position);
			// Visibility is set on every bind because a recycled row may still carry the state of
			// an earlier position.
			if(position==14){
				if(SevenUtils.isload(CrackMainActivity.this).equalsIgnoreCase(SevenUtils.hindAd)){
					convertView.setVisibility(View.GONE);
				}else{
					convertView.setVisibility(View.VISIBLE);
				}
			}else{
				convertView.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		public class HolderView {
			ImageView img;
			TextView tv;
			ImageView lock;
			public HolderView(View convertView) {
				img= convertView.findViewById(R.id.img);
				tv= convertView.findViewById(R.id.tv);
				lock= convertView.findViewById(R.id.lock);
				tv.setVisibility(View.GONE);
			}

			public void setData(int position) {
				img.setImageResource(imgs[position]);
				// Positions 0 to 2 never show the lock; from 3 on, it shows until the share flag
				// is stored.
				if(position>2){
					if(SPUtils.getShareCrack(CrackMainActivity.this)){
						lock.setVisibility(View.GONE);
					}else{
						lock.setVisibility(View.VISIBLE);
					}

				}else{
					lock.setVisibility(View.GONE);
				}
			}
		}
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			boolean isShareCrack = SPUtils.getShareCrack(CrackMainActivity.this);
			// Example: the first tap on position 4 with no flag only opens the chooser (isOpen 1);
			// a second locked tap makes isOpen 2, stores the flag and opens that entry, whether or
			// not the share was completed.
			if (position>2&&!isShareCrack){
				//去分享
				isOpen++;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getString(R.string.app_name2)+getString(R.string.share_content));
				intent.setType("text/*");
				startActivity(Intent.createChooser(intent, getString(R.string.share)));
				// The chooser is started before this check, so the unlocking tap launches both the
				// chooser and CrackActivity.
				if(isOpen>1){
					SPUtils.saveShareCrack(CrackMainActivity.this,true);
					Integer pos = imgs[position];
					Intent intent1 = new Intent(CrackMainActivity.this, CrackActivity.class);
					intent1.putExtra("crack", pos);
					startActivity(intent1);
					finish();
				}


			}else{
				Integer pos = imgs[position];
				Intent intent1 = new Intent(CrackMainActivity.this, CrackActivity.class);
				intent1.putExtra("crack", pos);
				startActivity(intent1);
				finish();
			}
		}
	} ;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When isload matches showAd, showCrashBack takes over; otherwise it goes to MainActivity
		// and finishes this screen.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(SevenUtils.isload(CrackMainActivity.this).equalsIgnoreCase(SevenUtils.showAd)){
				SevenUtils.showCrashBack(CrackMainActivity.this);
			}else{
				Intent intent = new Intent(CrackMainActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
