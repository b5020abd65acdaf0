/*
 * Swimming fish image that switches between two drawables. It starts with the first constructor
 * argument, changes to the second when x is exactly -200, changes back at exactly 1000, and
 * records its facing in isRight.
 */
package cn.belvinex.puzzle.game.tangrams;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class FishShape extends Image {

    TextureRegionDrawable rightDrawable;
    public TextureRegionDrawable trd;

    boolean isRight;

    public boolean isRight() {return isRight;}
    public void setRight(boolean right) { isRight = right;}


    public FishShape(TextureRegionDrawable drawable,TextureRegionDrawable leftDrawable) {
        super(drawable);
        this.trd=leftDrawable;
        this.rightDrawable=drawable;
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
         super.draw(batch,parentAlpha);

         // swap facing drawable at the turning points of the swim path
         if (this.getX()==-200) {this.setDrawable(trd);this.isRight=false;}else  if (this.getX()==1000) {this.setDrawable(rightDrawable);this.isRight=true; }
    }

}
