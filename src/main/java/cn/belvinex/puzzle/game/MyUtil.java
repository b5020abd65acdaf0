/*
 * Static helpers for texture filtering and randomness. The filter setters return their argument so
 * calls can be chained. Random numbers and colours are drawn from a half-open range, and the list
 * helpers shuffle in place.
 */
package cn.belvinex.puzzle.game;

import cn.belvinex.puzzle.game.loader.Texture2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Collections;

public class MyUtil {
	public static Texture setFilter(Texture t) {
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return t;
	}

	public static Texture setFilter(Texture2 t) {
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return t;
	}

	public static int RandomInt(int a, int b) {
		// Math.random() lies in [0,1), so for a=3, b=7 the value falls in [3,7) and the cast gives
		// 3 to 6. b itself is never returned.
		return (int) ((b - a) * Math.random() + a);
	}

	public static float RandomFloat(float a, float b) {
		return (float) ((b - a) * Math.random() + a);
	}

	public static Color RandomColor(float a, float b) {
		// Each channel is drawn separately, so the result is usually not grey; alpha is fixed at
		// fully opaque.
		return new Color(RandomFloat(a, b), RandomFloat(a, b),
				RandomFloat(a, b), 1f);
	}

	public static Color RandomAlphaColor(float a, float b) {
		return new Color(RandomFloat(a, b), RandomFloat(a, b),
				RandomFloat(a, b), RandomFloat(a, b));
	}

	public static ArrayList<Integer> RandomList(ArrayList<Integer> l) {
		Collections.shuffle(l);
		return l;
	}

	public static ArrayList<ArrayList<Integer>> RandomListToTwoList(
			ArrayList<Integer> l, int size) {
		ArrayList<ArrayList<Integer>> r = new ArrayList<ArrayList<Integer>>();
		r.add(new ArrayList<Integer>());
		r.add(new ArrayList<Integer>());
		System.out.println("l size=>"+l.size());
		// This shuffles the caller's own list, so the caller sees the new order too.
		Collections.shuffle(l);
		// The first size elements go to list 0 and the rest to list 1. For example, 9 elements
		// with size 4 give lists of 4 and 5. A size above l.size() throws.
		for (int i = 0; i < size; i++) {
			r.get(0).add(l.get(i));
		}
		for (int i = size; i < l.size(); i++) {
			r.get(1).add(l.get(i));
		}

		return r;

	}
}
