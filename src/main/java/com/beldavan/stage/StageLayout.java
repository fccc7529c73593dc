/*
 * Sizes and places the stage's two containers: a game area and an area below it named Adlantis.
 * Each gets fixed 480-wide reference coordinates multiplied by the StageActivity ratios. It also
 * creates the StageView for the SurfaceView, which the activity reaches through getView(). The
 * game area covers reference y 0 to 768 and the Adlantis area covers 768 to 853.
 */
package com.beldavan.stage;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.beldavan.samuraifighters.R;

public class StageLayout {
	public static final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;	
	private int view_x = 0;//初期化値
	private int view_y = 0;//初期化値
	private int view_width = 480;//初期化値
	private int view_height = 768;//初期化値
	private int adlantis_x = 0;//初期化値
	private int adlantis_y = 768;//初期化値
	private int adlantis_width = 480;//初期化値	
	private int adlantis_height = 85;//初期化値

	private StageView view;
	private StageActivity activity;

	public static final int VIEW_X = 0;//レイアウト値
	public static final int VIEW_Y = 0;//レイアウト値
	public static final int VIEW_WIDTH  = 480;//レイアウト値
	public static final int VIEW_HEIGHT = 768;//レイアウト値
	public static final int ADLANTIS_X = 0;//レイアウト値
	public static final int ADLANTIS_Y = 768;//レイアウト値
	public static final int ADLANTIS_WIDTH  = 480;//レイアウト値
	public static final int ADLANTIS_HEIGHT = 85;//レイアウト値

	public StageLayout(Context context){
		// The context must be a StageActivity whose ratios are already computed, or the cast fails
		// or every size becomes 0.
		activity = (StageActivity)context;
		//SurfaceView位置設定
		view_x = (int) (VIEW_X * activity.getRatioWidth());//表示サイズに合わせてレイアウト位置設定
		view_y = (int) (VIEW_Y * activity.getRatioHeight());//表示サイズに合わせてレイアウト位置設定
		view_width = (int) (VIEW_WIDTH * activity.getRatioWidth());//表示サイズに合わせてレイアウト位置設定
		view_height = (int) (VIEW_HEIGHT * activity.getRatioHeight());//表示サイズに合わせてレイアウト位置設定

		LinearLayout lnearLayout_surfaceView = (LinearLayout)activity.findViewById(R.id.lnearLayout_surfaceView);//リニアレイアウト取得
		// These AbsoluteLayout params place the container only when its parent is an
		// AbsoluteLayout.
		lnearLayout_surfaceView.setLayoutParams(new AbsoluteLayout.LayoutParams(
				view_width,view_height ,
				view_x,view_y));//レイアウト設定	
		SurfaceView sv = (SurfaceView)activity.findViewById(R.id.surfaceView);//surfaceView取得

		setView(new StageView(activity,sv));//ビュー設定

		//広告用レイアウト位置設定
		adlantis_x = (int) (ADLANTIS_X * activity.getRatioWidth());//表示サイズに合わせてレイアウト位置設定
		// Each value is truncated on its own, so the two areas can fall short of the display. On a
		// 1280-high display the ratio is about 1.4988, which gives 1151 + 127 = 1278 pixels.
		adlantis_y = (int) (ADLANTIS_Y * activity.getRatioHeight());//表示サイズに合わせてレイアウト位置設定
		adlantis_width = (int) (ADLANTIS_WIDTH * activity.getRatioWidth());//表示サイズに合わせてレイアウト位置設定
		adlantis_height = (int) (ADLANTIS_HEIGHT * activity.getRatioHeight());//表示サイズに合わせてレイアウト位置設定

		LinearLayout adlantis = (LinearLayout)activity.findViewById(R.id.linearLayout_Adlantis);//リニアレイアウト取得
		adlantis.setLayoutParams(new AbsoluteLayout.LayoutParams(
				adlantis_width,adlantis_height ,
				adlantis_x,adlantis_y));//レイアウト設定
	}

	//getset
	public void setView(StageView view) {
		this.view = view;
	}

	public StageView getView() {
		return view;
	}
}
