/*
 * Drives the town's merchant, forge and gem cutter through real key presses from a new game,
 * checking money, item counts and socket tables after each confirmation. Each test starts its own
 * new game, so walks are measured from the first map's start cell. Where a roll decides the
 * outcome, the test reads successFlag and checks whichever branch happened, or fixes the roll by
 * swapping GameControl.random.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;

/** the merchant, the blacksmith's forge and the gem cutter's sockets */
public class ShopForgeTest {
	GameControl gcon;

	@Before
	public void newGame() {
		gcon = Phone.newGame();
	}

	@Test
	public void buyingAStackTakesMoneyAndAHeldKeyRepeatsTheQuantity() {
		Phone.walk("DLLLLD");
		Phone.press(-5);
		// The first FIRE talks to the merchant; the second opens the buy list, whose first entry
		// is item 70.
		assertEquals(19, gcon.gameStatus);
		Phone.press(-5);
		assertEquals(70, GameControl.tempSlot[0]);
		int money = GameControl.globalValue[0];
		int potions = gcon.itemCount(70);
		Phone.press(-5);
		assertEquals(8, GameControl.menuSelectStep);
		// Holding the key rather than pressing it lets it repeat; frames(2) after release lets the
		// last repeat land before the quantity is read.
		Phone.canvas.keyPressed(-1);
		Phone.waitFor("the quantity to run up", () -> GameScreen.cuttingPrice >= 6);
		Phone.canvas.keyReleased(-1);
		Phone.frames(2);
		int quantity = GameScreen.cuttingPrice;
		Phone.press(-5);
		Phone.press(49);
		// Each unit costs 30, so six bought take 180.
		assertEquals(money - 30 * quantity, GameControl.globalValue[0]);
		assertEquals(potions + quantity, gcon.itemCount(70));

		Phone.press(-5);
		GameControl.globalValue[0] = 50;
		Phone.press(-4);
		Phone.press(-4);
		Phone.press(-5); // a short sword costs 100
		// Too little money for the 100 price sends the menu back to step 1 and takes nothing.
		assertEquals(1, GameControl.menuSelectStep);
		assertEquals(50, GameControl.globalValue[0]);
	}

	@Test
	public void sellingGivesTwoThirdsOfThePrice() {
		Phone.walk("DLLLLD");
		Phone.press(-5);
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(2, GameControl.menuSelectStep);
		int money = GameControl.globalValue[0];
		while (GameControl.itemSlot[GameControl.tempSlot[GameControl.menuItemCursor]][0] != 1)
			Phone.press(-4);
		Phone.press(-5);
		Phone.press(49);
		// 66 is two thirds of a 100 price in integer arithmetic, and a count of 0 afterwards means
		// the party held exactly one of item 1.
		assertEquals(money + 66, GameControl.globalValue[0]);
		assertEquals(0, gcon.itemCount(1));
	}

	void toForge() {
		Phone.walk("DDDLD");
		Phone.press(-5);
		assertEquals(27, gcon.gameStatus);
	}

	/** a sword (two sockets) and two gems, the sword chosen at the forge to take gems; its slot */
	int swordForGems() {
		gcon.getItem(2, 1, false, 1);
		gcon.getItem(92, 2, false, 1);
		int sword = gcon.searchItem(2);
		toForge();
		Phone.press(-5);
		Phone.press(-5);
		return sword;
	}

	@Test
	public void aGemGoesIntoASocketAndStaysOrBreaksAndRightSoftTakesItBack() {
		int sword = swordForGems();
		assertEquals(2, GameControl.menuSelectStep);
		Phone.press(-5);
		assertEquals(92, GameControl.itemSocket[sword][1]);
		assertEquals(1, gcon.itemCount(92));
		Phone.press(-7);
		// The right soft key takes the gem back out before any roll, returning it to the bag.
		assertEquals(-1, GameControl.itemSocket[sword][1]);
		assertEquals(2, gcon.itemCount(92));

		Phone.press(-5);
		Phone.press(-5);
		Phone.press(49);
		assertTrue(GameScreen.okKeyPressed);
		boolean success = gcon.successFlag;
		Phone.press(-5);
		if (success) {
			assertEquals(92, GameControl.itemSocket[sword][1]);
			// On success both sockets stay; on failure the socket count drops to 1 and the gem is
			// gone, and either way one gem is spent.
			assertEquals(2, GameControl.itemSocket[sword][0]);
		} else {
			assertEquals(1, GameControl.itemSocket[sword][0]);
			assertEquals(-1, GameControl.itemSocket[sword][1]);
		}
		assertEquals(1, gcon.itemCount(92));
	}

	@Test
	public void confirmingEverySocketFilledRisksTheMost() {
		int sword = swordForGems();
		Phone.press(-5);
		Phone.press(-5);
		assertEquals(92, GameControl.itemSocket[sword][2]);
		Random dice = GameControl.random;
		// The stub answers n/2 - 1 to every nextInt(n), so a draw over 100 is always 49; it is put
		// back in finally because the field is static and would rig later tests.
		GameControl.random = new Random() {
			public int nextInt(int n) {
				return n / 2 - 1;
			}
		};
		try {
			Phone.press(49); // two sockets of two filled: a roll of 49 of 100 fails
			assertFalse(gcon.successFlag);
		} finally {
			GameControl.random = dice;
		}
	}

	@Test
	public void oreIsCutForTheOfferAndFiveGemsCombineAndHelpReads() {
		gcon.getItem(85, 1, false, 1);
		gcon.getItem(90, 5, false, 1);
		toForge();
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(5, GameControl.menuSelectStep);
		Phone.press(-1);
		Phone.press(-1);
		int money = GameControl.globalValue[0];
		Phone.press(-5);
		assertEquals(7, GameControl.menuSelectStep);
		// Cutting costs 30 and uses up the one ore.
		assertEquals(money - 30, GameControl.globalValue[0]);
		assertEquals(0, gcon.itemCount(85));
		if (GameControl.selectedItem != -1)
			assertEquals(64, GameControl.itemUsePosition[GameControl.selectedItem]);
		Phone.press(-5);
		Phone.press(-7);

		Phone.press(-2);
		Phone.press(-5);
		assertEquals(8, GameControl.menuSelectStep);
		int rubies = gcon.itemCount(96), small = gcon.itemCount(90);
		Phone.press(-5);
		// Five small gems are taken as soon as the combination is chosen, before the roll, so they
		// are lost even when it fails.
		assertEquals(small - 5, gcon.itemCount(90));
		Phone.press(49);
		assertEquals(10, GameControl.menuSelectStep);
		assertEquals(rubies + (gcon.successFlag ? 1 : 0), gcon.itemCount(96));
		Phone.press(-5);
		Phone.press(-7);

		Phone.press(-1);
		Phone.press(-5);
		assertEquals(11, GameControl.menuSelectStep);
		Phone.press(-5);
		assertEquals(1, GameControl.menuSelectDetailStep);
	}

	@Test
	public void aSocketCostsMoneyAndIronStonesOrTheNoticeSaysWhatIsNeeded() {
		Phone.walk("DDDRRRRD");
		Phone.press(-5);
		assertEquals(32, gcon.gameStatus);
		assertEquals(2, GameControl.menuSelectStep);
		Phone.press(-5);
		assertEquals(10, gcon.gameStatus);

		GameControl.globalValue[0] = 1500;
		gcon.getItem(84, 10, false, 1);
		Phone.press(-5);
		assertEquals(0, GameControl.menuSelectStep);
		int sword = GameControl.tempSlot[0];
		Phone.press(-5);
		Phone.press(49);
		assertEquals(1, GameControl.menuSelectStep);
		// 1000 money and all ten of item 84 pay for the socket, leaving 500 of the 1500.
		assertEquals(500, GameControl.globalValue[0]);
		assertEquals(0, gcon.itemCount(84));
		// The sword's new socket count is the value the menu shows in menuSelectDetailStep.
		assertEquals(GameControl.menuSelectDetailStep, GameControl.itemSocket[sword][0]);
	}
}
