// Stand-in for the game engine's handle on a Haxe object (the engine is not in this repository).
package org.velritor.lime;

/**
 * Calls a method of the Haxe object by name. The plain object has no Haxe side: it does nothing
 * and answers null. The example host and the tests subclass it to receive the calls.
 */
public class HaxeObject {

    public Object call(String name, Object[] args) {
        return null;
    }

    public Object call0(String name) {
        return call(name, new Object[] {});
    }

    public Object call1(String name, Object arg0) {
        return call(name, new Object[] { arg0 });
    }

    public Object call2(String name, Object arg0, Object arg1) {
        return call(name, new Object[] { arg0, arg1 });
    }

    public Object call3(String name, Object arg0, Object arg1, Object arg2) {
        return call(name, new Object[] { arg0, arg1, arg2 });
    }

    public Object call4(String name, Object arg0, Object arg1, Object arg2, Object arg3) {
        return call(name, new Object[] { arg0, arg1, arg2, arg3 });
    }
}
