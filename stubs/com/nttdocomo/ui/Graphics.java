// Stand-in for the handset's DoJa runtime: draws with java.awt off screen; the outermost unlock shows it.
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Graphics {
	BufferedImage b=new BufferedImage(Display.getWidth(),Display.getHeight(),BufferedImage.TYPE_INT_RGB);
	Graphics2D g=b.createGraphics();
	int locks;
	public static int getColorOfRGB(int r,int gr,int bl){
		return (r<<16)|(gr<<8)|bl;
	}
	public void setColor(int c){
		g.setColor(new Color(c));
	}
	public void fillRect(int x,int y,int w,int h){
		g.fillRect(x,y,w,h);
	}
	public void drawLine(int x1,int y1,int x2,int y2){
		g.drawLine(x1,y1,x2,y2);
	}
	public void drawString(String s,int x,int y){
		g.drawString(s,x,y);
	}
	public void fillArc(int x,int y,int w,int h,int start,int arc){
		g.fillArc(x,y,w,h,start,arc);
	}
	public void lock(){
		locks++;
	}
	public void unlock(boolean force){
		if(locks>0)locks--;
		if(locks==0||force)Display.show(b);
	}
}
