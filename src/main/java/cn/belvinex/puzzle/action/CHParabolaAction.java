/*
 * Moves a scene2d actor along a parabola over the action's duration. begin records the actor's
 * start and fits a curvature through the end point. Each update then moves x evenly with progress
 * and derives y from that curvature.
 */
package cn.belvinex.puzzle.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * 抛物线移动：横向按时间匀速移动 amountX，
 * 竖向满足 y = startY + curvature * (x - startX) ^ 2，终点为 (startX + amountX, startY + amountY)
 */
public class CHParabolaAction extends TemporalAction {

    float curvature;
    private float amountX;
    private float amountY;
    private float startX, startY;

    public CHParabolaAction() {
    }

    /**
     * 按此函数 y = startY + curvature * (x - startX) ^ 2;
     *
     * @param duration 移动的持续时间
     * @param ax       横向移动距离
     * @param ay       竖向移动距离
     */
    public CHParabolaAction(float duration, float ax, float ay) {
        setDuration(duration);
        setAmount(ax, ay);
    }

    @Override
    protected void begin() {
        // The start is read when the action begins, not when it is built, so it follows wherever
        // the actor is at that moment.
        startX = actor.getX();
        startY = actor.getY();

        float endX = startX + amountX;
        float endY = startY + amountY;
        // This reduces to amountY / amountX². For example, ax = 100 and ay = 50 give 50 / 10000 =
        // 0.005.
        curvature = (float) ((endY - startY) / Math.pow(endX - startX, 2));
    }

    @Override
    protected void update(float percent) {

        // Percent runs from 0 to 1, so x moves evenly. With the example, percent 0.5 gives x
        // offset 50 and y offset 0.005 × 2500 = 12.5, and percent 1 lands on (100, 50).
        float nextX = startX + ((percent) * amountX);
        float nextY = startY + ((curvature * (nextX - startX) * (nextX - startX)));

        actor.setPosition(nextX, nextY);
    }

    public void setAmount(float x, float y) {
        amountX = x;
        amountY = y;
    }

    public float getAmountX() {
        return amountX;
    }

    public void setAmountX(float amountX) {
        this.amountX = amountX;
    }

    public float getAmountY() {
        return amountY;
    }

    public void setAmountY(float amountY) {
        this.amountY = amountY;
    }

}
