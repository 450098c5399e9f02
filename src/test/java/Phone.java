import static org.junit.Assert.assertEquals;

import org.microemu.app.Headless;

/**
 * Test harness: starts the game in MicroEmulator (headless, records in memory) in this JVM,
 * presses keys through Game_Canvas and waits for the game's own fields.
 */
public class Phone {
	interface Condition {
		boolean holds();
	}

	/**
	 * One canvas for every test in this JVM, since the MIDlet is started only once.
	 */
	static Game_Canvas canvas;

	/** starts the MIDlet once and waits for the title screen */
	static Game_Canvas start() {
		if (canvas == null) {
			// A daemon thread, so the emulator's main neither blocks the test nor keeps the JVM
			// alive after the tests end.
			Thread host = new Thread() {
				public void run() {
					Headless.main(new String[] { "--usesystemclassloader", "DragonEyes" });
				}
			};
			host.setDaemon(true);
			host.start();
			waitFor("the game canvas", () -> Game_Canvas.midlet != null && Game_Canvas.midlet.canvas != null
					&& Game_Canvas.gamePlayMenuStatus == 1);
			canvas = Game_Canvas.midlet.canvas;
		}
		return canvas;
	}

	/** waits until the condition holds, or fails after 20 seconds */
	static void waitFor(String what, Condition c) {
		long end = System.currentTimeMillis() + 20000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			sleep(5);
		}
	}

	/** presses and releases a key; the game loop takes one key a frame */
	static void press(int key) {
		canvas.keyPressed(key);
		// A keyPressedCode of -500 means the loop has taken the key, so the key is released only
		// after a frame has seen it.
		waitFor("key " + key + " taken", () -> canvas.keyPressedCode == -500);
		canvas.keyReleased(key);
		// A dead game thread also ends the wait, since nothing would reset the code then.
		waitFor("key " + key + " released", () -> canvas.keyReleaseCode == -500 || !canvas.thread.isAlive());
	}

	/** waits until the game loop has run n more frames */
	static void frames(int n) {
		// The end frame is fixed before waiting, so n counts from this call.
		final int end = Game_Canvas.gameTimeCount + n;
		waitFor(n + " frames", () -> Game_Canvas.gameTimeCount >= end);
	}

	/**
	 * a new game standing on the first map: through the title's menu and the story the first time,
	 * afterwards as the story's end starts it
	 */
	static GameControl newGame() {
		start();
		// Status 1 means the title side is still up; otherwise a game has run before and
		// setLoadType starts another.
		if (Game_Canvas.gamePlayMenuStatus == 1) {
			waitFor("the title", () -> GameMenu.menuStatus == 1 || GameMenu.menuStatus == 2);
			if (GameMenu.menuStatus == 1)
				press(53);
			GameMenu.menuIndex = 0;
			press(-5);
			waitFor("the story", () -> GameMenu.menuStatus == 9);
			press(53);
			waitFor("the story's picture", () -> GameMenu.menuStatus == 127);
			press(53);
			waitFor("the story's last page", () -> GameMenu.menuStatus == 126 || Game_Canvas.gamePlayMenuStatus != 1);
			if (Game_Canvas.gamePlayMenuStatus == 1)
				press(53);
		} else {
			canvas.setLoadType(GameCanvasDefine.START_NEW_GAME);
		}
		waitFor("the opening", () -> Game_Canvas.gamePlayMenuStatus == 2 && Game_Canvas.gcon.gameStatus == 17);
		press(35);
		closeAlert();
		return Game_Canvas.gcon;
	}

	/** FIRE on the alerts shown, once they take keys, back to the field */
	static void closeAlert() {
		waitFor("the alert", () -> Game_Canvas.gcon.gameStatus == 22);
		while (Game_Canvas.gcon.gameStatus == 22) {
			// FIRE goes in only once alertDrawTime reaches 3, when the alert starts taking keys.
			waitFor("the alert's keys", () -> Game_Canvas.gcon.gameStatus != 22 || GameControl.alertDrawTime >= 3);
			if (Game_Canvas.gcon.gameStatus == 22)
				press(-5);
			frames(1);
		}
		assertEquals(10, Game_Canvas.gcon.gameStatus);
	}

	/** one cell's step of the leader (key a direction), waiting until the party stands still */
	static void step(int key) {
		press(key);
		frames(2);
		waitFor("the step's end", () -> {
			int leader = GameControl.unitIndex[0][0];
			// The step ends when the leader stands on fieldWalkHistory[0], or when the field is
			// left, as when a battle starts.
			return Game_Canvas.gcon.gameStatus != 10 || GameControl.unitStatus[leader][0] == Game_Canvas.gcon.fieldWalkHistory[0][0]
					&& GameControl.unitStatus[leader][1] == Game_Canvas.gcon.fieldWalkHistory[0][1];
		});
	}

	/** the leader's cell {x, y} */
	static int[] leaderCell() {
		int leader = GameControl.unitIndex[0][0];
		// Positions count 18 to a cell: 90 reads as cell 5.
		return new int[] { GameControl.unitStatus[leader][0] / 18, GameControl.unitStatus[leader][1] / 18 };
	}

	/** the leader's steps: U, D, L, R a cell each (a step against a wall only turns the leader) */
	static void walk(String path) {
		for (int i = 0; i < path.length(); i++)
			step(new int[] { -1, -2, -3, -4 }["UDLR".indexOf(path.charAt(i))]);
	}

	/** FIRE on what the leader faces; waits for the dialog it opens */
	static void talk() {
		press(-5);
		waitFor("a dialog", () -> Game_Canvas.gcon.gameStatus == 17);
	}

	/** FIRE through every page of the dialog shown, back to what it opened over */
	static void readDialog() {
		while (Game_Canvas.gcon.gameStatus == 17) {
			press(-5);
			frames(1);
		}
	}

	/** a new game, through the gate to the field, and walking until its monsters attack */
	static GameControl toBattle() {
		GameControl gcon = newGame();
		walk("URRRRRRRRRR");
		closeAlert();
		while (gcon.gameStatus == 10)
			step(-4);
		waitFor("the battle", () -> gcon.gameStatus == 12);
		return gcon;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
