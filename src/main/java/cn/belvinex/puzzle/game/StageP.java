package cn.belvinex.puzzle.game;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base of every stage. KidsPuzzleGame192.render() calls a stage's init() once all assets are
 * loaded and isload is still false; setLoadFalse() then marks every stage as done.
 */
public class StageP extends Stage {

	public KidsPuzzleGame192 game;
	public boolean isload = false;

	public StageP() {
		super();
	}

	public void setIsload(boolean isload) {
		this.isload = isload;
	}
}
