/*
 * Robolectric tests for WaterMainActivity: a grid of twelve drinks, where tapping position p
 * starts GameActivity with choose = p + 1. The back tests check that the header's left button or
 * the back key shows MyBackDialog while the gate is closed, and finishes the activity directly
 * once DrinkGate.firstDay(true) has moved endTime ahead. tearDown puts the gate back.
 */
package com.privinia.drinkcola;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privinia.drinkcola2.R;
import com.yyes.Header;
import com.yyes.MyBackDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WaterMainActivityTest {
    @After
    public void tearDown() {
        DrinkGate.firstDay(false);
    }

    private WaterMainActivity start(Intent intent) {
        return Robolectric.buildActivity(WaterMainActivity.class, intent).setup().get();
    }

    @Test
    public void gridOfTwelveDrinksOpensTheTappedOne() {
        // as the hub's carousel sends it
        WaterMainActivity a = start(new Intent().putExtra("title", "模拟饮料").putExtra("isShowBar", true));
        // The header title comes from the "title" extra.
        assertEquals("模拟饮料", ((Header) a.findViewById(R.id.header)).mTvTitle.getText().toString());
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        // Positions start at 0 while drinks start at 1, so position 4 shows the water5 text and
        // the choose_5 image.
        View item = grid.getAdapter().getView(4, null, grid);
        assertEquals(a.getString(R.string.water5), ((TextView) item.findViewById(R.id.tv)).getText().toString());
        assertEquals(R.drawable.choose_5,
                shadowOf(((ImageView) item.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        // Clicking position 4 starts GameActivity with choose 5.
        shadowOf(grid).performItemClick(4);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("choose", 0));
    }

    @Test
    public void backAsksBeforeLeavingOnlyOnceTheGateIsOpen() {
        WaterMainActivity a = start(new Intent());
        // With no extras, the header shows the same title as the one passed in the first test.
        assertEquals("模拟饮料", ((Header) a.findViewById(R.id.header)).mTvTitle.getText().toString());
        ((Header) a.findViewById(R.id.header)).mBtnLeft.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyBackDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        ((MyBackDialog) ShadowDialog.getLatestDialog()).mTvOK.performClick();
        assertTrue(a.isFinishing());

        WaterMainActivity b = start(new Intent());
        // first holds whatever dialog was latest before the key press, so assertNotSame shows that
        // the key opened a new dialog.
        Dialog first = ShadowDialog.getLatestDialog();
        // onKeyDown returns false for back while it shows the dialog.
        assertFalse(b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(b.isFinishing());

        DrinkGate.firstDay(true);
        WaterMainActivity c = start(new Intent());
        ((Header) c.findViewById(R.id.header)).mBtnLeft.performClick();
        // With the gate open, the header button finishes the activity without a dialog.
        assertTrue(c.isFinishing());
        WaterMainActivity d = start(new Intent());
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key also finishes the activity directly once the gate is open.
        assertTrue(d.isFinishing());
    }
}
