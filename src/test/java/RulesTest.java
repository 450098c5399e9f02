/*
 * Checks GameControl's rules by calling its methods on the party that init rebuilds before each
 * test, then reading the static arrays they change. Phone.start brings the game up once for all
 * tests, and the title screen is where the game loop does not touch these values.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** the rules under the jobs, on a new party at the title screen (the game loop leaves it alone there) */
public class RulesTest {
	GameControl gcon;

	@Before
	public void newParty() {
		Phone.start();
		gcon = Game_Canvas.gcon;
		// The item, unit and event tables are static and shared by every test class in this JVM,
		// so they are rebuilt before each test.
		gcon.init();
	}

	@Test
	public void theBagStacksTo99AndAFullBagRefusesOrHoldsARewardApart() {
		gcon.getItem(70, 200, false, 1);
		int first = gcon.searchItem(70);
		assertEquals(99, GameControl.itemSlot[first][1]);
		// 203 with 99 in the first slot means the new party already held 3 of item 70, and the 200
		// were split over more than one stack.
		assertEquals(203, gcon.itemCount(70));
		while (gcon.searchItemEmptySlot() != -1)
			gcon.getItem(1, 1, false, 1);
		assertFalse(gcon.getItem(2, 1, false, 1));
		assertFalse(gcon.temporaryBag);
		// With the last flag set, a reward that finds no slot is still taken, and temporaryBag
		// marks it as held apart.
		assertTrue(gcon.getItem(2, 1, true, 1));
		assertTrue(gcon.temporaryBag);
		gcon.removeItem(gcon.searchItem(1), 1);
		assertFalse(gcon.temporaryBag);
		assertNotEquals(-1, gcon.searchItem(2));
		assertTrue(gcon.searchItem(2) < GameControl.globalValue[1]);
	}

	@Test
	public void alertsQueueInARingOfFiveAndShowInOrder() {
		for (int i = 0; i < 6; i++)
			gcon.setAlert(4, i, 0);
		for (int i = 0; i < 5; i++) {
			assertEquals(i, GameControl.alertList[(GameControl.alertStart + 1) % 5][1]);
			// Six alerts go in, yet values 0 to 4 come out in order, and checkAlertTime returns
			// true only on the fifth read.
			assertEquals(i == 4, gcon.checkAlertTime());
		}
	}

	@Test
	public void eventConditionsCompareAndEveryMatchRunsOnTheValuesBeforeIt() {
		GameControl.eventValue[5] = 3;
		assertTrue(gcon.checkCondition(6, 5, 22, 3));
		assertFalse(gcon.checkCondition(6, 5, 23, 3));
		assertTrue(gcon.checkCondition(6, 5, 26, 4));
		assertTrue(gcon.checkCondition(0, 70, 27, 3));
		assertFalse(gcon.checkCondition(0, 70, 27, 4));
		assertTrue(gcon.checkCondition(0, 84, 28, 0));
		gcon.questList[14] = 1;
		gcon.getItem(84, 1, false, 1);
		gcon.setEvent(1, 101, 12);
		assertEquals(2, gcon.questList[14]);
		assertEquals(gcon.dialogText[7], GameControl.dialogString[0]);
		assertNull(GameControl.dialogString[1]);
	}

	@Test
	public void equipmentAddsItsStatsWithItsGemsAndMovesBetweenMembers() {
		gcon.getItem(2, 1, false, 1);
		int sword = gcon.searchItem(2);
		GameControl.itemSocket[sword][1] = 98;
		gcon.gameItemSetting(0, sword);
		assertEquals(14 + 16 + 5, GameControl.unitStatus[0][43]);
		gcon.gameItemSetting(1, sword);
		assertEquals(14, GameControl.unitStatus[0][43]);
		assertEquals(-1, GameControl.unitStatus[0][30]);
		assertEquals(2, GameControl.itemSlot[sword][3]);
	}

	@Test
	public void experienceCanRaiseSeveralLevelsAndThePlayTimeReadsAsHHMMSS() {
		GameControl.combatExp[0] = 50;
		GameControl.combatZeny = 0;
		gcon.winWar();
		assertEquals(2, GameControl.unitStatus[0][29]);
		assertEquals(120 + 12 + 12, GameControl.unitStatus[0][41]);
		assertEquals(0, GameControl.unitStatus[1][29]);
		// 2 h 5 min 9 s reads as HHMMSS 20509; adding addedTime's 60000 ms, one minute, gives
		// 20609.
		gcon.accumulationTime = (2 * 3600 + 5 * 60 + 9) * 1000L;
		gcon.addedTime = 60000;
		assertEquals(20509, gcon.getIntTime(false));
		assertEquals(20609, gcon.getIntTime(true));
	}

	@Test
	public void theLeaderRotatesBothWays() {
		// From the order 0, 1, 2 that these results imply, false gives 2, 0, 1, and two true
		// rotations from there give 1, 2, 0.
		gcon.leaderChange(false);
		assertEquals(2, GameControl.unitIndex[0][0]);
		assertEquals(0, GameControl.unitIndex[0][1]);
		gcon.leaderChange(true);
		gcon.leaderChange(true);
		assertEquals(1, GameControl.unitIndex[0][0]);
	}
}
