/*
 * Shows twelve drink choices in a grid and opens GameActivity for the tapped one, passing its
 * 1-based number as the "choose" extra. The parallel titles and imgs arrays feed MainAdapter by
 * position, and the first three entries are drawn without a lock icon. Ad behaviour comes from
 * SevenUtils: a banner goes into viewAd on creation. The header's left button and the hardware
 * back key both finish at once when isload reports "2"; otherwise they hand off to
 * SevenUtils.showBack, which may show a confirmation dialog first.
 */
package com.privinia.drinkcola;

import android.app.Activity;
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

import com.privinia.drinkcola2.R;
import com.yyes.Header;

public class WaterMainActivity extends Activity {
    private GridView mGridView;
    private MainAdapter mMainAdapter;
    /**
     * Index i of titles pairs with index i of imgs. getCount uses titles.length, so imgs must be
     * at least as long.
     */
    private int[]titles=new int[]{
            R.string.water1,R.string.water2,R.string.water3,R.string.water4,R.string.water5,R.string.water6
            ,R.string.water7,R.string.water8,R.string.water9,R.string.water10,R.string.water11,R.string.water12
    };
    private int[]imgs=new int[]{
            R.drawable.choose_1,R.drawable.choose_2,R.drawable.choose_3,R.drawable.choose_4,R.drawable.choose_5,R.drawable.choose_6
            ,R.drawable.choose_7,R.drawable.choose_8,R.drawable.choose_9,R.drawable.choose_10,R.drawable.choose_11,R.drawable.choose_12
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_main2);
        mGridView = findViewById(R.id.gridView);
        mMainAdapter = new MainAdapter();
        mGridView.setAdapter(mMainAdapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);
        // The banner is requested only in ad modes "1" or "3"; otherwise the viewAd container
        // stays as laid out.
        SevenUtils.showBannerBySon(this,findViewById(R.id.viewAd));
        mHeader = findViewById(R.id.header);
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        // A missing "title" extra falls back to a fixed Chinese label.
        if(title!=null){
            mHeader.mTvTitle.setText(title);
        }else{
            mHeader.mTvTitle.setText("模拟饮料");
        }
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This follows the same rule as the back key, so both exits behave alike.
                if(SevenUtils.isload(WaterMainActivity.this).equalsIgnoreCase(SevenUtils.hindAd)){
                    finish();
                }else{
                    SevenUtils.showBack(WaterMainActivity.this);
                }
            }
        });
    }


    private int isOpen=0;
    /**
     * Holds the last tapped grid position. Only the click handler writes and reads it.
     */
    private int selectPosition=0;
    Header mHeader;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for back, so the default back handling in onKeyDown does not
        // run. Every other key goes to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(SevenUtils.isload(WaterMainActivity.this).equalsIgnoreCase(SevenUtils.hindAd)){
                finish();
            }else{
                SevenUtils.showBack(this);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectPosition = position;
            Intent intent = new Intent(WaterMainActivity.this, GameActivity.class);
            // Positions are 0-based, so the first tile sends choose=1 and the twelfth sends 12.
            // Tiles showing the lock icon are opened the same way.
            intent.putExtra("choose", selectPosition+1);
            startActivity(intent);
        }

    };


    class MainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return placeholders, because the click listener relies on the
            // position alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            HolderView holderView = null;
            // A new row inflates item_main2 with no parent and stores its HolderView in the tag. A
            // recycled row reads that holder back instead of looking up its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(WaterMainActivity.this).inflate(R.layout.item_main2, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.setData(i);
            // Only position 14 depends on the ad mode. Setting VISIBLE for every other row undoes
            // a GONE left on a recycled view.
            if(i == 14){
                if(SevenUtils.isload(WaterMainActivity.this).equalsIgnoreCase(SevenUtils.hindAd)){  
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

            public HolderView(View view) {
                this.img = view.findViewById(R.id.img);
                this.tv = view.findViewById(R.id.tv);
                this.lock= view.findViewById(R.id.lock);
            }

            public void setData(int i) {
                tv.setText(titles[i]);
                img.setImageResource(imgs[i]);

                // Positions 0 to 2 have no lock; from position 3, the fourth tile, the lock icon
                // shows. Visibility is set in both branches because recycled holders keep their
                // last state.
                if(i<=2){
                    lock.setVisibility(View.GONE);
                }else{
                    lock.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
