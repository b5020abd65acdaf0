/*
 * Desktop entry point: opens a fixed-size window titled Kids Puzzle and runs KidsPuzzleGame192
 * with the java.awt text renderer and the desktop StartEvent.
 */
package cn.belvinex.puzzle.desktop;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 1024x576 desktop window.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kids Puzzle");
		config.setWindowedMode(1024, 576);
		config.setResizable(false);
		new Lwjgl3Application(new KidsPuzzleGame192(new DesktopFreeListener(), new DesktopStartEvent()), config);
	}
}
