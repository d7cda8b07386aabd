/*
 * Checked exception whose message ends with the missing module class's toString, such as "class
 * x.Y".
 */
package app.module;

import app.modules.PipeModule;

public class ModuleNotFoundException extends Exception {

    public ModuleNotFoundException(Class<? extends PipeModule> moduleCls) {
        super("Can't find module with class " + moduleCls);
    }
}
