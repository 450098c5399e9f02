/*
 * Tests the title screen and the main menu's pages by pressing keys in the shared emulator and
 * reading GameMenu's state. Each test starts from the main menu with its cursor set to entry 0,
 * and ends by backing out to it.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** the title and the main menu's pages, as the player reaches them */
public class TitleMenuTest {
	Game_Canvas gc;

	@Before
	public void atMainMenu() {
		gc = Phone.start();
		// An earlier test may have left the game on the main menu already; only from the title
		// does key 53 need pressing.
		if (GameMenu.menuStatus != 2) {
			Phone.waitFor("the title", () -> GameMenu.menuStatus == 1);
			Phone.press(53);
		}
		assertEquals(2, GameMenu.menuStatus);
		GameMenu.menuIndex = 0;
	}

	@Test
	public void menuCursorWrapsBothWays() {
		Phone.press(-1);
		// Up from entry 0 wraps to 4, and down then wraps back to 0.
		assertEquals(4, GameMenu.menuIndex);
		Phone.press(-2);
		Phone.press(56);
		assertEquals(1, GameMenu.menuIndex);
	}

	@Test
	public void optionsAreSavedAndReloaded() {
		boolean sound = ResourceManager.soundFlag;
		int speed = gc.speedlevel;
		choose(2);
		assertEquals(4, GameMenu.menuStatus);
		Phone.press(-5);
		Phone.press(-2);
		Phone.press(speed < 4 ? -4 : -3);
		int chosen = speed < 4 ? speed + 1 : speed - 1;
		assertEquals(chosen, gc.speedlevel);
		Phone.press(-7);
		assertEquals(2, GameMenu.menuStatus);
		ResourceManager.soundFlag = sound;
		gc.speedlevel = (byte) speed;
		// Putting the old values back in memory and reloading shows that leaving the page saved
		// the changed ones.
		gc.rm.loadOption();
		assertEquals(!sound, ResourceManager.soundFlag);
		assertEquals(chosen, gc.speedlevel);
	}

	@Test
	public void helpPagesTurnAndAboutScrolls() {
		choose(3);
		assertEquals(13, GameMenu.menuStatus);
		Phone.press(-5);
		assertEquals(5, GameMenu.menuStatus);
		Phone.press(-3);
		assertEquals(2, GameControl.menuSelectStep);
		Phone.press(-4);
		// The help pages wrap: left from page 0 goes to 2, right from 2 returns to 0.
		assertEquals(0, GameControl.menuSelectStep);
		Phone.press(-7);
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(6, GameMenu.menuStatus);
		Phone.press(-2);
		assertEquals(1, gc.gs.currentStartLineNum);
		Phone.press(-7);
		assertEquals(13, GameMenu.menuStatus);
		assertEquals(1, GameControl.menuSelectStep);
		Phone.press(-7);
	}

	@Test
	public void loadIsRefusedWithoutASavedGame() {
		choose(1);
		assertEquals(3, GameMenu.menuStatus);
		Phone.press(49);
		// With no saved game, the confirm key leaves the load page open and the game unstarted.
		assertEquals(3, GameMenu.menuStatus);
		assertEquals(1, Game_Canvas.gamePlayMenuStatus);
		Phone.press(-7);
		assertEquals(2, GameMenu.menuStatus);

	}

	/** moves the menu cursor to an entry and takes it */
	static void choose(int entry) {
		// Steps down one entry at a time; an entry outside 0 to 4 would never be reached.
		while (GameMenu.menuIndex != entry)
			Phone.press(-2);
		Phone.press(-5);
	}
}
