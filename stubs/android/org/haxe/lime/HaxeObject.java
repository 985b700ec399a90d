package org.haxe.lime;

import java.util.Arrays;

/**
 * Stand-in for Lime's HaxeObject, a handle on a Haxe object: call prints what would reach the game.
 */
public class HaxeObject {

	public Object call(String function, Object[] args) {
		System.out.println("HaxeObject.call " + function + " " + Arrays.toString(args));
		return null;
	}
}
