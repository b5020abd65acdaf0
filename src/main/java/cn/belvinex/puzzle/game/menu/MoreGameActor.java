/*
 * Draws a looping five-frame animation with a fixed caption texture on top, both loaded from
 * game.loadAm in the constructor; the Image it extends has no drawable of its own. Frame time
 * comes from stateTime, which draw() advances by the frame delta, so the animation moves only
 * while the actor is drawn.
 */
package cn.belvinex.puzzle.game.menu;

import cn.belvinex.puzzle.game.KidsPuzzleGame192;
import cn.belvinex.puzzle.game.MyUtil;
import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class MoreGameActor extends Image {

	/**
	 * Seconds of animation played; it grows without bound, and getKeyFrame wraps it into the loop.
	 */
	float stateTime = 0;
	TextureRegion moregame;
	Animation<TextureRegion> an;

	public MoreGameActor(KidsPuzzleGame192 game) {

		TextureRegion t1 = new TextureRegion(
				MyUtil.setFilter(game.loadAm.get("data/moregame/t1.png",
						Texture2.class)));
		TextureRegion t2 = new TextureRegion(
				MyUtil.setFilter(game.loadAm.get("data/moregame/t2.png",
						Texture2.class)));
		TextureRegion t3 = new TextureRegion(
				MyUtil.setFilter(game.loadAm.get("data/moregame/t3.png",
						Texture2.class)));
		TextureRegion t4 = new TextureRegion(
				MyUtil.setFilter(game.loadAm.get("data/moregame/t4.png",
						Texture2.class)));
		TextureRegion t5 = new TextureRegion(
				MyUtil.setFilter(game.loadAm.get("data/moregame/t5.png",
						Texture2.class)));

		moregame = new TextureRegion(MyUtil.setFilter(game.loadAm.get(
				"data/moregame/moregames_word.png", Texture2.class)));

		Array<TextureRegion> frames = new Array<TextureRegion>();
		// The order t2 to t5, then t1, at 1 s each gives a 5 s loop; for example, stateTime 2.5
		// picks index 2, which is t4.
		frames.addAll(t2, t3, t4, t5, t1);
		an = new Animation<TextureRegion>(1f, frames,
				Animation.PlayMode.LOOP);

		// Sets the bounds used for layout and hit tests; drawing below uses the region sizes
		// instead.
		setSize(100, 200);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The superclass draws only when a drawable is set, and none is set here.
		super.draw(batch, parentAlpha);

		stateTime += Gdx.graphics.getDeltaTime();

		TextureRegion moregames_rotate = an.getKeyFrame(stateTime, true);

		// The frame sits 25 units right and 60 units up from the actor's corner. Integer halving
		// of the region size sets the scale and rotation pivot; for example, a 51-wide region
		// pivots at 25.
		batch.draw(moregames_rotate, getX() + 25, getY() + 76 - 16,
				moregames_rotate.getRegionWidth() / 2,
				moregames_rotate.getRegionHeight() / 2,
				moregames_rotate.getRegionWidth(),
				moregames_rotate.getRegionHeight(), getScaleX(), getScaleY(),
				getRotation());

		// Drawn after the frame, so the caption is on top.
		batch.draw(moregame, getX(), getY(), moregame.getRegionWidth() / 2,
				moregame.getRegionHeight() / 2, moregame.getRegionWidth(),
				moregame.getRegionHeight(), getScaleX(), getScaleY(),
				getRotation());

	}

}
