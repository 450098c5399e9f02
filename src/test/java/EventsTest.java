/*
 * Checks field events from a new game. Each test walks the leader with key strings to a person,
 * sign, chest, recharge point, quest giver, quiz, gate or portal. It then talks or presses FIRE,
 * waits on gameStatus and checks dialogs, alerts, items, quests and stats. Alerts are read from
 * alertList as a five-slot ring counted from alertStart.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** FIRE on the field's people and things, through the event table */
public class EventsTest {
	GameControl gcon;

	@Before
	public void newGame() {
		gcon = Phone.newGame();
	}

	@Test
	public void anNPCTalksWithNameAndHeadAndHashSkips() {
		Phone.walk("ULLL");
		Phone.talk();
		// The current dialog pool entry selects head 10, and the speaker name is looked up with
		// that same number.
		assertEquals(10, GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail]);
		assertEquals("Villager", GameControl.dialogSpeakerName[10]);
		Phone.readDialog();
		assertEquals(10, gcon.gameStatus);
		Phone.talk();
		// # during a talk skips the whole dialog. The status returns to 10, the field, and the
		// first dialog line is cleared to null.
		Phone.press(35);
		assertEquals(10, gcon.gameStatus);
		assertNull(GameControl.dialogString[0]);
	}

	@Test
	public void theSignReadsAndTheChestGivesOnceAndStaysOpen() {
		Phone.walk("UUUL");
		Phone.talk();
		assertTrue(GameControl.dialogString[0].startsWith("Jubilo village"));
		Phone.readDialog();
		Phone.walk("DDRRRRRRRRUUUU");
		Phone.press(-5);
		Phone.waitFor("the item's alert", () -> gcon.gameStatus == 22);
		// (alertStart + 1) % 5 is the first alert queued after the start; with alertStart 4, it
		// reads slot 0.
		assertEquals(0, GameControl.alertList[(GameControl.alertStart + 1) % 5][0]);
		assertEquals(1, gcon.itemCount(84));
		// Opening sets layer 1 at (17, 2) to tile 71. That is why the second talk finds the chest
		// empty and the item count stays 1.
		assertEquals(71, Game_Canvas.fieldMap.mapBoard[1][17][2]);
		Phone.closeAlert();
		Phone.talk();
		assertEquals("The chest is empty.", GameControl.dialogString[0]);
		Phone.readDialog();
		assertEquals(1, gcon.itemCount(84));
	}

	@Test
	public void theRechargePointRestoresHPAndMPAndSaves() {
		GameControl.unitStatus[1][17] = 3;
		GameControl.unitStatus[2][25] = 0;
		Phone.walk("LLLLLLL");
		Phone.press(-5);
		Phone.waitFor("the alert", () -> gcon.gameStatus == 22);
		// The recharge point queues alerts 7 then 10. It raises unit 1's HP (column 17) to column
		// 41 and unit 2's column 25 to column 42, and loadFlag becomes 1.
		assertEquals(7, GameControl.alertList[(GameControl.alertStart + 1) % 5][0]);
		assertEquals(10, GameControl.alertList[(GameControl.alertStart + 2) % 5][0]);
		assertEquals(GameControl.unitStatus[1][41], GameControl.unitStatus[1][17]);
		assertEquals(GameControl.unitStatus[2][42], GameControl.unitStatus[2][25]);
		assertEquals(1, ResourceManager.loadFlag);
	}

	@Test
	public void aQuestIsRefusedOrTakenAndFinishedWithItsReward() {
		Phone.walk("DRRRRRD");
		Phone.talk();
		Phone.readDialog();
		// Status 18 with selected type 14 is the offer of quest 14. Key 2 (50) refuses it and
		// leaves the quest at 0; key 1 (49) accepts and sets it to 1.
		assertEquals(18, gcon.gameStatus);
		assertEquals(14, GameControl.menuItemSelectedType);
		Phone.press(50);
		Phone.waitFor("the refusal", () -> gcon.gameStatus == 17);
		Phone.readDialog();
		assertEquals(0, gcon.questList[14]);

		Phone.talk();
		Phone.readDialog();
		Phone.press(49);
		Phone.waitFor("the mission's start", () -> gcon.gameStatus == 22);
		assertEquals(2, GameControl.alertList[(GameControl.alertStart + 1) % 5][0]);
		assertEquals(1, gcon.questList[14]);
		Phone.closeAlert();
		// getQuestList fills tempSlot: two entries, the second being quest 14.
		gcon.getQuestList();
		assertEquals(2, GameControl.tempSlotCount);
		assertEquals(14, GameControl.tempSlot[1]);

		int money = GameControl.globalValue[0];
		// Holding item 84 lets the giver finish the quest. That takes the item, pays 300 and sets
		// the quest to 2.
		gcon.getItem(84, 1, false, 1);
		Phone.talk();
		Phone.readDialog();
		Phone.waitFor("the mission's end", () -> gcon.gameStatus == 22);
		assertEquals(2, gcon.questList[14]);
		assertEquals(money + 300, GameControl.globalValue[0]);
		assertEquals(0, gcon.itemCount(84));
	}

	@Test
	public void theQuizAndTheGateQuestionAnswer() {
		int potions = gcon.itemCount(70);
		Phone.walk("DRRRRRR");
		Phone.talk();
		Phone.readDialog();
		// Status 20 is the quiz question. Key 1 answers, and the right answer adds one potion.
		assertEquals(20, gcon.gameStatus);
		Phone.press(49);
		Phone.waitFor("the answer", () -> gcon.gameStatus == 17);
		Phone.readDialog();
		Phone.waitFor("the prize", () -> gcon.gameStatus == 22);
		assertEquals(potions + 1, gcon.itemCount(70));
		Phone.closeAlert();

		Phone.walk("LLLLLUUUUU");
		Phone.press(-5);
		Phone.waitFor("the question", () -> gcon.gameStatus == 31);
		// The gate's question uses status 31, and answering with key 1 adds one to unit 0's column
		// 52.
		int sp = GameControl.unitStatus[0][52];
		Phone.press(49);
		Phone.waitFor("the answer", () -> gcon.gameStatus == 17);
		Phone.readDialog();
		assertEquals(sp + 1, GameControl.unitStatus[0][52]);
	}

	@Test
	public void thePortalOpensAndCarriesThePartyToAnOpenedOne() {
		Phone.walk("DDDDDRRRRRRRR");
		Phone.press(-5);
		Phone.waitFor("the portal", () -> gcon.gameStatus == 30);
		assertEquals(1, GameControl.eventValue[207]);
		Phone.press(-5);
		assertFalse(GameScreen.okKeyPressed); // Hildebrand's portal is not open yet
		// The right soft key closes the portal list. Setting flag 206 then opens the destination,
		// and travel stands the leader on (6, 5) of map 39.
		Phone.press(-7);
		GameControl.eventValue[206] = 1;
		Phone.press(-5);
		Phone.waitFor("the portal", () -> gcon.gameStatus == 30);
		Phone.press(-5);
		Phone.press(49);
		Phone.waitFor("Hildebrand", () -> gcon.gameStatus == 22);
		assertEquals(39, GameControl.currentFieldMap);
		assertArrayEquals(new int[] { 6, 5 }, Phone.leaderCell());
	}
}
