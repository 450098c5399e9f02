/*
 * Starts the game, presses 5 at the title and picks choice 4; quit must be set and the game thread
 * must end.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest {
	@Test
	public void exitEndsTheGameLoop() {
		Game_Canvas gc = Phone.start();
		Phone.waitFor("the title", () -> GameMenu.menuStatus == 1);
		Phone.press(53);
		TitleMenuTest.choose(4);
		assertTrue(gc.quit);
		Phone.waitFor("the loop's end", () -> !gc.thread.isAlive());
	}
}
