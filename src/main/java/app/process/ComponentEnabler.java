/*
 * Switches an app component on or off through PackageManager. The call is skipped when the
 * component already matches the requested state, and any failure is logged instead of thrown.
 */
package app.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.data.Logger;

public abstract class ComponentEnabler {
    public static final String TAG = Logger.tagFor("PackageManagerHelper");

    public static void setEnabled(Context context, Class<?> componentClass, boolean enabled) {
        String action = enabled ? "enabled" : "disabled";
        try {
            PackageManager pm = context.getPackageManager();
            String name = componentClass.getName();
            ComponentName cn = new ComponentName(context, name);
            int currentState = pm.getComponentEnabledSetting(cn);

            // Avoid unnecessary state changes
            if ((currentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) == enabled) {
                Logger.getInstance().debug(TAG, "Skipping component enablement for " + componentClass.getName());
                return;
            }

            // DONT_KILL_APP keeps the app process running through the change.
            pm.setComponentEnabledSetting(
                    new ComponentName(context, componentClass.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger.getInstance().debug(TAG, componentClass.getName() + " " + action);
        } catch (Exception e) {
            // Any exception is logged here, and the method returns normally.
            Logger.getInstance().error(TAG, componentClass.getName() + "could not be " + action, e);
        }
    }
}
