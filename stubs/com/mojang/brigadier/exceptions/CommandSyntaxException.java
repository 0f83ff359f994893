// Stand-in for com.mojang.brigadier.exceptions.CommandSyntaxException (Brigadier): only what yourmod calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Never keeps a stack trace; Brigadier keeps one by default.
     */
    public CommandSyntaxException(String message) { super(message, null, false, false); }
}
