/*
 * Builds and runs a one-move matchstick arithmetic puzzle on a libGDX screen: three seven-stick
 * digits and an operator, taken from GameMatchStage actors, show an equation "a op b = c".
 * showAll() picks a true equation at random and then changes it by one stick, either inside a
 * digit, between two digits, or between a digit and the plus sign's vertical stick. Whenever the
 * changed equation still holds, or no change applies, it rerolls by calling itself. Drag listeners
 * move sticks, changeHorizontalVertical() turns a stick inside the change area, and judge() snaps
 * a dropped stick into a hidden slot. After a counted move, isSuccess() reads the visible sticks
 * back into numbers, and success() or fail() slides in an overlay whose next button calls
 * showAll() again.
 */
package cn.belvinex.puzzle.game.match;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Every listener created in showAll() shares this screen's state: the groups, the move counter,
 * the drag offsets, the flip latch and the digit pools.
 */
public class GameMatchScreen implements Screen {

	/**
	 * Created in show(), which first disposes any earlier batch; render() brackets stage act and
	 * draw with it, so it is null until show() has run.
	 */
	public SpriteBatch batch;

	/**
	 * Holds the board: background, back button, change area, operator sticks and every visible
	 * digit stick. A stick counts as hidden when it has been removed from this group.
	 */
	Group bgGroup = new Group();
	/**
	 * Holds the result overlay (half background, title, next button). showAll() empties it for
	 * each new puzzle.
	 */
	Group topGroup = new Group();
	/**
	 * Counts the moves judge() accepted in the current puzzle; showAll() resets it to zero.
	 */
	int changeMatchTime = 0;
	/**
	 * Distance from the stick's origin to the touch point, stored on touchDown so that
	 * touchDragged moves the stick without it jumping under the finger. It is shared by all the
	 * listeners.
	 */
	float offsetX = 0, offsetY = 0;
	/**
	 * Number of accepted moves after which the answer is checked. At 1, the first accepted move
	 * ends the puzzle with success() or fail().
	 */
	final int MaxChangeMatchTime = 1;

	/**
	 * One generator drives the puzzle choice in showAll() and the random picks inside
	 * setNumSubtractionToNum() and setNumToNum().
	 */
	Random random;

	/**
	 * Digits that can gain one stick, exactly the inputs setNumAdd1ToNum() maps to a digit. Used
	 * as the first-addend pool and as a membership test.
	 */
	ArrayList<Integer> addlist1;
	/**
	 * Digits that can lose one stick, exactly the inputs setNumSubtractionToNum() maps to a digit.
	 * Used as the second-addend pool.
	 */
	ArrayList<Integer> addlist2;
	/**
	 * Minuend pool; the same digits as addlist2, so each can lose a stick.
	 */
	ArrayList<Integer> sublist1;
	/**
	 * Subtrahend pool; digits that can gain a stick (addlist1 without 9), so the largest
	 * subtrahend is 6.
	 */
	ArrayList<Integer> sublist2;
	/**
	 * Digits that become another digit when one of their own sticks moves, matching the cases
	 * setNumToNum() handles.
	 */
	ArrayList<Integer> numTonumList;

	/**
	 * Stores the stage and allocates empty pools. showAll() fills them, so no puzzle exists until
	 * show() is called.
	 */
	public GameMatchScreen(GameMatchStage stage) {
		this.stage = stage;

		random = new Random();
		addlist1 = new ArrayList<Integer>();
		addlist2 = new ArrayList<Integer>();
		sublist1 = new ArrayList<Integer>();
		sublist2 = new ArrayList<Integer>();
		numTonumList = new ArrayList<Integer>();
	}

	/**
	 * Resets the board and deals a new puzzle. A reroll recurses into showAll() from inside a
	 * branch, and the inner call builds a complete board. When it returns, this call still runs
	 * the listener setup at the end, which clears and re-adds the same listeners.
	 */
	public void showAll() {
		// The pools are rebuilt on every call, so their contents stay fixed even though the
		// branches below shuffle them in place.
		addlist1.clear();
		addlist2.clear();
		addlist1.add(0);
		addlist1.add(1);
		addlist1.add(3);
		addlist1.add(5);
		addlist1.add(6);
		addlist1.add(9);
		addlist2.add(6);
		addlist2.add(7);
		addlist2.add(8);
		addlist2.add(9);
		sublist1.clear();
		sublist2.clear();
		sublist1.add(6);
		sublist1.add(7);
		sublist1.add(8);
		sublist1.add(9);
		sublist2.add(0);
		sublist2.add(1);
		sublist2.add(3);
		sublist2.add(5);
		sublist2.add(6);
		numTonumList.clear();
		numTonumList.add(2);
		numTonumList.add(3);
		numTonumList.add(5);
		numTonumList.add(6);
		numTonumList.add(9);
		numTonumList.add(0);

		changeMatchTime = 0;
		// Group.clear() drops all children, so an overlay left in topGroup disappears and every
		// stick is added again below.
		bgGroup.clear();
		topGroup.clear();
		stage.addActor(bgGroup);
		stage.addActor(topGroup);
		// Added before the sticks because scene2d draws children in insertion order, which keeps
		// the background, back button and change area underneath.
		bgGroup.addActor(stage.bg);
		bgGroup.addActor(stage.back);
		bgGroup.addActor(stage.changespace);
		// Shows every stick at its home and records those homes. This must come before
		// setNumToList(), which then hides segments for the chosen digits.
		matchInit();

		// 0 deals an addition, 1 a subtraction, and 2 an addition whose first number comes from
		// numTonumList; each has equal odds.
		int oprateTpye = random.nextInt(3);

		if (oprateTpye == 0) {
			// 加法
			stage.matchlistElse.get(1).setIsinScreen(true);
			bgGroup.addActor(stage.matchlistElse.get(1));
			Collections.shuffle(addlist1);
			Collections.shuffle(addlist2);
			int num1 = addlist1.get(0);
			int num2 = addlist2.get(0);
			int sum = num1 + num2;
			// Redraws until the sum fits in one digit. Because addlist2 starts at 6, sums run from
			// 6 to 9; for example 5 + 7 = 12 is rejected and 1 + 7 = 8 is kept.
			while (sum > 9) {
				Collections.shuffle(addlist1);
				Collections.shuffle(addlist2);
				num1 = addlist1.get(0);
				num2 = addlist2.get(0);
				sum = num1 + num2;
			}
			// 0 moves a stick between two digits, 1 moves a stick inside one digit, and 2 moves a
			// stick between a digit and the operator.
			int divideTyoe = random.nextInt(3);
			if (divideTyoe == 0) {
				if (addlist2.contains(new Integer(sum))) {
					// When true, the stick moves between the two addends; otherwise it moves
					// between the first addend and the result.
					boolean isSame = random.nextBoolean();
					if (isSame) {
						// Example: 1 + 7 = 8 becomes 7 + 1 = 8 (the 1 gains a stick, the 7 loses
						// one). That still holds, so the check below rerolls.
						int num4 = setNumAdd1ToNum(num1);
						int num5 = setNumSubtractionToNum(num2);
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num5, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num4 + num5 == sum) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					} else {
						// Example: 1 + 7 = 8 shows 7 + 7 = 0, 6 or 9, because the result 8 gives
						// up a stick picked at random.
						int num3 = setNumAdd1ToNum(num1);
						int num4 = setNumSubtractionToNum(sum);
						this.setNumToList(num3, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num4, stage.matchlist3);
						if (num3 + num2 == num4) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					}
				} else if (addlist1.contains(new Integer(sum))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						int num4 = setNumAdd1ToNum(num1);
						int num5 = setNumSubtractionToNum(num2);
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num5, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num4 + num5 == sum) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					} else {
						int num4 = setNumSubtractionToNum(num2);
						int num3 = setNumAdd1ToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num4, stage.matchlist2);
						this.setNumToList(num3, stage.matchlist3);
						if (num1 + num4 == num3) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					}
				} else {
					int num4 = setNumAdd1ToNum(num1);
					int num5 = setNumSubtractionToNum(num2);
					this.setNumToList(num4, stage.matchlist1);
					this.setNumToList(num5, stage.matchlist2);
					this.setNumToList(sum, stage.matchlist3);
					if (num4 + num5 == sum) {// 若在初始化的时候出现成功，刷新关卡
						showAll();
					}
				}
			} else if (divideTyoe == 1) {
				// Picks which of the three numbers to try first. If it is not in numTonumList, the
				// others are tried in a fixed order, and if none fits, the puzzle rerolls.
				int wichChange = random.nextInt(3);
				if (wichChange == 0) {
					if (numTonumList.contains(new Integer(num1))) {
						// Example: 3 + 6 = 9 shows 2 + 6 = 9 or 5 + 6 = 9, with one stick moved
						// inside the 3.
						int num333 = setNumToNum(num1);
						this.setNumToList(num333, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num333 + num2 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num2))) {
						int num222 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num222, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 + num222 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(sum))) {
						int num111 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num111, stage.matchlist3);
						if (sum == num111) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				} else if (wichChange == 1) {
					if (numTonumList.contains(new Integer(num2))) {
						int num222 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num222, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 + num222 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num1))) {
						int num333 = setNumToNum(num1);
						this.setNumToList(num333, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num333 + num2 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(sum))) {
						int num111 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num111, stage.matchlist3);
						if (sum == num111) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				} else {
					// The same fallback chain, starting with the result.
					if (numTonumList.contains(new Integer(sum))) {
						int num111 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num111, stage.matchlist3);
						if (sum == num111) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num2))) {
						int num222 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num222, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 + num222 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num1))) {
						int num333 = setNumToNum(num1);
						this.setNumToList(num333, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num333 + num2 == sum) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				}
			} else {
				// The plus's upright stick is removed, so the operator reads as minus, and a digit
				// gains that stick. A result of 6 or 9 can take the stick instead of the first
				// addend.
				if (addlist1.contains(new Integer(sum))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						// Example: 3 + 6 = 9 shows 9 - 6 = 9; moving the extra stick from the 9
						// back into the operator restores the sum.
						int num4 = setNumAdd1ToNum(num1);
						stage.matchlistElse.get(1).setIsinScreen(false);
						bgGroup.removeActor(stage.matchlistElse.get(1));
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num4 - num2 == sum) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					} else {
						// Example: 3 + 6 = 9 shows 3 - 6 = 8, with the result taking the operator
						// stick.
						int num4 = setNumAdd1ToNum(sum);
						stage.matchlistElse.get(1).setIsinScreen(false);
						bgGroup.removeActor(stage.matchlistElse.get(1));
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num4, stage.matchlist3);
						if (num1 - num2 == num4) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					}
				} else {
					int num4 = setNumAdd1ToNum(num1);
					stage.matchlistElse.get(1).setIsinScreen(false);
					bgGroup.removeActor(stage.matchlistElse.get(1));
					this.setNumToList(num4, stage.matchlist1);
					this.setNumToList(num2, stage.matchlist2);
					this.setNumToList(sum, stage.matchlist3);
					if (num4 - num2 == sum) {// 若在初始化的时候出现成功，刷新关卡
						showAll();
					}
				}
			}
		} else if (oprateTpye == 1) {
			// 减法
			stage.matchlistElse.get(1).setIsinScreen(false);
			// A subtraction is shown without the plus's upright stick, which leaves the flat stick
			// as a minus.
			bgGroup.removeActor(stage.matchlistElse.get(1));
			// No retry loop is needed. Minuends are 6 to 9 and subtrahends at most 6, so the
			// difference stays in 0 to 9; for example 9 - 0 = 9 and 6 - 6 = 0.
			Collections.shuffle(sublist1);
			Collections.shuffle(sublist2);
			int num1 = sublist1.get(0);
			int num2 = sublist2.get(0);
			int sum = num1 - num2;
			int divideTyoe = random.nextInt(3);
			// The same three kinds of change as for addition: between digits, inside a digit, or
			// between a digit and the operator.
			if (divideTyoe == 0) {
				if (sublist1.contains(new Integer(sum))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						// Example: 9 - 1 = 8 shows 3 - 7 = 8, with the minuend giving a stick to
						// the subtrahend.
						int num4 = setNumSubtractionToNum(num1);
						int num5 = setNumAdd1ToNum(num2);
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num5, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num4 - num5 == sum) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					} else {
						// Example: 8 - 1 = 7 shows 8 - 7 = 1, since the 1 gains a stick and the 7
						// loses one. That holds, so the check below rerolls.
						int num3 = setNumAdd1ToNum(num2);
						int num4 = setNumSubtractionToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num3, stage.matchlist2);
						this.setNumToList(num4, stage.matchlist3);
						if (num1 - num3 == num4) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					}
				} else if (sublist2.contains(new Integer(sum))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						int num4 = setNumSubtractionToNum(num1);
						int num5 = setNumAdd1ToNum(num2);
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num5, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num4 - num5 == sum) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					} else {
						// Here the difference lies in sublist2, so it gains the stick the minuend
						// gives up.
						int num4 = setNumSubtractionToNum(num1);
						int num5 = setNumAdd1ToNum(sum);
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num5, stage.matchlist3);
						if (num4 - num2 == num5) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					}
				} else {
					int num4 = setNumSubtractionToNum(num1);
					int num5 = setNumAdd1ToNum(num2);
					this.setNumToList(num4, stage.matchlist1);
					this.setNumToList(num5, stage.matchlist2);
					this.setNumToList(sum, stage.matchlist3);
					if (num4 - num5 == sum) {// 若在初始化的时候出现成功，刷新关卡
						showAll();
					}
				}
			} else if (divideTyoe == 1) {
				// The same fallback chain as in the addition case, with the search order set by
				// this pick.
				int wichChange = random.nextInt(3);
				if (wichChange == 0) {
					if (numTonumList.contains(new Integer(num1))) {
						int num333 = setNumToNum(num1);
						this.setNumToList(num333, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num333 - num2 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num2))) {
						int num222 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num222, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 - num222 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(sum))) {
						int num111 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num111, stage.matchlist3);
						if (sum == num111) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				} else if (wichChange == 1) {
					if (numTonumList.contains(new Integer(num2))) {
						int num222 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num222, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 - num222 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(sum))) {
						int num111 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num111, stage.matchlist3);
						if (sum == num111) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num1))) {
						int num333 = setNumToNum(num1);
						this.setNumToList(num333, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num333 - num2 == sum) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				} else if (wichChange == 2) {
					if (numTonumList.contains(new Integer(sum))) {
						int num111 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num111, stage.matchlist3);
						if (sum == num111) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num1))) {
						int num333 = setNumToNum(num1);
						this.setNumToList(num333, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num333 - num2 == sum) {
							showAll();
						}
					} else if (numTonumList.contains(new Integer(num2))) {
						int num222 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num222, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 - num222 == sum) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				}
			} else {
				// The minuend or the difference loses a stick, which becomes the plus's upright
				// stick, so the shown operator turns into plus.
				if (sublist1.contains(new Integer(sum))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						// Example: 9 - 3 = 6 shows 3 + 3 = 6. That holds, so the check below
						// rerolls.
						int num4 = setNumSubtractionToNum(num1);
						stage.matchlistElse.get(1).setIsinScreen(true);
						bgGroup.addActor(stage.matchlistElse.get(1));
						this.setNumToList(num4, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num4 + num2 == sum) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					} else {
						// Example: 9 - 3 = 6 shows 9 + 3 = 5, with the difference losing the
						// stick.
						int num4 = setNumSubtractionToNum(sum);
						stage.matchlistElse.get(1).setIsinScreen(true);
						bgGroup.addActor(stage.matchlistElse.get(1));
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num4, stage.matchlist3);
						if (num1 + num2 == num4) {// 若在初始化的时候出现成功，刷新关卡
							showAll();
						}
					}
				} else {
					// When the difference cannot lose a stick, the minuend gives it up; for
					// example 8 - 3 = 5 can show 6 + 3 = 5.
					int num4 = setNumSubtractionToNum(num1);
					stage.matchlistElse.get(1).setIsinScreen(true);
					bgGroup.addActor(stage.matchlistElse.get(1));
					this.setNumToList(num4, stage.matchlist1);
					this.setNumToList(num2, stage.matchlist2);
					this.setNumToList(sum, stage.matchlist3);
					if (num4 + num2 == sum) {// 若在初始化的时候出现成功，刷新关卡
						showAll();
					}
				}
			}

		} else if (oprateTpye == 2) {
			// 恒等式
			Collections.shuffle(numTonumList);
			// The second number is any digit from 0 to 9, and the pair is redrawn until the sum
			// stays at most 9; for example 9 + 4 = 13 is rejected.
			int num1 = numTonumList.get(0);
			int num2 = random.nextInt(10);
			int sum = num1 + num2;
			while (sum > 9) {
				Collections.shuffle(numTonumList);
				num1 = numTonumList.get(0);
				num2 = random.nextInt(10);
				sum = num1 + num2;
			}
			// 0 moves a stick inside one digit with the plus kept; 1 moves the plus's upright
			// stick into a digit.
			int divideType = random.nextInt(2);
			if (divideType == 0) {
				// Tries the second number, then the result, and otherwise changes the first
				// number, which always comes from numTonumList.
				if (numTonumList.contains(new Integer(num2))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						// Example: 2 + 3 = 5 shows 3 + 3 = 5 when the first number is changed.
						int num3 = setNumToNum(num1);
						this.setNumToList(num3, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num3 + num2 == sum) {
							showAll();
						}
					} else {
						// Example: 2 + 3 = 5 shows 2 + 2 = 5 or 2 + 5 = 5.
						int num3 = setNumToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num3, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 + num3 == sum) {
							showAll();
						}
					}
				} else if (numTonumList.contains(new Integer(sum))) {
					boolean isSame = random.nextBoolean();
					if (isSame) {
						int num3 = setNumToNum(num1);
						this.setNumToList(num3, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num3 + num2 == sum) {
							showAll();
						}
					} else {
						int num3 = setNumToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num3, stage.matchlist3);
						if (num1 + num2 == num3) {
							showAll();
						}
					}
				} else {
					int num3 = setNumToNum(num1);
					this.setNumToList(num3, stage.matchlist1);
					this.setNumToList(num2, stage.matchlist2);
					this.setNumToList(sum, stage.matchlist3);
					if (num3 + num2 == sum) {
						showAll();
					}
				}
			} else {
				// The operator becomes a minus, and one number that can gain a stick takes the
				// removed one.
				stage.matchlistElse.get(1).setIsinScreen(false);
				bgGroup.removeActor(stage.matchlistElse.get(1));
				// Picks which number to try first. If none of the three is in addlist1, the puzzle
				// rerolls.
				int divideTyoe = random.nextInt(3);
				if (divideTyoe == 0) {
					if (addlist1.contains(new Integer(num2))) {
						// Example: 2 + 3 = 5 shows 2 - 9 = 5, with the 3 gaining the operator
						// stick.
						int num33 = setNumAdd1ToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num33, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 - num33 == sum) {
							showAll();
						}
					} else if (addlist1.contains(new Integer(sum))) {
						// Example: 3 + 2 = 5 fails the second-number test, so the result turns
						// into 6 and shows 3 - 2 = 6.
						int num33 = setNumAdd1ToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num33, stage.matchlist3);
						if (num1 - num2 == num33) {
							showAll();
						}
					} else if (addlist1.contains(new Integer(num1))) {
						// Example: 3 + 4 = 7 reaches this case because neither 4 nor 7 is in
						// addlist1, so it shows 9 - 4 = 7.
						int num33 = setNumAdd1ToNum(num1);
						this.setNumToList(num33, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num33 - num2 == sum) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				} else if (divideTyoe == 1) {
					if (addlist1.contains(new Integer(num1))) {
						int num33 = setNumAdd1ToNum(num1);
						this.setNumToList(num33, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num33 - num2 == sum) {
							showAll();
						}
					} else if (addlist1.contains(new Integer(num2))) {
						int num33 = setNumAdd1ToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num33, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 - num33 == sum) {
							showAll();
						}
					} else if (addlist1.contains(new Integer(sum))) {
						int num33 = setNumAdd1ToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num33, stage.matchlist3);
						if (num1 - num2 == num33) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				} else {
					if (addlist1.contains(new Integer(sum))) {
						int num33 = setNumAdd1ToNum(sum);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(num33, stage.matchlist3);
						if (num1 - num2 == num33) {
							showAll();
						}
					} else if (addlist1.contains(new Integer(num1))) {
						int num33 = setNumAdd1ToNum(num1);
						this.setNumToList(num33, stage.matchlist1);
						this.setNumToList(num2, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num33 - num2 == sum) {
							showAll();
						}
					} else if (addlist1.contains(new Integer(num2))) {
						int num33 = setNumAdd1ToNum(num2);
						this.setNumToList(num1, stage.matchlist1);
						this.setNumToList(num33, stage.matchlist2);
						this.setNumToList(sum, stage.matchlist3);
						if (num1 - num33 == sum) {
							showAll();
						}
					} else {// 若再找不到能变化得数字重新初始化（这样的话就造成了重新随机）
						showAll();
					}
				}
			}

		}
		// 为火柴添加拖动监听

		for (int i = 0; i < stage.matchlist1.size(); i++) {
			// clear() removes listeners attached by earlier showAll() calls, including those a
			// reroll has just added, so each stick keeps a single drag listener.
			stage.matchlist1.get(i).clear();
			stage.matchlist1.get(i).addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// A new drag may flip the stick once more in the change area.
					isintoSpace = false;
					// The offset is taken in stage coordinates; touchDragged subtracts it so the
					// stick keeps the same grab point.
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					// Raises the stick among its siblings so it draws above the others while
					// dragged.
					event.getTarget().toFront();
					// Integer.valueOf needs every stick's name to be a decimal integer; otherwise
					// a NumberFormatException is thrown here.
					int chosedNum = Integer.valueOf(event.getTarget().getName()).intValue();

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					// judge() is true when the stick filled a hidden slot with a different name.
					// That counts as a move, and with MaxChangeMatchTime at 1 the first such move
					// decides the round.
					if (judge((Match) event.getTarget())) {
						changeMatchTime++;

						if (changeMatchTime >= MaxChangeMatchTime) {
							if (isSuccess()) {
								success();
							} else {
								fail();
							}
						}

					} else {
						// No slot took the drop, so the stick gets the home orientation recorded
						// by matchInit() and is sent back to its home.
						if (((Match) event.getTarget()).isFinalR()) {
							((Match) event.getTarget()).setRotation(90);
						} else {
							((Match) event.getTarget()).setRotation(0);
						}
						((Match) event.getTarget()).setNewPosition(
								((Match) event.getTarget()).getFinalx(),
								((Match) event.getTarget()).getFinaly());
					}

					super.touchUp(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// Follows the pointer minus the grab offset from touchDown; the int cast
					// truncates only the stage coordinate.
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);

					// Flips the stick once on each entry into the change area.
					changeHorizontalVertical((Match) event.getTarget());
				}
			});
		}

		// The same drag listener as for the first digit, attached to the second digit's sticks.
		for (int i = 0; i < stage.matchlist2.size(); i++) {
			stage.matchlist2.get(i).clear();
			stage.matchlist2.get(i).addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					isintoSpace = false;
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					event.getTarget().toFront();
					int chosedNum = Integer.valueOf(event.getTarget().getName()).intValue();

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					if (judge((Match) event.getTarget())) {
						changeMatchTime++;

						if (changeMatchTime >= MaxChangeMatchTime) {
							if (isSuccess()) {
								success();
							} else {
								fail();
							}
						}

					} else {
						if (((Match) event.getTarget()).isFinalR()) {
							((Match) event.getTarget()).setRotation(90);
						} else {
							((Match) event.getTarget()).setRotation(0);
						}
						((Match) event.getTarget()).setNewPosition(
								((Match) event.getTarget()).getFinalx(),
								((Match) event.getTarget()).getFinaly());
					}

					super.touchUp(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);

					changeHorizontalVertical((Match) event.getTarget());
				}
			});
		}
		// The same drag listener, attached to the third digit's sticks.
		for (int i = 0; i < stage.matchlist3.size(); i++) {
			stage.matchlist3.get(i).clear();
			stage.matchlist3.get(i).addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					isintoSpace = false;
					offsetX = event.getStageX() - event.getTarget().getX();
					offsetY = event.getStageY() - event.getTarget().getY();
					event.getTarget().toFront();
					int chosedNum = Integer.valueOf(event.getTarget().getName()).intValue();

					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					if (judge((Match) event.getTarget())) {
						changeMatchTime++;

						if (changeMatchTime >= MaxChangeMatchTime) {
							if (isSuccess()) {
								success();
							} else {
								fail();
							}
						}

					} else {
						if (((Match) event.getTarget()).isFinalR()) {
							((Match) event.getTarget()).setRotation(90);
						} else {
							((Match) event.getTarget()).setRotation(0);
						}
						((Match) event.getTarget()).setNewPosition(
								((Match) event.getTarget()).getFinalx(),
								((Match) event.getTarget()).getFinaly());
					}
					super.touchUp(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					event.getTarget().setX((int) event.getStageX() - offsetX);
					event.getTarget().setY((int) event.getStageY() - offsetY);

					changeHorizontalVertical((Match) event.getTarget());
				}
			});
		}
		// Among the operator sticks, only the upright stick at index 1 gets a listener here.
		stage.matchlistElse.get(1).clear();
		stage.matchlistElse.get(1).addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isintoSpace = false;
				offsetX = event.getStageX() - event.getTarget().getX();
				offsetY = event.getStageY() - event.getTarget().getY();
				event.getTarget().toFront();
				int chosedNum = Integer.valueOf(event.getTarget().getName()).intValue();

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				if (judge((Match) event.getTarget())) {
					changeMatchTime++;

					if (changeMatchTime >= MaxChangeMatchTime) {
						if (isSuccess()) {
							success();
						} else {
							fail();
						}
					}

				} else {
					if ((((Match) event.getTarget())).isFinalR()) {
						((Match) event.getTarget()).setRotation(90);
					} else {
						((Match) event.getTarget()).setRotation(0);
					}
					((Match) event.getTarget()).setNewPosition(
							((Match) event.getTarget()).getFinalx(),
							((Match) event.getTarget()).getFinaly());
				}
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				event.getTarget().setX((int) event.getStageX() - offsetX);
				event.getTarget().setY((int) event.getStageY() - offsetY);

				changeHorizontalVertical((Match) event.getTarget());
			}
		});
	}

	// 矩阵初始化
	private void matchInit() {
		// Indices 0 to 2 lie flat at one x with falling y, and indices 3 to 6 are turned 90
		// degrees at two x positions. setNumToList() and judgeListToNumber() depend on this index
		// layout. The digit columns start 300 apart, at 158, 458 and 758.
		stage.matchlist1.get(0).setNewPosition(158, 397);
		stage.matchlist1.get(1).setNewPosition(158, 292);
		stage.matchlist1.get(2).setNewPosition(158, 187);
		stage.matchlist1.get(3).setRotation90();
		stage.matchlist1.get(3).setNewPosition(158, 292);
		stage.matchlist1.get(4).setRotation90();
		stage.matchlist1.get(4).setNewPosition(158, 187);
		stage.matchlist1.get(5).setRotation90();
		stage.matchlist1.get(5).setNewPosition(263, 292);
		stage.matchlist1.get(6).setRotation90();
		stage.matchlist1.get(6).setNewPosition(263, 187);

		// Operator sticks: index 0 flat with index 1 upright beside it, and indices 2 and 3 flat,
		// 40 apart, between the second and third digits.
		stage.matchlistElse.get(0).setNewPosition(310, 292);
		stage.matchlistElse.get(1).setRotation90();
		stage.matchlistElse.get(1).setNewPosition(360, 237);
		stage.matchlistElse.get(2).setNewPosition(608, 312);
		stage.matchlistElse.get(3).setNewPosition(608, 272);

		stage.matchlist2.get(0).setNewPosition(458, 397);
		stage.matchlist2.get(1).setNewPosition(458, 292);
		stage.matchlist2.get(2).setNewPosition(458, 187);
		stage.matchlist2.get(3).setRotation90();
		stage.matchlist2.get(3).setNewPosition(458, 292);
		stage.matchlist2.get(4).setRotation90();
		stage.matchlist2.get(4).setNewPosition(458, 187);
		stage.matchlist2.get(5).setRotation90();
		stage.matchlist2.get(5).setNewPosition(563, 292);
		stage.matchlist2.get(6).setRotation90();
		stage.matchlist2.get(6).setNewPosition(563, 187);

		stage.matchlist3.get(0).setNewPosition(758, 397);
		stage.matchlist3.get(1).setNewPosition(758, 292);
		stage.matchlist3.get(2).setNewPosition(758, 187);
		stage.matchlist3.get(3).setRotation90();
		stage.matchlist3.get(3).setNewPosition(758, 292);
		stage.matchlist3.get(4).setRotation90();
		stage.matchlist3.get(4).setNewPosition(758, 187);
		stage.matchlist3.get(5).setRotation90();
		stage.matchlist3.get(5).setNewPosition(863, 292);
		stage.matchlist3.get(6).setRotation90();
		stage.matchlist3.get(6).setNewPosition(863, 187);

		// Every stick starts visible, and its current position and orientation become its home
		// (final x, y and R). judge() uses these as slot targets and as drop-back positions.
		for (int i = 0; i < stage.matchlist1.size(); i++) {
			bgGroup.addActor(stage.matchlist1.get(i));
			stage.matchlist1.get(i).setIsinScreen(true);
			stage.matchlist1.get(i).setFinalx(
					stage.matchlist1.get(i).getNewX() - 0);
			stage.matchlist1.get(i).setFinaly(
					stage.matchlist1.get(i).getNewY() - 0);
			stage.matchlist1.get(i).setFinalR(
					stage.matchlist1.get(i).getRotation() != 0);
		}
		for (int i = 0; i < stage.matchlist2.size(); i++) {
			bgGroup.addActor(stage.matchlist2.get(i));
			stage.matchlist2.get(i).setIsinScreen(true);
			stage.matchlist2.get(i).setFinalx(
					stage.matchlist2.get(i).getNewX() - 0);
			stage.matchlist2.get(i).setFinaly(
					stage.matchlist2.get(i).getNewY() - 0);
			stage.matchlist2.get(i).setFinalR(
					stage.matchlist2.get(i).getRotation() != 0);
		}
		for (int i = 0; i < stage.matchlist3.size(); i++) {
			bgGroup.addActor(stage.matchlist3.get(i));
			stage.matchlist3.get(i).setIsinScreen(true);
			stage.matchlist3.get(i).setFinalx(
					stage.matchlist3.get(i).getNewX() - 0);
			stage.matchlist3.get(i).setFinaly(
					stage.matchlist3.get(i).getNewY() - 0);
			stage.matchlist3.get(i).setFinalR(
					stage.matchlist3.get(i).getRotation() != 0);
		}

		// The operator sticks are recorded the same way; showAll() then hides index 1 wherever the
		// puzzle needs a minus.
		for (int i = 0; i < stage.matchlistElse.size(); i++) {
			bgGroup.addActor(stage.matchlistElse.get(i));
			stage.matchlistElse.get(i).setIsinScreen(true);
			stage.matchlistElse.get(i).setFinalx(
					stage.matchlistElse.get(i).getNewX() - 0);
			stage.matchlistElse.get(i).setFinaly(
					stage.matchlistElse.get(i).getNewY() - 0);
			stage.matchlistElse.get(i).setFinalR(
					stage.matchlistElse.get(i).getRotation() != 0);
		}

	}

	/**
	 * Given to the constructor; it provides the stick lists, operator sticks, background actors,
	 * sounds and overlay pieces this screen arranges.
	 */
	GameMatchStage stage;

	/**
	 * Handles a drop. It finds the first hidden slot with the dragged stick's orientation whose
	 * home lies within a window around the stick, shows that slot, hides the dragged stick and
	 * sends it home. Example: an upright stick at newX 270, newY 300 fits a hidden upright slot at
	 * 263, 292 (within 25 across and 50 along).
	 */
	private boolean judge(Match match) {
		boolean isTrue = false;
		// Upright sticks search the three digits and then the operator's upright stick; flat
		// sticks search only the digits.
		if (match.getRotation() != 0) { // 是否竖放
			for (int i = 0; i < stage.matchlist1.size(); i++) {

				if (!stage.matchlist1.get(i).isIsinScreen()
						&& stage.matchlist1.get(i).isFinalR()
						&& (match.getNewX() < stage.matchlist1.get(i)
								.getFinalx() + 25)
						&& (match.getNewX() > stage.matchlist1.get(i)
								.getFinalx() - 25)
						&& (match.getNewY() < stage.matchlist1.get(i)
								.getFinaly() + 50)
						&& (match.getNewY() > stage.matchlist1.get(i)
								.getFinaly() - 50)) {
					stage.matchlist1.get(i).setIsinScreen(true);
					bgGroup.addActor(stage.matchlist1.get(i));
					// The dragged stick leaves the board and returns to its home orientation and
					// position, so its own slot now reads as empty to later drops.
					bgGroup.removeActor(match);
					if ((match).isFinalR()) {
						(match).setRotation(90);
					} else {
						(match).setRotation(0);

					}
					// 火柴重置回原位
					(match).setNewPosition((match).getFinalx(),
							(match).getFinaly());
					match.setIsinScreen(false);
					// The move counts only when the filled slot's name differs from the dragged
					// stick's. With equal names the swap above has still happened, but false is
					// returned.
					isTrue = !match.getName().equals(
							stage.matchlist1.get(i).getName());

					return isTrue;
				}
			}
			for (int i = 0; i < stage.matchlist2.size(); i++) {

				if (!stage.matchlist2.get(i).isIsinScreen()
						&& stage.matchlist2.get(i).isFinalR()
						&& (match.getNewX() < stage.matchlist2.get(i)
								.getFinalx() + 25)
						&& (match.getNewX() > stage.matchlist2.get(i)
								.getFinalx() - 25)
						&& (match.getNewY() < stage.matchlist2.get(i)
								.getFinaly() + 50)
						&& (match.getNewY() > stage.matchlist2.get(i)
								.getFinaly() - 50)) {
					stage.matchlist2.get(i).setIsinScreen(true);
					bgGroup.addActor(stage.matchlist2.get(i));
					bgGroup.removeActor(match);
					if ((match).isFinalR()) {
						(match).setRotation(90);
					} else {
						(match).setRotation(0);

					}
					// 火柴重置回原位
					(match).setNewPosition((match).getFinalx(),
							(match).getFinaly());
					match.setIsinScreen(false);
					isTrue = !match.getName().equals(
							stage.matchlist2.get(i).getName());

					return isTrue;
				}
			}
			for (int i = 0; i < stage.matchlist3.size(); i++) {

				if (!stage.matchlist3.get(i).isIsinScreen()
						&& stage.matchlist3.get(i).isFinalR()
						&& (match.getNewX() < stage.matchlist3.get(i)
								.getFinalx() + 25)
						&& (match.getNewX() > stage.matchlist3.get(i)
								.getFinalx() - 25)
						&& (match.getNewY() < stage.matchlist3.get(i)
								.getFinaly() + 50)
						&& (match.getNewY() > stage.matchlist3.get(i)
								.getFinaly() - 50)) {
					stage.matchlist3.get(i).setIsinScreen(true);
					bgGroup.addActor(stage.matchlist3.get(i));
					bgGroup.removeActor(match);
					if ((match).isFinalR()) {
						(match).setRotation(90);
					} else {
						(match).setRotation(0);

					}
					// 火柴重置回原位
					(match).setNewPosition((match).getFinalx(),
							(match).getFinaly());
					match.setIsinScreen(false);
					isTrue = !match.getName().equals(
							stage.matchlist3.get(i).getName());

					return isTrue;
				}
			}

			// The operator slot is matched with the upright window but without an orientation test
			// on the slot.
			if (!stage.matchlistElse.get(1).isIsinScreen()
					&& (match.getNewX() < stage.matchlistElse.get(1).getFinalx() + 25)
					&& (match.getNewX() > stage.matchlistElse.get(1).getFinalx() - 25)
					&& (match.getNewY() < stage.matchlistElse.get(1).getFinaly() + 50)
					&& (match.getNewY() > stage.matchlistElse.get(1).getFinaly() - 50)) {
				stage.matchlistElse.get(1).setIsinScreen(true);
				bgGroup.addActor(stage.matchlistElse.get(1));
				bgGroup.removeActor(match);
				if ((match).isFinalR()) {
					(match).setRotation(90);
				} else {
					(match).setRotation(0);

				}
				// 火柴重置回原位
				(match).setNewPosition((match).getFinalx(), (match).getFinaly());
				match.setIsinScreen(false);
				isTrue = !match.getName().equals(
						stage.matchlistElse.get(1).getName());

				return isTrue;
			}
		} else {
			// Flat sticks use a window wide in x (50 either way) and narrow in y (25 either way).
			for (int i = 0; i < stage.matchlist1.size(); i++) {

				if (!stage.matchlist1.get(i).isIsinScreen()
						&& !stage.matchlist1.get(i).isFinalR()
						&& (match.getNewX() < stage.matchlist1.get(i)
								.getFinalx() + 50)
						&& (match.getNewX() > stage.matchlist1.get(i)
								.getFinalx() - 50)
						&& (match.getNewY() < stage.matchlist1.get(i)
								.getFinaly() + 25)
						&& (match.getNewY() > stage.matchlist1.get(i)
								.getFinaly() - 25)) {
					stage.matchlist1.get(i).setIsinScreen(true);
					bgGroup.addActor(stage.matchlist1.get(i));
					bgGroup.removeActor(match);
					if ((match).isFinalR()) {
						(match).setRotation(90);
					} else {
						(match).setRotation(0);

					}
					// 火柴重置回原位
					(match).setNewPosition((match).getFinalx(),
							(match).getFinaly());
					match.setIsinScreen(false);
					isTrue = !match.getName().equals(
							stage.matchlist1.get(i).getName());

					return isTrue;
				}
			}
			for (int i = 0; i < stage.matchlist2.size(); i++) {

				if (!stage.matchlist2.get(i).isIsinScreen()
						&& !stage.matchlist2.get(i).isFinalR()
						&& (match.getNewX() < stage.matchlist2.get(i)
								.getFinalx() + 50)
						&& (match.getNewX() > stage.matchlist2.get(i)
								.getFinalx() - 50)
						&& (match.getNewY() < stage.matchlist2.get(i)
								.getFinaly() + 25)
						&& (match.getNewY() > stage.matchlist2.get(i)
								.getFinaly() - 25)) {
					stage.matchlist2.get(i).setIsinScreen(true);
					bgGroup.addActor(stage.matchlist2.get(i));
					bgGroup.removeActor(match);
					if ((match).isFinalR()) {
						(match).setRotation(90);
					} else {
						(match).setRotation(0);

					}
					// 火柴重置回原位
					(match).setNewPosition((match).getFinalx(),
							(match).getFinaly());
					match.setIsinScreen(false);
					isTrue = !match.getName().equals(
							stage.matchlist2.get(i).getName());

					return isTrue;
				}
			}
			for (int i = 0; i < stage.matchlist3.size(); i++) {

				if (!stage.matchlist3.get(i).isIsinScreen()
						&& !stage.matchlist3.get(i).isFinalR()
						&& (match.getNewX() < stage.matchlist3.get(i)
								.getFinalx() + 50)
						&& (match.getNewX() > stage.matchlist3.get(i)
								.getFinalx() - 50)
						&& (match.getNewY() < stage.matchlist3.get(i)
								.getFinaly() + 25)
						&& (match.getNewY() > stage.matchlist3.get(i)
								.getFinaly() - 25)) {
					stage.matchlist3.get(i).setIsinScreen(true);
					bgGroup.addActor(stage.matchlist3.get(i));
					bgGroup.removeActor(match);
					if ((match).isFinalR()) {
						(match).setRotation(90);
					} else {
						(match).setRotation(0);

					}
					// 火柴重置回原位
					(match).setNewPosition((match).getFinalx(),
							(match).getFinaly());
					match.setIsinScreen(false);
					isTrue = !match.getName().equals(
							stage.matchlist3.get(i).getName());

					return isTrue;
				}
			}

		}
		// False when no slot matched; the listener then sends the stick back home.
		return isTrue;
	}

	/**
	 * Shows a digit by hiding its listed segment indices and showing all others, both in bgGroup
	 * and in the isinScreen flag that judge() and judgeListToNumber() read. Example: 2 hides
	 * indices 3 and 6 and shows 0, 1, 2, 4 and 5. Values outside 0 to 9 change nothing.
	 */
	public void setNumToList(int num, ArrayList<Match> list) {
		if (num == 0) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 1) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);
				}
			}
		} else if (num == 1) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 2) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 3 || i == 6) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 3) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 3 || i == 4) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 4) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 0 || i == 2 || i == 4) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 5) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 5 || i == 4) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 6) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 5) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 7) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 1 || i == 2 || i == 3 || i == 4) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 8) {
			for (int i = 0; i < list.size(); i++) {
				// No index equals -1, so 8 shows all seven sticks.
				if (i == -1) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		} else if (num == 9) {
			for (int i = 0; i < list.size(); i++) {
				if (i == 4) {
					bgGroup.removeActor(list.get(i));
					list.get(i).setIsinScreen(false);
				} else {
					bgGroup.addActor(list.get(i));
					list.get(i).setIsinScreen(true);

				}
			}
		}

	}

	/**
	 * Reads a digit back from which of its seven sticks are visible, the inverse of
	 * setNumToList(); for example, hiding only index 4 gives 9. Any pattern not listed returns -1.
	 */
	public int judgeListToNumber(ArrayList<Match> list) {
		int no = -1;
		// 1 is accepted on either side, as indices 3 and 4 or as indices 5 and 6, so a 1 rebuilt
		// on the left still counts.
		if (list.get(0).isIsinScreen() == false
				&& list.get(1).isIsinScreen() == false
				&& list.get(2).isIsinScreen() == false
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == true
				&& list.get(5).isIsinScreen() == false
				&& list.get(6).isIsinScreen() == false) {
			no = 1;
		} else if (list.get(0).isIsinScreen() == false
				&& list.get(1).isIsinScreen() == false
				&& list.get(2).isIsinScreen() == false
				&& list.get(3).isIsinScreen() == false
				&& list.get(4).isIsinScreen() == false
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 1;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == false
				&& list.get(4).isIsinScreen() == true
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == false) {
			no = 2;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == false
				&& list.get(4).isIsinScreen() == false
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 3;
		} else if (list.get(0).isIsinScreen() == false
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == false
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == false
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 4;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == false
				&& list.get(5).isIsinScreen() == false
				&& list.get(6).isIsinScreen() == true) {
			no = 5;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == true
				&& list.get(5).isIsinScreen() == false
				&& list.get(6).isIsinScreen() == true) {
			no = 6;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == false
				&& list.get(2).isIsinScreen() == false
				&& list.get(3).isIsinScreen() == false
				&& list.get(4).isIsinScreen() == false
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 7;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == true
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 8;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == true
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == false
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 9;
		} else if (list.get(0).isIsinScreen() == true
				&& list.get(1).isIsinScreen() == false
				&& list.get(2).isIsinScreen() == true
				&& list.get(3).isIsinScreen() == true
				&& list.get(4).isIsinScreen() == true
				&& list.get(5).isIsinScreen() == true
				&& list.get(6).isIsinScreen() == true) {
			no = 0;
		}
		return no;
	}

	/**
	 * Returns 1 when the operator's upright stick is shown (plus) and 0 when it is hidden (minus).
	 */
	public int judgeListToAddOrSubtraction(ArrayList<Match> list) {
		int no = 0;
		if (list.get(1).isIsinScreen()) {
			no = 1;
		}
		return no;
	}

	/**
	 * Decodes the three digits and the operator, and an unreadable digit makes the answer wrong.
	 * Example: digits 3, 6, 9 with the upright stick shown give 3 + 6 == 9, true; with it hidden,
	 * 3 - 6 != 9, false.
	 */
	public boolean isSuccess() {
		boolean isTrue = false;
		int num1 = judgeListToNumber(stage.matchlist1);
		// Stops at the first digit that reads as -1.
		if (num1 == -1) {
			return isTrue;
		}
		int num2 = judgeListToNumber(stage.matchlist2);
		if (num2 == -1) {
			return isTrue;
		}
		int num3 = judgeListToNumber(stage.matchlist3);
		if (num3 == -1) {
			return isTrue;
		}

		// True here means the upright stick is hidden, which selects subtraction.
		boolean addOrSub = judgeListToAddOrSubtraction(stage.matchlistElse) == 0;
		if (addOrSub) {
			if (num1 - num2 == num3) {
				isTrue = true;
			}
		} else {
			if (num1 + num2 == num3) {
				isTrue = true;
			}
		}

		return isTrue;
	}

	/**
	 * Builds the fail overlay in topGroup, plays the first wrlist sound and slides the overlay in.
	 */
	private void fail() {

		topGroup.addActor(stage.halfbg);
		topGroup.addActor(stage.failTitle);
		stage.wrlist.get(0).play();
		topGroup.addActor(stage.next);
		// Starts 1024 to the right so the half-second move to 0 slides the overlay in.
		topGroup.setPosition(1024, 0);
		topGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,
				Interpolation.sineIn)));
		// The next button is shared, so its old listener is replaced and one click runs a single
		// handler.
		stage.next.clear();
		stage.next.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Stops an unfinished slide-in, then slides out to -1024. showAll() runs only
				// after the slide-out, and it empties topGroup.
				topGroup.clearActions();
				topGroup.addAction(Actions.sequence(
						Actions.moveTo(-1024, 0, 0.5f, Interpolation.sineOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								//继续学习
								showAll();
							}
						})));
			}
		});

	}

	/**
	 * The same overlay as fail(), with the success title and the second wrlist sound; its next
	 * button also deals a new puzzle.
	 */
	private void success() {
		stage.wrlist.get(1).play();

		topGroup.addActor(stage.halfbg);
		topGroup.addActor(stage.successTitle);
		topGroup.addActor(stage.next);
		topGroup.setPosition(1024, 0);
		topGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f,
				Interpolation.sineIn)));
		stage.next.clear();
		stage.next.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				topGroup.clearActions();
				topGroup.addAction(Actions.sequence(
						Actions.moveTo(-1024, 0, 0.5f, Interpolation.sineOut),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								//继续学习
								showAll();
							}
						})));
			}
		});

	}

	/**
	 * Latch so a stick flips only once per entry into the change area. It is cleared on touchDown
	 * and when the stick leaves the area's vertical band.
	 */
	boolean isintoSpace = false;

	/**
	 * Only the stick's newY is compared with the change area; x is not checked. Upright sticks
	 * must also sit below the area's top minus 50. Example: for an area at y 100 with height 200,
	 * an upright stick flips for newY in (100, 250) and a flat one for newY in (100, 300).
	 */
	public void changeHorizontalVertical(Match match) {
		if (match.getNewY() > stage.changespace.getY()
				&& match.getNewY() < stage.changespace.getY()
						+ stage.changespace.getHeight()) {
			// An upright stick turns flat and a flat one turns upright; the latch keeps it from
			// flipping back while it stays in the band.
			if (match.getRotation() != 0) {
				if (match.getNewY() > stage.changespace.getY()
						&& match.getNewY() < stage.changespace.getY()
								+ stage.changespace.getHeight()
								- (50)
						&& isintoSpace == false) {
					isintoSpace = true;
					if (isintoSpace) {
						if (match.getRotation() != 0) {
							match.setRotation(0);
						} else {
							match.setRotation(90);

						}
					}
				}
			} else {
				if (isintoSpace == false) {
					isintoSpace = true;
					if (isintoSpace) {
						if (match.getRotation() != 0) {
							match.setRotation(0);
						} else {
							match.setRotation(90);
						}
					}
				}
			}

		} else {
			// Leaving the band re-arms the latch, so dragging out and back in flips the stick
			// again.
			isintoSpace = false;
		}
	}

	// 添加一根火柴后可变成的数字，不能变化时返回 -1
	public int setNumAdd1ToNum(int num) {
		// Maps 1 to 7, 3 to 9, 5 to 6, and 6, 9 and 0 to 8; these inputs are exactly the contents
		// of addlist1.
		int res = 6;
		if (num == 1) {
			res = 7;
		} else if (num == 3) {
			res = 9;
		} else if (num == 5) {
			res = 6;
		} else if (num == 6 || num == 9 || num == 0) {
			res = 8;
		} else {
			res = -1;
		}
		return res;
	}

	// 拿走一根火柴后可变成的数字，不能变化时返回 -1
	public int setNumSubtractionToNum(int num) {
		// Maps 6 to 5, 7 to 1, 9 to 3, and 8 to 0, 6 or 9 with equal odds; these inputs are
		// exactly the contents of addlist2 and sublist1.
		int res = 3;
		if (num == 6) {
			res = 5;
		} else if (num == 7) {
			res = 1;
		} else if (num == 9) {
			res = 3;
		} else if (num == 8) {
			int pick = random.nextInt(3);
			if (pick == 0) {
				res = 0;
			} else if (pick == 1) {
				res = 6;
			} else {
				res = 9;
			}
		} else {
			res = -1;
		}
		return res;
	}

	// 在数字内移动一根火柴后可变成的数字，不能变化时返回 -1
	public int setNumToNum(int num) {
		// Maps 2 and 5 to 3, and 3, 6, 9 and 0 each to one of two results by a coin flip. The
		// result never equals the input.
		int res = 3;
		if (num == 2) {
			res = 3;
		} else if (num == 3) {
			boolean isTen = random.nextBoolean();
			if (isTen) {
				res = 2;
			} else {
				res = 5;
			}
		} else if (num == 5) {
			res = 3;
		} else if (num == 6) {
			boolean isTen = random.nextBoolean();
			if (isTen) {
				res = 0;
			} else {
				res = 9;
			}
		} else if (num == 9) {
			boolean isTen = random.nextBoolean();
			if (isTen) {
				res = 0;
			} else {
				res = 6;
			}
		} else if (num == 0) {
			boolean isTen = random.nextBoolean();
			if (isTen) {
				res = 6;
			} else {
				res = 9;
			}
		} else {
			res = -1;
		}
		return res;
	}

	@Override
	public void render(float delta) {

		// Sets the stage as input processor on every frame, so the drag listeners receive touches
		// while this screen is shown.
		Gdx.input.setInputProcessor(stage);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Advances actions such as the overlay slide by the frame time from Gdx.graphics rather
		// than by the delta argument.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Disposes a batch left by an earlier show() before creating a new one, then deals the
		// first puzzle; render() depends on this batch.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		this.showAll();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
