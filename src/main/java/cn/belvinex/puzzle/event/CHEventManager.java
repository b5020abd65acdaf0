package cn.belvinex.puzzle.event;

/**
 * One shared event manager for the whole game, kept in HC.eventManager.
 */
public class CHEventManager {

	private static CHEventManager instance;

	private CHEventManager() {
	}

	public static CHEventManager getInstance() {
		if (instance == null) {
			instance = new CHEventManager();
		}
		return instance;
	}
}
