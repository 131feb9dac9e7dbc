/*
 * Checks the load screen: a save written into slot 1 by the game's own saving calls shows its
 * level name there, a tap on the empty slot 0 does nothing, and a tap on slot 1 opens the hub with
 * each saved value restored.
 */
package game;

import android.graphics.Bitmap;

import com.example.onemian.Mian;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rest.GameGK;
import rest.RestMune;
import rest.Sh;

import save.Myrms;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuLoadRecordTest {
	@Test
	public void aUsedSlotOpensTheHubWithItsSaveAndAnEmptyOneDoesNothing() throws Exception {
		Myrms rms = Host.start().mian.mrs;
		// Level 1 opens only for a paid player.
		Levels.pay();
		// A save in slot 1 made by the game's own saving code, then the fresh game's values back.
		Only.Money = 777;
		// Each of these values is changed before saving and put back after, so each assert after
		// the load passes only if the load restored it.
		GameGK.data_GK[0][1] = 0;
		Only.h_data[1][3] = 1;
		Sh.Shop[1][2] = 1;
		Myrms.MySaveID = 5;
		rms.SaveRms(1);
		rms.setShowSave(1);
		rms.saveShowRms(1);
		Only.Money = 0;
		GameGK.data_GK[0][1] = -1;
		Only.h_data[1][3] = 0;
		Sh.Shop[1][2] = 0;

		Host.tapImage("mune/zhu2.png", 664, 125);
		Host.until("the slots", 3000, () -> GameMune.state == GameMune.STATE_SAVE);
		// name gives only the size that centres level 6's name image inside slot 1; the save was
		// made with MySaveID 5.
		Bitmap slot = Only.LoadBitmap("save/sa_1.png"), name = Only.gkName[5];
		// Slot 0's middle pixel must match the empty slot image, the sign that it holds no save.
		assertTrue("slot 0 shows no name", Host.shows(450 + slot.getWidth() / 2, 110 + slot.getHeight() / 2,
				Only.LoadBitmap("save/sa_0.png").getPixel(slot.getWidth() / 2, slot.getHeight() / 2)));
		assertTrue("slot 1 shows level 6's name", Host.showsImage("gk/g6.png",
				450 + (slot.getWidth() - name.getWidth()) / 2f, 210 + (slot.getHeight() - name.getHeight()) / 2f));
		Host.save("load-1-slots");
		Host.tapImage("save/sa_0.png", 450, 110);
		// A full second of running after the tap shows nothing follows it: the menu stays on the
		// slots.
		Host.run(1000);
		assertEquals(GameMune.STATE_SAVE, GameMune.state);
		assertEquals(Mian.STATE_Zhu, Mian.GameState);

		Host.tapImage("chioce/button_1.png", 800 - Only.imButton[0].getWidth(), 480 - Only.imButton[0].getHeight());
		Host.until("the menu", 3000, () -> GameMune.state == GameMune.STATE_ALL);

		Host.tapImage("mune/zhu2.png", 664, 125);
		Host.until("the slots", 3000, () -> GameMune.state == GameMune.STATE_SAVE);
		Host.tapImage("save/sa_1.png", 450, 210);
		Host.until("the hub", 5000, () -> Mian.GameState == Mian.STATE_RestMune);
		assertEquals(RestMune.CC_View, RestMune.CC_Chicoe);
		assertEquals(777, Only.Money);
		assertEquals(0, GameGK.data_GK[0][1]);
		assertEquals(1, Only.h_data[1][3]);
		assertEquals(1, Sh.Shop[1][2]);
		assertEquals(5, Myrms.MySaveID);
		Host.save("load-2-hub");
	}
}
