package cn.belvinex.puzzle.action;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor along a Bezier curve in stage coordinates: at percent p the actor stands at
 * the curve's point p.
 */
public class CHCurveMoveAction extends TemporalAction {

	private Bezier<Vector2> path;
	private final Vector2 tmp = new Vector2();

	public static CHCurveMoveAction obtain(Bezier<Vector2> path, float duration) {
		CHCurveMoveAction action = Actions.action(CHCurveMoveAction.class);
		action.path = path;
		action.setDuration(duration);
		return action;
	}

	@Override
	protected void update(float percent) {
		path.valueAt(tmp, percent);
		actor.setPosition(tmp.x, tmp.y);
	}

	@Override
	public void reset() {
		super.reset();
		path = null;
	}
}
