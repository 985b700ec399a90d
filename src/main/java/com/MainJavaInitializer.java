/*
 * Runnable that builds MainJava from the game activity's context; Test posts it to the UI thread.
 */
package com;

import com.brivira.gradius.MainJava;

import org.haxe.lime.GameActivity;

final class MainJavaInitializer implements Runnable {
    @Override
    public final void run() {
        new MainJava(GameActivity.getInstance().getContext());
    }
}
