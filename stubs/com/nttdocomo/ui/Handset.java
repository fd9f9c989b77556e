// Stand-in for the handset: a window showing the screen, keys sent to the current canvas, then
// the application class named by args[0] created and started.
package com.nttdocomo.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Handset {
	public static void main(String[] args) throws Exception{
		JPanel p=new JPanel(){
			protected void paintComponent(java.awt.Graphics g){
				synchronized(Display.screen){
					g.drawImage(Display.screen,0,0,null);
				}
			}
		};
		p.setPreferredSize(new java.awt.Dimension(Display.getWidth(),Display.getHeight()));
		JFrame f=new JFrame(args[0]);
		f.add(p);
		f.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
				send(Display.KEY_PRESSED_EVENT,e);
			}
			public void keyReleased(KeyEvent e){
				send(Display.KEY_RELEASED_EVENT,e);
			}
		});
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.pack();
		f.setVisible(true);
		Display.win=p;
		((IApplication)Class.forName(args[0]).getDeclaredConstructor().newInstance()).start();
	}
	static void send(int type,KeyEvent e){
		int k=e.getKeyCode(),key=-1;
		// Only keys 1 to 9, the arrows and Enter (as select) reach the canvas; 0 and the handset's
		// other keys are never sent.
		if(k>=KeyEvent.VK_1&&k<=KeyEvent.VK_9)key=Display.KEY_1+k-KeyEvent.VK_1;
		else if(k==KeyEvent.VK_LEFT)key=Display.KEY_LEFT;
		else if(k==KeyEvent.VK_UP)key=Display.KEY_UP;
		else if(k==KeyEvent.VK_RIGHT)key=Display.KEY_RIGHT;
		else if(k==KeyEvent.VK_DOWN)key=Display.KEY_DOWN;
		else if(k==KeyEvent.VK_ENTER)key=Display.KEY_SELECT;
		if(key!=-1&&Display.cur!=null)Display.cur.processEvent(type,key);
	}
}
