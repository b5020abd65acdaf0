package cn.belvinex.puzzle.plist;

/**
 * One shared property list centre for the whole game, kept in HC.plistCenter.
 */
public class CHPListCenter {

	private static CHPListCenter instance;

	private CHPListCenter() {
	}

	public static CHPListCenter getInstance() {
		if (instance == null) {
			instance = new CHPListCenter();
		}
		return instance;
	}
}
