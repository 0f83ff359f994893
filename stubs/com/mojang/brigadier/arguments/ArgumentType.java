// Stand-in for com.mojang.brigadier.arguments.ArgumentType (Brigadier): only what yourmod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier parses from a StringReader, not a whole word.
     */
    T parse(String word) throws CommandSyntaxException;
}
