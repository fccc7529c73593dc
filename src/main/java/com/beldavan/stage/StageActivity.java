/*
 * Hosts the stage screen. It reads the display size, computes ratios against a 480x854 reference
 * and builds a StageLayout that sizes the views. Touches go to the layout's StageView. Leaving the
 * screen stores the next scene number in the "preference" store: 1 if the back key was pressed,
 * otherwise 3 when the activity is destroyed.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.samuraifighters.R;

public class StageActivity extends Activity {
	public static final float XPERIA_WIDTH  = 480.0f;//X正規化
	public static final float XPERIA_HEIGHT = 854.0f;//Y正規化
	private int disp_width;//デバイス表示サイズ取得X
	private int disp_height;//デバイス表示サイズ取得Y
	private float ratio_width;//表示比率X
	private float ratio_height;//表示比率Y
	private StageLayout layout;
	private boolean back_pressed;//バックキーで終了

	public void getDisplaySize(){
		WindowManager wm = (WindowManager)this.getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		setDispWidth(disp.getWidth());
		setDispHeight(disp.getHeight());
	}

	public void getDisplayRatio(){
		getDisplaySize();
		// Width is an int and the reference is a float, so the division is in floating point. For
		// example, 720 / 480 gives 1.5.
		setRatioWidth(this.getDispWidth() / XPERIA_WIDTH);
		setRatioHeight(this.getDispHeight() / XPERIA_HEIGHT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//タイトルバーを非表示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全画面表示
		getDisplaySize();
		getDisplayRatio();

		// The content view has to be set before StageLayout is created, because it looks up views
		// by id.
		setContentView(R.layout.stage);

		// This must come after getDisplayRatio, because the StageLayout constructor reads this
		// activity's ratios.
		layout = new StageLayout(StageActivity.this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch reaches the StageView before the default handling.
		layout.getView().touchEvent(event);//タッチイベント
		return super.onTouchEvent(event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Records scene 3 as the next scene for the code that reads "scene" from these
		// preferences, unless the back key has already recorded scene 1.
		if(back_pressed) return;
		SharedPreferences pref = getSharedPreferences("preference", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("scene", 3);	//次のSceneの行き先
		editor.commit();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:		//バックキーで前のシーンに戻る
				SharedPreferences pref = getSharedPreferences("preference", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("scene", 1);	//前のSceneに戻る
				editor.commit();
				// Setting this flag stops onDestroy from replacing the 1 with 3 after finish()
				// runs.
				back_pressed = true;
				this.finish();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	//getset
	public void setDispWidth(int disp_width) {
		this.disp_width = disp_width;
	}

	public int getDispWidth() {
		return disp_width;
	}

	public void setDispHeight(int disp_height) {
		this.disp_height = disp_height;
	}

	public int getDispHeight() {
		return disp_height;
	}

	public void setRatioWidth(float ratio_width) {
		this.ratio_width = ratio_width;
	}

	public float getRatioWidth() {
		return ratio_width;
	}

	public void setRatioHeight(float ratio_height) {
		this.ratio_height = ratio_height;
	}

	public float getRatioHeight() {
		return ratio_height;
	}

	public void setLayout(StageLayout layout) {
		this.layout = layout;
	}

	public StageLayout getLayout() {
		return layout;
	}
}
