/*
 * Native-extension entry point that creates a CustomResourcesContext for any context type, keeps
 * the latest one in a static field, and clears that field on dispose.
 */
package com.cyvevel.customresources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class CustomResourcesExtension implements FREExtension{

    public static FREContext context;

    public CustomResourcesExtension() {
        super();
    }


    @Override
    public FREContext createContext(String contextType) {
        context = new CustomResourcesContext();
        return context;
    }

  @Override
    public void dispose() {
        context = null;
    }

    @Override
    public void initialize() {

    }

}
