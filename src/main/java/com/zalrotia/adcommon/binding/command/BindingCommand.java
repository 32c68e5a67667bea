package com.zalrotia.adcommon.binding.command;

/**
 * A command a binding hands to a view; execute runs the action it was made with.
 */
public class BindingCommand<T> {
    private final Runnable execute;

    public BindingCommand(Runnable execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.run();
        }
    }
}
