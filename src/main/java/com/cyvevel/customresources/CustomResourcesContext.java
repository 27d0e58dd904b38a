/*
 * Native-extension context that exposes nothing: getFunctions builds a new, empty map on every
 * call, and dispose does nothing.
 */
package com.cyvevel.customresources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class CustomResourcesContext extends FREContext {

    public CustomResourcesContext() {
    }

    @Override
    public void dispose() {

    }

    @Override
    public Map<String, FREFunction> getFunctions() {

        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        return functionMap;
    }

}
