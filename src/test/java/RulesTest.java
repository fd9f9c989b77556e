/*
 * Calls C.game_run() directly on fresh instances, with no thread or screen. at() builds a C in
 * play (g_mode 1) with the ball at a given cell, depth and direction and no key held, and each
 * test checks the fields after one step.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules of play, one game_run() step at a time.
 */
public class RulesTest {
	static C at(int px,int py,int z,int dz){
		C c=new C();
		c.g_mode=1;
		c.ball_px=px;c.ball_py=py;c.ball_cx=1;c.ball_cy=3;c.ball_z=z;c.ball_dz=dz;
		c.key_no=-1;
		return c;
	}

	@Test public void onlyTheKeyOfTheLandingCellHits(){
		// For each of the nine cells exactly one key scores, k = px+2+(3-py)*3: px -1 with py 3
		// gives 1, and px 1 with py 1 gives 9. Any other key is a miss, which puts the ball back
		// in the centre with z 0, dz 1 and wait 50.
		for(int py=1;py<=3;py++)for(int px=-1;px<=1;px++){
			int hits=0;
			for(int k=1;k<=9;k++){
				C c=at(px,py,20,1);
				c.key_no=k;
				c.game_run();
				if(c.score==1){
					hits++;
					assertEquals(px+2+(3-py)*3,k);
					assertEquals(-1,c.ball_dz);
					assertEquals(0,c.score_miss);
				}else{
					assertEquals(1,c.score_miss);
					assertArrayEquals(new int[]{0,2,0,2,0,1,50},
						new int[]{c.ball_px,c.ball_py,c.ball_cx,c.ball_cy,c.ball_z,c.ball_dz,c.ball_wait});
				}
			}
			assertEquals(1,hits);
		}
	}
	@Test public void theBallIsServedWhenItComesBackPastZero(){
		// The served cell is random, so 50 tries check the range. The wait is 20+py*15, so py 3
		// gives 65, and all three key fields are cleared.
		for(int i=0;i<50;i++){
			C c=at(0,2,0,-1);
			c.key_no=5;c.key_dn=3;c.key_up=4;
			c.game_run();
			assertTrue(c.ball_px>=-1&&c.ball_px<=1);
			assertTrue(c.ball_py>=1&&c.ball_py<=3);
			assertEquals(20+c.ball_py*15,c.ball_wait);
			assertEquals(1,c.ball_dz);
			assertEquals(-1,c.key_no);
			assertEquals(-1,c.key_dn);
			assertEquals(-1,c.key_up);
		}
	}
	@Test public void theGameEndsOnTheEleventhMiss(){
		C c=at(0,2,20,1);
		c.score_miss=9;
		c.game_run();
		assertEquals(1,c.g_mode);
		// The miss reset ball_z to 0, so it is set back to 20 to make the next step land again as
		// miss 11.
		c.ball_z=20;
		c.game_run();
		assertEquals(11,c.score_miss);
		assertEquals(3,c.g_mode);
	}
}
