/*
 * Covers the field from a new game on village map 63. It checks the start cell, stepping and
 * blocking, and followers trailing the leader's path. It also checks leader switching, the gate to
 * map 54 and back, the minimap toggle and alert keys. Moves go through Phone.step or walk strings,
 * and positions are checked as cells via leaderCell or as pixels in column 0.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** a new game and the field: walking, the party's line, gates, the minimap */
public class FieldTest {
	GameControl gcon;

	@Before
	public void newGame() {
		gcon = Phone.newGame();
	}

	@Test
	public void newGameStandsThePartyOnTheVillagesStartingPoint() {
		assertEquals(63, GameControl.currentFieldMap);
		assertArrayEquals(new int[] { 9, 8 }, Phone.leaderCell());
		assertEquals(3, GameControl.unitIndexCount[0]);
		assertEquals(0, GameControl.unitIndex[0][0]);
		assertEquals(120, GameControl.unitStatus[0][17]);
	}

	@Test
	public void theLeaderWalksUntilBlockedAndTheOthersFollowTheTrail() {
		int camera = GameControl.displayPos[0];
		Phone.step(-4);
		Phone.step(54);
		assertArrayEquals(new int[] { 11, 8 }, Phone.leaderCell());
		// Cells are 18 pixels and units stand at a cell's centre, so the follower one behind the
		// leader at column 11 sits at 10*18+9 = 189 and the next at 171.
		assertEquals(10 * 18 + 9, GameControl.unitStatus[GameControl.unitIndex[0][1]][0]);
		assertEquals(9 * 18 + 9, GameControl.unitStatus[GameControl.unitIndex[0][2]][0]);
		assertTrue(GameControl.displayPos[0] > camera);
		Phone.step(-4); // a tree stands on (12, 8)
		assertArrayEquals(new int[] { 11, 8 }, Phone.leaderCell());
		// Even when blocked, the leader turns: column 2 reads 2 after pushing right and 0 after
		// pushing up.
		assertEquals(2, GameControl.unitStatus[GameControl.unitIndex[0][0]][2]);
		// Eight presses down reach only row 14 from row 8, so water stops the last two.
		for (int i = 0; i < 8; i++)
			Phone.step(-2); // water at the village's edge
		assertArrayEquals(new int[] { 11, 14 }, Phone.leaderCell());
	}

	@Test
	public void aHouseBlocksOnEveryCellItCovers() {
		Phone.walk("UUURRRRR");
		assertArrayEquals(new int[] { 14, 5 }, Phone.leaderCell());
		Phone.step(-1); // the house over (13..15, 3..4)
		assertArrayEquals(new int[] { 14, 5 }, Phone.leaderCell());
		assertEquals(0, GameControl.unitStatus[GameControl.unitIndex[0][0]][2]);
	}

	@Test
	public void oneAndThreeChangeTheLeaderInPlace() {
		Phone.step(-4);
		int x = GameControl.unitStatus[0][0];
		Phone.press(49);
		assertEquals(1, GameControl.unitIndex[0][0]);
		// The new leader takes the old leader's x. Key 1 (49) gives unit 1 the lead, and key 3
		// (51) pressed twice gives unit 2.
		assertEquals(x, GameControl.unitStatus[1][0]);
		Phone.press(51);
		Phone.press(51);
		assertEquals(2, GameControl.unitIndex[0][0]);
		assertEquals(x, GameControl.unitStatus[2][0]);
	}

	@Test
	public void aGateLeadsToTheFieldAndBack() {
		Phone.step(-1);
		// Ten steps right from (9, 7) leave through the gate to (0, 9) of map 54; stepping right
		// then left goes back to (19, 7) of the village.
		for (int i = 0; i < 10; i++)
			Phone.step(-4);
		Phone.waitFor("the field's name", () -> gcon.gameStatus == 22);
		assertEquals(54, GameControl.currentFieldMap);
		assertArrayEquals(new int[] { 0, 9 }, Phone.leaderCell());
		Phone.closeAlert();
		Phone.step(-4);
		Phone.step(-3);
		Phone.waitFor("the village's name", () -> gcon.gameStatus == 22);
		assertEquals(63, GameControl.currentFieldMap);
		assertArrayEquals(new int[] { 19, 7 }, Phone.leaderCell());
	}

	@Test
	public void poundShowsTheMinimapOnListedMaps() {
		// # toggles status 33 and back to 10, and the right soft key also closes it.
		Phone.press(35);
		assertEquals(33, gcon.gameStatus);
		Phone.press(35);
		assertEquals(10, gcon.gameStatus);
		Phone.press(35);
		Phone.press(-7);
		assertEquals(10, gcon.gameStatus);
	}

	@Test
	public void fireSkipsToTheNextAlertAndRightSoftEndsTheLast() {
		// Two alerts are queued. FIRE moves on only once alertDrawTime reaches 3, and the right
		// soft key on the last one returns to the field.
		gcon.setAlert(4, 63, 0);
		gcon.setAlert(7, 0, 0);
		Phone.waitFor("the first alert", () -> gcon.gameStatus == 22 && GameControl.alertDrawTime >= 3);
		int first = GameControl.alertStart;
		Phone.press(-5);
		assertEquals(22, gcon.gameStatus);
		assertEquals(7, GameControl.alertList[(first + 2) % 5][0]);
		Phone.waitFor("the second alert's keys", () -> GameControl.alertDrawTime >= 3);
		Phone.press(-7);
		assertEquals(10, gcon.gameStatus);
	}
}
