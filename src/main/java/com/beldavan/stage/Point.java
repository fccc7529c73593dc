/*
 * Keeps a score, held as ten times each value passed in. It draws a number with the LOGO digit
 * images at a position and size scaled by the Graphics ratios.
 */
package com.beldavan.stage;

public class Point {

	private long point;
	private int x;
	private int y;
	private int w;
	private int h;
	private Graphics g;
	private int count;

	public Point(Graphics g,int x,int y,int width,int height){
		this.g = g;
		this.x = (int)(x * g.getRatioWidth());
		this.y = (int)(y * g.getRatioHeight());
		w = (int) (width * g.getRatioWidth());
		h = (int) (height * g.getRatioHeight());
		point = 0;
	}

	public void action(){

	}

	public void draw(){

	}

	public void drawPoint(long p){
		int digits;
		int temp;
		digits = String.valueOf(p).length();

		if(p < 10 ){	
			g.drawImage(ImageRegister.LOGO_0, x , y ,w ,h);
		}else{
			// 1の位を除いた各桁を右から左へ描画
			for(int i = 1 ; i < digits ; i++ ){	
				temp = 1;
				for(int j = i ; j < digits ; j++){		
					temp *= 10;
				}
				// For 1234, digits is 4 and the divisors are 1000, 100 and 10. This draws 1, 2 and
				// 3, with 3 at x and each higher digit one width further left.
				g.drawImage(ImageRegister.LOGO_0 + (int)(p / temp % 10), x - (w * (digits - i - 1)) , y , w , h);
			}	
		}
	}

	public void addPoint(){
		point += 10;
	}

	public void addPoint(int score){
		point += (score * 10);
	}

	public void setPoint(long score){
		point = score * 10;
	}

	public long getPoint(){
		return point;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
