/*
 * Analytics event with no extra properties, always named "app_launched_with_parsed_config".
 */
package config.events;

import app.analytics8.PropertyMap;

public final class AppLaunchedWithParsedConfigEvent extends PropertyMap {
    public  AppLaunchedWithParsedConfigEvent() { }
    @Override
    public String getEventName() {
        return "app_launched_with_parsed_config";
    }
}
