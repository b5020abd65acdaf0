/*
 * An Image that draws its own region of match_match.png, rotated about the region's centre. The
 * New* accessors convert between the actor's stored corner and an offset position whenever
 * rotation is non-zero. The remaining fields hold a screen flag and a final position and flag,
 * which this class only stores.
 */
package cn.belvinex.puzzle.game.match;

import cn.belvinex.puzzle.game.StageP;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Match extends Image {
	boolean isinScreen = false;
	float finalx = 0, finaly = 0;
	boolean finalR = false;
	TextureRegion textureRegion;

	Match(StageP stage) {
		super();
		textureRegion=new TextureRegion(stage.game.am.get("data/game_match/match_match.png", Texture.class));
		setSize(textureRegion.getRegionWidth(),textureRegion.getRegionHeight());
		// The origin sits at the region's centre, so rotation turns the image in place.
		setOrigin(textureRegion.getRegionWidth()/2,textureRegion.getRegionHeight()/2);
	}

	public void setRotation90() {
		this.setRotation(90);
	}

	
	/**
	 * Any non-zero angle gets the same shift, by originX only. For a rotated 20x100 region
	 * (originX 10), X 50 reads as 60 and Y 200 as 190. setNewX and setNewY apply the reverse
	 * shift, so a set followed by a get returns the same value.
	 */
	public float getNewX(){
		if(this.getRotation()!=0){
			return getX()+getOriginX();
		}else{
			return getX();
		}
	}
	
	public float getNewY(){
		if(this.getRotation()!=0){
			return getY()-getOriginX();
		}else{
			return getY();
		}
	}
	
	public void setNewX(float x){
		if(this.getRotation()!=0){
			setX(x-getOriginX());
		}else{
			setX(x);
		}
	}
	
	public void setNewY(float y){  
		if(this.getRotation()!=0){
			setY(y+getOriginX());
		}else{
			setY(y);
		}
	}
	
	public void setNewPosition(float x,float y){
		setNewX(x);
		setNewY(y);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The region is drawn at the actor's position, using its own centre as origin and the
		// actor's scale and rotation.
		batch.draw(textureRegion, getX(), getY(), textureRegion.getRegionWidth()/2,textureRegion.getRegionHeight()/2, textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	public void setTextureRegion(TextureRegion textureRegion) {
		this.textureRegion = textureRegion;
	}

	public boolean isIsinScreen() {
		return isinScreen;
	}

	public void setIsinScreen(boolean isinScreen) {
		this.isinScreen = isinScreen;
	}

	public float getFinalx() {
		return finalx;
	}

	public void setFinalx(float finalx) {
		this.finalx = finalx;
	}

	public float getFinaly() {
		return finaly;
	}

	public void setFinaly(float finaly) {
		this.finaly = finaly;
	}

	public boolean isFinalR() {
		return finalR;
	}

	public void setFinalR(boolean finalR) {
		this.finalR = finalR;
	}

}
