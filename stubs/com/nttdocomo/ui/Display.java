// Stand-in for the handset's DoJa runtime: the 240x240 screen, its current canvas and the key codes.
package com.nttdocomo.ui;

import java.awt.Component;
import java.awt.image.BufferedImage;

public class Display {
	public static final int KEY_1=1,KEY_2=2,KEY_3=3,KEY_4=4,KEY_5=5,KEY_6=6,KEY_7=7,KEY_8=8,KEY_9=9;
	public static final int KEY_LEFT=20,KEY_UP=21,KEY_RIGHT=22,KEY_DOWN=23,KEY_SELECT=24;
	public static final int KEY_PRESSED_EVENT=0,KEY_RELEASED_EVENT=1;
	/** The handset's screen: the last picture Graphics put there. */
	public static final BufferedImage screen=new BufferedImage(240,240,BufferedImage.TYPE_INT_RGB);
	static Canvas cur;
	static Component win;
	public static void setCurrent(Canvas c){
		cur=c;
	}
	public static int getWidth(){
		return screen.getWidth();
	}
	public static int getHeight(){
		return screen.getHeight();
	}
	static void show(BufferedImage b){
		synchronized(screen){
			screen.setData(b.getRaster());
		}
		if(win!=null)win.repaint();
	}
}
