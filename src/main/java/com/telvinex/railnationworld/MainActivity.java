/*
 * Empty subclass, so all its behavior comes from GameActivity unchanged.
 */
package com.telvinex.railnationworld;

import org.velritor.lime.GameActivity;

public class MainActivity extends GameActivity
{
}
