/*
 * Runs the save screen from end to end. Money saved to slot 0 is read back from the
 * SharedPreferences file DHFY0. A second save to the used slot raises a question: its back button
 * keeps the old value and its confirm button overwrites it. Loading the slot from the main menu
 * then restores the money. savedMoney returns -1 when no money key has been written.
 */
package rest;

import android.content.Context;

import com.example.onemian.Mian;

import game.GameMune;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import save.Myrms;

import tools.Only;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {
	private static int savedMoney() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DHFY0", Context.MODE_PRIVATE).getInt("money", -1);
	}

	@Test
	public void emptySlotSavesAtOnceUsedSlotAsksAndTheSaveLoadsFromTheMainMenu() throws Exception {
		Only.Money = 700;
		RestMune hub = HubTest.hub();
		Host.tap(hub.BJRectF[2].rectF);
		Host.until("the save screen", 3000, () -> RestMune.CC_Chicoe == RestMune.CC_Save);
		GameSave save = hub.gameSave;
		Host.tap(save.reSave[0].rectF);
		assertEquals(700, savedMoney());
		assertEquals(0, Myrms.showSave[0][0]);
		Host.save("save-slot");

		// A used slot asks; back keeps it, confirm overwrites it.
		Only.Money = 300;
		Host.tap(save.reSave[0].rectF);
		// This waits for the question to reach its last mathSC step before its buttons are tapped.
		Host.until("the question", 2000, () -> Only.isPlay && Only.sctipID == Only.mathSC.length - 1);
		Host.run(100);
		Host.save("save-ask");
		Host.tap(Only.Button[1].rectF);
		assertEquals(700, savedMoney());
		assertEquals(RestMune.CC_Save, RestMune.CC_Chicoe);
		Host.tap(save.reSave[0].rectF);
		Host.until("the question", 2000, () -> Only.isPlay && Only.sctipID == Only.mathSC.length - 1);
		Host.tap(Only.Button[0].rectF);
		assertEquals(300, savedMoney());

		// Back to the main menu, and Load record, slot 0 (GameMune puts the slots from 450,110).
		Host.tap(Only.Button[1].rectF);
		Host.tap(hub.reUp[2].rectF);
		Host.until("the main menu", 10000, () -> Mian.GameState == Mian.STATE_Zhu);
		// Money is set to zero so that a value of 300 after the load can only come from the slot.
		Only.Money = 0;
		// Taps the main menu's load-record entry, found by its image drawn at (664, 125).
		Host.tapImage("mune/zhu2.png", 664, 125);
		assertEquals(GameMune.STATE_SAVE, GameMune.state);
		Host.save("save-load-record");
		Host.tapImage("save/sa_0.png", 450, 110);
		Host.until("the hub", 10000, () -> Mian.GameState == Mian.STATE_RestMune);
		assertEquals(300, Only.Money);
	}
}
