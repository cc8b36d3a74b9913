// Stand-in for PhoneGap's (Apache Cordova 2.x) PluginManager: the plugins (service name -> class name)
// that the page's JavaScript may call.
package org.apache.cordova.api;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private final Map<String, String> services = new HashMap<String, String>();

    public void addService(String service, String className) {
        services.put(service, className);
    }

    /** The class registered for the service, or null. */
    public String getClassName(String service) {
        return services.get(service);
    }
}
