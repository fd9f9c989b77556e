/*
 * A keypad table-tennis game on a canvas. main loops forever: it sleeps ball_wait ms, takes the
 * last key that processEvent stored under the object lock, and dispatches on g_mode (0 setup
 * screen, 1 play, 2 pause, 3 game over). In play, game_run moves ball_z one step per tick between
 * 0 and 20 and scores a return when the pressed digit matches the ball's landing cell. drawScreen
 * projects the table as a trapezoid sized by the base_* fields, and ball_paint places the ball
 * inside it from the same fields.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

import java.util.Random;

class C extends Canvas{
	Graphics g;
	/**
	 * Screen state read by main each tick: 0 setup, 1 playing, 2 paused, 3 game over.
	 */
	int g_mode;
	
	/**
	 * px/py is the landing cell on the near side and cx/cy the cell on the far side (x in -1..1, y
	 * in 1..3); ball_z is the step along the table (0 far, 20 near) and ball_dz is its direction,
	 * +1 or -1.
	 */
	int ball_px,ball_py,ball_cx,ball_cy,ball_z,ball_dz;
	/**
	 * key_dn and key_up hold ball_z at the last press and release, and key_no holds the last digit
	 * pressed; -1 means none since the rally restarted.
	 */
	int key_dn,key_up,key_no;
	
	int ball_wait;
	
	int score;
	int score_miss;
	
	
	/**
	 * Table geometry: base_v is the drawn depth, base_hp and base_hc are the near and far widths
	 * (drawn at 3x), and base_bp and base_bc scale the bounce height on each side.
	 */
	int base_v=160;
	int base_bp=15;
	int base_bc=5;
	int base_hp=60;
	int base_hc=30;
	
	MediaImage mi;
	Image im;
	
	// bounce height profile, indexed by the ball's step along the table (0..20)
	int v_dat[]={50,51,52,53,54,55,56,56,55,53,50,45,35,22,5,0,30,43,48,50,50};
	
	    
	C(){
		Display.setCurrent(this);
	    g = getGraphics();
		
	}
	
	void main(){
		try{
		    mi = MediaManager.getImage("resource:///base.GIF");
	    	mi.use();
	    	im = mi.getImage();
		}catch(Throwable t){
		}



		// -1 means no key is pending; processEvent overwrites it, so only the last press before a
		// tick is seen.
		pressedKey = -1;
	 
		
		int opt;
		
		g_mode =0;
		ball_wait=50;
		for(;;){
			// Reading and clearing under the same lock as processEvent keeps a press from being
			// lost between the read and the reset.
			synchronized(this){
				opt = pressedKey;
				pressedKey = -1;
			}
			sleep(ball_wait);
			switch(g_mode){
			case 0:
				if(opt==Display.KEY_SELECT){
					g_mode =1;
					ball_px=0;ball_py=2;ball_cx=0;ball_cy=2;ball_z=0;ball_dz=1;
					score=0;
					score_miss=0;
					key_no=-1;
					key_dn=-1;
					key_up=-1;
					
					ball_wait=50;
					break;
				}
				// Tuning keys change the table geometry; base_hc+base_hp and base_v stop at 10, as
				// drawScreen and ball_paint divide by them.
				switch(opt){
				case Display.KEY_1:
					if(base_hc+base_hp>10)base_hc-=10;
					break;
				case Display.KEY_2:
					base_v+=10;
					break;
				case Display.KEY_3:
					base_hc+=10;
					break;
				case Display.KEY_7:
					if(base_hc+base_hp>10)base_hp-=10;
					break;
				case Display.KEY_8:
					if(base_v>10)base_v-=10;
					break;
				case Display.KEY_9:
					base_hp+=10;
					break;
				case Display.KEY_LEFT:
					base_bc--;
					break;
				case Display.KEY_UP:
					base_bp++;
					break;
				case Display.KEY_RIGHT:
					base_bc++;
					break;
				case Display.KEY_DOWN:
					base_bp--;
					break;
				}
				drawTytle();
				break;
			case 1:
				if(opt==Display.KEY_SELECT){
					g_mode =2;
				}else{
					game_run();
				}
				break;
			case 2:
				// Any key leaves pause; without a key the paused frame is redrawn each tick.
				if(opt==-1){
					drawPouse();
				}else{
					g_mode = 1;
				}
				break;
			case 3:
				if(opt==-1){
					drawGameover();
				}else{
					g_mode = 0;
				}
				break;
			}
		}
	}
	/**
	 * All drawing is done from the main loop through g, so the system paint callback draws
	 * nothing.
	 */
	public void paint(Graphics graphics){
	}
	void drawTytle(){
		g.lock();
		g.setColor(Graphics.getColorOfRGB(0,40,0));
		g.fillRect(0,0,Display.getWidth(),Display.getHeight());
		
		g.setColor(Graphics.getColorOfRGB(255,255,255));
		g.drawString("\u6e29\u6cc9\u5353\u7403\u3089\u3057\u3044\u3067\u3059\u3088",60,120);
		
		g.drawString("\u5965\u884c(8-2):"+base_v,0,190);
		g.drawString("\u624b\u524d\u5074\u5e45(7-9):"+base_hp,0,200);
		g.drawString("\u5965\u5074\u5e45(1-3):"+base_hc,0,210);
		g.drawString("\u624b\u524d\u5074\u5f3e\u307f(down-up):"+base_bp,0,220);
		g.drawString("\u5965\u5074\u5f3e\u307f(left-right):"+base_bc,0,230);

		g.unlock(false);
	}
	void drawPouse(){
		g.lock();
		drawScreen();
		g.setColor(Graphics.getColorOfRGB(0,0,0));
		g.fillRect(0,100,Display.getWidth(),40);
		g.setColor(Graphics.getColorOfRGB(255,255,255));
		g.drawString("\u4e00\u6642\u505c\u6b62\u4e2d",90,120);
		g.unlock(false);
	}
	void drawGameover(){
		g.lock();
		drawScreen();
		g.setColor(Graphics.getColorOfRGB(0,0,0));
		g.fillRect(0,100,Display.getWidth(),40);
		g.setColor(Graphics.getColorOfRGB(255,255,255));
		g.drawString("\u30b2\u30fc\u30e0\u30aa\u30fc\u30d0\u30fc",80,120);
		g.unlock(false);
	}
	void drawScreen(){
		g.lock();
		g.setColor(Graphics.getColorOfRGB(0,0,0));
		g.fillRect(0,0,Display.getWidth(),Display.getHeight());
		
		g.setColor(Graphics.getColorOfRGB(255,255,255));
		// Far edge at y=120-base_v/2 with half-width base_hc*3/2, and near edge at y=120+base_v/2
		// with half-width base_hp*3/2; with the defaults the far edge spans 75..165 and the near
		// edge 30..210.
		g.drawLine(120-base_hc*3/2,120-base_v/2,120+base_hc*3/2,120-base_v/2);
		g.drawLine(120-base_hc*3/2,120-base_v/2,120-base_hp*3/2,120+base_v/2);
		g.drawLine(120+base_hc*3/2,120-base_v/2,120+base_hp*3/2,120+base_v/2);
		g.drawLine(120-base_hp*3/2,120+base_v/2,120+base_hp*3/2,120+base_v/2);
		
		g.drawLine(120,120-base_v/2,120,120+base_v/2);
		
		// The net sits at the far-edge y plus base_hc*base_v/(base_hc+base_hp), and its half-width
		// is the mean of the two edge half-widths; with the defaults that is y=40+53=93.
		g.drawLine(120-(base_hc+base_hp)*3/4,120-base_v/2+base_hc*base_v/(base_hc+base_hp),120+(base_hc+base_hp)*3/4,120-base_v/2+base_hc*base_v/(base_hc+base_hp));

		
		g.setColor(Graphics.getColorOfRGB(100,100,100));
		// Grey guides above the near edge, spaced by base_bp, give a scale for the near-side
		// bounce height.
		g.drawLine(120-base_hp/2,120+base_v/2,120-base_hp/2,120+base_v/2-base_bp*3-base_bp/2);
		g.drawLine(120+base_hp/2,120+base_v/2,120+base_hp/2,120+base_v/2-base_bp*3-base_bp/2);
		g.drawLine(120-base_hp*3/2,120+base_v/2-base_bp,120+base_hp*3/2,120+base_v/2-base_bp);
		g.drawLine(120-base_hp*3/2,120+base_v/2-base_bp*2,120+base_hp*3/2,120+base_v/2-base_bp*2);
		
		ball_paint(ball_dz,ball_z,ball_px,ball_py,ball_cx,ball_cy);
		
		g.setColor(Graphics.getColorOfRGB(0,0,255));
		
		g.drawString("SCORE:"+score,0,10);
		g.drawString("MISS:"+score_miss,120,10);
		
		// Shows ball_z at key press and release to help timing.
		g.drawString("down:"+key_dn,0,20);
		g.drawString("up  :"+key_up,60,20);
		g.drawString("key :"+key_no,120,20);
		g.drawString("z   :"+ball_z,180,20);			
		
		
		g.unlock(false);
	}
	void sleep(int n){
		try{ java.lang.Thread.sleep(n); }catch(Throwable e){}
	}
	Random randObj = new Random();
	int random(int n){
		// Masking the sign bit keeps the remainder in 0..n-1; n must be positive.
		return (randObj.nextInt()&0x7fffffff)%n;
	}
	int pressedKey;
	public synchronized void processEvent( int type,int param ){
		if( type == Display.KEY_PRESSED_EVENT ){
			pressedKey = param;
			switch(param) {
			case Display.KEY_1:
				key_no=1;
				break;
			case Display.KEY_2:
				key_no=2;
				break;
			case Display.KEY_3:
				key_no=3;
				break;
			case Display.KEY_4:
				key_no=4;
				break;
			case Display.KEY_5:
				key_no=5;
				break;
			case Display.KEY_6:
				key_no=6;
				break;
			case Display.KEY_7:
				key_no=7;
				break;
			case Display.KEY_8:
				key_no=8;
				break;
			case Display.KEY_9:
				key_no=9;
				break;
			}
			// Records the ball step at the moment of the press, for any key.
			key_dn=ball_z;
		}else if( type == Display.KEY_RELEASED_EVENT ){
			key_up=ball_z;
		}
	}
	
	void game_run(){
		drawScreen();
		
		ball_z+=ball_dz;
		
		// At ball_z -1 the far side returns the ball: a new near cell is drawn and the wait
		// becomes 20+py*15 ms (35 to 65), so deeper shots travel slower.
		if(ball_z<0){
			ball_px=random(3)-1;
			ball_py=random(3)+1;
			ball_wait=20+ball_py*15;
			
			ball_dz=-ball_dz;
			
			key_no=-1;
			key_dn=-1;
			key_up=-1;
		}else if(ball_z>20){
			// hit only if the pressed key matches the cell the ball lands in
			if(key_no==ball_px+2+(3-ball_py)*3){
				ball_cx=random(3)-1;
				ball_cy=random(3)+1;
				ball_dz=-ball_dz;
				ball_wait=20+ball_cy*15;
				
				score++;
			}else{
				ball_px=0;ball_py=2;
				ball_wait=20+ball_py*15;
				ball_dz=1;

				ball_cx=0;ball_cy=2;
				ball_z=0;
				key_no=-1;
				score_miss++;

				// The game ends on the 11th miss.
				if(score_miss>10)g_mode=3;
			}
		}
		
	}
	void ball_paint(int dz,int z,int px,int py,int cx,int cy){
		int zi;
		int b_sx,b_sy,b_r;
		// index into the bounce profile, mirrored when moving away
		zi=z;
		if(zi>20)zi=20;
		if(zi<0)zi=0;
		// Read backwards on the way out, so the bounce dip at index 15 falls at z=5, on the far
		// half.
		if(dz<0)zi=20-zi;

		int b_y,b_y2;
		// b_y maps z to depth: steps 0..10 cover far edge to net and steps 10..20 cover net to
		// near edge. With the defaults, z=15 gives 53+(5*107)/10=106.
		if(z>10){
			b_y2=base_hc*base_v/(base_hc+base_hp);
			b_y = ((z-10)*(base_v-b_y2))/10+b_y2;
		}else{
			b_y=z*(base_hc*base_v/(base_hc+base_hp))/10;
		}
		// x blends far offset cx*base_hc into near offset px*base_hp by depth; at z=20 with px=1
		// this gives 120+60=180.
		b_sx=120+(b_y*px*base_hp+(base_v-b_y)*cx*base_hc)/base_v;
		// Height rises toward each end's cell depth and is shaped by v_dat. At z=20, py=2, dz>0
		// this gives 600*50/1000=30 px above the table, and it drops to 0 where v_dat is 0.
		b_sy=120-base_v/2+b_y-(z*py*base_bp+(20-z)*cy*base_bc)*v_dat[zi]/1000;
		// Diameter grows from 5 to 10 as the ball nears the player.
		b_r=z/4+5;
		g.setColor(Graphics.getColorOfRGB(255,200,0));
		g.fillArc(b_sx-b_r/2,b_sy-b_r/2,b_r,b_r,0,360);

	}
}
