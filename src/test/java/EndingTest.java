/*
 * Two runs from a new game. One travels through the portal to map 39, talks to the king and
 * follows the bars, the scene, the credits and two closing screens back to the title. The other
 * checks that hiding the canvas opens option page 7 and drops the volume to 0, and that showing it
 * again restores 99.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** the main quest's end plays the ending back to the title; an interruption pauses the field */
public class EndingTest {
	@Test
	public void theKingEndsTheGameThroughTheEndingCreditsAndPictures() {
		GameControl gcon = Phone.newGame();
		assertEquals(1, gcon.questList[0]);
		// Opening flag 206 beforehand lets the portal offer the destination; EventsTest shows that
		// FIRE is not taken without it.
		GameControl.eventValue[206] = 1;
		Phone.walk("DDDDDRRRRRRRR");
		Phone.press(-5);
		Phone.waitFor("the portal", () -> gcon.gameStatus == 30);
		Phone.press(-5);
		Phone.press(49);
		Phone.waitFor("Hildebrand", () -> GameControl.currentFieldMap == 39 && gcon.gameStatus == 22);
		Phone.closeAlert();
		Phone.walk("LLLUU");
		Phone.talk();
		Phone.readDialog();
		Phone.waitFor("the bars", () -> gcon.gameStatus == 34);
		Phone.waitFor("the scene", () -> gcon.gameStatus == 17 && GameControl.prevDialogStatus == 28);
		assertTrue(GameControl.etcActionBlack);
		Phone.readDialog();
		Phone.waitFor("the credits", () -> gcon.gameStatus == 37);
		// Reaching the credits must already have saved and set quest 0 to 2, the same finished
		// value that EventsTest checks for quest 14.
		assertTrue(gcon.endingSavedFlag);
		assertEquals(2, gcon.questList[0]);
		Phone.press(-5);
		assertEquals(127, gcon.gameStatus);
		Phone.press(-5);
		Phone.press(-5);
		assertEquals(129, gcon.gameStatus);
		Phone.press(-5);
		assertEquals(1, Game_Canvas.gamePlayMenuStatus);
		// Back at the title, the stored ending time must equal getIntTime(false), and flag 213
		// must be set.
		assertEquals(gcon.endingTime, gcon.getIntTime(false));
		assertEquals(1, GameControl.eventValue[213]);
	}

	@Test
	public void anInterruptionOpensTheOptionListAndMutesTheSound() {
		GameControl gcon = Phone.newGame();
		Phone.canvas.hideNotify();
		Phone.waitFor("the menu", () -> gcon.gameStatus == 21);
		assertEquals(7, GameControl.menuIndex);
		assertEquals(0, Phone.canvas.rm.soundplayer.getVolume());
		Phone.canvas.showNotify();
		assertEquals(99, Phone.canvas.rm.soundplayer.getVolume());
	}
}
