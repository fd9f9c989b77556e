// Stand-in for the handset's DoJa runtime: a screen that draws through Graphics and takes key events.
package com.nttdocomo.ui;

public abstract class Canvas {
	public Graphics getGraphics(){
		return new Graphics();
	}
	public abstract void paint(Graphics g);
	public void processEvent(int type,int param){
	}
}
