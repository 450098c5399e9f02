import static org.junit.Assert.*;

import org.junit.Test;

/** a new game's story, read to its end: its picture, then its last page scrolls in before the opening */
public class StoryTest {
	@Test
	public void theLastPageScrollsInFromTheBottomAfterTheStoryEnds() {
		Phone.start();
		Phone.waitFor("the title", () -> GameMenu.menuStatus == 1);
		Phone.press(53);
		GameMenu.menuIndex = 0;
		Phone.press(-5);
		Phone.waitFor("the story", () -> GameMenu.menuStatus == 9);
		// Moving startTime back two minutes makes the story count as read without waiting.
		GameMenu.startTime -= 120000; // two minutes' reading
		Phone.waitFor("the story's end", () -> GameMenu.menuStatus == 127);
		Phone.press(53);
		Phone.frames(10);
		assertEquals(126, GameMenu.menuStatus);
		assertEquals(1, Game_Canvas.gamePlayMenuStatus);
		// Ten frames later logoCount is still under 20, so the last page is still scrolling in.
		assertTrue(GameMenu.logoCount < 20);
		Phone.press(53);
		Phone.waitFor("the opening", () -> Game_Canvas.gamePlayMenuStatus == 2 && Game_Canvas.gcon.gameStatus == 17);
	}
}
