import static com.nttdocomo.ui.Display.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * What a player does, in order, on one game started as the handset starts it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	static I app=new I();
	static C c;

	static void until(BooleanSupplier s){
		long end=System.currentTimeMillis()+10000;
		while(!s.getAsBoolean()){
			assertTrue("timed out",System.currentTimeMillis()<end);
			try{ Thread.sleep(5); }catch(InterruptedException e){}
		}
	}
	static void key(int k){
		c.processEvent(KEY_PRESSED_EVENT,k);
		c.processEvent(KEY_RELEASED_EVENT,k);
	}
	/**
	 * Reads h whole 240-pixel rows from y while holding the screen lock, so Display.show cannot
	 * replace the raster during the read.
	 */
	static int[] pixels(int y,int h){
		synchronized(screen){
			return screen.getRGB(0,y,240,h,null,0,240);
		}
	}
	static int px(int x,int y){
		// getRGB sets the top alpha byte, so it is masked off before comparing with plain RGB
		// values such as 0x002800.
		return pixels(y,1)[x]&0xffffff;
	}
	static String table(){
		return c.base_v+" "+c.base_hp+" "+c.base_hc+" "+c.base_bp+" "+c.base_bc;
	}

	@Test public void a_start(){
		Thread t=new Thread(app::start);
		t.setDaemon(true);
		t.start();
		until(()->app.c!=null);
		c=app.c;
		until(()->px(0,0)==0x002800);
		assertEquals(0,c.g_mode);
		assertNotNull(c.im);
	}
	@Test public void b_tune(){
		int[] shown=pixels(175,65);
		// Each key is paired with the table expected after it in s: KEY_8 takes base_v from 160 to
		// 150, KEY_2 brings it back, and the final KEY_2 and KEY_LEFT leave 170 60 30 15 4, which
		// f_gameover expects to outlast a game.
		int[] k={KEY_8,KEY_2,KEY_7,KEY_9,KEY_1,KEY_3,KEY_DOWN,KEY_UP,KEY_RIGHT,KEY_LEFT,KEY_2,KEY_LEFT};
		String[] s={"150 60 30 15 5","160 60 30 15 5","160 50 30 15 5","160 60 30 15 5","160 60 20 15 5","160 60 30 15 5",
			"160 60 30 14 5","160 60 30 15 5","160 60 30 15 6","160 60 30 15 5","170 60 30 15 5","170 60 30 15 4"};
		for(int i=0;i<k.length;i++){
			key(k[i]);
			String want=s[i];
			until(()->table().equals(want));
		}
		// Rows 175 to 239 must also have been redrawn, not only the fields changed.
		until(()->!Arrays.equals(shown,pixels(175,65)));
	}
	@Test public void c_play(){
		// These values are set first so that the check below proves SELECT resets them and serves
		// from the centre cell, px 0 and py 2.
		c.score=7;c.score_miss=7;c.ball_px=1;c.ball_py=1;
		key(KEY_SELECT);
		until(()->c.g_mode==1);
		assertEquals(0,c.score);
		assertEquals(0,c.score_miss);
		assertEquals(0,c.ball_px);
		assertEquals(2,c.ball_py);
	}
	@Test public void d_hit(){
		until(()->px(90,35)==0xffffff);
		until(()->Arrays.stream(pixels(0,240)).anyMatch(p->(p&0xffffff)==0xffc800));
		until(()->Arrays.stream(pixels(0,22)).anyMatch(p->(p&0xffffff)==0x0000ff));
		// KEY_5 is the hitting key for the centre cell: px 0 and py 2 give 0+2+(3-2)*3 = 5, as
		// RulesTest checks.
		key(KEY_5);
		until(()->c.score==1);
		assertEquals(-1,c.ball_dz);
	}
	@Test public void e_pause(){
		key(KEY_SELECT);
		until(()->c.g_mode==2&&px(120,102)==0);
		// While paused, ball_z must not change for 200 ms; after KEY_UP it must move again.
		int z=c.ball_z;
		try{ Thread.sleep(200); }catch(InterruptedException e){}
		assertEquals(z,c.ball_z);
		key(KEY_UP);
		until(()->c.g_mode==1&&c.ball_z!=z&&px(120,102)==0xffffff);
	}
	@Test public void f_gameover(){
		// With no key held (key_no -1) the next landing is a miss, and miss 11 ends the game in
		// g_mode 3.
		c.key_no=-1;
		c.score_miss=10;
		until(()->c.g_mode==3&&px(120,102)==0);
		assertEquals(11,c.score_miss);
		key(KEY_1);
		until(()->c.g_mode==0&&px(0,0)==0x002800);
		assertEquals("170 60 30 15 4",table());
	}
	@Test public void g_tuneToZero(){
		// 17 KEY_8 presses take 170 off base_v, and 9 KEY_1 presses lower base_hc. Waiting until
		// pressedKey is back to -1 after each press keeps presses from overlapping.
		for(int i=0;i<26;i++){
			key(i<17?KEY_8:KEY_1);
			until(()->c.pressedKey==-1);
		}
		key(KEY_SELECT);
		until(()->c.g_mode==1&&c.ball_z>2);
	}
}
