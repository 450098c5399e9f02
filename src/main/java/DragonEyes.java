import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * the MIDlet: shows the game canvas, which runs the game loop
 */
public class DragonEyes extends MIDlet {
	Game_Canvas canvas;

	public void startApp() {
		// startApp runs again after a pause; the canvas is made only on the first call, so the
		// game it holds goes on where it was.
		if (canvas == null)
			canvas = new Game_Canvas(this);
		Display.getDisplay(this).setCurrent(canvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
