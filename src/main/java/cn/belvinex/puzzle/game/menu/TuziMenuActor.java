/*
 * Plays five tuzishouye_play frames, loaded from game.loadAm in the constructor, as a looping
 * animation drawn at the actor's position and scaled and rotated with it. Time advances only
 * inside draw(), by the frame delta.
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

public class TuziMenuActor extends Image {

    Animation<TextureRegion> an;
    /**
     * Accumulated seconds since the first draw, starting at 0.
     */
    private float stateTime;

    public TuziMenuActor(KidsPuzzleGame192 game) {
        TextureRegion t02 = new TextureRegion(
                MyUtil.setFilter(game.loadAm.get(
                        "data/menu/tuzishouye_play_02.png", Texture2.class)));
        TextureRegion t03 = new TextureRegion(
                MyUtil.setFilter(game.loadAm.get(
                        "data/menu/tuzishouye_play_03.png", Texture2.class)));
        TextureRegion t04 = new TextureRegion(
                MyUtil.setFilter(game.loadAm.get(
                        "data/menu/tuzishouye_play_04.png", Texture2.class)));
        TextureRegion t05 = new TextureRegion(
                MyUtil.setFilter(game.loadAm.get(
                        "data/menu/tuzishouye_play_05.png", Texture2.class)));
        TextureRegion t06 = new TextureRegion(
                MyUtil.setFilter(game.loadAm.get(
                        "data/menu/tuzishouye_play_06.png", Texture2.class)));
        Array<TextureRegion> frames = new Array<TextureRegion>();
        // Five frames at 0.5 s each give a 2.5 s loop. For example, stateTime 1.2 picks index 2
        // (t04), and 2.6 wraps to index 0 (t02).
        frames.addAll(t02, t03, t04, t05, t06);
        an = new Animation<TextureRegion>(
                0.5f, frames, Animation.PlayMode.LOOP);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing here sets a drawable, so the superclass adds nothing unless a caller sets one.
        super.draw(batch, parentAlpha);
        stateTime += Gdx.graphics.getDeltaTime();
        TextureRegion tuzi_play = an.getKeyFrame(stateTime, true);
        // Drawn at its region size with the pivot at the region center, using integer halves. The
        // actor's own width and height are not used, and nothing in this class sets them.
        batch.draw(tuzi_play, getX(), getY(),
                tuzi_play.getRegionWidth() / 2,
                tuzi_play.getRegionHeight() / 2,
                tuzi_play.getRegionWidth(), tuzi_play.getRegionHeight(),
                getScaleX(), getScaleY(), getRotation());

    }

}
