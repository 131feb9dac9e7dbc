/*
 * Checks the arrows that ZiDanM launches for a level 1 archer at the origin. Each setUp builds a
 * fresh activity and loads the game's sprites before it creates the pool, because addZiDan and
 * updata use Only.spx_ZD. One test fires two arrows at two monsters and checks that each keeps its
 * own slot and target. The other reads the private action field of the shared sprite by reflection
 * to see which way the arrow faces as its target moves.
 */
package load;

import com.belralix.SpriteX;
import com.example.onemian.MainActivity;

import npc.Npc_monster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Arrows of a level 1 archer standing at (0,0), as Arm fires them, through the game's bullet pool. */
@RunWith(RobolectricTestRunner.class)
public class ZiDanMTest {
	private ZiDanM z;

	@Before
	public void setUp() {
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
		Only.initGame(); // the bullet sprites
		z = new ZiDanM();
	}

	private static Npc_monster monster(int x, int y) {
		Npc_monster m = new Npc_monster();
		m.x = x;
		m.y = y;
		m.hp = 250;
		return m;
	}

	/** The action the arrows' shared sprite plays: (lv - 1) * 8 + facing. */
	private static int action(SpriteX s) throws Exception {
		Field f = SpriteX.class.getDeclaredField("action");
		f.setAccessible(true);
		return f.getInt(s);
	}

	@Test
	public void arrowsInFlightKeepTheirSlots() {
		Npc_monster a = monster(400, 0), b = monster(0, 400);
		z.addZiDan(ZiDanM.ZiDan_gongJian, a, 0, 0, 0, 150, 1);
		z.addZiDan(ZiDanM.ZiDan_gongJian, b, 0, 0, 0, 150, 1);
		assertTrue(z.bullets[0].isVisible && z.bullets[1].isVisible);
		assertSame(a, z.bullets[0].npc);
		assertSame(b, z.bullets[1].npc);
	}

	@Test
	public void anArrowTurnsToTheMonsterItChases() throws Exception {
		Npc_monster m = monster(400, 0);
		z.addZiDan(ZiDanM.ZiDan_gongJian, m, 0, 0, 0, 150, 1);
		// At lv 1 the action is (1 - 1) * 8 + facing, so it equals the facing alone: 4 for a
		// target to the right, 6 once the target is moved below.
		z.updata();
		assertEquals(4, action(Only.spx_ZD[0])); // right
		m.x = 0;
		m.y = 2000;
		z.updata();
		assertEquals(6, action(Only.spx_ZD[0])); // down
	}
}
