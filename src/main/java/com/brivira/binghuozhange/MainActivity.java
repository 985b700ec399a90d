package com.brivira.binghuozhange;

import org.haxe.lime.GameActivity;

/**
 * Empty subclass; all behaviour comes from GameActivity.
 */
public class MainActivity extends GameActivity
{
}
