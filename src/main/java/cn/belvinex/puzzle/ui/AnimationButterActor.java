package cn.belvinex.puzzle.ui;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A butterfly flapping its wings between two frames, in one of four colours: 0 blue, 1 green,
 * 2 red, 3 yellow. Its stage queues the eight frames on am as Texture2 before building it.
 */
public class AnimationButterActor extends AnimationActor {

	static final String[] COLORS = {"data/animal/dongwu_butterfly_blue_", "data/animal/dongwu_butterfly_green_",
			"data/animal/dongwu_butterfly_red_", "data/animal/dongwu_yellow_"};
	final Array<Animation<TextureRegion>> colors = new Array<Animation<TextureRegion>>();

	public AnimationButterActor(AssetManager am) {
		super(frames(am, COLORS[0]), 0.2f, Animation.PlayMode.LOOP);
		for (String color : COLORS) {
			colors.add(new Animation<TextureRegion>(0.2f, frames(am, color), Animation.PlayMode.LOOP));
		}
	}

	static Array<TextureRegion> frames(AssetManager am, String name) {
		return new Array<TextureRegion>(new TextureRegion[]{new TextureRegion(am.get(name + "1.png", Texture2.class)),
				new TextureRegion(am.get(name + "2.png", Texture2.class))});
	}

	public void changeColor(int c) {
		an = colors.get(c);
	}
}
