import org.microemu.app.Headless;

/**
 * Test harness: starts the game in MicroEmulator (headless, records in memory) in this JVM,
 * presses keys through Game_Canvas and waits for the game's own fields.
 */
public class Phone {
	interface Condition {
		boolean holds();
	}

	static Game_Canvas canvas;

	/** starts the MIDlet once and waits for the title screen */
	static Game_Canvas start() {
		if (canvas == null) {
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
		waitFor("key " + key + " taken", () -> canvas.keyPressedCode == -500);
		canvas.keyReleased(key);
		waitFor("key " + key + " released", () -> canvas.keyReleaseCode == -500 || !canvas.t.isAlive());
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
