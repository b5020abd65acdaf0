/*
 * Plays a looping four-frame animation on top of an Image actor. Either constructor builds the
 * Animation from four regions. draw then advances its own clock by the frame delta and paints the
 * current frame at the actor's position, scaled and rotated about the frame's centre.
 */
package cn.belvinex.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public class LoadActor extends Image {

    Animation<TextureRegion> an;

    private float stateTime;
    public LoadActor(TextureRegion m1, TextureRegion m2,TextureRegion m3,TextureRegion m4) {
        Array<TextureRegion> r=new Array<TextureRegion>();
        r.addAll(m1,m2,m3,m4);
        // At 1 second per frame, one full cycle takes 4 seconds.
        an = new Animation<TextureRegion>(1f, r,Animation.PlayMode.LOOP);
    }
    public LoadActor(){
        TextureRegion m1 = new TextureRegion(MyUtil.setFilter(new Texture(
                Gdx.files.internal("loading_cartoon_01.png"))));
        TextureRegion m2 = new TextureRegion(MyUtil.setFilter(new Texture(
                Gdx.files.internal("loading_cartoon_02.png"))));
        TextureRegion m3 = new TextureRegion(MyUtil.setFilter(new Texture(
                Gdx.files.internal("loading_cartoon_03.png"))));
        TextureRegion m4 = new TextureRegion(MyUtil.setFilter(new Texture(
                Gdx.files.internal("loading_cartoon_04.png"))));

        Array<TextureRegion> r=new Array<TextureRegion>();
        r.addAll(m1,m2,m3,m4);
        // At 0.1 seconds per frame the cycle repeats every 0.4 seconds; for example, stateTime
        // 0.25 gives index 2, the third frame.
        an = new Animation<TextureRegion>(0.1f, r,Animation.PlayMode.LOOP);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The Image draws its own drawable first, so the animation frame lands on top of it.
        super.draw(batch, parentAlpha);
        // Time builds up here rather than in act, so the animation only advances on frames where
        // the actor is drawn.
        stateTime+=Gdx.graphics.getDeltaTime();
        TextureRegion keyFrame = an.getKeyFrame(stateTime, true);
        // The origin is half the region size in integer pixels, so a frame 75 pixels wide rotates
        // and scales about x=37.
        batch.draw(keyFrame,getX(),getY(),keyFrame.getRegionWidth()/2,
                keyFrame.getRegionHeight()/2,keyFrame.getRegionWidth(),
                keyFrame.getRegionHeight(),getScaleX(),getScaleY(),getRotation());
    }
}
