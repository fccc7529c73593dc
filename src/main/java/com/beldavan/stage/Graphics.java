/*
 * Wraps a SurfaceHolder's canvas with helpers for drawing images, text and rectangles, and scales
 * a 480x854 reference layout to the device display. The constructor loads the indexed Drawables
 * from ImageRegister. It then reads the display size and derives the game area and the scale
 * ratios from it. Callers must wrap each frame in lock() and unlock(), because every draw method
 * writes to the canvas that lock() sets. All text and rectangle calls share one Paint, so its
 * color, style and text size carry over from one call to the next.
 */
package com.beldavan.stage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class Graphics extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public static final float XPERIA_WIDTH = 480.0f;//X正規化
	public static final float XPERIA_HEIGHT = 854.0f;//Y正規化
	public static final float GAME_RATIO_WIDTH = 1.0f;//ゲーム画面表示比率X
	public static final float GAME_RATIO_HEIGHT = 0.9f;//ゲーム画面表示比率Y
	/**
	 * Set by lock() and posted by unlock(), so it is only valid between those two calls.
	 */
	public Canvas canvas;

	private SurfaceHolder holder;
	private Paint paint;
	private Context context;
	private Drawable[] image;
	private float disp_width;
	private float disp_height;
	private float ratio_width;
	private float ratio_height;
	private float game_width;
	private float game_height;


	public Graphics(SurfaceHolder sh, Context context) {
		super(context);
		this.context = context;
		holder = sh;
		paint  = new Paint();
		paint.setAntiAlias(true);//アンチエイリアス設定
		// Indexed by the ImageRegister constants, which drawImage, drawAlpha and fade use as
		// positions.
		image = new ImageRegister(context).getImage();
		getDisplaySize();
		getGameSize();
		// getGameSize reads the stored display size, so it must run after getDisplaySize.
		getDisplayRatio();

	}

	public void run()
	{
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void getDisplaySize(){
		Display disp = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		setDispWidth(disp.getWidth());
		setDispHeight(disp.getHeight());
	}

	public void getGameSize(){
		// A 720x1280 display gives a 720x1152 game area, because only the height is cut to 90
		// percent.
		setGameWidth(getDispWidth() * GAME_RATIO_WIDTH);
		setGameHeight(getDispHeight() * GAME_RATIO_HEIGHT);
	}

	public void getDisplayRatio(){
		getDisplaySize();
		// On a 720x1280 display this gives 1.5 and about 1.499.
		setRatioWidth(this.getDispWidth() / XPERIA_WIDTH);
		setRatioHeight(this.getDispHeight() / XPERIA_HEIGHT);
	}

	public void drawImage(int num,int x,int y,int width,int height){
		image[num].setBounds(x,y,x + width,y + height);
		image[num].draw(canvas);
	}

	public void drawAlpha(int num,int x,int y,int width,int height,int alpha){
		image[num].setBounds(x,y,x + width,y + height);
		// The alpha stays on that Drawable, so later drawImage calls for the same index also use
		// it.
		image[num].setAlpha(alpha);
		image[num].draw(canvas);
	}

	public void fade(int alpha){
		for(int i = 0 ; i < image.length ; i++){
			image[i].setAlpha(alpha);
		}
	}

	public void drawString(String s,int x,int y,int size,int alpha){
		paint.setTextSize(size);
		// The alpha argument becomes the whole paint color, so it must be a full ARGB value.
		paint.setColor(alpha);
		canvas.drawText(s,x,y,paint);		
	}

	public void drawSquare(int x,int y,int w,int h,int alpha,boolean paintFlg){
		paint.setColor(alpha);//塗りつぶし色
		// The style stays on the shared Paint and also affects later drawString calls.
		if(paintFlg)paint.setStyle(Paint.Style.FILL);
		else paint.setStyle(Paint.Style.STROKE);	
		canvas.drawRect(new RectF(x,y,x+w,y+h),paint);
	}

	public void drawRoundedSquare(int x,int y,int w,int h,float ar,int alpha,boolean paintFlg){
		paint.setColor(alpha);//塗りつぶし色
		if(paintFlg)paint.setStyle(Paint.Style.FILL);
		else paint.setStyle(Paint.Style.STROKE);	
		canvas.drawRoundRect(new RectF(x,y,x+w,y+h),ar,ar,paint);
	}

	/**
	 * The canvas comes from the holder passed to the constructor, not from this view's own
	 * surface.
	 */
	public void lock(){
		canvas = holder.lockCanvas();
	}

	public void unlock(){
		holder.unlockCanvasAndPost(canvas);
	}

	public void setcolor(int color){
		paint.setColor(color);
	}

	public void setfontsize(int size){
		paint.setTextSize(size);
	}
	
	public int stringwidth(String s){
		return (int)paint.measureText(s);
	}

	public void setDispWidth(float disp_width) {
		this.disp_width = disp_width;
	}

	public float getDispWidth() {
		return disp_width;
	}

	public void setDispHeight(float disp_height) {
		this.disp_height = disp_height;
	}

	public float getDispHeight() {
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

	public void setGameWidth(float game_width) {
		this.game_width = game_width;
	}

	public float getGameWidth() {
		return game_width;
	}

	public void setGameHeight(float game_height) {
		this.game_height = game_height;
	}

	public float getGameHeight() {
		return game_height;
	}

}
