// Stand-in for com.mojang.brigadier.CommandDispatcher (Brigadier): only what yourmod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    private record Parse<S>(ArgumentBuilder<S, ?> node, int consumed, Map<String, Object> args) {}

    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.getLiteral(), command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Input is split on single spaces, so every argument is exactly one word. Real Brigadier
        // reads arguments from a StringReader, where quoted or greedy strings can span spaces.
        String[] words = input.split(" ", -1);
        Parse<S> p = parse(new Parse<>(null, 0, Map.of()), roots.values(), words, source);
        if (p.consumed() < words.length) throw new CommandSyntaxException(p.consumed() == 0 ? "Unknown command" : "Incorrect argument");
        if (p.node().getCommand() == null) throw new CommandSyntaxException("Unknown command");
        return p.node().getCommand().run(new CommandContext<>(source, p.args()));
    }

    /**
     * Real Brigadier has no suggest(String, S); its completions come asynchronously from
     * getCompletionSuggestions on a ParseResults.
     */
    public List<String> suggest(String partialInput, S source) {
        Set<String> out = new LinkedHashSet<>();
        collect(new Parse<>(null, 0, Map.of()), roots.values(), partialInput.split(" ", -1), source, out);
        List<String> list = new ArrayList<>(out);
        list.sort(String.CASE_INSENSITIVE_ORDER);
        return list;
    }

    private Parse<S> parse(Parse<S> at, Collection<? extends ArgumentBuilder<S, ?>> children, String[] words, S source) {
        Parse<S> best = at;
        if (at.consumed() == words.length) return best;
        for (ArgumentBuilder<S, ?> child : relevant(children, words[at.consumed()], source)) {
            Map<String, Object> args = new HashMap<>(at.args());
            if (!child.parse(words[at.consumed()], args)) continue;
            Parse<S> p = parse(new Parse<>(child, at.consumed() + 1, args), child.getArguments(), words, source);
            if (p.consumed() > best.consumed()) best = p;
        }
        return best;
    }

    private void collect(Parse<S> at, Collection<? extends ArgumentBuilder<S, ?>> children, String[] words, S source, Set<String> out) {
        String word = words[at.consumed()];
        if (at.consumed() == words.length - 1) {
            CommandContext<S> context = new CommandContext<>(source, at.args());
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                try {
                    out.addAll(child.listSuggestions(context, new SuggestionsBuilder(word)).join().getList());
                } catch (CommandSyntaxException ignored) {
                }
            }
            return;
        }
        for (ArgumentBuilder<S, ?> child : relevant(children, word, source)) {
            Map<String, Object> args = new HashMap<>(at.args());
            if (child.parse(word, args)) collect(new Parse<>(child, at.consumed() + 1, args), child.getArguments(), words, source, out);
        }
    }

    private List<ArgumentBuilder<S, ?>> relevant(Collection<? extends ArgumentBuilder<S, ?>> children, String word, S source) {
        List<ArgumentBuilder<S, ?>> usable = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) continue;
            if (!(child instanceof LiteralArgumentBuilder<?> l)) usable.add(child);
            else if (l.getLiteral().equals(word)) return List.of(child);
        }
        return usable;
    }
}
