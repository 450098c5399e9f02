/*
 * Drives the in-game menu from a new game. openPage opens it with the left soft key and turns
 * pages with # until menuIndex matches. Tests then check menuSelectStep, tempSlot, itemSlot and
 * the unit arrays. Pages run 0 to 7; higher menuIndex values are sub-pages entered from them or by
 * number keys on the field.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** the in-game menu: its pages, the bag and equipment, saving and continuing */
public class MenuTest {
	GameControl gcon;

	@Before
	public void newGame() {
		gcon = Phone.newGame();
	}

	/** the left soft key opens the menu; # turns to the page */
	void openPage(int page) {
		// Requires the field status, so the left soft key opens the menu. The page must be one
		// that # presses reach, or the loop keeps turning.
		Phone.press(-6);
		assertEquals(21, gcon.gameStatus);
		while (GameControl.menuIndex != page)
			Phone.press(35);
	}

	@Test
	public void softKeysOpenAndCloseTheMenuAndItsPagesTurn() {
		GameControl.menuIndex = 0;
		Phone.press(-6);
		assertEquals(21, gcon.gameStatus);
		Phone.press(35);
		assertEquals(1, GameControl.menuIndex);
		// * (42) turns back, so two presses from page 1 wrap to 7; the pages cycle over 0 to 7.
		Phone.press(42);
		Phone.press(42);
		assertEquals(7, GameControl.menuIndex);
		Phone.press(-7);
		assertEquals(10, gcon.gameStatus);
	}

	@Test
	public void statsShowEachMember() {
		openPage(0);
		Phone.press(-4);
		assertEquals(1, GameControl.menuSelectStep);
		assertEquals(1, GameControl.unitStatus[24][3]);
	}

	@Test
	public void aWeaponFromTheBagRaisesTheAttackAndComesOff() {
		openPage(1);
		int attack = GameControl.unitStatus[0][43];
		Phone.press(-5);
		Phone.press(-2);
		assertEquals(1, GameControl.menuSelectStep);
		assertEquals(1, GameControl.itemSlot[GameControl.tempSlot[0]][0]);
		Phone.press(-5);
		// The first bag weapon adds 8 to column 43 and stores its slot in column 30. Taking it off
		// puts -1 back and restores the attack.
		assertEquals(attack + 8, GameControl.unitStatus[0][43]);
		assertEquals(GameControl.tempSlot[0], GameControl.unitStatus[0][30]);
		Phone.press(-1);
		Phone.press(-5);
		assertEquals(-1, GameControl.unitStatus[0][30]);
		assertEquals(attack, GameControl.unitStatus[0][43]);
	}

	@Test
	public void aPotionHealsAMemberAndQuickSlotsAndTheBagsDiscard() {
		GameControl.unitStatus[0][17] = 20;
		openPage(2);
		Phone.press(-5);
		assertEquals(70, GameControl.itemSlot[GameControl.tempSlot[0]][0]);
		Phone.press(49);
		Phone.press(-5);
		// From HP 20 the potion reaches 70, the same 50 as in battle, and the stock of 3 drops to
		// 2.
		assertEquals(70, GameControl.unitStatus[0][17]);
		assertEquals(2, gcon.itemCount(70));
		Phone.press(-5); // past the "used" pop-up
		Phone.press(-5); // the red potion leaves the first quick slot, then takes it again
		assertEquals(0, GameControl.unitStatus[0][33]);
		Phone.press(-5);
		assertEquals(70, GameControl.unitStatus[0][33]);
		Phone.press(-7);
		Phone.press(-7);
		Phone.press(-7);
		assertEquals(10, gcon.gameStatus);

		// Key 7 (55) on the field opens page 11. Key 9 (57) then key 1 (49) discards the two
		// remaining potions.
		Phone.press(55);
		assertEquals(11, GameControl.menuIndex);
		Phone.press(57);
		Phone.press(49);
		assertEquals(0, gcon.itemCount(70));
		Phone.press(-7);
		Phone.press(-7);
		assertEquals(10, gcon.gameStatus);
	}

	@Test
	public void tacticsAndAutoSkillAndTheQuestLog() {
		openPage(5);
		Phone.press(-2);
		Phone.press(-5);
		// On page 5, FIRE sets unit 2's column 10 to 1, and two rows further down it turns on
		// globalCasting.
		assertEquals(1, GameControl.unitStatus[2][10]);
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		assertTrue(gcon.globalCasting);
		gcon.questList[14] = 1;
		Phone.press(35);
		assertEquals(2, GameControl.tempSlotCount);
		assertEquals(14, GameControl.tempSlot[1]);
		Phone.press(51);
		assertTrue(GameScreen.drawDetail);
	}

	@Test
	public void saveQuitAndLoadGiveBackTheSameGame() {
		// Position, money and unit 1's column 29 are changed before saving. They must all come
		// back after loading from the title, along with the untouched stock of 3 potions.
		Phone.walk("DDRRR");
		GameControl.globalValue[0] = 1234;
		GameControl.unitStatus[1][29] = 2;
		openPage(7);
		Phone.press(-5);
		assertEquals(10, GameControl.menuIndex);
		Phone.press(-5);
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		// Saving and quitting leaves the title on entry 1, so FIRE then key 1 load that save.
		assertEquals(1, Game_Canvas.gamePlayMenuStatus);
		assertEquals(1, GameMenu.menuIndex);

		Phone.press(-5);
		Phone.press(49);
		Phone.waitFor("the saved game", () -> gcon.gameStatus == 22);
		assertEquals(63, GameControl.currentFieldMap);
		assertArrayEquals(new int[] { 12, 10 }, Phone.leaderCell());
		assertEquals(1234, GameControl.globalValue[0]);
		assertEquals(2, GameControl.unitStatus[1][29]);
		assertEquals(3, gcon.itemCount(70));
	}

	@Test
	public void settingsAndHelpFromTheOptionList() {
		openPage(7);
		Phone.press(-2);
		Phone.press(-5);
		// Option list rows lead to sub-pages 8 and 9, and the right soft key returns to page 7.
		assertEquals(8, GameControl.menuIndex);
		Phone.press(-7);
		assertEquals(7, GameControl.menuIndex);
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(9, GameControl.menuIndex);
	}
}
