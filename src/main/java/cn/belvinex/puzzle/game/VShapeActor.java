package cn.belvinex.puzzle.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor drawn with a ShapeRenderer instead of textures. The batch is paused while the shapes
 * are drawn in the stage's projection.
 */
public abstract class VShapeActor extends Actor {

	protected final ShapeRenderer shape;

	public VShapeActor(ShapeRenderer shape) {
		this.shape = shape;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.end();
		shape.setProjectionMatrix(batch.getProjectionMatrix());
		shape.setTransformMatrix(batch.getTransformMatrix());
		drawShape(shape, parentAlpha);
		batch.begin();
	}

	protected abstract void drawShape(ShapeRenderer shape, float parentAlpha);

	/**
	 * A sun: a disc with rays that turn slowly around it.
	 */
	public static class SunLight extends VShapeActor {

		public SunLight(ShapeRenderer shape) {
			super(shape);
			setSize(120, 120);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			rotateBy(10 * delta);
		}

		@Override
		protected void drawShape(ShapeRenderer shape, float parentAlpha) {
			float cx = getX() + getOriginX(), cy = getY() + getOriginY();
			float r = Math.min(getWidth(), getHeight()) / 2;
			shape.begin(ShapeRenderer.ShapeType.Filled);
			shape.setColor(new Color(1f, 0.85f, 0.3f, 0.6f * parentAlpha));
			for (int i = 0; i < 12; i++) {
				shape.arc(cx, cy, r, getRotation() + i * 30, 12);
			}
			shape.setColor(new Color(1f, 0.9f, 0.2f, parentAlpha));
			shape.circle(cx, cy, r / 2);
			shape.end();
		}
	}
}
