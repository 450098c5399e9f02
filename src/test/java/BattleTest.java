/*
 * Tests combat from the encounter that Phone.toBattle sets up. Each test drives the game with
 * simulated key presses, or by writing GameControl's static arrays directly, then waits on
 * gameStatus and checks the result. Unit state lives in static arrays (unitStatus, unitIndex,
 * unitIndexCount) that the running game keeps changing, so the checks read them as the battle goes
 * on. Side 0 is the party and side 1 the enemies.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** an encounter on the field, the battle, victory and defeat */
public class BattleTest {
	GameControl gcon;

	/**
	 * Runs before every test, so each case starts in a fresh encounter and not in the previous
	 * test's outcome.
	 */
	@Before
	public void battle() {
		gcon = Phone.toBattle();
	}

	@Test
	public void theFieldsMonstersAttackOnTheWarMap() {
		assertEquals(54, GameControl.currentFieldMap);
		assertEquals(56, gcon.currentWarMap);
		// unitIndexCount[1] counts the enemy side, and an encounter must bring between two and
		// four enemies.
		assertTrue(GameControl.unitIndexCount[1] >= 2 && GameControl.unitIndexCount[1] <= 4);
		int enemy = GameControl.unitIndex[1][0];
		assertEquals(13, GameControl.unitStatus[enemy][3]);
		// Positions in unitStatus columns 0 and 1 are pixels, and dividing by 18 gives the cell.
		// For example, x 45 is column 2. Layer 2 of the war map must hold the enemy's own index at
		// that cell.
		assertEquals(enemy, Game_Canvas.warMap.mapBoard[2][GameControl.unitStatus[enemy][0] / 18][GameControl.unitStatus[enemy][1] / 18]);
	}

	@Test
	public void fireFightsToVictoryWithExperienceMoneyDropsAndALevel() {
		int money = GameControl.globalValue[0];
		int potions = gcon.itemCount(70);
		// Primed before the fight, so that this one victory reaches the level checked at the end
		// through column 29 and a larger max HP.
		gcon.unitIntegerStatus[0][0] = 19;
		int maxHp = GameControl.unitStatus[0][41];
		boolean arrows = false, popups = false;
		// FIRE (-5) starts the attack, and unit 0's column 5 must then move off -1.
		Phone.press(-5);
		assertNotEquals(-1, GameControl.unitStatus[0][5]);
		// Polls for up to 30 seconds while the status stays 12. Arrows and damage pop-ups exist
		// only briefly, so they must be sampled during the fight; checking after the loop would
		// miss them.
		long end = System.currentTimeMillis() + 30000;
		while (gcon.gameStatus == 12 && System.currentTimeMillis() < end) {
			// Fifteen missile slots: a slot counts as an arrow when it is in use ([0] not -1) and
			// [5] is 1.
			for (int i = 0; i < 15; i++)
				arrows |= gcon.missileData[i][0] != -1 && gcon.missileData[i][5] == 1;
			for (int i = 0; i < GameControl.unitIndexCount[1]; i++)
				popups |= GameControl.unitStatus[GameControl.unitIndex[1][i]][21] > 0;
			Phone.sleep(5);
		}
		assertEquals(14, gcon.gameStatus);
		assertTrue(arrows);
		assertTrue(popups);
		assertTrue(GameControl.combatExp[0] > 0);
		// The money gained must equal combatZeny exactly, the reward the battle reports.
		assertEquals(money + GameControl.combatZeny, GameControl.globalValue[0]);
		assertTrue(gcon.itemCount(70) > potions);
		assertEquals(1, GameControl.unitStatus[0][29]);
		assertTrue(GameControl.unitStatus[0][41] > maxHp);

		// Once the result cursor passes 9, FIRE leaves the battle. On the field, no enemies remain
		// and the leader stands at the first entry of fieldWalkHistory.
		Phone.waitFor("the result", () -> GameControl.menuItemCursor > 9);
		Phone.press(-5);
		Phone.waitFor("the field", () -> gcon.gameStatus == 10);
		assertEquals(0, GameControl.unitIndexCount[1]);
		assertEquals(gcon.fieldWalkHistory[0][0], GameControl.unitStatus[GameControl.unitIndex[0][0]][0]);
	}

	@Test
	public void leaderChangeSkipsTheFallenAndZeroCyclesTactics() {
		// With unit 1 down, key 1 (49) passes the lead to unit 2. Key 0 (48) then cycles column
		// 10: two presses leave unit 1's at 2, and a third leaves unit 2's at 0.
		gcon.fall(1);
		Phone.press(49);
		assertEquals(2, GameControl.unitIndex[0][0]);
		Phone.press(48);
		Phone.press(48);
		assertEquals(2, GameControl.unitStatus[1][10]);
		Phone.press(48);
		assertEquals(0, GameControl.unitStatus[2][10]);
	}

	@Test
	public void theLeaderFallingPassesTheLeadAndTheBattleGoesOn() {
		Phone.press(48);
		assertEquals(1, GameControl.unitStatus[0][10]);
		// HP 1 in column 17 means one hit fells unit 0. Right is pressed until its column 4 reads
		// 4, within 20 seconds, and the battle must go on with another leader.
		GameControl.unitStatus[0][17] = 1;
		long end = System.currentTimeMillis() + 20000;
		while (GameControl.unitStatus[0][4] != 4 && gcon.gameStatus == 12 && System.currentTimeMillis() < end)
			Phone.press(-4);
		Phone.frames(2);
		assertEquals(4, GameControl.unitStatus[0][4]);
		assertEquals(12, gcon.gameStatus);
		int leader = GameControl.unitIndex[0][0];
		assertNotEquals(0, leader);
		assertNotEquals(4, GameControl.unitStatus[leader][4]);
	}

	@Test
	public void poundUsesTheQuickPotion() {
		int leader = GameControl.unitIndex[0][0];
		// From HP 10, # (35) uses a potion to reach 60, so one potion heals 50 and the stock drops
		// by one.
		GameControl.unitStatus[leader][17] = 10;
		int potions = gcon.itemCount(70);
		Phone.press(35);
		assertEquals(60, GameControl.unitStatus[leader][17]);
		assertEquals(potions - 1, gcon.itemCount(70));
		Phone.press(57);
		assertEquals(1, gcon.itemCount(71));
	}

	@Test
	public void theWholePartyDownIsGameOverAndItsKeyGoesToTheTitle() {
		// Downing all three members must reach status 29, labelled game over, and FIRE there goes
		// back to the title menu.
		for (int u = 0; u < 3; u++)
			gcon.fall(u);
		Phone.waitFor("game over", () -> gcon.gameStatus == 29);
		Phone.press(-5);
		assertEquals(1, Game_Canvas.gamePlayMenuStatus);
		assertEquals(1, GameMenu.menuStatus);
	}
}
