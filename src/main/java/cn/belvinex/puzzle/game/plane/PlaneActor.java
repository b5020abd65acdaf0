/*
 * Holds a plane's Image together with a path string, and a base path that defaults to
 * "data/plane"; plain getters and setters expose all three fields, and nothing here combines them.
 */
package cn.belvinex.puzzle.game.plane;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * 飞机组件
 */


public class PlaneActor {

    Image planeImage;//飞机的外形
    String pathname;//飞机的路径

    String FirstPath="data/plane";


    public PlaneActor(Image planeImage, String pathname) {
        this.planeImage = planeImage;
        this.pathname = pathname;
    }

    public Image getPlaneImage() {
        return planeImage;
    }

    public void setPlaneImage(Image planeImage) {
        this.planeImage = planeImage;
    }

    public String getPathname() {
        return pathname;
    }

    public void setPathname(String pathname) {
        this.pathname = pathname;
    }

    public String getFirstPath() {
        return FirstPath;
    }

    public void setFirstPath(String firstPath) {
        FirstPath = firstPath;
    }
}
